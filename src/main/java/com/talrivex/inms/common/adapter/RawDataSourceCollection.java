/*
 * Holds named raw data sources built from the dataSource children of an XML profile, keyed by each
 * source's name in a map. The public constructor first creates an empty map and the logger, and
 * then parse replaces the map with one filled from the XML. Lookups by source name then reach a
 * source's parameter element, its raw data, its raw data map or its raw data iterator.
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

public class RawDataSourceCollection {

	/**
	 * Maps source name to RawDataSource; entries are only added, never under a null key, and parse
	 * swaps in a fresh map.
	 */
	private Map m_rawDataSources = null;

	private Logger m_logger = null;

	private void initLogger() {
		m_logger = LoggerFactory.getLogger(RawDataSourceCollection.class.getName());

	}

	/**
	 * Returns null for an unknown name, whereas the other lookups throw
	 * RawDataSourceNotFoundException.
	 */
	public RawDataSource getRawDataSource(String name)  {
		ParameterChecker.assertNotNull(name);

		return (RawDataSource) m_rawDataSources.get(name);
	}

	public void addRawDataSource(RawDataSource rds) throws InvalidRawDataSourceDefinationException {
		ParameterChecker.assertNotNull(rds);

		String name = rds.getName();
		// A name already present makes the new source a duplicate: the first one stays and the
		// caller gets the exception.
		Object rdsWithSameName = m_rawDataSources.get(name);
		if (rdsWithSameName != null) {
			throw new InvalidRawDataSourceDefinationException("RawDataSource with name <" + name
					+ "> already exists");
		}

		// A source without a name is logged and dropped instead of being stored under a null key;
		// the duplicate check above never matches it because no null key is ever stored.
		if (null != name) {
			m_rawDataSources.put(name, rds);
		} else {
			m_logger.error("Cannot name of the new RawDataSource.\nSkip this RawDataSource.");
		}
	}

	/**
	 * @param rdsName
	 *            rawDataSource名称
	 * @return
	 * @throws RawDataSourceNotFoundException
	 */
	public Element getParameterElement(String rdsName) throws RawDataSourceNotFoundException {
		ParameterChecker.assertNotNull(rdsName);

		RawDataSource rds = (RawDataSource) m_rawDataSources.get(rdsName);
		if (null == rds) {
			throw new RawDataSourceNotFoundException("RawDataSource with name <" + rdsName
					+ "> not found!");
		}

		return rds.getParameter();
	}

	public RawData getRawData(String rdsName, String rdName) throws RawDataSourceNotFoundException {
		ParameterChecker.assertNotNull(rdsName);
		ParameterChecker.assertNotNull(rdName);

		RawDataSource rds = getRawDataSource(rdsName);
		if (null == rds) {
			throw new RawDataSourceNotFoundException("RawDataSource with name <" + rdsName
					+ "> not found!");
		}
		return rds.getRawData(rdName);
	}

	public Map getRawDataMap(String rdsName) throws RawDataSourceNotFoundException {
		ParameterChecker.assertNotNull(rdsName);

		RawDataSource rds = getRawDataSource(rdsName);
		if (null == rds) {
			throw new RawDataSourceNotFoundException("RawDataSource with name <" + rdsName
					+ "> not found!");
		}
		return rds.getRawDataMap();
	}

	/**
	 * 获得全部RawDataSource的Iterator
	 * 
	 * @return
	 */
	public Iterator getRawDataSourceIterator() {
		return m_rawDataSources.values().iterator();
	}

	public Iterator getRawDataIterator(String rdsName) throws RawDataSourceNotFoundException {
		ParameterChecker.assertNotNull(rdsName);

		RawDataSource rds = getRawDataSource(rdsName);
		if (null == rds) {
			throw new RawDataSourceNotFoundException("rawDataSource with name <" + rdsName
					+ "> not found!");
		}
		return rds.getRawDataIterator();
	}

	public void parse(Element xmlProfile) {
		ParameterChecker.assertNotNull(xmlProfile);

		List rdsList = xmlProfile.getChildren("dataSource");
		int count = rdsList.size();
		// Replaces any earlier map, so a second parse drops the sources from the first; sizing by
		// count avoids rehashing while filling.
		m_rawDataSources = new HashMap(count);
		for (int loop = 0; loop < count; loop++) {
			Element currRdsElement = (Element) rdsList.get(loop);
			// Each failure is logged and the loop goes on, so a bad or duplicate dataSource
			// element leaves out only that source; for example, three elements with one repeated
			// name give a count of two.
			try {
				RawDataSource rds = new RawDataSource(currRdsElement);
				addRawDataSource(rds);

			} catch (InvalidAdapterParameterException iape) {
				m_logger.error("catch InvalidAdapterParameterException:" + iape.getMessage());
			} catch (InvalidRawDataDefinitionException irdde) {
				m_logger.error("catch InvalidRawDataDefinitionException:" + irdde.getMessage());
			} catch (InvalidTranslatorDefinitionException itde) {
				m_logger.error("catch InvalidTranslatorDefinitionException:" + itde.getMessage());
			} catch (InvalidRawDataSourceDefinationException irdsde) {
				m_logger.error("catch InvalidRawDataSourceDefinationException:" + irdsde.getMessage());
			}
		}
	}

	public int getDataSourceCount() {
		return m_rawDataSources.size();
	}

	/**
	 * The private constructor must run first because parse logs through m_logger, which that
	 * constructor sets up.
	 */
	public RawDataSourceCollection(Element xmlProfile) {
		this();

		parse(xmlProfile);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("RawDataSourceCollection[");
		// Sources appear in HashMap order, appended with no separator between them.
		Iterator it = getRawDataSourceIterator();
		while (it.hasNext()) {
			RawDataSource rds = (RawDataSource) it.next();
			sb.append(rds.toString());
		}
		sb.append("]");

		return sb.toString();
	}

	private RawDataSourceCollection() {
		m_rawDataSources = new HashMap();
		initLogger();
	}
}
