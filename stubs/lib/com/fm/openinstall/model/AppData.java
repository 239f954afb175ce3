/* Stand-in for the OpenInstall SDK (com.fm.openinstall, a vendor jar, not fetched here): the
 * attribution data of an install or wake-up: the channel code and the bound data (a JSON string
 * the app's link carried). With no attribution server both are empty, which is how the SDK reports
 * "no data". */
package com.fm.openinstall.model;

public class AppData {
    private final String channel = "";
    private final String data = "";

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
