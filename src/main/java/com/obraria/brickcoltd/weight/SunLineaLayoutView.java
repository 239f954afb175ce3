/*
 * Compound view that inflates a sun-icon layout into itself and loads the sun image once at
 * construction. setSunName sets the label text and setShow toggles the container's visibility. The
 * view fields are bound in init, so both setters work right after construction.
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

public class SunLineaLayoutView extends LinearLayout {

    private TextView tvSunNumName;
    private LinearLayout llSunNumAll;
    private Context mContext;

    public SunLineaLayoutView(Context context) {
        super(context);
        init(context);
    }

    public SunLineaLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout's views as children of this
        // LinearLayout.
        View view = inflater.inflate(R.layout.view_sun_linear, this);

        ImageView iv_sun_num_img = view.findViewById(R.id.iv_sun_num_img);
        tvSunNumName = view.findViewById(R.id.tv_sun_num_name);
        llSunNumAll = view.findViewById(R.id.ll_sun_num_all);

        GlideWithLineUtils.setImage(context, iv_sun_num_img, getResources().getDrawable(R.mipmap.ic_sun));
    }

    public void setSunName(String num) {
        tvSunNumName.setText(num);
    }

    /**
     * false uses GONE, so the hidden container also gives up its space in the layout.
     */
    public void setShow(boolean type) {
        if (type) {
            llSunNumAll.setVisibility(VISIBLE);
        } else {
            llSunNumAll.setVisibility(GONE);
        }
    }
}
