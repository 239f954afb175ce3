/*
 * Handles push broadcasts by action: the extras of every broadcast are logged, registration IDs
 * and custom messages are only logged, and a received notification logs its extra JSON. When a
 * notification is opened, its extra JSON is parsed and four link fields plus isFromMsg go into a
 * message_bundle extra. MainActivity is then started directly if the activity check succeeds, or
 * the app is started through its launch intent otherwise.
 */
package com.obraria.brickcoltd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 自定义 JPush 广播接收器
 */
public class MyReceiver extends BroadcastReceiver {
    String TAG = "==============>>>";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every intent must carry extras; a null bundle makes the next log call throw.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());
        Log.d(TAG, "bu - " + bundle.toString());
        for (String key : bundle.keySet()) {
            // getString returns null for values stored as another type, so such keys log as null.
            Log.e("=======4===>>>", "Key=" + key + ", content=" + bundle.getString(key));
        }
        String text = "https://dn-richpush.qbox.me/20230430225413/组 377.png";
        bundle.putString("cn.jpush.android.NOTIFICATION_LARGE_ICON", text);
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d("=======3===>>>", "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.e("=======2===>>>", "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了通知");
            Log.e("=======2===>>>", (String) bundle.get("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");

            // An opened notification must carry this extra string, since it is logged and compared
            // without a null check.
            String extrasJson = (String) bundle.get("cn.jpush.android.EXTRA");

            Log.e("=======1===>>>", extrasJson);

            // Only the exact text {} is skipped; any other text, even {} with spaces, goes on to
            // parsing.
            if (!extrasJson.equals("{}")) {
                try {
                    JSONObject extrasJSONObject = new JSONObject(extrasJson);

                    if (RxActivityTool.isExistActivity(context, "com.obraria.brickcoltd",
                            "com.obraria.brickcoltd.mvp.ui.activity.MainActivity")) {
                        Log.i("NotificationReceiver", "the app process is alive");
                        Intent intent1 = new Intent(context
                                , MainActivity.class);
                        // A receiver's context is not an activity, so starting an activity from it
                        // needs FLAG_ACTIVITY_NEW_TASK.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                        Bundle msgBundle = new Bundle();
                        msgBundle.putBoolean("isFromMsg", true);
                        // optString gives an empty string for a missing key, so absent link fields
                        // arrive as empty strings, not null.
                        msgBundle.putString("pub_link_type", extrasJSONObject.optString("pub_link_type"));
                        msgBundle.putString("pub_link_id", extrasJSONObject.optString("pub_link_id"));
                        msgBundle.putString("pub_link_url", extrasJSONObject.optString("pub_link_url"));
                        msgBundle.putString("pub_link_keyword", extrasJSONObject.optString("pub_link_keyword"));
                        intent1.putExtra("message_bundle", msgBundle);

                        context.startActivity(intent1);
                    } else {


                        // This is null when the package has no launcher activity, and setFlags
                        // then throws.
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.obraria.brickcoltd");
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        Bundle msgBundle = new Bundle();
                        msgBundle.putBoolean("isFromMsg", true);
                        msgBundle.putString("pub_link_type", extrasJSONObject.optString("pub_link_type"));
                        msgBundle.putString("pub_link_id", extrasJSONObject.optString("pub_link_id"));
                        msgBundle.putString("pub_link_url", extrasJSONObject.optString("pub_link_url"));
                        msgBundle.putString("pub_link_keyword", extrasJSONObject.optString("pub_link_keyword"));
                        launchIntent.putExtra("message_bundle", msgBundle);
                        context.startActivity(launchIntent);

                    }


                } catch (JSONException e) {
                    // Malformed extras end here: the error is printed and no activity starts.
                    e.printStackTrace();
                }

            }
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

}
