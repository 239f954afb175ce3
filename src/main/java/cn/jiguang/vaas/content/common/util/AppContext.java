/*
 * Process-wide static holder for the Application, which a caller sets, and for a session id
 * created lazily from the current time in milliseconds.
 */
package cn.jiguang.vaas.content.common.util;

import android.app.Application;
import android.text.TextUtils;

public class AppContext {
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        AppContext.application = application;
    }

    private static String sessionId = "";

    /**
     * The first call stores the millisecond count at that moment, and later calls return that same
     * value for the life of the process.
     */
    public static String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = String.valueOf(System.currentTimeMillis());
        }
        return sessionId;
    }
}
