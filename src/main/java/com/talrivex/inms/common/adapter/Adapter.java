/*
 * Contract for a data collector: configured from an XML profile, then started and stopped; each
 * arriving raw value is mapped and sent out under its target name.
 */
package com.talrivex.inms.common.adapter;

import org.jdom.Element;

public interface Adapter {
	public void config(Element xmlProfile)throws InvalidAdapterParameterException,InvalidMappingRuleException,
				InvalidRawDataDefinitionException,
				InvalidTranslatorDefinitionException,
				InvalidCustomFunctionException;
	public void startCollect();
	public void stopCollect();
	//implemented in a different way by each concrete collector
	public void collect();
	public void dataArrived(RawDataValue value);
	public void sendOut(String targetName, Object target);   
}
