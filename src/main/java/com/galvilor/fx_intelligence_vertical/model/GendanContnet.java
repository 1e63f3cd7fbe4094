/*
 * Plain holder that does not extend BaseModel, so it has no code or msg. It groups task-level
 * fields with a details list of GendanDetails. ParamVal is declared Object, so readers must check
 * its runtime type before use.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class GendanContnet {
    public String ColorNo;
    public String LPO;
    public String GangHao;
    public String tqty;
    public String OutSupplierID;
    public String LTel;
    public String LinkDate;
    public String Color;
    public String qty;
    public String OptDate;
    public String MPibuID;
    public String PreColor;
    public String Remark;
    public String qtypi;
    public String OrderID;
    public String DyeVatType;
    public String LLinker;
    public String Rno;
    public String ID;
    public String TaskPibuID;
    public String InSupplierID;
    public String PibuID;
    public Object ParamVal;
    public String finishDate;

    public List<GendanDetails> details;

    public String SupplierID;
}
