/*
 * Plain holder of Lng, Lat and OptAddress strings, not a BaseModel.
 */
package com.galvilor.fx_intelligence_vertical.model;

public class location {
    public String Lng;
    public String Lat;
    public String OptAddress;

}
