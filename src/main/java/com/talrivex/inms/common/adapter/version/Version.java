/*
 * Registers this program's version metadata with BaseVersion. The static block sets inherited
 * static fields, namely program name, note, team, start command and script charset, and adds one
 * VersionBean entry before any instance exists. main passes its arguments to show on a new
 * instance.
 */
package com.talrivex.inms.common.adapter.version;

import com.catt.pub.connector.bean.VersionBean;
import com.catt.pub.connector.version.BaseVersion;

public class Version extends BaseVersion
{
    public Version() {
        super();
    }

    static{
        procName = "generic-adapter";//程序名
        projectNote = "旧告警适配程序-告警事件模型转换包";//项目说明
        teamName = "综合网管-接口组";//开发团队
        cmd = "start.bat/start.sh";
        defDataSourceId = "";
        supportScriptName = "";//需要支持的脚本
        scriptCharset = "GBK";
        VersionBean vb = new VersionBean();
        vb.setAuthor("张三");
        vb.setVer("V2.6.0.0-SNAPSHOT");
        vb.setReleaseTime("2015-08-21 18:00:00");
        vb.setLastModifyContent("1、新建-Maven版。\r\n"+
                "2、移除无用的测试代码。\r\n"
        );
        // Runs once, at class initialisation, so creating more instances never adds the entry
        // again.
        addVersion(vb);

    }

    /**
     * <p>功能说明：主函数，无参数时默认按 "-v" 显示版本信息</p>
     * <p>返回值：无</p>
     *
     * <p>@param args args</p>
     */
    public static void main(String[] args)
    {
        if (args == null || args.length <= 0 ) {
            args = new String[] { "-v" };
        }
        new Version().show(args);
    }

}
