/*
 * Models the reply of FxService.getOrder_param as one data object holding two lists, pibu_param
 * and technicsi_param, with each row tied to a POrderID and RNo.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class orderParam extends BaseModel {

    public data data;

    public class data {
        public List<pibu_param> pibu_param;
        public List<technicsi_param> technicsi_param;

        public class pibu_param {

            public String ID;
            public String POrderID;
            public String PibuName;
            public String RNo;
            public String pbID;
        }

        public class technicsi_param {

            public String ID;
            public String POrderID;
            public String RNo;
            public String GongXu;
            public String GongXuType;
            /**
             * ParamVal stays a plain string; any structure inside it is left to whoever reads it.
             */
            public String ParamVal;
            public String created;
            public String OptType;
            public String CreatedBy;
        }
    }
}
