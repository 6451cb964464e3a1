/*
 * Checked exception with no message; it has only a no-argument constructor.
 */
package com.talrivex.inms.common.adapter;

public class InsufficentDataException extends Exception {

	public InsufficentDataException() {
		super();
	}

}
