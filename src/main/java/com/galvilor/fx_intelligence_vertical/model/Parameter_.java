/*
 * List response whose entries pair GongXu and GongXuType with OptType, MStatus, two date strings
 * and a ParamVal string.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class Parameter_ extends BaseModel{

    public List<data> data;

    public class data{
        public String OptType;

        public String MStatus;

        public String FinishDate;

        public String OptDate;

        public String GongXu;

        public String GongXuType;

        public String ParamVal;
    }
}
