/*
 * Builds named targets from the children of a mapping element and dispatches generation to them.
 * parse must run before any lookup, since it creates the map. Each child's tag name becomes its
 * key, and TargetFactory picks the target class. generate finds the target by the RawDataValue's
 * target name and delegates to it.
 */
package com.talrivex.inms.common.adapter;

import com.talrivex.inms.common.adapter.util.ParameterChecker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TargetCollection {

	private Logger m_logger = LoggerFactory.getLogger(TargetCollection.class.getName());

	/**
	 * Null until parse runs.
	 */
	private Map m_targetMap = null;

	public Map getTargetMap() {

		return m_targetMap;
	}

	public Iterator getTargetIterator() {

		return m_targetMap.values().iterator();
	}

	/** 获得指定name的Target */
	public Target getTarget(String name) {
		ParameterChecker.assertNotNull(name);

		return (Target) m_targetMap.get(name);
	}
	
	public void parse(Element mappingTag, BaseAdapter adapter) throws InvalidMappingRuleException,
			InvalidExpressionException, InvalidTargetDefinitionException {

		ParameterChecker.assertNotNull(mappingTag);
		ParameterChecker.assertNotNull(adapter);

		List targetList = mappingTag.getChildren();
		int count = targetList.size();
		m_targetMap = new HashMap(count);
		for (int loop = 0; loop < count; loop++) {
			Element targetElement = (Element) targetList.get(loop);
			String name = targetElement.getName();

			m_logger.debug("parsing target (name:" + name + ")'s mapping rule");

			// The target is built before the duplicate check, so a repeated tag name still goes
			// through creation; the check then throws and stops parsing, and the earlier targets
			// stay in the map.
			Target target = TargetFactory.createTarget(targetElement, adapter);

			assureNotExist(name);
			m_targetMap.put(name, target);
		}
	}

	private void assureNotExist(String name) throws RuntimeException {
		if (m_targetMap.containsKey(name)) {
			throw new RuntimeException("target (name:" + name + ") redefined!");
		}
	}

	public Object generate(RawDataValue value) throws InvalidExpressionException, InvalidTargetClassException {
		String targetName = value.getTargetName();
		Target target = (Target) m_targetMap.get(targetName);
		// An unknown target name is logged and raised as an unchecked exception instead of
		// returning null.
		if (target == null) {
			m_logger.error("trying to generate an none-exist target(name:" + targetName + ")!");
			throw new RuntimeException("target with name " + targetName + " not found!");
		}
		return target.generate(value);
	}

}
