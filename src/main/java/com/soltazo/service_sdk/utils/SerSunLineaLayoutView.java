/*
 * A horizontal LinearLayout that inflates a fixed layout into itself, shows a fixed icon beside a
 * text label, and can hide its whole content container. Both constructors run init, so the label
 * and container fields are set before the setters can be used.
 */
package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltazo.service_sdk.R;

public class SerSunLineaLayoutView extends LinearLayout {
    private Context mContext;
    private TextView tvSunNumName;
    private LinearLayout llSunNumAll;

    public SerSunLineaLayoutView(Context context) {
        super(context);
        init(context);
    }

    public SerSunLineaLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated children directly to this view.
        View view = LayoutInflater.from(context).inflate(R.layout.ser_view_sun_linear, this);
        ImageView ivImg = (ImageView) view.findViewById(R.id.iv_sun_num_img);
        tvSunNumName = (TextView) view.findViewById(R.id.tv_sun_num_name);
        llSunNumAll = (LinearLayout) view.findViewById( R.id.ll_sun_num_all );
        Drawable drawable = getResources().getDrawable(R.mipmap.ser_ic_sun);
        // The icon is loaded once here and never changes afterwards.
        SerGlideWithLineUtils.setImage(context, ivImg, drawable);
    }

    public void setSunName(String sunNumName) {
        tvSunNumName.setText(sunNumName);
    }

    public void setShow(boolean isShow) {
        if (isShow) {
            llSunNumAll.setVisibility(VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also frees the container's layout space.
            llSunNumAll.setVisibility(GONE);
        }
    }

}
