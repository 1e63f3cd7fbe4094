/*
 * Same fields as Supplier.data.gongyi, without that class's boolean type flag.
 */
package com.galvilor.fx_intelligence_vertical.model;

public class PublicModel {
    public String[] selectlist;
    public int index;
    public String paramval;
    public String name_zh;
    public String ctltype;
    public String realparamval;
}
