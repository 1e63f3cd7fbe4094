/*
 * Version response with UpdateUrl, Version, OSType, Describe and ID. Version is text, so comparing
 * two versions needs parsing first.
 */
package com.galvilor.fx_intelligence_vertical.model;

public class Versions extends BaseModel {
    public data data;

    public class data {
        public String UpdateUrl;

        public String Version;

        public String OSType;

        public String Describe;

        public String ID;
    }
}
