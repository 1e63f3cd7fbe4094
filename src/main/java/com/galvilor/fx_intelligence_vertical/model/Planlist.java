/*
 * Plain holder without the BaseModel status. It carries colour, quantity, plan date, unit, remark,
 * GangHao and supplier fields as strings.
 */
package com.galvilor.fx_intelligence_vertical.model;

public class Planlist {
   public String Color;

   public String ColorNo;

   public String qty;

   public String PlanDate;

   public String Remark;

   public String GangHao;

   public String DyeVatType;

   public String Unit;

   public String SupplierID;
   public String ID;
}
