package com.talrivex.inms.common.adapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * <code>RawDataSource</code>定义了对特定类型数据的采集，
 * 由一个parameter节点和一些RawData构成，每个RawDataSource由名字唯一确定，
 * 名字在RawDataSource root节点的name属性中指定。
 */
public class RawDataSource
{
	/**
	 * 空构造函数
	 */
	private RawDataSource()
	{
	}
	/**
	 * 以给定的XML profile
	 * @see #parse(Element) parse(Element)
	 */
	public RawDataSource(Element xmlProfile)
			throws InvalidAdapterParameterException,
			InvalidRawDataDefinitionException,
			InvalidTranslatorDefinitionException
	{
		// The no-arg constructor is private, so every instance comes through parse.
		this();
		parse(xmlProfile);
	}
    /**
     * RawDataSource的名字，从xmlProfile的name属性中获取。
     */
    private String m_name = null;
    /**
     * RawDataSource对应的RawData对象
     */
    private HashMap m_rawDatas = null;
    /**
     * RawDataSource的parameter节点
     */
    private Element m_paramElement = null;
    /**
     * 源的域数
     * @return 域数
     */
    public int count()
    {
        return m_rawDatas.size();
    }
    /**
     * RawDataSource的名字，从xmlProfile的name属性中获取。
     * @return m_name
     */
    public String getName()
    {
        return m_name;
    }
    
    /**
     * 返回RawDataSource对应的parameter节点
     * @return m_paramElement
     */
    public Element getParameter()
    {
        return m_paramElement;
    }
    /**
     * 返回指定名字的RawData
     * @param name rawdata的名字
     * @return RawData
     */
    public RawData getRawData(String name)
    {
    	return (RawData) m_rawDatas.get(name);
    }

	/**
	 * Returns the internal map itself, so changes made by callers alter this source.
	 */
	public Map getRawDataMap()
	{
		return m_rawDatas;
	}
    /**
     * 返回rawdatas的枚举
     * @return Iterator
     */
    public Iterator getRawDataIterator()
    {
        // HashMap order, so RawData are visited in no defined order, and toString follows it.
        return m_rawDatas.values().iterator();
    }

    /**
     * 解析RawDataSource的配置。
     * @param xmlProfile 来自XML文件的结点。该方法由RawDataSource构造函数调用
     * xmlProfile结点的格式为
     * <code>
     * &lt;... name=""&gt;
     * 		&lt;parameter&gt;&lt;/parameter&gt;
     * 		&lt;rawdata&gt;&lt;/rawdata&gt;
     * &lt;/...&gt;
     * </code>
     * @throws InvalidAdapterParameterException 错误的域参数
     * @throws InvalidRawDataDefinitionException 错误的RawData定义
     * @throws InvalidTranslatorDefinitionException 错误的 Translator定义
     */
    public void parse(Element xmlProfile)
            throws InvalidAdapterParameterException,
            InvalidRawDataDefinitionException,
            InvalidTranslatorDefinitionException
    {
        // parse is public. Calling it again replaces the name, the parameter element and the whole
        // RawData map. The assert only runs with assertions enabled.
        assert (xmlProfile != null):"parameter xmlProfile should not be null!";
        //name of RawDataSource; without one it stays null, and the collection skips this source
        String name = xmlProfile.getAttributeValue("name");
        m_name = null == name ? null : name.trim();

        // get parameter document
        Element paramElement = xmlProfile.getChild("parameter");
        parseParameter(paramElement);
        Element rawDataElement = xmlProfile.getChild("rawdata");
        parseRawDatas(rawDataElement);

    }

    /**
     * 根据dataProfile，解析RawData，并将解析后的RawData填充至m_rawDatas中
     * @param dataProfile xml中的rawdata元素
     * @throws InvalidRawDataDefinitionException 若xml中存在错误的RawData定义时将抛出此异常
     * @throws InvalidTranslatorDefinitionException 若xml中存在错误的Translator定义时将抛出此异常
     */
    private void parseRawDatas(Element dataProfile)
            throws InvalidRawDataDefinitionException,
            InvalidTranslatorDefinitionException
    {
        if(null == dataProfile)
        {
            throw new InvalidRawDataDefinitionException(
                    "no rawdata defined for RawDataSource " + m_name);
        }
        
        List rawDatas = dataProfile.getChildren();
        m_rawDatas = new HashMap(rawDatas.size());

        Iterator dataTypes = rawDatas.iterator();
        while(dataTypes.hasNext())        
        {
            Element xml = (Element)dataTypes.next();
            // Each RawData keeps a reference back to this source, and it is keyed by its tag name,
            // the same value RawData.getName returns.
            RawData dataType = new RawData(xml, this);
            addRawData(xml.getName(), dataType);
        }
    }

    /**
     * 解析AdapterParammeter
     * @param paramElement eventsouce节点的parameter子节点
     * @throws InvalidAdapterParameterException AdapterParammeter解析错误
     */
    private void parseParameter(Element paramElement)
            throws InvalidAdapterParameterException
    {
        if(null == paramElement)
        {
            throw new InvalidAdapterParameterException(
                    "no adapter parameter defined for eventsource ");
        }
        m_paramElement = paramElement;
    }

    /**
     * 将一个RawData放入m_rawDatas中去
     * @param name 在xml文件中定义的RawData的名字
     * @param rd 创建于此RawDataSource下的RawData对象
     */
    private void addRawData(String name, RawData rd)
    {
        // A RawData whose name is already present replaces the earlier entry.
        m_rawDatas.put(name, rd);
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer("RawDataSource[");
        sb.append("name:");
        sb.append(getName());
        sb.append(";RawData:");
        Iterator it = getRawDataIterator();
        while(it.hasNext())
        {
            RawData rd = (RawData)it.next();
            sb.append(rd.toString());
        }

        sb.append("]");
        return sb.toString();
    }
}
