/*
 * Stand-in for the outside class com.talrivex.utility.version.Version, which no registry serves:
 * the version line of a program, printed when its arguments ask for -v.
 */
package com.talrivex.utility.version;

public class Version
{
    private String m_name = null;

    private String m_version = null;

    private String m_releaseTime = null;

    private String m_author = null;

    public Version(String name, String version, String releaseTime, String author)
    {
        m_name = name;
        m_version = version;
        m_releaseTime = releaseTime;
        m_author = author;
    }

    public static boolean isPrintVersionInfo(String[] args)
    {
        return null != args && args.length > 0 && "-v".equals(args[0]);
    }

    @Override
    public String toString()
    {
        return m_name + " version:" + m_version + " release time:" + m_releaseTime + " author:" + m_author;
    }
}
