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
 * One loading dialog is shared app-wide through the static builder; createLoadingDialog reuses it
 * for the same Activity until closeDialog clears it.
 */
public class LoadingUtil {
    public static AlertDialog builder;


    public static void createLoadingDialog(Activity context, String msg){


        View view = LayoutInflater.from(context).inflate(R.layout.view_loading_show, null);
        // The dialog is bound to the Activity that created it, so a call from another Activity
        // drops the old one and builds a new dialog for the current Activity.
        if(builder!=null && builder.getOwnerActivity()!=context){
            Activity owner = builder.getOwnerActivity();
            if(owner!=null && !owner.isDestroyed() && builder.isShowing()){
                builder.dismiss();
            }
            builder=null;
        }
        if(builder==null){
            builder = new AlertDialog.Builder(context, R.style.iphone_progress_dialog).create();
            builder.setOwnerActivity(context);
        }

        ImageView img= (ImageView) view.findViewById(R.id.lodimg);
        TextView lodtext= (TextView) view.findViewById(R.id.lodtext);
        lodtext.setText(msg);


        if (context != null) {
            // Window attributes and content view are set after show(), because the window is only
            // fully set up once the dialog is shown.
            builder.show();
            builder.getWindow().setBackgroundDrawableResource(R.color.transparent);
            builder.getWindow().setContentView(view);
            builder.setCanceledOnTouchOutside(false);

            Window window = builder.getWindow();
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
        if(builder!=null){
            builder.dismiss();
            // Clearing the reference makes the next call build a new dialog for the current
            // Activity.
            builder=null;
        }
    }

}
