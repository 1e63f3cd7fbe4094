/*
 * Models the reply that FxService.backWareHouse is declared to return, nested three deep: each
 * data entry holds order-level strings and a tasks list, and each task holds a gendans list of
 * Qty, OptDate and MStatus strings.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class WareHouse extends BaseModel {

    public List<data> data;

    public class data {

        public String ID;
        public String CustomerName;
        public String JiaoQiDate;
        public String SaleName;
        public String POCode;
        public List<tasks> tasks;

        public class tasks {

            public String ID;
            public String POrderID;
            public String ProductName;
            public String Code;
            public List<gendans> gendans;

            public class gendans {

                public String ID;
                public String Qty;
                public String OptDate;
                public String MStatus;
            }
        }
    }
}
