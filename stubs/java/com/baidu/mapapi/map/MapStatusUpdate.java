// Stand-in for the Baidu map SDK's MapStatusUpdate: a move of the map, which the stand-in map doesn't make.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
