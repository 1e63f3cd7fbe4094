/*
 * Response with two lists under data. clockInRecord entries hold user, supplier, type, address,
 * time and coordinates, and match the fields of TaskSupplyDes.data. todaySupply entries hold
 * supplier, GongXu, name and coordinates. All coordinates are boxed Double and can be null.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class TaskSupply extends BaseModel{

    public TaskSupply.data data;

    public class data{
        public List<clockInRecord> clockInRecord;
        public List<todaySupply> todaySupply;
        public class clockInRecord{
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

        public class todaySupply{
            public Double Lng;

            public String GongXu;

            public String Name;

            public String SupplierID;

            public Double Lat;

        }
    }

}
