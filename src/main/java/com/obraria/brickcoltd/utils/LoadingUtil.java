package com.obraria.brickcoltd.utils;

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

import com.obraria.brickcoltd.R;

/**
 * One loading dialog is shared app-wide through the static field dialog; createLoadingDialog
 * reuses it for the same Activity until closeDialog clears it.
 */
public class LoadingUtil {
    public static AlertDialog dialog;


    public static void createLoadingDialog(Activity context, String msg){


        View view = LayoutInflater.from(context).inflate(R.layout.view_loading_show, null);
        // The dialog is bound to the Activity that created it, so a call from another Activity
        // drops the old one and builds a new dialog for the current Activity.
        if(dialog!=null && dialog.getOwnerActivity()!=context){
            Activity owner = dialog.getOwnerActivity();
            if(owner!=null && !owner.isDestroyed() && dialog.isShowing()){
                dialog.dismiss();
            }
            dialog=null;
        }
        if(dialog==null){
            dialog = new AlertDialog.Builder(context, R.style.iphone_progress_dialog).create();
            dialog.setOwnerActivity(context);
        }

        ImageView img= (ImageView) view.findViewById(R.id.lodimg);
        TextView lodtext= (TextView) view.findViewById(R.id.lodtext);
        lodtext.setText(msg);


        if (context != null) {
            // Window attributes and content view are set after show(), because the window is only
            // fully set up once the dialog is shown.
            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.getWindow().setContentView(view);
            dialog.setCanceledOnTouchOutside(false);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            Display d = context.getWindowManager().getDefaultDisplay();
            //获取宽
            int width = (int) (d.getWidth() * 0.18);
            WindowManager.LayoutParams params =  window.getAttributes();
            params.width = width;
            params.height = width;
            window.setAttributes(params);

        }

    }


    public static void closeDialog(){
        if(dialog!=null){
            dialog.dismiss();
            // Clearing the reference makes the next call build a new dialog for the current
            // Activity.
            dialog=null;
        }
    }

}
