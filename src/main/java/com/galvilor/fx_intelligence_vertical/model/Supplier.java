/*
 * Response giving one supplier's name, ID and unit, plus a gongyi object shaped like PublicModel
 * with an extra boolean type. Its index and type are primitives, so they default to 0 and false
 * when unset.
 */
package com.galvilor.fx_intelligence_vertical.model;

public class Supplier extends BaseModel{
    public Supplier.data data;

    public class data{
        public String Unit;
        public Supplier.data.gongyi gongyi;

        public String SupplierName;

        public String SupplierID;
        public class gongyi{
            public String[] selectlist;
            public int index;
            public String paramval;
            public String name_zh;
            public String ctltype;
            public String realparamval;
            public boolean type;
        }

    }
}
