// Stand-in for the Baidu map SDK's Stroke: an outline's width and colour, which the stand-in map doesn't draw.
package com.baidu.mapapi.map;

public class Stroke {
    public Stroke(int strokeWidth, int color) {
    }
}
