/*
 * Raised when a target class cannot be resolved or when parseMappingRule wraps a parse failure.
 */
package com.talrivex.inms.common.adapter;

public class InvalidMappingRuleException extends Exception{
  
  public InvalidMappingRuleException(String msg){
    super(msg);
  }

}
