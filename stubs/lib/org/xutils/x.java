/* Stand-in for xUtils 3 (org.xutils, not served by a registry): the entry point. x.Ext.init(app)
 * records the application, as the chat SDK's init does; x.http() is the HTTP client (see
 * HttpManager). As in xUtils, requests made before x.Ext.init fail (onError, then onFinished). */
package org.xutils;

import android.app.Application;

public final class x {
    static volatile Application app;
    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }
    }
}
