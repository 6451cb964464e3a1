/*
 * Raised by target parsing or generation; dataArrived logs it, and parseMappingRule wraps it.
 */
package com.talrivex.inms.common.adapter;

public class InvalidExpressionException extends Exception { 

	public InvalidExpressionException(String message) {
		super(message);
	}
}
