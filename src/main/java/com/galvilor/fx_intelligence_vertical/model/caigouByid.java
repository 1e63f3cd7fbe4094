/*
 * Models the reply of FxService.getcaigou_byid as a single data object, not a list, holding one
 * row's fields as strings, without the details list that caigou rows carry.
 */
package com.galvilor.fx_intelligence_vertical.model;

public class caigouByid extends BaseModel {

    public data data;

    public class data {

        public String ID;
        public String RNO;
        public String MName;
        public String MID;
        public String MColor;
        public String Qty;
        public String Unit;
        public String JiaoQi;
        public String SupplierID;
        public String SupplierName;
        public String PurchaseUserID;
        public String Remark;
        public String CreatedBy;
        public String created;
        public String TaskCode;
    }
}
