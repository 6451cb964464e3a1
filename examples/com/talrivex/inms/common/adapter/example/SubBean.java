/*
 * Holds the id and device that the example mapping sets on the target's sub-bean. toString shows
 * both fields and appears nested inside TargetBean's printed form.
 */
package com.talrivex.inms.common.adapter.example;

/**
 * The sub-bean of the example profile's target.
 */
public class SubBean
{
    /**
     * Stays 0 until setId is called.
     */
    private long m_id;

    private String m_device = null;

    public long getId()
    {
        return m_id;
    }

    public void setId(long id)
    {
        m_id = id;
    }

    public String getDevice()
    {
        return m_device;
    }

    public void setDevice(String device)
    {
        m_device = device;
    }

    @Override
    public String toString()
    {
        return "SubBean[id:" + m_id + ";device:" + m_device + "]";
    }
}
