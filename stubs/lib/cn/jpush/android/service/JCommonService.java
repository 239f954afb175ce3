/* Stand-in for the JPush SDK (cn.jpush.android, not fetched here): the service the app subclasses
 * as PushService and declares in its manifest. In the real SDK JCore binds to it to keep the push
 * connection in the app's process; there is no JCore and no push server here, so it offers no
 * binder: a bindService to it never connects. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
