// Stand-in for the Baidu map SDK's BitmapDescriptor: remembers the view or drawable resource a marker icon comes from.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    public final View view;
    public final int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }
}
