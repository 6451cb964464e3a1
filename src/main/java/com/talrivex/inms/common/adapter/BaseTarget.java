package com.talrivex.inms.common.adapter;

import com.talrivex.inms.common.adapter.util.ParameterChecker;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseTarget implements Target {
	private Logger m_logger = LoggerFactory.getLogger(BaseTarget.class.getName());

  protected String m_name = null;
  public String getName(){
    return m_name;
  }
  
  /**
   * Null for non-root targets, so getRawDataSourceIterator then throws NullPointerException.
   */
  protected List m_rdsList = null;
  public List getRawDataSourceList(){
    return m_rdsList;
  }

  public Iterator getRawDataSourceIterator() {
  	return m_rdsList.iterator();
  }
  
  /**
   * Filled in <ds> order, and within each source in its raw data iteration order; duplicates are
   * kept.
   */
  protected List m_rawDataList = new LinkedList();
  public List getRawDataList(){
    return m_rawDataList;
  }
  
  protected boolean m_isRoot = false;
  
   
  /**
   *  TARGET CLASS RELATED VARIABLES
   */
  protected String m_targetClassName = null;
  /**
   * The class is only loaded here, not instantiated; subclasses instantiate it when generating.
   */
  protected Class m_targetClass = null;
  
  
  
  /**
   * parse class of target bean
   * @param xmlProfile
   * @throws InvalidMappingRuleException if any exception was caught while loading the target class
   */
  protected void parseTargetClass(Element xmlProfile)
  throws InvalidMappingRuleException,InvalidTargetDefinitionException{
    ParameterChecker.assertNotNull(xmlProfile);
    m_logger.debug("parsing "+xmlProfile);
    Element classElement = xmlProfile.getChild("class");
    if(null == classElement){
      // A missing <class> tag is a definition error, while a class that cannot be loaded is
      // reported below as a mapping-rule error.
      throw new InvalidTargetDefinitionException("no class tag found for sub-target <"+xmlProfile.getTextTrim()+">");
    }
    
    m_targetClassName = classElement.getTextTrim();
    if(null == m_targetClassName){
      m_logger.error("no target-class defined in mapping rule for attribute "+xmlProfile.getName());
      throw new InvalidMappingRuleException("no target-class defined!");
    }
    try {
      // ClassNotFoundException becomes InvalidMappingRuleException.
      m_targetClass = Class.forName(m_targetClassName);
    }catch (ClassNotFoundException e){
      m_logger.error(
        "cannot load the target class:"+m_targetClassName);
      throw new InvalidMappingRuleException(
        "Cannot load in target class " + m_targetClassName + " into JVM");
    }
    
  }
  
  /**
   * Set by the constructor before parseRawDataSources runs, which needs it to resolve source
   * names.
   */
  protected BaseAdapter m_adapter = null;
  protected void parseRawDataSources(Element xmlProfile)
  throws InvalidTargetDefinitionException{
    ParameterChecker.assertNotNull(xmlProfile);
    String dsList = xmlProfile.getChildTextTrim("ds");
    if(dsList==null){
      m_logger.error("no dataSource definition found for root target"+getName());
      throw new InvalidTargetDefinitionException("no dataSource definition found!");
    }
    m_logger.debug("List of RawDataSources used by BaseTarget "+getName()+":"+dsList);
    
    m_rdsList = new LinkedList();
    // Each ';' and each space is a delimiter, and runs of them yield no empty tokens, so "srcA;
    // srcB" gives srcA and srcB.
    StringTokenizer st = new StringTokenizer(dsList,"; ");
    while(st.hasMoreTokens()){
      String dsName = st.nextToken();
    /**
       * look up the raw data source of this name in the adapter
       */
      RawDataSource rds = m_adapter.getRawDataSource(dsName);
      // An unknown source name aborts construction of the whole target.
      if(null == rds){
        throw new InvalidTargetDefinitionException(
          "target "+xmlProfile.getName()+" uses a non-exist RawDataSource");
      }
      // A source listed twice is added twice, and its raw data is appended twice.
      m_rdsList.add(rds);
      Iterator rwIt = rds.getRawDataIterator();
      while(rwIt.hasNext()){
        RawData rd = (RawData) rwIt.next();
        m_logger.debug("putting RawData <"+rd.getName()+"> to RawDataList!");
        m_rawDataList.add(rd);
      }
    }
    m_logger.debug("RawDataSources used:"+m_rdsList);
  }
  
  public
  RawDataValue generateRawDataValue(){
    // Only root targets own a raw data list worth describing.
    if(!m_isRoot)
      throw new RuntimeException("not root target");
    
    Iterator it = m_rawDataList.iterator();
    // Slots are filled in list order; with raw data x then y, pairs[0] describes x and pairs[1]
    // describes y.
    NameAndTypePair[] pairs = new NameAndTypePair[m_rawDataList.size()];
    int loop = 0;
    while(it.hasNext()){
      RawData rd = (RawData) it.next();
      m_logger.debug("RawDataValue Element(name:"+rd.getName()+";type:"+rd.getTypeCode()+")");
      pairs[loop] = new NameAndTypePair(rd.getName(), rd.getTypeCode());
      loop++;
    }
    // The value is named after this target.
    return new RawDataValue(m_name,pairs);
  }
  
  public BaseTarget(){}
  
  
	public BaseTarget(Element targetElem, BaseAdapter adapter)
  throws InvalidMappingRuleException,InvalidExpressionException,
          InvalidTargetDefinitionException {
    ParameterChecker.assertNotNull(targetElem);
    ParameterChecker.assertNotNull(adapter);
    
    m_logger.debug("processing  "+targetElem.getName());
    m_adapter = adapter;
    // The element name, e.g. "atmConfig" for <atmConfig root="true">, doubles as the property name
    // when a BeanTarget sets this sub-target's result.
    m_name = targetElem.getName();
    
    //DEFINE: root-target shall be defined like this: <atmConfig root="true">
    if( targetElem.getAttributeValue("root") != null && targetElem.getAttributeValue("root").equalsIgnoreCase("true")){
      m_isRoot = true;
      //only root-target need parsing raw-data-sources
      parseRawDataSources(targetElem);
    }
    
    m_parameter = targetElem.getChild("parameter");
    
  }
	
  private Element m_parameter = null;
  public Element getParameter(){
    return m_parameter;
  }  
}
