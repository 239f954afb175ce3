/*
 * Connects the activity's @BindView fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. Every lookup is required, so a
 * missing id or a view of the wrong type throws instead of leaving a field null. unbind sets every
 * field back to null and can succeed only once.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;

public class OrderSaleListActivity_ViewBinding implements Unbinder {
  private OrderSaleListActivity target;

  @UiThread
  public OrderSaleListActivity_ViewBinding(OrderSaleListActivity target) {
    // The decor view is used as the search root, so the layout must already be on the window when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSaleListActivity_ViewBinding(OrderSaleListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDoing = Utils.findRequiredViewAsType(source, R.id.tv_doing, "field 'tvDoing'", TextView.class);
    // viewDoing and viewFinish are plain View fields, so these lookups skip the type check done by
    // the other calls.
    target.viewDoing = Utils.findRequiredView(source, R.id.view_doing, "field 'viewDoing'");
    target.rlDoing = Utils.findRequiredViewAsType(source, R.id.rl_doing, "field 'rlDoing'", LinearLayout.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.viewFinish = Utils.findRequiredView(source, R.id.view_finish, "field 'viewFinish'");
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", LinearLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListViewChangeView.class);
    // The description string names the field in the exception message if the lookup fails.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSaleListActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are set to null, so any later unbind call fails fast
    // instead of nulling fields a second time.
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
  }
}
