/*
 * Contract for a mapping target that builds an object from a RawDataValue and exposes its name,
 * its parameter element and the raw data sources and raw data it uses.
 */
package com.talrivex.inms.common.adapter;

import java.util.List;

import org.jdom.Element;

public interface Target {

	public Object generate(RawDataValue rawDataValue) throws InvalidExpressionException, InvalidTargetClassException;

	public List getRawDataSourceList();

	public List getRawDataList();

	public String getName();

	public Element getParameter();

}
