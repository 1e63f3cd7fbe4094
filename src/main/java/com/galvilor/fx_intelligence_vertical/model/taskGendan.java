/*
 * Models the reply of FxService.getTask_gendan as one data object combining many parts: single
 * recgoodinfo, in_supplier, quality and technicsi objects, several lists of rows, a Unit string
 * and a rangantype string array. Colour rows appear at two levels, directly under data and inside
 * each out_supplier entry, and each level uses its own class.
 */
package com.galvilor.fx_intelligence_vertical.model;

import java.util.List;

public class taskGendan extends BaseModel {

    public data data;

    public class data {
        public recgoodinfo recgoodinfo;
        public in_supplier in_supplier;
        public List<out_supplier> out_supplier;
        public List<taskdetail> taskdetail;
        public String Unit;
        public List<pibulist> pibulist;
        public quality quality;
        public List<productlist> productlist;
        public List<gongxulist> gongxulist;
        /**
         * Refers to data.colorlist, whose rows have only Color, DQty, GangHao, ID and ProductName.
         */
        public List<colorlist> colorlist;
        public List<listdetail> listdetail;
        public technicsi technicsi;
        /**
         * An array, not a List like the other collections here, so its size is fixed once set and
         * it is null until assigned.
         */
        public String[] rangantype;

        public class recgoodinfo {
            public String SendAddress;
            public String RecLink;
            public String Tel;

        }

        public class in_supplier {
            public String SupplierID;
            public String SupplierName;
        }

        public class out_supplier {
            public String SupplierID;
            public String SupplierName;
            /**
             * Inside out_supplier the simple name colorlist resolves to the nested
             * out_supplier.colorlist declared just below. That class shadows data.colorlist and
             * adds Pid, xz, PibuID and number, so code outside must qualify the name to pick this
             * one.
             */
            public List<colorlist> colorlist;

            public class colorlist {
                public String ID;
                public String Pid;
                public String Qty;
                public String Color;
                public String GangHao;
                public String xz;
                public String ProductName;
                public String PibuID;
                public String number;

            }
        }

        public class technicsi {

            public String ID;
            public String CreatedBy;
            public String created;
            public String POrderID;
            public String RNo;
            public String GongXu;
            public String ParamVal;
            public String GongXuType;
            public String OptType;

        }

        public class quality {
            public String Quality;
        }

        public class taskdetail {
            public String ID;
            public String Color;
            public String Quality;
            public String ProductName;
            public String TaskID;
        }

        public class pibulist {
            public String Color;
            public String DQty;
            public String PibuID;
            public String ProductName;

        }

        public class productlist {

            public String ProductName;
            public String Color;

            /**
             * Nests one more level: each productlist entry holds its own list of GangHao values.
             */
            public List<ganghaolist> ganghaolist;

            public class ganghaolist {
                public String GangHao;
            }
        }

        public class gongxulist {
            public String ID;
            public String GongXuType;
            public String GongXu;

        }

        public class colorlist {
            public String Color;
            public String DQty;
            public String GangHao;
            public String ID;
            public String ProductName;
        }

        public class listdetail {
            public String ID;
            public String Color;
            public String Qty;
            public String TaskID;
            public String Quality;
            public String PibuID;
            public String ProductName;
            public String pQty;
            public String xz;
        }

    }
}
