/*
 * Models the reply of FxService.getgendan_byid as one data object describing a single record. It
 * holds order, task and supplier identifiers, status, quantities and dates as strings, a few
 * boolean flags, and nested details, attachments, quality and orderLog entries.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class gendanByid extends BaseModel {

    public data data;


    public class data {

        public String ID;
        public String OrderID;
        public String TaskID;
        public String TaskPibuID;
        public String MPibuID;
        public String PibuID;
        public String RecLink;
        public String LLinker;
        public String LTel;
        public String SendAddress;
        public String Tel;
        public String LPO;
        public String GangHao;
        public String Color;
        public String ColorNo;
        public String MStatus;
        public String Qty;
        public String QtyPi;
        public String FinishDate;
        public String SupplierID;
        public String SupplierName;
        public String TQty;
        public String GongXu;
        public String GenDanID;
        public String GenDanName;
        public String OutSupplierID;
        public String OutSupplierName;
        public String CheckDate;
        public String Remark;
        public String PreColor;
        public String HeadImg;
        public String OrderCode;
        public String ProductName;
        public String TaskCode;
        public String CheckUserID;
        public String CheckName;
        public String LinkDate;

        public String OptType;
        public String InSupplierName;
        public String OptDate;
        public String Status;
        public String CreatedBy;
        public String created;
        public String modified;
        /**
         * Primitive boolean rather than Boolean, so it can never be null and reads false whenever
         * nothing assigns it; the same holds for isGenDan below.
         */
        public boolean isGenDanMain;
        public String GongXuType;
        public String DyeVatType;
        public String ParamVal;
        public boolean isGenDan;
        public String Unit;
        /**
         * The initializer sets false when the object is built through its constructor, which is
         * also the default a boolean field has, so either way it starts false until assigned.
         */
        public boolean isDelPower = false;
        public String MPibuName;
        public String PibuName;

        public String OptAddress;
        public String UpdatedBy;
        public String CID;
        public String C;
        /**
         * The list fields stay null when nothing fills them, so check for null before iterating; a
         * null list and an empty list are different states.
         */
        public List<details> details;
        public List<attachments> attachments;
        /**
         * A single quality object, not a list, wrapping one Quality string.
         */
        public quality quality;

        /**
         * Starts false like isDelPower; nothing in this class changes it.
         */
        public boolean showGongYi = false;
        public List<orderLog> orderLog;

        public class details {

            public String ID;
            public String Rno;
            public String ProductName;
            public String Color;
            public String DQty;
            public String DQtyPi;
            public String GangHao;
            public String GendanRecordID;
        }

        public class attachments {

            public String ID;
            public String SrcID;
            public String Path;
            public String Url;
            public String CreatedBy;
            public String created;
        }

        public class quality {

            public String Quality;
        }

        /**
         * One entry per logged operation, tying OptType and OptContent to a user, date, task,
         * order and GenDanID.
         */
        public class orderLog {

            public String ID;
            public String TaskID;
            public String OrderID;
            public String OptType;
            public String OptContent;
            public String OptUserID;
            public String OptUserName;
            public String OptDate;
            public String GenDanID;
            public String SrcID;
        }
    }


}
