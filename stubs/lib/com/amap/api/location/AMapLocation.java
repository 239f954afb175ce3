/* Stand-in for the AMap location SDK (com.amap.api.location, not served by a registry): one
 * location result. As in the SDK it is an android.location.Location (getLatitude/getLongitude)
 * plus an error code (0 = a fix), an error text and the address parts, which are "" here (see
 * AMapLocationClient: failures, or the device's own fix without reverse geocoding). */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    /** A fix taken from the device's own location. */
    AMapLocation(Location fix) {
        super(fix);
        this.errorCode = 0;
        this.errorInfo = "success";
    }

    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }
}
