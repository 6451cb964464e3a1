/*
 * Holds a table of records over a fixed set of named, typed columns, filled by name and read back
 * through a movable cursor. A private copy of the name/type pairs serves as the template. append
 * clones it into a new record of empty values, adds it to the list and points the cursor at it.
 * put and get work only on the record under the cursor, and first, next and locate move that
 * cursor.
 */
package com.talrivex.inms.common.adapter;

import com.talrivex.inms.common.adapter.util.ParameterChecker;
import com.talrivex.inms.common.adapter.util.RawDataTypes;

import java.util.HashMap;
import java.util.LinkedList;

public class RawDataValue {

	/**
	 * Template built from new pair objects, so later changes to the caller's pairs do not reach
	 * it.
	 */
	private NameAndTypePair[] m_module = null;

	private NameAndTypePair[] makeModule(NameAndTypePair[] rawDatas) {
		if (null == rawDatas) {
			throw new IllegalArgumentException("");
		}

		NameAndTypePair[] module = new NameAndTypePair[rawDatas.length];
		for (int loop = 0; loop < rawDatas.length; loop++) {
			module[loop] = new NameAndTypePair(rawDatas[loop].getName(), rawDatas[loop].getTypeCode());
		}

		return module;
	}

	private HashMap copyModule(NameAndTypePair[] rawDatas) {
		HashMap module = new HashMap(rawDatas.length);
		for (int loop = 0; loop < rawDatas.length; loop++) {
			// A name repeated in the template yields one column, which holds the later pair's
			// type.
			module.put(rawDatas[loop].getName(), new TypeAndValuePair(rawDatas[loop].getTypeCode()));
		}

		return module;
	}

	/**
	 * Record under the cursor, mapping column name to TypeAndValuePair; it is the element of
	 * m_values at m_currentIdx.
	 */
	private HashMap m_current = null;

	private int m_currentIdx = 0;

	private LinkedList m_values = new LinkedList();

	private String m_targetName = null;

	public String getTargetName() {
		return m_targetName;
	}

	protected RawDataValue(NameAndTypePair[] rawDatas) {
		if (rawDatas == null) {
			return;
		}

		m_module = makeModule(rawDatas);

		// Starts with one empty record, so put works right after construction.
		append();
	}

	protected RawDataValue(String targetName, NameAndTypePair[] rawDatas) {
		this(rawDatas);

		ParameterChecker.assertNotNull(targetName);
		m_targetName = targetName;
	}

	public void put(String name, Object value) {
		if (null == name) {
			throw new IllegalArgumentException("Parameter name should not be null!");
		}

		if (value instanceof String) {
			putAsString(name, (String) value);
		} else {
			putAsObject(name, value);
		}
	}

	public void putAsString(String name, String value) {
		if (null == name) {
			throw new IllegalArgumentException("Parameter name should not be null!");
		}

		TypeAndValuePair pair = (TypeAndValuePair) m_current.get(name);
		if (null == pair) {
			throw new IllegalArgumentException("Raw data named " + name + " not found!");
		}
		int typeCode = pair.getTypeCode();
		// The column's declared type code drives the conversion, so the same text can become a
		// different kind of object in each column.
		pair.setValue(RawDataTypes.parse(value, typeCode));
	}

	public void putAsObject(String name, Object value) {
		if (null == name) {
			throw new IllegalArgumentException("Parameter name should not be null!");
		}

		if (value instanceof String) {
			putAsString(name, (String) value);
		} else {

			TypeAndValuePair pair = (TypeAndValuePair) m_current.get(name);
			if (null == pair) {
				throw new IllegalArgumentException("Raw data named " + name + " not found!");
			}

			pair.setValue(value);
		}
	}

	/**
	 * 
	 * @param name
	 *            NOT cName!!
	 * @return
	 */
	public Object get(String name) {
		if (null == name) {
			throw new IllegalArgumentException("Parameter name should not be null!");
		}

		TypeAndValuePair pair = (TypeAndValuePair) m_current.get(name);
		return pair.getValue();
	}

	public void append() {
		m_current = copyModule(m_module);
		m_values.addLast(m_current);
		m_currentIdx = m_values.size() - 1;
	}

	public int currentIndex() {
		return m_currentIdx;
	}

	/**
	 * The index must lie between 0 and the record count minus one, or the list's get throws
	 * IndexOutOfBoundsException after m_currentIdx has already been set.
	 */
	public void locate(int index) {
		m_currentIdx = index;
		m_current = (HashMap) m_values.get(m_currentIdx);
	}

	public void first() {
		locate(0);
	}

	public void next() {
		locate(m_currentIdx + 1);
	}

	public boolean hasNext() {
		// True only when a record follows the cursor: with three records, index 1 gives true and
		// index 2 gives false.
		if (m_currentIdx >= 0 && m_currentIdx <  m_values.size() -1) return true;
		else return false;
	}

	/**
	 * Counts the columns of the current record, not the records.
	 */
	public int getCount() {
		return getColumnCount();
	}

	public int getColumnCount() {
		return m_current.size();
	}

	public int getRecordCount() {
		return m_values.size();
	}

	/**
	 * One cell: a type code plus a value that starts null and can never be set back to null once
	 * set.
	 */
	public class TypeAndValuePair {

		public TypeAndValuePair(int typeCode) {
			m_type = typeCode;
		}

		private int m_type = 0;

		public int getTypeCode() {
			return m_type;
		}

		public void setType(String typeName) {
			if (null == typeName) {
				throw new IllegalArgumentException("parameter typeName should not be null!");
			}

			m_type = RawDataTypes.getTypeCode(typeName);
		}

		private Object m_value = null;

		public Object getValue() {
			return m_value;
		}

		public void setValue(Object value) {
			if (null == value) {
				throw new IllegalArgumentException("parameter typeName should not be null!");
			}

			m_value = value;
		}
	}
}
