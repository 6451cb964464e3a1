/*
 * Checked exception with a message, declared by Adapter.config and BaseAdapter.config.
 */
package com.talrivex.inms.common.adapter;

public class InvalidRawDataDefinitionException extends Exception {

	public InvalidRawDataDefinitionException(String message) {
		super(message);
	}
}
