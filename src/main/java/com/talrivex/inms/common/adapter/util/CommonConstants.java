/*
 * Lazily resolves and caches the log4j configuration path, taking the inms.log4j.conf system
 * property or else conf/log.xml.
 */
package com.talrivex.inms.common.adapter.util;

public class CommonConstants {
    
    public static String     log4j_config_file               = null;

    public static final String getLog4jCfgFile() {
        // Any non-null value already assigned to the public field is returned as is and wins over
        // the property.
        if (null == log4j_config_file) {
            log4j_config_file = System.getProperty("inms.log4j.conf",DEFAULT_LOG4J_CONFIG_FILE);
        }
        return log4j_config_file;
    }
    
    public CommonConstants() {
    }

    public CommonConstants(int param) {
    }
    
    private final static String DEFAULT_LOG4J_CONFIG_FILE       = "conf/log.xml";
    
}
