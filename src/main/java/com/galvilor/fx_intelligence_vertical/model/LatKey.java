/*
 * Holder for one key string; TApplication keeps a shared static list of these in mlist.
 */
package com.galvilor.fx_intelligence_vertical.model;

public class LatKey {
  public String key;
}
