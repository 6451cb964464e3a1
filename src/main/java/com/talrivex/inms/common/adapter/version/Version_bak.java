/*
 * Deprecated version printer that builds a fixed description of the generic-adapter.jar common
 * package and prints it through toString, but only when the utility Version's isPrintVersionInfo
 * accepts the arguments.
 */
package com.talrivex.inms.common.adapter.version;

@Deprecated
public class Version_bak
{
    public Version_bak()
    {
    }

    public static void main(String[] args)
    {
        if (com.talrivex.utility.version.Version.isPrintVersionInfo(args)) {
            com.talrivex.utility.version.Version vi = new com.talrivex.utility.version.Version("公共包("
                                     + "generic-adapter.jar)", "2.5.5.5",
                                     "2015-04-10 18:00:00", "张三"
                    );
            System.out.println(vi);
        }
    }


}
