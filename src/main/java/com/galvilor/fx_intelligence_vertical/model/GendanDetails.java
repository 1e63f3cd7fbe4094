/*
 * One entry of GendanContnet.details, holding GangHao, PibuID, colour, product name and both
 * quantities as strings.
 */
package com.galvilor.fx_intelligence_vertical.model;

public class GendanDetails {
    public String xz;
    public String GangHao;
    public String PibuID;
    public String Color;
    public String ProductName;
    public String QtyPi;
    public String Qty;
    public String ID;
}
