package com.obraria.brickcoltd.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.base.baselibrary.rxkit.view.RxToast;
import com.obraria.brickcoltd.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ share result listener (ShareUtils.qqShare): tells the user whether the share went through,
 * was cancelled or failed (with QQ's reason, e.g. QQ not installed).
 */
public class BaseUIListener implements IUiListener {
    private static final String TAG = "BaseUIListener";
    private final Context context;

    public BaseUIListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {
        RxToast.showToast(context.getString(R.string.share_success));
    }

    @Override
    public void onError(UiError uiError) {
        Log.e(TAG, "QQ share failed: " + uiError.errorCode + " " + uiError.errorMessage);
        RxToast.showToast(TextUtils.isEmpty(uiError.errorMessage)
                ? context.getString(R.string.share_fail_tip) : uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        RxToast.showToast(context.getString(R.string.share_cancel));
    }
}
