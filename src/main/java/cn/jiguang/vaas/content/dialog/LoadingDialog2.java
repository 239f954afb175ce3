/*
 * Shows a loading layout in a transparent dialog that the back key can cancel but a touch outside
 * cannot.
 */
package cn.jiguang.vaas.content.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import cn.jiguang.vaas.content.R;

public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context) {
        super(context, R.style.AlertDialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading);
    }
}
