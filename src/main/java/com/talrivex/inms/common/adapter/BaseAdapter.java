/*
 * Base for collectors that run as a Thread and turn raw values into target objects. config builds
 * the raw data source collection from the XML profile, registers any custom functions listed under
 * <functions>, and then parses <mapping> into a TargetCollection. When a subclass hands a
 * RawDataValue to dataArrived, TargetCollection.generate builds the target object, which is passed
 * to sendOut under the value's target name. All raw-data lookups delegate to m_rdsc, so config
 * must run before any of them. Subclasses supply startCollect, stopCollect, collect and sendOut.
 */
package com.talrivex.inms.common.adapter;

import com.talrivex.inms.common.adapter.util.ParameterChecker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.nfunk.jep.function.PostfixMathCommandI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AGENT OF ADAPTER IS AN ABSTRCT CLASS. ADAPTER MODULE CAN ONLY BE DESIGNED AS A
 * CONCRETE CLASS AND THE CLASS MUST INHERIT BaseAdapter
 * 
 */
public abstract class BaseAdapter extends Thread implements Adapter{

	private Logger m_logger = LoggerFactory.getLogger(BaseAdapter.class.getName());
	/**
	 * Assigned only by config; until then every raw-data lookup below throws NullPointerException.
	 */
	private RawDataSourceCollection m_rdsc = null;
	
	public RawDataSource getRawDataSource(String name){
    	return m_rdsc.getRawDataSource(name);
    }
	
	public Iterator getRawDataSourceIterator()
	{
		return m_rdsc.getRawDataSourceIterator();
	}
	
	public RawData getRawData(String rdsName, String rdName) throws RawDataSourceNotFoundException
	{
		return m_rdsc.getRawData(rdsName, rdName);
	}
	
	/**
	 * Searches the sources in the collection's iteration order and returns the first match, so if
	 * two sources define the same raw data name, the earlier source wins.
	 */
	public RawData getRawData(String name) throws RawDataSourceNotFoundException
	{
		ParameterChecker.assertNotNull(name);
		Iterator it = m_rdsc.getRawDataSourceIterator();
		while(it.hasNext()){
			RawDataSource rds = (RawDataSource) it.next();
			RawData rd = rds.getRawData(name);
			if(null != rd)
				return rd;
		}
		//NULL is returned if no raw data is found in any raw-data-source,
		//so the caller shall check the return-value.
		return null; 
	}

	public Map getRawDataMap(String rdsName) throws RawDataSourceNotFoundException
	{
		return m_rdsc.getRawDataMap(rdsName);
	}
	
	/**
	 * Walks the values of that source's raw data map, i.e. the RawData objects without their keys.
	 */
	public Iterator rawDataIterator(String rdsName) throws RawDataSourceNotFoundException{
		return m_rdsc.getRawDataMap(rdsName).values().iterator();
	}
	
	public Element getAdapterParam(String rdsName) throws RawDataSourceNotFoundException
	{
		return m_rdsc.getParameterElement(rdsName);
	}

	/**
	 * Filled by parseMappingRule; each target built there keeps a reference back to this adapter.
	 */
	private TargetCollection m_tc = new TargetCollection();
	public Map getTargetMap()
	{
		return m_tc.getTargetMap();
	}
	public Iterator targetIterator()
	{
		return m_tc.getTargetIterator();
	}
	public Target getTarget(String name)
	{
		return m_tc.getTarget(name);
	}
	/**
	 * Null until a <functions> element is parsed, so getFunction returns null both before that and
	 * for unknown names.
	 */
	private HashMap m_customFunctions = null;
	
	public CustomFunction getFunction(String name){
		if(null == m_customFunctions)
			return null;
		else
			return (CustomFunction) m_customFunctions.get(name);
	}
	
	public BaseAdapter()
  {
  }
  
  /**
   * config runs inside this constructor, before any subclass field initializers, so an overriding
   * config must not depend on subclass fields.
   */
  public BaseAdapter(Element xmlProfile) 
  throws InvalidAdapterParameterException,
  		InvalidMappingRuleException,
  		InvalidRawDataDefinitionException,
  		InvalidTranslatorDefinitionException,
  		InvalidCustomFunctionException
  {
    this();
    config(xmlProfile);
  }
	
	protected void parseMappingRule(Element ruleProfile) throws InvalidMappingRuleException
  {
	  assert(null != ruleProfile):"parameter ruleProfile should not be null!";
	  // Both parse failures are rethrown as InvalidMappingRuleException carrying the original
	  // message, so config's callers see a single mapping error type.
	  try{
	  	m_tc.parse(ruleProfile, this);
	  }catch (InvalidExpressionException iee) {
      throw new InvalidMappingRuleException("Mapping rule contains invalid expression:"+iee.getMessage());
    } catch (InvalidTargetDefinitionException itde) {
    	throw new InvalidMappingRuleException("Mapping rule contains invalid target definition:"+itde.getMessage());
		}
  }
	
	/**
	 * 
	 * @param xmlProfile
	 */
	@Override
	public void config(Element xmlProfile) 
  throws InvalidMappingRuleException,InvalidAdapterParameterException,
          InvalidTranslatorDefinitionException,
          InvalidRawDataDefinitionException,
          InvalidCustomFunctionException
  {
		assert(null != xmlProfile):"parameter xmlProfile should not be null";
    
    // Must come before the mapping is parsed: root targets resolve the names in their <ds> list
    // through getRawDataSource, which reads m_rdsc.
    m_rdsc = new RawDataSourceCollection(xmlProfile);
    
    //parse customized functions if there are any (default: null)
    Element funcElement = xmlProfile.getChild("functions");
    // Without a <functions> element, m_customFunctions keeps its earlier value, which is null on a
    // first config.
    if(funcElement!=null){
    	parseCustomFunctions(funcElement);
    }
    
    //find and parse mapping rules
    Element mappingElement = xmlProfile.getChild("mapping");
    parseMappingRule(mappingElement);
  }
  
  public RawDataValue generateRawDataValue(String targetName){
  	// The named target must be a BeanTarget, or the cast throws ClassCastException; BaseTarget
  	// throws RuntimeException if it is not a root target.
  	BeanTarget target = (BeanTarget)m_tc.getTarget(targetName);
    if(target==null)
      throw new RuntimeException("Target with name "+targetName+" not found!");
    // The result is an empty value template holding one name/type pair per raw data item of the
    // root target's sources.
    return target.generateRawDataValue();
  }
  
  @Override
  public void dataArrived(RawDataValue data) {
   
    // On either mapping exception the error is only logged and sendOut is skipped, so that value
    // is dropped; runtime exceptions such as the IllegalArgumentException rethrown by BeanTarget
    // still reach the caller.
    try {
      Object target = map(data);
      sendOut(data.getTargetName(), target);
    } catch (InvalidTargetClassException itce) {
      m_logger.error("Found target class definition invalid while generating target object:"+itce.getMessage());
    } catch (InvalidExpressionException iee) {
      m_logger.error("Found mapping rule expression invalid while generating target object:"+iee.getMessage());
    }
  }

	@Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
       
    
    // Always returns an empty string, since nothing is appended.
    return sb.toString();
  }

  
  
  
//---------------------------------------------------------------------------
//private methods
  
	/**
   * parse "function" tag to register custom functions 
   * @param xmlProfile 
   * @throws InvalidCustomFunctionException
   */
  private void parseCustomFunctions(Element xmlProfile) throws InvalidCustomFunctionException{
    assert(null != xmlProfile):"parameter xmlProfile should not be null!";
    List functions = xmlProfile.getChildren("function");
    // A fresh map sized to the number of <function> elements replaces any earlier one; if one
    // definition fails, the exception stops the loop and the functions before it stay registered.
    m_customFunctions = new HashMap(functions.size());
    Iterator it = functions.iterator();
    while(it.hasNext()){
      Element function = (Element) it.next();
      parseCustomFunction(function);
    }
  }
  
  /**
   * parse custom function and insert it to function-lib 
   * @param function
   * @throws InvalidCustomFunctionException
   */
  private void parseCustomFunction(Element function) throws InvalidCustomFunctionException{
    String name = function.getChildTextTrim("name");
    String clazzName = function.getChildTextTrim("className");
    // Both <name> and <className> children must exist; getChildTextTrim returns null for a missing
    // child.
    if(null!=name && null != clazzName){
    	try {
    		Class clazz = Class.forName(clazzName);
      
    		//instantiated only to verify that the class implements PostfixMathCommandI
    		PostfixMathCommandI pmci = (PostfixMathCommandI)clazz.newInstance();
    		pmci = null;
    		m_logger.debug("putting custom function [name:"+name+",class:"+clazz.getName()+"] into funtion library");
    		// A later definition with the same name replaces the earlier one.
    		m_customFunctions.put(name, new CustomFunction(name, clazz));
    	} catch (ClassNotFoundException cnfe) {
    		throw new InvalidCustomFunctionException("function "+ name+"'s class "+clazzName+ "not found!");
    	} catch (InstantiationException ie) {
    		throw new InvalidCustomFunctionException("invalid function " +name+ "'s class "+ clazzName+": catch InstantiationException while creating instance");
    	} catch (IllegalAccessException iae) {
    		throw new InvalidCustomFunctionException("invalid function " +name+ "'s class "+ clazzName+": catch IllegalAccessException while creating instance");
    	} catch (ClassCastException cce) {
    		throw new InvalidCustomFunctionException("function (name:"+name+")'s class "+ clazzName + "did not implements interface PostfixMathCommandI ");
    	} 
    }else{
    	throw new InvalidCustomFunctionException("invalid custom function definition. ");
    }
  }
  
  /**
   * generate the target object by given mapping rules
   * @param value
   * @return the generated target object
   * @throws InvalidTargetClassException
   * @throws InvalidExpressionException
   */
  private Object map(RawDataValue value)throws InvalidTargetClassException,InvalidExpressionException{
    return m_tc.generate(value);
  }
}
