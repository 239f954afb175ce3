/* Stand-in for the JPush SDK (cn.jpush.android, not fetched here): init(context), which the app
 * calls once the user agrees to the privacy terms, and setAlias(context, sequence, alias), after
 * each profile load or sign-in. There is no push
 * server here, so the alias is only recorded on the device: in the SharedPreferences file
 * "cn.jpush.android.stand_in" under "alias" (and "alias_sequence" for the caller's sequence
 * number). The real SDK answers an alias call through a JPushMessageReceiver subclass; the app has
 * none, so nothing is reported back. Notifications reach the app's MyReceiver as broadcasts whose
 * action and extras are plain strings there ("cn.jpush.android.intent.NOTIFICATION_OPENED",
 * "cn.jpush.android.EXTRA", ...), so a test drives it by sending such an Intent itself. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "cn.jpush.android.stand_in";

    private JPushInterface() {
    }

    /** Starts push on the device: recorded, as there is no push server here. */
    public static void init(Context context) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean("inited", true).apply();
        Log.i(TAG, "init: push started locally; no push server here");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (context == null) {
            Log.w(TAG, "setAlias: null context, alias not recorded");
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit()
                .putString("alias", alias)
                .putInt("alias_sequence", sequence)
                .apply();
        Log.i(TAG, "setAlias(" + sequence + ", " + alias + ") recorded locally; no push server here");
    }
}
