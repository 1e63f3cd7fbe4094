/*
 * Models the reply of FxService.getOrder_quality as a list of data rows giving a Quality string
 * per POrderID, RNo and GongXu.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class orderQuality extends BaseModel {

    public List<data> data;

    public class data {

        public String ID;
        public String POrderID;
        public String Quality;
        public String RNo;
        public String GongXu;
        public String GongXuType;
        public String created;
    }

}
