package com.talrivex.inms.common.adapter;

/**
 * Holds a name and an int type code. Both are set once in the constructor and never changed.
 */
public class NameAndTypePair
{
    /**
     * @param name
     * @param type
     */
    public NameAndTypePair(String name, int type)
    {
        m_name = name;
        m_typeCode = type;
    }

    private String m_name = null;

    private int m_typeCode;

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * @return Returns the typeCode.
     */
    public int getTypeCode()
    {
        return m_typeCode;
    }
}
