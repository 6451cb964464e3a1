/*
 * Raised for a missing class tag, missing <ds>, or unknown source.
 */
package com.talrivex.inms.common.adapter;

public class InvalidTargetDefinitionException extends Exception{
 
  
  public InvalidTargetDefinitionException(String msg){
    super(msg);
  }

}
