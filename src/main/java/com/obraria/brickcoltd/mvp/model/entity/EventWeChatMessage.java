package com.obraria.brickcoltd.mvp.model.entity;

/**
 * EventBus event from WeChat and the circle screens: type 2 is a finished WeChat payment
 * (OrderSureActivity), message is the WeChat login code (LoginActivity); circle lists reload.
 */
public class EventWeChatMessage {

    private int type;
    private String message;

    public EventWeChatMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
