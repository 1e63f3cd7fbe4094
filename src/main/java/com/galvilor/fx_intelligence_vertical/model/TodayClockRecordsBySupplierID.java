/*
 * List response of named groups. Each group holds clock-in records with supplier, user,
 * ColokInType, last date and type as strings.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class TodayClockRecordsBySupplierID extends BaseModel{
    public List<data> data;

    public class data{
        public String name;
        public List<records> records;

        public class records{
            public String SupplierName;

            public String UserName;

            public String ColokInType;

            public String LastDate;

            public String Type;
        }
        }
}
