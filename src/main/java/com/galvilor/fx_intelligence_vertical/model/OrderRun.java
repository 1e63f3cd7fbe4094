/*
 * List response of order rows, each a flat set of strings: codes, customer and sales names,
 * several date strings, contact, address, remarks, status and a delete flag. The fields match
 * Order_byid.data, but the two types are unrelated, so values must be copied field by field.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class OrderRun extends BaseModel {
    public List<data> data;

    public class data{
        public String CreateTime;

        public String RecLink;

        public String SaleName;

        public String CusCode;

        public String CustomerNumber;

        public String JiaoQiDate;

        public String Remark;

        public String CustomerID;

        public String QianDingDate;

        public String CustomerName;

        public String ProductName;

        public String SendRemark;

        public String UpdateTime;

        public String Tel;

        public String EmpID;

        public String POCode;

        public String Status;

        public String DelFlag;

        public String ID;

        public String Code;

        public String PorderType;

        public String SendAddress;
    }
}
