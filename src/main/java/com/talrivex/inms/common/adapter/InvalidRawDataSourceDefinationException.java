package com.talrivex.inms.common.adapter;

/**
 * 
 *         This Exception will be thrown when the RawDataSource is defined
 *         incorrectly
 */
public class InvalidRawDataSourceDefinationException extends Exception
{

	/**
	 * It takes only a message, and no underlying cause is chained to it.
	 */
	public InvalidRawDataSourceDefinationException(String msg)
	{
		super(msg);
	}
}
