package com.soltazo.service_sdk.chat;

/**
 * EventBus event carrying one text frame received on the chat socket.
 */
public class WebSocketEvent {
    private final String message;

    public WebSocketEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
