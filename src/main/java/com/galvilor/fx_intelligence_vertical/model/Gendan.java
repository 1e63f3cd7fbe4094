/*
 * List response of Gendan entries. Each entry mixes task, order, supplier, checker and GongXu
 * fields with four booleans and a list of attachments. Quantities such as Qty and QtyPi, and dates
 * such as created, modified, OptDate and CheckDate, are all strings.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class Gendan extends BaseModel{

    public List<Gendan.data> data;

    public class data{
        public String Tel;
        public String Color;
        public String GongXu;
        /**
         * These flags are primitive booleans, so they default to false when never set; an unset
         * flag cannot be told apart from a real false.
         */
        public boolean isGenDanMain;
        public boolean isDelPower;

        public String QtyPi;
        public String GongXuType;
        public String created;

        public String ProductName;

        public String TaskID;

        public String OrderCode;

        public String CheckUserID;

        public boolean isGenDan;

        public String HeadImg;
        public String SendAddress;
        public String SupplierID;

        public String MStatus;

        public String CID;
        public String OutSupplierName;

        public String ID;
        public String InSupplierName;
        
        public String modified;

        public String ParamVal;

        public String SupplierName;

        public String GangHao;

        public String CheckDate;

        public String OrderID;

        public String GenDanID;

        public String UpdatedBy;

        public String CreatedBy;

        public String Status;

        public String RecLink;
        public String OptDate;
        public String CheckName;
        public String Qty;
        public String GenDanName;
        public String OptType;
        public String Remark;
        public String DyeVatType;
        public String TaskCode;
        /**
         * attachments is a reference and stays null if never filled. Each entry carries SrcID,
         * Path and Url as separate strings.
         */
        public List<Gendan.data.attachments> attachments;

        public class attachments{
            public String SrcID;

            public String CreatedBy;

            public String Path;

            public String created;

            public String ID;

            public String Url;

        }
    }
}
