// Stand-in for the Baidu location SDK's LocationClientOption: whether a fix should carry its address.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    /** Not converted: fixes keep the device's own coordinates (WGS-84), whatever type is asked for. */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
