/*
 * Registers global pull-to-refresh header and footer factories, and starts, binds and tears down
 * WebSocketService for the SDK. startWebSocketService starts and binds the service through
 * ServiceSdkKeys.appContext, so SerSdkManager.initSerSdk must have set that context before it is
 * called. The binder arrives later in serviceConnection, which fills mWebSocketService. A runnable
 * on mHandler reposts itself every 60000 ms from start until closeWebSocketService removes it. The
 * bound flag and mWebSocketService are the state that start, close and the connection callbacks
 * all read and write.
 */
package com.soltazo.service_sdk.chat;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.common.ServiceSdkKeys;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.json.JSONException;
import org.json.JSONObject;

public class NsApplication extends Application {

    private static final String TAG = "============>>>";
    private static final long HEART_BEAT_RATE = 1000 * 60;  // 每隔 60 秒
    //WebSocket
    public WebSocketService mWebSocketService;
    /** Whether serviceConnection is bound, so that it is unbound only once and only when bound. */
    private boolean bound;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Registered once, when this class is loaded, through the static initializer;
                // SmartRefreshLayout calls it to build each default header.
                return new ClassicsHeader(context).setDrawableSize(20);
            }
        });
        // 全局设置（优先级最低）
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Set on every footer creation because the text comes from resources, which need
                // a context.
                ClassicsFooter.REFRESH_FOOTER_NOTHING = context.getResources().getString(R.string.ser_no_more);
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }


    private static final String DEVICE_TOKEN = "device_token";

    /**
     * Returns the cached instance, creating one with new on the first call; instance is assigned
     * only here, so every caller shares that object, WebSocketService.onDestroy included.
     */
    public static NsApplication getInstance() {
        if (instance == null) {
            instance = new NsApplication();
        }
        return instance;
    }

    /**
     * Null until onServiceConnected runs after a bind, and null again after closeWebSocketService
     * or onServiceDisconnected.
     */
    public WebSocketService getWebSocketService() {
        return mWebSocketService;
    }

    private static NsApplication instance;


    private Handler mHandler = new Handler();
    /**
     * While the client is open, builds a JSON object with empty from and to fields; it reposts
     * itself whether or not a client exists, so the loop ends only through removeCallbacks in
     * start or close.
     */
    private Runnable webSocketRunnable = new Runnable() {
        @Override
        public void run() {
            if (mWebSocketService != null && mWebSocketService.client != null) {
                if (mWebSocketService.client.isOpen()) {
                    try {
                        JSONObject jObj = new JSONObject();
                        jObj.put("from", "");
                        jObj.put("to", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };


    /**
     * startService delivers onStartCommand, which opens the socket, and keeps the service alive
     * after an unbind; bindService hands the binder to serviceConnection asynchronously, so
     * mWebSocketService is still null right after this returns.
     */
    public void startWebSocketService() {
        //启动WebSocket服务
        Intent intent = new Intent(ServiceSdkKeys.appContext, WebSocketService.class);
        ServiceSdkKeys.appContext.startService(intent);
        ServiceSdkKeys.appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
        // Removing before posting leaves a single loop when start is called more than once; the
        // first run comes 60000 ms later.
        mHandler.removeCallbacks(webSocketRunnable);
        mHandler.postDelayed(webSocketRunnable, HEART_BEAT_RATE);
    }

    /**
     * Unbinds only a bound connection, so a second close (the chat screen, then the service's
     * onDestroy) or a close on an instance that never bound does not throw.
     */
    public void closeWebSocketService() {
        // Removed first so the loop cannot repost itself after the close.
        mHandler.removeCallbacks(webSocketRunnable);
        if (bound) {
            bound = false;
            ServiceSdkKeys.appContext.unbindService(serviceConnection);
        }
        // If mWebSocketService is already null, the field access throws and the catch absorbs it;
        // the finally clears the reference in every case.
        try {
            if (mWebSocketService.client != null) {
                // Code 555 makes the client's onClose skip scheduling a new connection check.
                mWebSocketService.client.closeConnection(555, "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            mWebSocketService = null;
        }
    }

    /**
     * onServiceConnected casts the binder to JWebSocketClientBinder, the type
     * WebSocketService.onBind returns; onServiceDisconnected runs on an unexpected loss of the
     * service, not on unbindService.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mWebSocketService = null;
            Log.e(TAG, "WebSocket服务与Application成功断开");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mWebSocketService = ((WebSocketService.JWebSocketClientBinder) service).getService();
            Log.e(TAG, "WebSocket服务与Application成功绑定");
        }
    };

}
