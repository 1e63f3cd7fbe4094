/*
 * List response with the same fields as TaskSupply.data.todaySupply; Lat and Lng are boxed Double
 * and can be null.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class TodayTaskSupply extends BaseModel{
    public List<data> data;

    public class data{
        public Double Lng;

        public String GongXu;

        public String Name;

        public String SupplierID;

        public Double Lat;
    }
}
