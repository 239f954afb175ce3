/*
 * Holds the chat WebSocket client, forwards each incoming text to EventBus as a WebSocketEvent,
 * and keeps the connection alive. onStartCommand creates the client when it is absent or closed,
 * starts a 10-second heartbeat and moves the service to the foreground. The heartbeat and the
 * client's onClose and onError callbacks share mHandler: a close or error cancels the pending
 * check and reruns it after 100 ms. The check reconnects a closed client, or builds a new one when
 * client is null. Close code 555 marks a deliberate close that must not restart this loop. On
 * opening, the client announces the user and the peer taken from SendInfoBean.
 */
package com.soltazo.service_sdk.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.soltazo.service_sdk.common.SendInfoBean;
import com.soltazo.service_sdk.common.ServiceSdkHttp;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketService extends Service {

    private static final String TAG = "================>>>";
    private static final long HEART_BEAT_RATE = 10 * 1000;//每隔10秒进行一次对长连接的心跳检测
    /**
     * 连接关闭或出错后，重新检测的延迟
     */
    private static final long CLOSE_RECON_TIME = 100;
    /**
     * Notification id used by both startForeground calls here and by the one in GrayInnerService.
     */
    private static final int GRAY_SERVICE_ID = 1001;
    /**
     * Public so NsApplication can close it; initSocketClient replaces it, and nothing in this
     * class sets it back to null.
     */
    public JWebSocketClient client;
    private JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    private Handler mHandler = new Handler();
    /**
     * A closed client is reconnected; a client that is still connecting or closing is only logged
     * and checked on the next round. reconnectWs removes pending callbacks, but the postDelayed at
     * the end of this run still schedules the next check.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (client != null) {
                if (client.isClosed()) {
                    reconnectWs();
                    Log.e(TAG, "心跳包检测WebSocket连接状态：已关闭");
                } else if (client.isOpen()) {
                    Log.e(TAG, "心跳包检测WebSocket连接状态：已连接");
                } else {
                    Log.e(TAG, "心跳包检测WebSocket连接状态：已断开");
                }
            } else {
                //如果client已为空，重新初始化连接
                initSocketClient();
                Log.e(TAG, "心跳包检测WebSocket连接状态：client已为空，重新初始化连接");
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "WebSocketService onBind");
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (client == null || client.isClosed()) {
            initSocketClient();
        }
        // Repeated start commands keep a client that is not closed and leave a single heartbeat
        // loop; a client closed when the chat was left is replaced, so reopening connects at once.
        mHandler.removeCallbacks(heartBeatRunnable);
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);//开启心跳检测
        // Below Android O a bare Notification is used, and GrayInnerService is started as well;
        // from O on, startForeground needs a notification tied to a channel, so the channel is
        // created first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(new Intent(this, GrayInnerService.class));
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else {
            // Id and name depend on the role set by SerSdkManager.initSerSdk, so the two roles get
            // separate channels.
            String channleId = SendInfoBean.isIsUser() ? "user_id" : "ser_id";
            String channleName = SendInfoBean.isIsUser() ? "user_name" : "ser_name";
            NotificationChannel notificationChannel = new NotificationChannel(channleId, channleName, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // If no NotificationManager is returned, neither the channel nor startForeground
            // happens on O and above.
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
                Notification notification = new Notification.Builder(getApplicationContext(), channleId).build();
                startForeground(GRAY_SERVICE_ID, notification);
            }
        }
        // START_STICKY lets the system recreate the killed service and call onStartCommand again,
        // possibly with a null intent, which this method never reads.
        return START_STICKY;
    }

    /**
     * Callers reach this only when client is null or closed, so the client it replaces is never an
     * open one; a malformed webSocket_url makes URI.create throw IllegalArgumentException here.
     */
    private void initSocketClient() {
        URI uri = URI.create(ServiceSdkHttp.webSocket_url);
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                // Each text frame goes to EventBus subscribers unparsed.
                Log.e(TAG, "WebSocketService收到的消息：" + message);
                EventBus.getDefault().post(new WebSocketEvent(message));
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                Log.e(TAG, "WebSocket 连接成功");
                try {
                    // Roles swap the ids. Example: isUser true, user_id "7", customer_id "3" gives
                    // send_type "1", user_id "7", to_user_id "3". The other role gives send_type
                    // "2", user_id "3", to_user_id "7". user_id is "0" until it is set.
                    JSONObject json = new JSONObject();
                    json.put("send_type", SendInfoBean.isIsUser() ? "1" : "2");
                    json.put("user_id", SendInfoBean.isIsUser() ? SendInfoBean.getUser_id() : SendInfoBean.getCustomer_id());
                    json.put("to_user_id", SendInfoBean.isIsUser() ? SendInfoBean.getCustomer_id() : SendInfoBean.getUser_id());
                    json.put("news_type", 4);
                    json.put("news_info", "");
                    json.put("send_time", System.currentTimeMillis());
                    sendMsg(json.toString());
                    EventBus.getDefault().post(new WebSocketFristEvent(1));
                } catch (JSONException e) {
                    // A JSONException escapes onOpen as a RuntimeException instead of being
                    // printed.
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onClose(int reason, String s, boolean b) {
                Log.e(TAG, "onClose() 连接断开_reason：" + reason);
                // Cancelling first keeps at most one check queued; with 555 nothing is reposted,
                // which ends the heartbeat loop.
                mHandler.removeCallbacks(heartBeatRunnable);
                //非主动关闭时重新检测连接
                if (reason != 555) {
                    mHandler.postDelayed(heartBeatRunnable, CLOSE_RECON_TIME);
                }
            }

            // Unlike onClose, this reschedules the check after 100 ms for every error, whatever
            // the code.
            @Override
            public void onError(Exception e) {
                Log.e(TAG, "onError() 连接出错：" + e.getMessage());
                mHandler.removeCallbacks(heartBeatRunnable);
                mHandler.postDelayed(heartBeatRunnable, CLOSE_RECON_TIME);
            }
        };
        connect();
    }

    /**
     * 连接
     */
    private void connect() {
        // connectBlocking runs on a new thread so that onStartCommand and the heartbeat, which run
        // on mHandler's thread, do not wait for the handshake; an InterruptedException is only
        // printed.
        new Thread() {
            @Override
            public void run() {
                try {
                    //connectBlocking多出一个等待操作，会先连接再发送，否则未连接发送会报错
                    client.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 发送消息
     *
     * @param msg 要发送的文本
     */
    public void sendMsg(String msg) {
        // Nothing is sent while client is null; a send on a client that is not open throws, and
        // the exception is printed and dropped, so callers get no failure signal.
        if (null != client) {
            Log.e(TAG, "发送的消息：" + msg);
            try {
                client.send(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returning the superclass result, false, means a later bind goes through onBind again rather
     * than onRebind.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "Service onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Unbinds and closes with code 555 so that destroying the service does not trigger a
        // reconnect. 555 is no code a close frame may carry, so the connection is closed directly.
        NsApplication.getInstance().closeWebSocketService();
        mHandler.removeCallbacks(heartBeatRunnable);
        if (client != null) {
            client.closeConnection(555, "");
        }
        super.onDestroy();
    }

    /**
     * 开启重连
     */
    private void reconnectWs() {
        // reconnectBlocking reuses the same client object on a new thread, so onOpen runs again
        // and resends the announcement; the heartbeat that called this reposts itself afterwards.
        mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "开启重连");
                    client.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returned by onBind; NsApplication's serviceConnection casts the binder to this class and
     * calls getService to reach this service instance.
     */
    public class JWebSocketClientBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    /**
     * Enters and leaves the foreground under GRAY_SERVICE_ID and stops itself within a single
     * start command; it cannot be bound, because onBind returns null.
     */
    public static class GrayInnerService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

}
