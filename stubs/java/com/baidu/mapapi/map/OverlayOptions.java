// Stand-in for the Baidu map SDK's OverlayOptions: what BaiduMap keeps as an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
