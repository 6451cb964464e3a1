/*
 * Builds a Hashtable whose keys are the <key> texts of the entries under <entries> and whose
 * values are produced by the target built from each entry's <value> element. Entries are parsed
 * once at construction, and every generate call runs each value target against the same
 * RawDataValue.
 */
package com.talrivex.inms.common.adapter;

import com.talrivex.inms.common.adapter.util.ParameterChecker;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HashtableTarget extends BaseTarget implements Target {

  private Logger m_logger = LoggerFactory.getLogger(HashtableTarget.class.getName());
  private Hashtable m_entriesMap = new Hashtable();

  public HashtableTarget(Element targetElem, BaseAdapter adapter)
  	throws InvalidMappingRuleException,InvalidExpressionException,
  	InvalidTargetDefinitionException {
  	super(targetElem,adapter);
  	
  	parseEntries(targetElem);
    
  }
  private void parseEntries(Element xmlProfile)
  throws InvalidExpressionException,InvalidMappingRuleException,
          InvalidTargetDefinitionException{
    m_logger.debug("processing entries for "+m_name+"'s attributes");
    Element entriesElement = xmlProfile.getChild("entries");
    // The <entries> element must be present; getChild returns null otherwise.
    List entries = entriesElement.getChildren();
    Iterator it = entries.iterator();
    
    while(it.hasNext()){
      Element entryElement = (Element) it.next();
      //retrieve key as name of target
      String key = entryElement.getChildTextTrim("key");
      // A missing <key> or <value> fails with an unchecked RuntimeException rather than a
      // definition exception.
      if(null == key)
        throw new RuntimeException("no <key> tag found!");
      Element valueElement = entryElement.getChild("value");
      if(null == valueElement)
        throw new RuntimeException("no <value> tag found!");
      Target target = TargetFactory.createTarget(valueElement,m_adapter);
     
      
      // A repeated key replaces the earlier entry's target.
      m_entriesMap.put(key, target);
    }
 }

  /* (non-Javadoc)
   * @see com.talrivex.inms.common.adapter.Target#generate(com.talrivex.inms.common.adapter.RawDataValue)
   */
  public Object generate(RawDataValue value) 
  throws InvalidExpressionException, InvalidTargetClassException {
    ParameterChecker.assertNotNull(value);
    m_logger.debug("MapTarget.generate(RawDataValue):generating target object (Class name:"+m_targetClassName+")");
    
    Hashtable result = new Hashtable();


    // Hashtable has no fixed key order, so sub-targets run in no particular order.
    Iterator keyIt = m_entriesMap.keySet().iterator(); 
    while(keyIt.hasNext()){
    	String key = (String)keyIt.next();
    	Target mt = (Target)m_entriesMap.get(key);
      // Hashtable rejects null values, so a sub-target that returns null makes put throw
      // NullPointerException.
      result.put(key, mt.generate(value));
    }
    
    return result;
  }

  
}
