/*
 * Models the reply of FxService.getGongXuList, a GET sent with a query map, as a list of data rows
 * that pair a TaskID and RNO with a GongXu, its supplier, dates and remark strings.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class gongXuList extends BaseModel {

    public List<data> data;

    public class data {

        public String ID;
        public String TaskID;
        public String RNO;
        public String GongXu;
        public String FinishDate;
        public String GongXuType;
        public String SupplierID;
        public String SupplierName;
        public String optDate;
        public String OptType;
        public String GenDanID;
        public String Remark;
        public String created;
        public String Attribute1;
        public String Code;
        public String JiaoQi;

    }
}
