/*
 * Chooses and builds the Target implementation for one mapping element from its type attribute.
 * The type is upper-cased and turned into a RawDataTypes code. Bean, map, list, dynamic-list and
 * hashtable codes each get their own target class, built from the element and the adapter.
 */
package com.talrivex.inms.common.adapter;

import com.talrivex.inms.common.adapter.util.ParameterChecker;
import com.talrivex.inms.common.adapter.util.RawDataTypes;

import org.jdom.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TargetFactory {

	/**
	 * Fallback when the type attribute is absent; it is upper-cased before the lookup like any
	 * value that is given.
	 */
	static final String DEFAULT_TARGET_TYPE = "String";

	private static Logger m_logger = LoggerFactory.getLogger(TargetFactory.class.getName());

	public static Target createTarget(Element targetElem, BaseAdapter adapter) throws InvalidExpressionException,
			InvalidMappingRuleException, InvalidTargetDefinitionException {

		ParameterChecker.assertNotNull(targetElem);

		Target result = null;
		String trgtType = targetElem.getAttributeValue("type");
		if (trgtType == null) {
			trgtType = DEFAULT_TARGET_TYPE;
		}
		// Upper-casing makes the type attribute case-insensitive: "map", "Map" and "MAP" all reach
		// the lookup as "MAP".
		switch (RawDataTypes.getTypeCode(trgtType.toUpperCase())) {
		// UNSUPPORTED is rejected; any code without its own case gets a MonoTarget.
		case RawDataTypes.UNSUPPORTED:
			m_logger.info("attribute " + targetElem.getName() + "'s type unsupported!");
			// The throw ends this case, so it never falls through into OBJECT.
			throw new InvalidMappingRuleException("attribute " + targetElem.getName() + "'s type unsupported!");
		case RawDataTypes.OBJECT:
			m_logger.debug("an OBJECT type attribute , process it recursively");
			result = new BeanTarget(targetElem, adapter);
			break;
		case RawDataTypes.MAP:
			m_logger.debug("an MAP type attribute ");
			result = new MapTarget(targetElem, adapter);
			break;
		case RawDataTypes.DYNLIST:
			m_logger.debug("an uniform type attribute");
			result = new DynListTarget(targetElem, adapter);
			break;
		case RawDataTypes.LIST:
			m_logger.info("an LIST type attribute");
			result = new ListTarget(targetElem, adapter);
			break;
		case RawDataTypes.HASHTABLE:
			m_logger.debug("an HASHTABLE type attribute");
			result = new HashtableTarget(targetElem, adapter);
			break;
		default:
			result = new MonoTarget(targetElem, adapter);

		}
		return result;
	}
}
