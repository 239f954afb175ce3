/* Stand-in for the AMap location SDK (com.amap.api.location, not served by a registry): the
 * client's options as the screens set them (mode, interval, whether to resolve an address).
 * AMapLocationClient logs them when it starts; with no location source they change nothing. */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    @Override
    public String toString() {
        return "mode=" + locationMode + ", interval=" + interval + "ms, needAddress=" + needAddress;
    }
}
