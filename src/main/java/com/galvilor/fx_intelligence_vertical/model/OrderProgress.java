/*
 * Response whose data holds four lists: goupi, fahuo, ranse and houzhengli. An item in any of
 * these lists is the same pair of optdate and content strings. The four classes have the same
 * shape but are distinct types, so an item from one list cannot be stored in another.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class OrderProgress extends BaseModel{
    public data data;
    public class data{
        public List<goupi> goupi;

        public List<fahuo> fahuo;

        public List<ranse> ranse;

        public List<houzhengli> houzhengli;
        public class goupi{
            public String optdate;

            public String content;

        }

        public class fahuo{
            public String optdate;

            public String content;

        }

        public class ranse{
            public String optdate;

            public String content;

        }

        public class houzhengli{
            public String optdate;

            public String content;

        }
    }
}
