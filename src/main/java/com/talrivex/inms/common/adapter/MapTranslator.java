/*
 * Translates a raw value by looking it up in a table built from XML rules. The profile constructor
 * uses the element's name as the scenario name and reads its <rule> children. It parses each <old>
 * and <new> text with RawDataTypes.parse under the given type code, so a lookup matches only when
 * the raw value equals the parsed key, including its type. translate returns null for unmatched
 * values. The no-argument constructor only sets the logger and leaves m_map null.
 */
package com.talrivex.inms.common.adapter;

import com.talrivex.inms.common.adapter.util.RawDataTypes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基于java.util.HashMap的Translator,在其translate(Object)方法中调用对应的HashMap的get(Object). 
 * <pre>
 * &lt;value-translation&gt;
 * &lt;eg-1&gt;
 *  &lt;rule&gt;   
 *    &lt;old&gt;0&lt;/old&gt;
 *    &lt;new&gt;-99999999.0&lt;/new&gt;
 *  &lt;/rule&gt;
 * &lt;/eg-1&gt;
 * &lt;eg-2&gt;
 *  &lt;rule&gt;
 *    &lt;old&gt;0&lt;/old&gt;
 *    &lt;new&gt;-88888888.0&lt;/new&gt;
 *  &lt;/rule&gt;
 * &lt;/eg-2&gt;
 * &lt;/value-translation&gt;
 * </pre> 
 */
public class MapTranslator implements Translator
{
    private String m_scenarioName = null;

	public String getScenarioName()
    {
        return m_scenarioName;
    }

    private HashMap m_map = null;

    private int m_type = 0;

    private Logger m_logger = null;

    
    public MapTranslator()
    {
        super();
        m_logger = LoggerFactory.getLogger(MapTranslator.class.getName());
    }

    public MapTranslator(Element xmlProfile,int type)
            throws InvalidTranslatorDefinitionException
    {
        // this() creates the logger before it is used for the info message below.
        this();
        if (null == xmlProfile)
        {
            throw new IllegalArgumentException(
                    "parameter xmlProfile should not be null!");
        }
        m_type = type;
        m_scenarioName = xmlProfile.getName();
        
        m_logger.info("create Tranlator for scenario " + m_scenarioName);

        List rules = xmlProfile.getChildren("rule");
        // A translator with zero rules is rejected rather than built as an empty table.
        if(rules.size() == 0)
        {
            throw new InvalidTranslatorDefinitionException("No <rule> tag found!");
        }
        
        // Sized to the rule count, since each rule adds at most one key.
        m_map = new HashMap(rules.size());
        
        Iterator it = rules.iterator();
        while(it.hasNext())
        {
            Element rule = (Element)it.next();
            Element oldValue = rule.getChild("old");
            Element newValue = rule.getChild("new");
            // Both children are required. A rule missing either one aborts the whole translator.
            if(null == oldValue || null == newValue)
            {
                throw new InvalidTranslatorDefinitionException("No <old> or <new> tag found!");
            }
            // Two rules with the same <old> value leave only the later rule's <new> value in the
            // table.
            m_map.put(RawDataTypes.parse(oldValue.getText(),m_type),RawDataTypes.parse(newValue.getText(),m_type));
        }
    }

    @Override
    public Object translate(Object raw)

    {
        // Returns null when raw is not a key. MonoTarget.assign treats that null as a failed
        // translation.
        return m_map.get(raw);
    }

    /**
     *Ret Value:
     * example:<pre>
     * Translator[Scenario Name:EventType-Translator-1]:
     * {11=21, 15=95, 3=98}
     * </pre>
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer("Translator[Scenario Name:");
        sb.append(m_scenarioName);
        sb.append("]:");
        sb.append(m_map.toString());
        return sb.toString();
    }
}
