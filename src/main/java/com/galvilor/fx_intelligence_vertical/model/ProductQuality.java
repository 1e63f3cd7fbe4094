/*
 * List response pairing Quality and RealQuality with a GongXuType, all as strings.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class ProductQuality extends BaseModel{

    public List<data> data;

    public class data{

        public String Quality;

        public String GongXuType;

        public String RealQuality;
    }
}
