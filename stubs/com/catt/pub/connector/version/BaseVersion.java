/*
 * Stand-in for the outside class com.catt.pub.connector.version.BaseVersion, which no registry
 * serves: a subclass sets the program's fields and adds its versions in a static block; getPrint
 * gives them as text and show prints it for -v.
 */
package com.catt.pub.connector.version;

import com.catt.pub.connector.bean.VersionBean;

import java.util.ArrayList;
import java.util.List;

public class BaseVersion
{
    protected static String procName = null;

    protected static String projectNote = null;

    protected static String teamName = null;

    protected static String cmd = null;

    protected static String defDataSourceId = null;

    protected static String supportScriptName = null;

    protected static String scriptCharset = null;

    private static List<VersionBean> m_versions = new ArrayList<VersionBean>();

    protected static void addVersion(VersionBean vb)
    {
        m_versions.add(vb);
    }

    public String getPrint()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("程序名: ").append(procName).append("\n");
        sb.append("项目说明: ").append(projectNote).append("\n");
        sb.append("开发团队: ").append(teamName).append("\n");
        sb.append("启动命令: ").append(cmd).append("\n");
        for(VersionBean vb : m_versions)
        {
            sb.append("版本: ").append(vb.getVer());
            sb.append("  发布时间: ").append(vb.getReleaseTime());
            sb.append("  作者: ").append(vb.getAuthor()).append("\n");
            sb.append(vb.getLastModifyContent()).append("\n");
        }
        return sb.toString();
    }

    public void show(String[] args)
    {
        if("-v".equals(args[0]))
        {
            System.out.println(getPrint());
        }
        else
        {
            System.out.println("usage: " + getClass().getName() + " -v (print the version information)");
        }
    }
}
