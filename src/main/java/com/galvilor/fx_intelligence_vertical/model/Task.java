/*
 * List response of tasks. Each task has order and customer fields, date strings and two nested
 * lists: taskDutyList holds GongXu steps with their OptType, and details holds product lines with
 * colour and quality. Items in both nested lists repeat TaskID, so each one can be matched back to
 * its task.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class Task extends BaseModel{

    public List<data> data;

    public class data{
        public String CustomerName;

        public String created;

        public String JiaoQiDate;

        public String PorderType;

        public String Code;

        public String modified;

        public String CreatedBy;

        public String OrderCode;

        public String POrderID;

        public String ID;

        public String SenderDate;

        public List<taskDutyList> taskDutyList;

        public List<details> details;

        public class taskDutyList{
            public String GongXu;

            public String GongXuType;

            public String OptType;

            public String TaskID;
        }

        public class details{
            public String ProductName;

            public String Color;

            public String Quality;

            public String TaskID;

            public String ID;
        }

    }
}
