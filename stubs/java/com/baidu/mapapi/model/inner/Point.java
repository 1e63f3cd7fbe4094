// Stand-in for the Baidu map SDK's inner Point: here x is the longitude and y the latitude, in degrees.
package com.baidu.mapapi.model.inner;

public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
