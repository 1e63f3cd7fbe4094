/*
 * List response pairing each TaskID with a Color string.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class DetailColor extends BaseModel{
    public List<DetailColor.data> data;

    public class data{

        public String TaskID;

        public String Color;
    }
}
