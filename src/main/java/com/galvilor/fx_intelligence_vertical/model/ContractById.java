/*
 * Response with one header and its lines under data. data.record, of class record_, holds codes,
 * several date strings, customer, contact, address, remarks, status and a delete flag.
 * data.records lists lines with colour, quantity, product demand and remark. Every value is a
 * string, including quantities and dates, so a caller must parse it before doing arithmetic or
 * comparing dates.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class ContractById extends BaseModel{

    public ContractById.data data;

    public class data{
         public ContractById.data.record_ record;

         public List<ContractById.data.records> records;
         public class record_{
             public String CreateTime;

             public String RecLink;

             public String Remark;

             public String JiaoQiDate;

             public String QianDingDate;

             public String EmpName;

             public String EmpID;

             public String UpdateTime;

             public String Code;

             public String DelFlag;

             public String PorderType;

             public String CusCode;

             public String CustomerNumber;

             public String SendAddress;

             public String Tel;

             public String CustomerID;

             public String Name;

             public String ProductName;

             public String SendRemark;

             public String POCode;

             public String Status;

             public String ID;

         }

         public class records{
             public String CID;

             public String Remark;

             public String Color;

             public String Qty;

             public String ID;

             public String ProductDemand;

         }
    }
}
