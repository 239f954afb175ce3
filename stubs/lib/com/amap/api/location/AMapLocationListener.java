/* Stand-in for the AMap location SDK (com.amap.api.location, not served by a registry): the
 * listener the order and offline-shop screens implement; called on the main thread. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
