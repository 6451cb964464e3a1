/*
 * Stand-in for the outside class com.catt.pub.connector.bean.VersionBean, which no registry
 * serves: one release of a program, as version/Version fills it and BaseVersion prints it.
 */
package com.catt.pub.connector.bean;

public class VersionBean
{
    private String m_ver = null;

    private String m_releaseTime = null;

    private String m_author = null;

    private String m_lastModifyContent = null;

    public String getVer()
    {
        return m_ver;
    }

    public void setVer(String ver)
    {
        m_ver = ver;
    }

    public String getReleaseTime()
    {
        return m_releaseTime;
    }

    public void setReleaseTime(String releaseTime)
    {
        m_releaseTime = releaseTime;
    }

    public String getAuthor()
    {
        return m_author;
    }

    public void setAuthor(String author)
    {
        m_author = author;
    }

    public String getLastModifyContent()
    {
        return m_lastModifyContent;
    }

    public void setLastModifyContent(String lastModifyContent)
    {
        m_lastModifyContent = lastModifyContent;
    }
}
