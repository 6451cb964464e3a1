/*
 * Plain JavaBean that holds one mapped record: an int, a float, a string, a nested SubBean, and
 * list, map and table collections, each with a getter and setter. In the mapping test its
 * properties are read back after dataArrived, for instance intProp 4 and listProp [7, 8081].
 * toString renders every field and nests SubBean's own toString, so a printed target shows the
 * whole record on one line.
 */
package com.talrivex.inms.common.adapter.example;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The JavaBean that the example profile's root target maps each value into.
 */
public class TargetBean
{
    /**
     * The primitive fields default to 0 and 0.0 until set. All other fields start as null and
     * print as "null".
     */
    private int m_intProp;

    private float m_floatProp;

    private String m_stringProp = null;

    private SubBean m_subBean = null;

    /**
     * The collections are raw types, so they hold whatever the mapping puts in them; in the test
     * these are Integer and Double values.
     */
    private List m_listProp = null;

    private Map m_mapProp = null;

    /**
     * Typed as Hashtable, which throws on null keys or values.
     */
    private Hashtable m_tableProp = null;

    /**
     * In the mapping test this list gathers one value per record of a multi-record RawDataValue,
     * giving [7, 8] for two records.
     */
    private List m_dynListProp = null;

    public int getIntProp()
    {
        return m_intProp;
    }

    public void setIntProp(int intProp)
    {
        m_intProp = intProp;
    }

    public float getFloatProp()
    {
        return m_floatProp;
    }

    public void setFloatProp(float floatProp)
    {
        m_floatProp = floatProp;
    }

    public String getStringProp()
    {
        return m_stringProp;
    }

    public void setStringProp(String stringProp)
    {
        m_stringProp = stringProp;
    }

    public SubBean getSubBean()
    {
        return m_subBean;
    }

    public void setSubBean(SubBean subBean)
    {
        m_subBean = subBean;
    }

    public List getListProp()
    {
        return m_listProp;
    }

    public void setListProp(List listProp)
    {
        m_listProp = listProp;
    }

    public Map getMapProp()
    {
        return m_mapProp;
    }

    public void setMapProp(Map mapProp)
    {
        m_mapProp = mapProp;
    }

    public Hashtable getTableProp()
    {
        return m_tableProp;
    }

    public void setTableProp(Hashtable tableProp)
    {
        m_tableProp = tableProp;
    }

    public List getDynListProp()
    {
        return m_dynListProp;
    }

    public void setDynListProp(List dynListProp)
    {
        m_dynListProp = dynListProp;
    }

    @Override
    public String toString()
    {
        return "TargetBean[intProp:" + m_intProp + ";floatProp:" + m_floatProp + ";stringProp:" + m_stringProp
                + ";subBean:" + m_subBean + ";listProp:" + m_listProp + ";mapProp:" + m_mapProp
                + ";tableProp:" + m_tableProp + ";dynListProp:" + m_dynListProp + "]";
    }
}
