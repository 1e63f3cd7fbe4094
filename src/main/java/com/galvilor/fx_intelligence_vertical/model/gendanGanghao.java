/*
 * Models the reply of FxService.getGangHao as a list of data rows keyed by GangHao, each with Qty,
 * GongXu, date strings and a showGongYi flag that starts false.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class gendanGanghao extends BaseModel {

    public List<data> data;

    public class data {

        public String GangHao;
        public String Qty;
        public String GongXu;
        public String OptDate;

        public String ColorNo;
        public String Remark;
        public String GongXuType;
        public String DyeVatType;
        public boolean showGongYi = false;
    }
}
