/*
 * Inflates view_sun_linear directly into this LinearLayout and loads the ic_sun drawable into its
 * image through GlideWithLineUtils. setSunName fills the label, and setShow toggles the inner
 * container between VISIBLE and GONE. Both rely on init having run, which every constructor does.
 */
package com.obraria.brickcoltd.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

public class ChouLayoutView extends LinearLayout {
    private LinearLayout llSunNumAll;
    private Context mContext;
    private TextView tvSunNumName;

    public ChouLayoutView(Context context) {
        super(context);
        init(context);
    }

    public ChouLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        mContext = context;
        // Passing this as root attaches the inflated layout, so the returned view is this layout
        // itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_sun_linear, this);
        ImageView ivSunNumImg = view.findViewById(R.id.iv_sun_num_img);
        tvSunNumName = view.findViewById(R.id.tv_sun_num_name);
        llSunNumAll = view.findViewById(R.id.ll_sun_num_all);
        GlideWithLineUtils.setImage(context, ivSunNumImg, getResources().getDrawable(R.mipmap.ic_sun));
    }

    public void setSunName(String title) {
        tvSunNumName.setText(title);
    }

    public void setShow(boolean show) {
        if (show) {
            llSunNumAll.setVisibility(VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, frees the container's space in the layout.
            llSunNumAll.setVisibility(GONE);
        }
    }
}
