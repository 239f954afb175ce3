package com.soltazo.service_sdk.chat;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The chat's WebSocket client. WebSocketService overrides the callbacks to post incoming frames
 * and to reconnect; these defaults only log.
 */
public class JWebSocketClient extends WebSocketClient {
    private static final String TAG = "JWebSocketClient";

    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e(TAG, "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        Log.e(TAG, "onMessage() " + message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e(TAG, "onClose() " + code);
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "onError() " + ex);
    }
}
