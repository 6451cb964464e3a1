/*
 * Builds a LinkedList by running a single entry target once per position of a RawDataValue. The
 * entry target is created by TargetFactory from the <entries> element. generate rewinds the value,
 * generates for the first position, and then advances and generates again while more positions
 * remain.
 */
package com.talrivex.inms.common.adapter;

import java.util.LinkedList;

import org.jdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DynListTarget extends BaseTarget implements Target {

		private Target m_target = null;
  private Logger m_logger = LoggerFactory.getLogger(DynListTarget.class.getName());

  public DynListTarget(Element targetElem, BaseAdapter adapter)
  	throws InvalidMappingRuleException,InvalidExpressionException,
  	InvalidTargetDefinitionException {
  	super(targetElem,adapter);
  	
  	parseEntries(targetElem);
    
  }
  private void parseEntries(Element xmlProfile)
  throws InvalidExpressionException,InvalidMappingRuleException,
          InvalidTargetDefinitionException{
    m_logger.debug("processing entries for "+m_name+"'s attributes");
    Element entryElement = xmlProfile.getChild("entries");
    m_target = TargetFactory.createTarget(entryElement, m_adapter);
 }

  /* (non-Javadoc)
   * @see com.talrivex.inms.common.adapter.Target#generate(com.talrivex.inms.common.adapter.RawDataValue)
   */
  public Object generate(RawDataValue value) 
  throws InvalidExpressionException, InvalidTargetClassException {
    assert(null != value):"parameter value should not be null";
    m_logger.debug("UniformListTarget.generate(RawDataValue):generating target object (Class name:"+m_targetClassName+")");
    
    LinkedList result = new LinkedList();


    value.first();
    // At least one element is always produced, because the first generate call comes before any
    // hasNext check.
    result.add(m_target.generate(value));
    while(value.hasNext()){
        value.next();
        result.add(m_target.generate(value));
    }
    
    // Rewinding leaves the shared value at its first position for any target that reads it next.
    value.first();
    return result;
  }

  
}
