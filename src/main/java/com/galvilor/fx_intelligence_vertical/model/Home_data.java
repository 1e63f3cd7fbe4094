/*
 * Response that combines four int counters (order_num, not_read_msg, wait_task_num and task_num)
 * with four typed lists under data: already_started_gendan, today_task, order_tracking and
 * purchase_reminder.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class Home_data extends BaseModel {

    public data data;

    public class data {

        /**
         * The lists are references and stay null when not filled, so check them for null before
         * iterating.
         */
        public List<already_started_gendan> already_started_gendan;

        /**
         * The counters are primitive ints, so a missing count reads as 0 and cannot be told apart
         * from a real zero.
         */
        public int order_num;

        public int not_read_msg;

        public int wait_task_num;

        public List<purchase_reminder> purchase_reminder;

        public List<order_tracking> order_tracking;

        public List<today_task> today_task;

        public int task_num;


        public class already_started_gendan{

            public String ID;

            public String OptType;

            public String OptDate;

            public String GenDanID;

            public String OrderID;

            public String TaskID;

            public String GongXu;

            public String GongXuType;

        }

        public class today_task{

            public String OrderID;

            public String ID;

            public String Unit;

            public String productName;

            public String GongXu;

            public String supplierName;

            public String Qty;

            public String GenDanID;

            public String GongXuType;

            public String TaskID;

            public String taskCode;

            public String GangHao;

        }

        public class order_tracking{

            public String ID;

            public String Code;

            public String ProductName;

            public String TaskID;

            public String taskCode;

        }

        /**
         * Each reminder keeps FinishDate and FinishDateStr as two separate strings, and Num and
         * Unit as separate strings too.
         */
        public class purchase_reminder{

            public String Flag;

            public String FinishDateStr;

            public String FinishDate;

            public String SupplierName;

            public String Num;

            public String Unit;

        }
    }

}
