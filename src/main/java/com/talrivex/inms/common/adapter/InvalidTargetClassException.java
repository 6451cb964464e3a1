/*
 * Wraps reflection failures while BeanTarget builds an object; dataArrived logs it.
 */
package com.talrivex.inms.common.adapter;

public class InvalidTargetClassException extends Exception{
  
  public InvalidTargetClassException(String msg){
    super(msg);
  }

}
