/*
 * List response with the same fields as TaskSupply.data.clockInRecord. Lat and Lng are boxed
 * Double, so they can be null and must be checked before unboxing.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class TaskSupplyDes extends BaseModel{
    public List<TaskSupplyDes.data> data;

    public class data{
        public String ColokInType;

        public Double Lng;

        public String SupplierName;

        public String UserName;

        public String SupplierID;

        public String LastDate;

        public String Address;

        public String Type;

        public Double Lat;

    }
}
