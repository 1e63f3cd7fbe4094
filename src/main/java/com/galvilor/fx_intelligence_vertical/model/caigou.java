/*
 * Models the reply of FxService.getCaigou_list as a list of data rows, each carrying purchase,
 * supplier and user fields plus a nested details list. All values, quantities and dates included,
 * are strings, so any numeric or date use needs explicit parsing first.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class caigou extends BaseModel {

    public List<data> data;

    public class data {

        public String ID;
        public String TaskID;
        public String TaskCode;
        public String RNO;
        public String MName;
        public String MID;
        public String MColor;
        public String Qty;
        public String Unit;
        public String JiaoQi;
        public String SupplierID;
        public String SupplierName;
        public String SupType;
        public String PurchaseUserID;
        public String PurchaseUser;
        public String Remark;
        public String CreatedBy;
        public String created;
        public List<details> details;

        public class details {

            public String ID;
            public String Qty;
            public String MStatus;
            public String created;
            public String QtyPi;

        }
    }
}
