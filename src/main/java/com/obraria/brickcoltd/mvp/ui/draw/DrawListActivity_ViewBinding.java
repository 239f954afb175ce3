/*
 * Connects a DrawListActivity to its seven layout views. The constructors look up each required id
 * under the root, check its class and store it in the activity field; unbind nulls the same seven
 * fields and throws if called a second time.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;

public class DrawListActivity_ViewBinding implements Unbinder {
    private DrawListActivity target;

    public DrawListActivity_ViewBinding(DrawListActivity target) {
        // Searches the whole window from its decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DrawListActivity_ViewBinding(DrawListActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        // The field rvGoods is bound to the id recylerview, spelled as in R; renaming either side
        // breaks the lookup at bind time.
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'rvGoods'", MyRecyclerView.class);
        target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
        target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
        target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DrawListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.smart = null;
        target.rvGoods = null;
        target.ivNoDataImg = null;
        target.tvNoDataName = null;
        target.llCommonNoData = null;
    }
}
