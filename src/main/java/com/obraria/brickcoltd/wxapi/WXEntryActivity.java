package com.obraria.brickcoltd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.baselibrary.rxkit.view.RxToast;
import com.obraria.brickcoltd.R;
import com.jess.arms.integration.EventBusManager;
import com.obraria.brickcoltd.app.MyApplication;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat returns to after a sign-in or a share (it starts {package}.wxapi.WXEntryActivity).
 * A granted sign-in hands its code to LoginActivity as an EventWeChatMessage; a share result is
 * shown as a toast. Shows nothing itself and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** Type of the EventWeChatMessage carrying a WeChat sign-in code. */
    public static final int TYPE_LOGIN = 1;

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
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // Only a granted sign-in carries a code; a refused or cancelled one leaves the
                // login screen as it is.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    EventBusManager.getInstance().post(new EventWeChatMessage(TYPE_LOGIN, ((SendAuth.Resp) resp).code));
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    RxToast.showToast(getString(R.string.share_success));
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    RxToast.showToast(getString(R.string.share_cancel));
                } else {
                    RxToast.showToast(getString(R.string.share_fail_tip));
                }
                break;
            default:
                break;
        }
    }
}
