/*
 * User response. data holds account, company, Token and ServerHost fields, numbered Attribute
 * fields, and two lists: rolelist of role descriptions and accessList of entries keyed by
 * OperateKey. Counts and times such as Logontimes and Lastlogontime are strings, not numbers, so
 * they must be parsed before comparison.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class User extends BaseModel{

    public User.data data;

    public class data{
        public String Empno;

        public String Active;

        public String Password;

        public String Company;

        public String Attribute1;

        public String Logontimes;

        public String Account;

        public String Attribute10;

        public String Createtime;

        public String UserID;

        public String Createuser;

        public String Token;

        public String Attribute11;

        public String ServerHost;

        public String Lastlogontime;

        public String Attribute3;

        public List<rolelist> rolelist;

        public List<accessList> accessList;

        public class rolelist{
            public String Description;
        }

        public class accessList{
            public String OperateKey;

            public String Attribute1;

            public String name;
        }
    }


}
