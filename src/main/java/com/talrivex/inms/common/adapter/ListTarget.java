/*
 * Builds a list-valued target from the child elements of the profile's <entries> element. The
 * constructor first runs the BaseTarget constructor, then turns each entry into a child Target
 * through TargetFactory and keeps the children in document order in m_entriesList. generate runs
 * every child against the same RawDataValue and returns their results as a new LinkedList in that
 * order. m_name, m_adapter and m_targetClassName are inherited from BaseTarget.
 */
package com.talrivex.inms.common.adapter;

import com.talrivex.inms.common.adapter.util.ParameterChecker;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListTarget extends BaseTarget implements Target
{
    public ListTarget(Element xmlProfile, BaseAdapter adapter)
            throws InvalidMappingRuleException, InvalidExpressionException,
            InvalidTargetDefinitionException
    {
        super(xmlProfile, adapter);
        // Runs after super() and after the field initializers below, so m_entriesList and m_logger
        // already exist when parsing starts.
        parseEntries(xmlProfile);
    }

    private Logger m_logger = LoggerFactory.getLogger(ListTarget.class.getName());

    private List m_entriesList = new LinkedList();

    /**
     * 根据profile,解析entries,填充m_entriesList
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
        // If the profile has no <entries> child, getChild returns null and the next line throws a
        // NullPointerException.
        Element entriesElement = xmlProfile.getChild("entries");
        List/*<Element>*/entries = entriesElement.getChildren();
        Iterator it = entries.iterator();
        while(it.hasNext())
        {
            Element entryElement = (Element)it.next();
            // Each entry is a complete target definition whose kind TargetFactory picks, so lists
            // can nest maps, lists or formulas. An exception from any entry aborts the whole
            // construction.
            Target target = TargetFactory.createTarget(entryElement,m_adapter);
            m_entriesList.add(target);
        }
    }

    @Override
    public Object generate(RawDataValue value)
            throws InvalidExpressionException, InvalidTargetClassException
    {
        ParameterChecker.assertNotNull(value);
        m_logger.debug("MapTarget.generate(RawDataValue):generating target object (Class name:"+ m_targetClassName+")");
        LinkedList result = new LinkedList();
        Iterator keyIt = m_entriesList.iterator();
        while(keyIt.hasNext())
        {
            Target mt = (Target)keyIt.next();
            // A null child result is still added, so result index i always matches entry i.
            result.add(mt.generate(value));
        }
        return result;
    }
}
