package com.talrivex.inms.common.adapter;

/**
 * A name paired with a class. BaseAdapter registers an entry only after the class has loaded, been
 * instantiated and implemented PostfixMathCommandI.
 */
public class CustomFunction {
  
  private String _name;
  private Class _clazz;
  /**
   * @return Returns the name.
   */
  public String getName() {
    return _name;
  }
  /**
   * @param name The name to set.
   */
  public void setName(String name) {
    this._name = name;
  }
  /**
   * @return Returns the functionClass.
   */
  public Class getFunctionClass() {
    return _clazz;
  }
  /**
   * @param functionClass The functionClass to set.
   */
  public void setFunctionClass(Class functionClass) {
    this._clazz = functionClass;
  }
  
  public CustomFunction(){
    
  }
  
  public CustomFunction(String name, Class clazz) {
    setName(name);
    setFunctionClass(clazz);
  }
  
}
