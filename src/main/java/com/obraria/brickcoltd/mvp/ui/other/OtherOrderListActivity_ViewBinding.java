/*
 * Connects each @BindView field of OtherOrderListActivity to its view by id, and clears those
 * fields again on unbind. The one-argument constructor searches the activity window's decor view.
 * Every lookup is a required one, so a missing id or a view of the wrong type throws an error that
 * names the field. unbind clears the stored target before nulling the fields, so it works only
 * once.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;

public class OtherOrderListActivity_ViewBinding implements Unbinder {
  private OtherOrderListActivity target;

  public OtherOrderListActivity_ViewBinding(OtherOrderListActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public OtherOrderListActivity_ViewBinding(OtherOrderListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDoing = Utils.findRequiredViewAsType(source, R.id.tv_doing, "field 'tvDoing'", TextView.class);
    // Looked up without a type cast because viewDoing is declared as a plain View. viewFinish is
    // handled the same way.
    target.viewDoing = Utils.findRequiredView(source, R.id.view_doing, "field 'viewDoing'");
    target.rlDoing = Utils.findRequiredViewAsType(source, R.id.rl_doing, "field 'rlDoing'", LinearLayout.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.viewFinish = Utils.findRequiredView(source, R.id.view_finish, "field 'viewFinish'");
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", LinearLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListViewChangeView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherOrderListActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, which is what makes the check above catch repeated
    // calls.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDoing = null;
    target.viewDoing = null;
    target.rlDoing = null;
    target.tvFinish = null;
    target.viewFinish = null;
    target.rlFinish = null;
    target.lvOrder = null;
    target.sv = null;
    target.smart = null;
    target.tvNoDataName = null;
    target.llCommonNoData = null;
    target.ivNoDataImg = null;
    target.tvSure = null;
  }
}
