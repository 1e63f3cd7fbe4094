/*
 * Single-order response. Here data is one object rather than a list, and it has the same string
 * fields as each OrderRun row. Status and DelFlag are strings too, so they are compared as text.
 */
package com.galvilor.fx_intelligence_vertical.model;

public class Order_byid extends BaseModel {

    public data data;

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
