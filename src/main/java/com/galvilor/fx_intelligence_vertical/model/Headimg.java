/*
 * Response whose data carries a single Attribute11 string, next to the BaseModel status.
 */
package com.galvilor.fx_intelligence_vertical.model;

public class Headimg extends BaseModel {

    public data data;

    public class data{
      public String Attribute11;

    }

}
