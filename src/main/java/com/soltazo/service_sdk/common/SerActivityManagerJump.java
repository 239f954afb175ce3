/*
 * Navigation hooks the host app implements to open an order or goods detail screen.
 */
package com.soltazo.service_sdk.common;

import android.content.Context;

public interface SerActivityManagerJump {
    void startOrderDetail(Context context, String order_id);

    void startGoodsDetail(Context context, String goods_id);
}
