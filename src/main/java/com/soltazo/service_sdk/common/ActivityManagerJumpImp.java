/*
 * Singleton that forwards order and goods detail navigation to the SerActivityManagerJump the host
 * supplies through init.
 */
package com.soltazo.service_sdk.common;

import android.content.Context;

public class ActivityManagerJumpImp implements SerActivityManagerJump {
    private static volatile ActivityManagerJumpImp instance;

    /**
     * Double-checked locking on the volatile field makes concurrent first calls share one
     * instance.
     */
    public static ActivityManagerJumpImp getIntance() {
        if (instance == null) {
            synchronized (ActivityManagerJumpImp.class) {
                if (instance == null) {
                    instance = new ActivityManagerJumpImp();
                }
            }
        }
        return instance;
    }

    private SerActivityManagerJump activityManagerJump;

    /**
     * Must run before either start method, or the delegate is null and the call throws
     * NullPointerException; a later call replaces the delegate.
     */
    public void init(SerActivityManagerJump activityManagerJump) {
        this.activityManagerJump = activityManagerJump;
    }


    @Override
    public void startOrderDetail(Context context, String order_id) {
        activityManagerJump.startOrderDetail(context, order_id);
    }

    @Override
    public void startGoodsDetail(Context context, String goods_id) {
        activityManagerJump.startGoodsDetail(context, goods_id);
    }
}
