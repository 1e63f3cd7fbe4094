/*
 * Response payload with two lists under data. gongxulist holds GongXu steps with their type,
 * OptType, task and supplier, and listdetail holds product lines with colour and quality. Every
 * value, IDs included, is a string.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class BackDetail extends BaseModel {

    public BackDetail.data data;

    public class data{
        public List<gongxulist> gongxulist;
        public List<listdetail> listdetail;
        public class gongxulist{
            public String GongXuType;

            public String OptType;

            public String GongXu;

            public String ID;

            public String TaskID;

            public String SupplierName;

            public String SupplierID;

        }

        public class listdetail{
            public String Color;

            public String Quality;

            public String ProductName;

            public String ID;


        }
    }

}
