// Stand-in for the Baidu map SDK's InfoWindow: only used as a field type.
package com.baidu.mapapi.map;

public class InfoWindow {
}
