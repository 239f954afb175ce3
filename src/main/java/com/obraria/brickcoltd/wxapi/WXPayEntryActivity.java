package com.obraria.brickcoltd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jess.arms.integration.EventBusManager;
import com.obraria.brickcoltd.app.MyApplication;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat returns to after a payment (it starts {package}.wxapi.WXPayEntryActivity).
 * Every pay result goes to OrderSureActivity as an EventWeChatMessage of type 2 with WeChat's
 * result code as the message; the result screen it opens shows the order's state from the
 * server. Shows nothing itself and closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /** Type of the EventWeChatMessage carrying a WeChat pay result (OrderSureActivity). */
    public static final int TYPE_PAY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBusManager.getInstance().post(new EventWeChatMessage(TYPE_PAY, String.valueOf(resp.errCode)));
        }
    }
}
