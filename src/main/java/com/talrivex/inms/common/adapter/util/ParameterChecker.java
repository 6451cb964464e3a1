/*
 * Null guards that throw IllegalArgumentException with a given or built message; check returns
 * silently for any non-null object.
 */
package com.talrivex.inms.common.adapter.util;

public class ParameterChecker {
    
    public static void assertNotNull(Object obj){
        check(obj,"Parameter "+obj+" should not be null!");
    }
    
    public static void check(Object obj,String errorMsg){
        if(null==obj){
            throw new IllegalArgumentException(errorMsg);
        }
    }

}
