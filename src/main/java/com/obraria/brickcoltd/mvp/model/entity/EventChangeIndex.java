package com.obraria.brickcoltd.mvp.model.entity;

/**
 * EventBus event: switch MainActivity to the home tab and load category id (or keyword key); posted
 * by HomePageFragment and CommonWebJumpUtil.
 */
public class EventChangeIndex {

    private String id;
    private String key;

    public EventChangeIndex(String id, String key) {
        this.id = id;
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
