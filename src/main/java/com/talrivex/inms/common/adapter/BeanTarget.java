package com.talrivex.inms.common.adapter;

import com.talrivex.inms.common.adapter.util.ParameterChecker;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.jdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This type of TARGET will be interpreted into a JavaBean 
 *
 */
public class BeanTarget extends BaseTarget implements Target {

  private Logger m_logger = LoggerFactory.getLogger(BeanTarget.class.getName());
  //attributes in a bean
  private LinkedList m_subTarget = new LinkedList();
  
  
  /**
   * constructor of BeanTarget
   * @param xmlProfile root element of a target definition
   * @param adapter the adapter this target belongs to
   * @throws InvalidMappingRuleException
   * @throws InvalidExpressionException
   * @throws InvalidTargetDefinitionException
   */
  public BeanTarget(Element xmlProfile,BaseAdapter adapter) 
  throws InvalidMappingRuleException,InvalidExpressionException,
          InvalidTargetDefinitionException{

    // The super constructor must run first, because it sets m_adapter and m_name, which the
    // attribute parsing and TargetFactory rely on.
    super(xmlProfile,adapter);
    
    // The class is loaded once here. Each call to generate then instantiates it again.
    parseTargetClass(xmlProfile);
    
    //parse "attributes" element    
    parseAttributes(xmlProfile, m_subTarget);
    
    
  }
  
  /**
   * parse mapping rules(attributes) for a bean-target and create sub-targets
   * @param targetElem - root element of target
   * @param fields - list the created sub-targets are added to
   * @throws InvalidExpressionException
   * @throws InvalidMappingRuleException
   * @throws InvalidTargetDefinitionException
   */
  private void parseAttributes(Element targetElem, List fields)
  throws InvalidExpressionException,InvalidMappingRuleException,
          InvalidTargetDefinitionException{
    m_logger.debug("processing mapping rules for "+m_targetClassName+"'s attributes");
    
    
    // An attributes element is required. Each child element becomes one sub-target, and for the
    // BaseTarget kinds the child's tag name is used as the bean property name.
    Element attribElem = targetElem.getChild("attributes");
    List attributes = attribElem.getChildren();
    Iterator it = attributes.iterator();
    // Sub-targets keep document order, so properties are set in that order when the bean is
    // generated.
    while(it.hasNext()){
      Element attribute = (Element) it.next();
      
      Target target = TargetFactory.createTarget(attribute, m_adapter);
     
      fields.add(target);
    }
 }


  /* (non-Javadoc)
   * @see com.talrivex.inms.common.adapter.Target#generate(com.talrivex.inms.common.adapter.RawDataValue)
   */
  public Object generate(RawDataValue value)
  throws InvalidExpressionException, InvalidTargetClassException {
    ParameterChecker.assertNotNull(value);
    m_logger.debug("BeanTarget.generate(RawDataValue):generating target object (Class name:"+m_targetClassName+")");
    
    Object obj = null;
    try{
      //using java.lang.reflect package
      obj = m_targetClass.newInstance();
      Iterator it = m_subTarget.iterator();
      while(it.hasNext()){
        Object attribute = it.next();
        // Each kind of sub-target sets one property through its simple setter. A sub-target of any
        // type not listed here is skipped without error.
        if(attribute instanceof MonoTarget){
          MonoTarget nv = (MonoTarget) attribute;
          String name = nv.getName();
          Object val = null;
          try
          {
	          val = nv.generate(value);
	          m_logger.debug("map - (" + (null == val ? null : val.getClass().getSimpleName()) + ") " + name + " : " + val);
	          PropertyUtils.setSimpleProperty(obj, name, val);
          }
          catch(IllegalArgumentException e)
          {
          	m_logger.error("生成<mapping>的 [" + name + "] 字段值失败.", e);
          	// The error is logged with the failing property name and then rethrown unchanged.
          	throw e;
          }
        }else if(attribute instanceof BeanTarget){
          PropertyUtils.setSimpleProperty(obj, ((BeanTarget)attribute).getName(),
            ((BeanTarget)attribute).generate(value));
        }else if(attribute instanceof MapTarget){
          PropertyUtils.setSimpleProperty(obj, ((MapTarget)attribute).getName(),
            ((MapTarget)attribute).generate(value));
        }else if(attribute instanceof DynListTarget){
        	PropertyUtils.setSimpleProperty(obj, ((DynListTarget)attribute).getName(),
        			((DynListTarget)attribute).generate(value));
        }else if(attribute instanceof ListTarget){
          PropertyUtils.setSimpleProperty(obj, ((ListTarget)attribute).getName(),
            ((ListTarget)attribute).generate(value));
        }else if(attribute instanceof HashtableTarget){
          PropertyUtils.setSimpleProperty(obj,((HashtableTarget)attribute).getName(),((HashtableTarget)attribute).generate(value));
        }
      }
    }catch (java.lang.IllegalAccessException iae){
      //The underlying field's constructor is inaccessible. 
      m_logger.error(
        "Target class <"+m_targetClassName+"> has not defined access-control properly.");
      // All reflection failures are rewrapped as InvalidTargetClassException. Only the message is
      // kept, not the cause.
      throw new InvalidTargetClassException(iae.getMessage());
    }catch (java.lang.InstantiationException ie){
      //the class represents an abstract class, an interface, an array class, a primitive type, or void or the class has no nullary constructor..
      m_logger.error(
        "Target class <"+m_targetClassName+"> has not defined constructor properly.");
      throw new InvalidTargetClassException(ie.getMessage());
    }catch (java.lang.NoSuchMethodException nsme){
      //bean has not defined getter/setter properly
      m_logger.error(
        "Target class <"+m_targetClassName+"> has not defined getter/setter method properly.");
      throw new InvalidTargetClassException(nsme.getMessage());
    }catch (java.lang.reflect.InvocationTargetException ite){
      //an exception occured in accessor method
      m_logger.error(
        "Target class<"+m_targetClassName+">'s some method has thrown out an exception.");
      throw new InvalidTargetClassException(ite.getMessage());
    }
     
    return obj;
  }

}
