/*
 * List response of name and roleName string pairs.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class TestDe extends BaseModel{

    public List<TestDe.data> data;

    public class data{
        public String name;
        public String roleName;
    }
}
