/*
 * Clock-in history: a list of groups, each with a time string and value entries holding the user
 * name, type and last date.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class ClockInRecord extends BaseModel {

    public List<ClockInRecord.data> data;

    public class data{
        public String time;
        public List<value> value;
        public class value{
            public String UserName;

            public String Type;

            public String LastDate;
        }
    }
}
