/*
 * Describes one field of a raw data source. Its name is the element name, its type code comes from
 * the type attribute (default "string"), and its location is the text of the required <location>
 * child. Optional named translators come from <value-translation>. Each child of that element
 * becomes a MapTranslator built with this field's type code and is stored under the child's
 * element name. MonoTarget looks these translators up with getTranslator when an expression uses
 * $name@translator$. getType and getTypeCode return the same value. The no-argument constructor
 * only sets the logger.
 */
package com.talrivex.inms.common.adapter;

import com.talrivex.inms.common.adapter.util.RawDataTypes;

import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.FactoryConfigurationError;

import org.jdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <code>RawData</code>代表<code>Event</code>中的一个字段，如Event-1有时间、设备号、设备名字段，
 * 则对应<code>RawData</code> 为 Time、Addr、Name
 */
public class RawData
{
    /**
     * <code>RawData</code>的名字
     */
    private String m_name = null;
    
    /**
     * <code>RawData</code>的名字
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * 类型代号
     */
    private int m_type = 0;
    /**
     * <code>RawData</code>的类型代号，参见{@link RawDataTypes}
     */
    public int getType()
    {
        return m_type;
    }

    /**
     * <code>RawData</code>的类型代号，参见{@link RawDataTypes}
     */
    public int getTypeCode()
    {
        return m_type;
    }
    /**
     * RawData的位置信息
     */
    private String m_location = null;
    /**
     * RawData的位置信息
     */
    public String getLocation()
    {
        return m_location;
    }    
    /**
     * 返回指定名字的转换器
     * @param name 需要返回的转换器对象的名字
     * @return 名字为name的转换器，若无则返回null
     */
    public Translator getTranslator(String name)
    {
        // m_translators exists only when the profile has <value-translation>.
        return null == m_translators ? null : (Translator)m_translators.get(name);
    }  
    /**
     * 该RawData对应的所有的转换器
     */
    private HashMap m_translators = null;
    /**
     * 空构造函数，初始化logger
     */
    public RawData()
    {
        initLogger();        
    }

    /**
     * 为给定的eventType创建一个RawData对象
     * @param xmlProfile 来自XML的样本
     * @throws InvalidTranslatorDefinitionException 创建translator错误
     * @throws InvalidRawDataDefinitionException 创建rawdata错误
     */
    public RawData(Element xmlProfile, RawDataSource rds)
            throws InvalidRawDataDefinitionException,
            InvalidTranslatorDefinitionException
    {
        // this() creates the logger before the info message below.
        this();
        // These asserts are checked only when assertions are enabled. With them off, a null
        // xmlProfile fails at getName.
        assert (null != xmlProfile):"parameter xmlProfile should not be null!";
        assert (null != rds):"parameter rds should not be null!";
        // Back-reference to the owning source, which is the object that builds each RawData during
        // its own parsing.
        m_rawDataSource = rds;
        
        m_name = xmlProfile.getName();
        
        // The type code must be set before parseTranslators below, because every translator parses
        // its rule values with m_type.
        m_logger.info("creating RawData for " + m_name);
        //get type
        m_type = RawDataTypes.getTypeCode(xmlProfile.getAttributeValue(
                "type", "string"));        

        //get location
        parseLocation(xmlProfile);

        // 解析translators
        parseTranslators(xmlProfile);
    }
    private RawDataSource m_rawDataSource = null;
    /**
     * 
     * @return 该rawdata所属的rawdatasource
     */
    public RawDataSource getRawDataSource()
    {
        return m_rawDataSource;
    }
    /**
     * Return Value:
     * <pre>
     * RawData [Name:RawDataName; type:typeCode]
     * Translators:
     * 	Translator[Scenario Name:EventType-Translator-1]:{11=21, 15=95, 3=98}
     * ...
     * </pre>
     */
    @Override
    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("RawData [Name:");
        buff.append(m_name);
        buff.append("; type:");
        buff.append(m_type);
        buff.append("]\n");
        // Without translators, only the header line is produced.
        if(null != m_translators)
        {
            buff.append("Translators:\n");
            Iterator it = m_translators.values().iterator();
            while(it.hasNext())
            {
                buff.append("\t");
                // Entries are separated only by a tab, not by a newline, and appear in HashMap
                // order.
                buff.append(it.next().toString());
            }
        }
        return buff.toString();
    }

    /**
     * Logger
     */
    private Logger m_logger = null;

    /**
     * 初始化Logger
     */
    private void initLogger() throws FactoryConfigurationError
    {
        m_logger = LoggerFactory.getLogger(RawData.class.getName());
    }
    /**
     * 解析XML，取得translators信息
     */
    private void parseTranslators(Element xmlProfile)
            throws InvalidTranslatorDefinitionException
    {
        Element vt = xmlProfile.getChild("value-translation");
        if(null != vt)
        {
            m_logger.info("creating tranlators for RawDataType " + m_name);
            // Counts every child element. Children sharing an element name overwrite one another
            // below, so the map can hold fewer translators than count.
            int count = vt.getChildren().size();
            m_translators = new HashMap(count);
            Iterator transltors = vt.getChildren().iterator();
            while(transltors.hasNext())
            {
                Element translatorElement = (Element)transltors.next();
                // Any malformed child, such as one without <rule> tags, throws and aborts
                // construction of the whole RawData.
                MapTranslator t = new MapTranslator(translatorElement, m_type);
                // Keyed by the child's element name, which is the name used after @ in a
                // MonoTarget token.
                m_translators.put(t.getScenarioName(), t);
            }
            m_logger.info("There is(are) " + count + " Translator(s) defined in RawDataType"
                    + m_name + ":\n\t" + m_translators.toString());

        }
        else
        {
            m_logger.info("There is no Translator defined in RawDataType " + m_name);
        }
    }
    /**
     * 解析XML，取得location信息
     */
    private void parseLocation(Element xmlProfile)
    		throws InvalidRawDataDefinitionException
    {
		Element urlElement = xmlProfile.getChild("location");
		// A field without a <location> child is rejected.
		if(null == urlElement)
		{
			throw new InvalidRawDataDefinitionException(
					"No source defined for " + m_name);
		}
		m_location = urlElement.getTextTrim();
    	if(null == m_location)
		{
			throw new InvalidRawDataDefinitionException(
					"Null source defined for " + m_name);
		}
    }
}
