/*
 * List response of log entries tied to an OrderID and TaskID. Each entry has the content, date,
 * type and operating user's name.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class Order_log extends BaseModel{

    public List<data> data;

    public class data{
        public String TaskID;

        public String OptContent;

        public String ID;

        public String OrderID;

        public String OptDate;

        public String OptType;

        public String OptUserName;
    }
}
