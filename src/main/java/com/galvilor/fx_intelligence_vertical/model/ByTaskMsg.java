/*
 * Response whose data carries one ParamVal string, next to BaseModel's code and msg.
 */
package com.galvilor.fx_intelligence_vertical.model;

public class ByTaskMsg extends BaseModel{
        public ByTaskMsg.data data;

        public class data{
            public String ParamVal;
        }
}
