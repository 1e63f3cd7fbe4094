/*
 * Models the reply of FxService.getTask_plan as a list of plan rows, each tying a task, order and
 * supplier to quantities, GangHao, MStatus, GongXu and display strings.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class taskPlan extends BaseModel {

    public List<data> data;

    public class data {

        public String ID;
        public String TaskID;
        public String TaskPibuID;
        public String OrderID;
        public String GenDanID;
        public String SupplierID;
        public String SupplierName;
        public String OrderCode;
        public String ProductName;
        public String Color;
        public String Qty;
        public String QtyPi;
        public String GangHao;
        public String MStatus;
        public String Remark;
        public String GongXu;
        public String GongXuType;
        public String DyeVatType;
        public String TaskCode;
        public String Rno;
        public String HeadImg;
        public String ColorNo;
        public String GenDanName;
        public String DelFlag;
        public String OptDate;
        /**
         * Has no initializer, but a boolean field still starts false, like the initialized
         * showGongYi fields in the other models.
         */
        public boolean showGongYi;

    }
}
