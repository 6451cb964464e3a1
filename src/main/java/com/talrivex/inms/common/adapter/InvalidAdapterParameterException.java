/*
 * Checked exception declared by Adapter.config and the BaseAdapter constructor.
 */
package com.talrivex.inms.common.adapter;

public class InvalidAdapterParameterException extends Exception{
  
  public InvalidAdapterParameterException(String msg){
    super(msg);
  }

}
