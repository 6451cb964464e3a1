/*
 * Checked exception with a message, declared by Adapter.config and BaseAdapter.config.
 */
package com.talrivex.inms.common.adapter;

public class InvalidTranslatorDefinitionException extends Exception {

	public InvalidTranslatorDefinitionException(String message) {
		super(message);
	}
}
