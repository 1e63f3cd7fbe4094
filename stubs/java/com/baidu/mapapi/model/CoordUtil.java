// Stand-in for the Baidu map SDK's CoordUtil: points are plain degrees, distances are great-circle metres.
package com.baidu.mapapi.model;

import com.baidu.mapapi.model.inner.Point;
import com.baidu.mapapi.utils.DistanceUtil;

public class CoordUtil {
    public static Point ll2point(LatLng latLng) {
        return new Point(latLng.longitude, latLng.latitude);
    }

    public static double getDistance(Point p1, Point p2) {
        return DistanceUtil.getDistance(new LatLng(p1.y, p1.x), new LatLng(p2.y, p2.x));
    }
}
