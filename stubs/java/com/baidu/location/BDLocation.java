// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation), an outside location service
// that is absent here: a position holder (0, 0).
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
