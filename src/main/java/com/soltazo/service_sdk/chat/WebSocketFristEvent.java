package com.soltazo.service_sdk.chat;

/**
 * EventBus event posted once the socket is open and the login frame has gone out, so the chat
 * screen can send what waits for the connection.
 */
public class WebSocketFristEvent {
    private final int type;

    public WebSocketFristEvent(int type) {
        this.type = type;
    }
}
