/* Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served by a registry): the factory the
 * screens call for their IWBAPI client. The client behaves as on a phone without the Weibo app:
 * - authorize reports onError ("Weibo is not installed") to the WbAuthListener given;
 * - shareMessage posts a result to the calling activity's onActivityResult (request code 0x5742,
 *   RESULT_CANCELED), the way a share result comes back; the screens pass it to doResultIntent,
 *   which hands their WbShareCallback an onError with the same message. doResultIntent ignores
 *   results that did not come from shareMessage.
 * No network, nothing is started. */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class WBAPIFactory {
    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Context context) {
        return new AppMissingClient();
    }

    private static final class AppMissingClient implements IWBAPI {
        private static final String TAG = "WeiboSdk";
        private static final int ERROR_NOT_INSTALLED = -1;
        private static final String NOT_INSTALLED = "Weibo is not installed";
        /* Marks a result as this client's share reply; the app itself uses none of this name. */
        private static final String EXTRA_SHARE_ERROR = "com.sina.weibo.sdk.share_error";
        /* A request code none of the app's own onActivityResult branches claims. */
        private static final int REQUEST_SHARE = 0x5742;

        private boolean logEnabled;

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
        }

        @Override
        public void setLoggerEnable(boolean enable) {
            logEnabled = enable;
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            log("authorize: " + NOT_INSTALLED);
            listener.onError(new UiError(ERROR_NOT_INSTALLED, NOT_INSTALLED,
                    "sign-in needs the Weibo app"));
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            // No sign-in is ever handed to Weibo here, so no result belongs to it.
        }

        @Override
        public void shareMessage(final Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            log("shareMessage(" + (message.textObject == null ? null : message.textObject.text) + "): "
                    + NOT_INSTALLED);
            final Intent reply = new Intent().putExtra(EXTRA_SHARE_ERROR, NOT_INSTALLED);
            // The reply arrives after this call returns, as a real share result would.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliverResult(activity, reply);
                }
            });
        }

        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            if (data == null || !data.hasExtra(EXTRA_SHARE_ERROR)) {
                return;
            }
            callback.onError(new UiError(ERROR_NOT_INSTALLED, data.getStringExtra(EXTRA_SHARE_ERROR),
                    "sharing needs the Weibo app"));
        }

        /* Hands the reply to the activity's onActivityResult, where the screens call doResultIntent. */
        private void deliverResult(Activity activity, Intent reply) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                        int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_SHARE, Activity.RESULT_CANCELED, reply);
            } catch (NoSuchMethodException | IllegalAccessException e) {
                Log.w(TAG, "share result not delivered", e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }

        private void log(String text) {
            if (logEnabled) {
                Log.i(TAG, text);
            }
        }
    }
}
