package com.soltazo.service_sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltazo.service_sdk.R;

public class  SerLoadingUtil {

    /**
     * One static dialog is shared; a second create call from the same Activity reuses it and only
     * swaps the content view.
     */
    public static AlertDialog dialog;

    public static void createLoadingDialog(Activity context, String mes) {

        View v = LayoutInflater.from(context).inflate(R.layout.ser_view_loading_show, null);// 得到加载view

        // The dialog is rebuilt when the calling Activity differs from the one it was built with.
        if (dialog == null || dialog.getOwnerActivity() != context) {
            if (dialog != null && dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) {
                dialog.dismiss();
            }
            dialog = new AlertDialog.Builder(context, R.style.ser_iphone_progress_dialog).create();
            dialog.setOwnerActivity(context);
        }

        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.lodimg);

        TextView tipTextView = (TextView) v.findViewById(R.id.lodtext);// 提示文字
        tipTextView.setText(mes);// 设置加载信息
        if (context != null) {
            // The window is styled after show() because the content view and layout params set
            // through getWindow() are applied once the dialog is showing.
            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(R.color.ser_transparent);
            dialog.getWindow().setContentView(v);
            dialog.setCanceledOnTouchOutside(false);
            // 修改大小

            Window window = dialog.getWindow();
            //设置居中
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wlp = window.getAttributes();
            //得到屏幕分辨率的宽与高（访问屏幕）
            Display d = context.getWindowManager().getDefaultDisplay();
            //设置宽度（占屏幕宽度的18%）
            wlp.width = (int) (d.getWidth() * 0.18);
            //设置高度
            wlp.height = (int) (d.getWidth() * 0.18);

            window.setAttributes(wlp);
        }
    }

    public static void closeDialog() {
        // Clearing the field lets the next call build a dialog for the current Activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
