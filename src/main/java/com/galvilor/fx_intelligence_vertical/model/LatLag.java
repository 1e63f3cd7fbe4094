/*
 * List of user positions. Lat and Lng are boxed Double, so they can be null and must be checked
 * before unboxing.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class LatLag extends BaseModel {
    public List<data> data;

    public class data{
        public String UserName;

        public Double Lng;

        public String UserID;

        public String ID;

        public Double Lat;

        public String LastDate;


    }
}
