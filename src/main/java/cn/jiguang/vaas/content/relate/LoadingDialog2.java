/*
 * Transparent-styled loading dialog with two controls: the back text calls the OnBackListener and
 * the close icon dismisses the dialog.
 */
package cn.jiguang.vaas.content.relate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.jiguang.vaas.content.R;

public class LoadingDialog2 extends Dialog {

    OnBackListener listener;

    public LoadingDialog2(Context context) {
        super(context, R.style.AlertDialogTransparent);
    }

    public void setBackListener(OnBackListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The back key may cancel it, but touches outside do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jg_relate_loading);

        findViewById(R.id.text_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up on each click, so it can be set after showing; with
                // none set, the tap does nothing.
                if (listener != null) {
                    listener.onBackClick(view);
                }
            }
        });

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing does not notify the back listener.
                dismiss();
            }
        });
    }

    public interface OnBackListener {
        void onBackClick(View view);
    }
}
