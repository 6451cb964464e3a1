/*
 * Checked exception raised when a raw data source name has no match.
 */
package com.talrivex.inms.common.adapter;

public class RawDataSourceNotFoundException extends Exception {

    public RawDataSourceNotFoundException(String msg) {
        super(msg);
    }
}
