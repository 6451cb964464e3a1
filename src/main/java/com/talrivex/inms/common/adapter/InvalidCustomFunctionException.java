/*
 * Raised by BaseAdapter when a custom function definition or class is invalid.
 */
package com.talrivex.inms.common.adapter;

public class InvalidCustomFunctionException extends Exception{
  
  public InvalidCustomFunctionException(String msg){
    super(msg);
  }

}
