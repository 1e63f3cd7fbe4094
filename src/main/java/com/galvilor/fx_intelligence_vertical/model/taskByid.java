/*
 * Models the reply of FxService.getTask_byid as one data object for a task. It holds header
 * strings and three lists: details rows, taskDutyList rows assigning a GongXu to a supplier and
 * GenDanName, and OptPowerList groups.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class taskByid extends BaseModel {

    public data data;

    public class data {

        public String ID;
        public String POrderID;
        public String SenderID;
        public String SenderDate;
        public String JiaoQiDate;
        public String CustomerName;
        public String OrderCode;
        public String Code;
        public String Remark;
        public String CreatedBy;
        public String modified;
        public String created;
        public String PorderType;
        /**
         * Each list field is null until filled, so check before iterating.
         */
        public List<details> details;
        public List<taskDutyList> taskDutyList;
        public List<OptPowerList> OptPowerList;

        public class details {

            public String ID;
            public String TaskID;
            public String ProductName;
            public String Color;
            public String Quality;
            public String Qty;
        }

        public class taskDutyList {

            public String ID;
            public String TaskID;
            public String RNO;
            public String GongXu;
            public String GongXuType;
            public String SupplierID;
            public String SupplierName;
            public String JiaoQi;
            public String Remark;
            public String CreatedBy;
            public String created;
            public String GenDanID;
            public String GenDanName;
        }

        /**
         * Each group names an rno, gongXu and gongXuType, and nests powerCtl entries with the same
         * three keys plus showName and two flags.
         */
        public class OptPowerList {

            public String rno;
            public String gongXu;
            public String gongXuType;
            public List<powerCtl> powerCtl;

            public class powerCtl {

                public String rno;
                public String gongXu;
                public String gongXuType;
                public String showName;
                /**
                 * isPower and isProgress are primitive booleans, so an entry that is never given
                 * them reads false for both rather than null.
                 */
                public boolean isPower;
                public boolean isProgress;
            }
        }
    }
}
