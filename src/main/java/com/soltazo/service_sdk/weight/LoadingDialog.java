package com.soltazo.service_sdk.weight;

import android.app.Dialog;
import android.content.Context;

import com.soltazo.service_sdk.R;

/**
 * A small modal "loading" dialog a request can show while it runs (WebUtil shows it and dismisses
 * it when the request finishes).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.ser_iphone_progress_dialog);
        setContentView(R.layout.ser_view_loading_show);
        setCanceledOnTouchOutside(false);
    }
}
