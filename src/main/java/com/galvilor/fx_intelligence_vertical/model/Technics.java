/*
 * Response with two lists under data. piBuList holds specs such as breadth, densities, yarn count,
 * components and gram weight. technicsList holds GongXu steps whose parameters arrive as a single
 * paramlist string, not as a list. Entries in both lists carry RNo and ID.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class Technics extends BaseModel{
    public Technics.data data;

    public class data{
        public List<piBuList> piBuList;
        public List<technicsList> technicsList;

        public class piBuList{
            public String POrderID;

            public String RNo;

            public String ComponentY;

            public String CID;

            public String Breadth;

            public String DensityY;

            public String YarnCountX;

            public String Name;

            public String pbID;

            public String GramWeight;

            public String ComponentX;

            public String ID;

        }

        public class technicsList{
            public String paramlist;

            public String RNo;

            public String gongxutype;

            public String ID;

            public String gongxu;

            public String optType;
        }
    }
}
