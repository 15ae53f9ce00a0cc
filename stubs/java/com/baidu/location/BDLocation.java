// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation), an outside location service
// that is absent here: a position holder (0, 0).
package com.baidu.location;

public class BDLocation {
    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }
}
