/*
 * List response of messages. Each has a sender name, recipient ID, content, send date, read
 * status, type, source ID and the attributes Attr1 and Attr2, all as strings.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class MsgList extends BaseModel{

    public List<data> data;

    public class data{
        public String RecUserID;

        public String MsgContent;

        public String SendDate;

        public String SendUserName;

        public String Attr2;

        public String ReadStatus;

        public String ID;

        public String MsgType;

        public String SrcID;

        public String Attr1;

        public String modified;
    }
}
