/*
 * Builds a map-valued target. Each <entry> under <entries> supplies a trimmed <key> text and a
 * <value> element, which TargetFactory turns into a child Target stored under that key. generate
 * evaluates every child against the same RawDataValue and returns a new HashMap from key to
 * result. Key order in the result follows HashMap, not the document.
 */
package com.talrivex.inms.common.adapter;

import com.talrivex.inms.common.adapter.util.ParameterChecker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * xml配置示例：
 * <pre>
 * &lt;target name="" kind="MAP"&gt;
 *    &lt;entries&gt;
 *      &lt;entry&gt;
 *        &lt;key&gt;&lt;/key&gt;
 *        &lt;value kind="MONO"&gt;&lt;/value&gt;
 *      &lt;/entry&gt;
 *    &lt;/entries&gt;
 * &lt;/target&gt;
 * </pre> 
 */
public class MapTarget extends BaseTarget implements Target
{
    /**
     * 初始化为point
     * 
     * <pre>
     * &lt;point&gt;
     * &lt;entries&gt;
     *   &lt;entry&gt;
     *     &lt;key&gt;...&lt;/key&gt;
     *     &lt;value&gt;...&lt;/value&gt;
     *   &lt;/entry&gt;
     *   &lt;entry&gt;
     *     &lt;key&gt;...&lt;/key&gt;
     *     &lt;value&gt;...&lt;/value&gt;
     *   &lt;/entry&gt;
     * &lt;/entries&gt;
     * &lt;/point&gt;
     * </pre>
     */
    public MapTarget(Element xmlProfile, BaseAdapter adapter)
            throws InvalidMappingRuleException, InvalidExpressionException,
            InvalidTargetDefinitionException
    {
        // After super() returns, the m_entriesMap initializer and the logger block run in textual
        // order, so both are ready before parseEntries on the next line.
        super(xmlProfile, adapter);
        parseEntries(xmlProfile);
    }

    /**
     * Not assigned here. The instance initializer block below sets it during construction.
     */
    private Logger m_logger;

    private HashMap m_entriesMap = new HashMap();

    /**
     * 初始化logger
     */
    {
        m_logger = LoggerFactory.getLogger(MapTarget.class.getName());
    }

    /**
     * 根据profile,解析entries,填充m_entriesMap
     * @param xmlProfile
     * @throws InvalidExpressionException
     * @throws InvalidMappingRuleException
     * @throws InvalidTargetDefinitionException
     */
    private void parseEntries(Element xmlProfile)
            throws InvalidExpressionException, InvalidMappingRuleException,
            InvalidTargetDefinitionException
    {
        m_logger.debug("processing entries for " + m_name + "\'s attributes");
        Element entriesElement = xmlProfile.getChild("entries");
        List/*<Element>*/entries = entriesElement.getChildren();
        Iterator it = entries.iterator();
        while(it.hasNext())
        {
            Element entryElement = (Element)it.next();
            //取得entry的key值
            String key = entryElement.getChildTextTrim("key");
            // A missing <key> gives null and aborts parsing. An empty <key></key> gives "" and is
            // accepted as a key.
            if(null == key)
            {
                throw new RuntimeException("no <key> tag found!");
            }
            //取得entry的value节点
            Element valueElement = entryElement.getChild("value");
            if(null == valueElement)
            {
                throw new RuntimeException("no <value> tag found!");
            }
            // The <value> element, not the whole <entry>, is the definition handed to
            // TargetFactory, so it carries the kind attribute.
            Target target = TargetFactory.createTarget(valueElement,m_adapter);
            // A duplicate key replaces the earlier entry's target, so the last entry with that key
            // wins.
            m_entriesMap.put(key,target);
        }
    }

    @Override
    public Object generate(RawDataValue value)
            throws InvalidExpressionException, InvalidTargetClassException
    {
        ParameterChecker.assertNotNull(value);
        m_logger.debug("MapTarget.generate(RawDataValue):generating target object (Class name:"+ m_targetClassName+")");
        HashMap result = new HashMap();
        // One pass over the distinct keys, so the result has exactly as many entries as
        // m_entriesMap.
        Iterator keyIt = m_entriesMap.keySet().iterator();
        while(keyIt.hasNext())
        {
            String key = (String)keyIt.next();
            Target mt = (Target)m_entriesMap.get(key);
            // A child that returns null still gets its key, mapped to null.
            result.put(key,mt.generate(value));
        }
        return result;
    }
}
