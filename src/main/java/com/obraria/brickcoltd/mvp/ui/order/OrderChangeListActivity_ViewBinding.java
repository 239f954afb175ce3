/*
 * Connects an OrderChangeListActivity to the views in its layout and later releases them, in the
 * ButterKnife Unbinder pattern. The constructor finds each view by resource id inside a source
 * view and stores it directly in a field of the activity, so the activity can use those fields
 * only after construction. unbind sets the same fields to null and drops its reference to the
 * activity. The two steps must run in that order, and unbind can succeed only once.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;

public class OrderChangeListActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind treats null as the sign that the bindings
   * were already cleared.
   */
  private OrderChangeListActivity target;

  /**
   * Searches the activity's whole window decor view, so the activity's layout must already be set
   * for the lookups below to find their views.
   */
  public OrderChangeListActivity_ViewBinding(OrderChangeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source or its view is not of the given
   * class, and the quoted text names the field in that error message.
   */
  public OrderChangeListActivity_ViewBinding(OrderChangeListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStartChange = Utils.findRequiredViewAsType(source, R.id.tv_start_change, "field 'tvStartChange'", TextView.class);
    // viewStart and viewChange are kept as plain View, so no class check applies to them.
    target.viewStart = Utils.findRequiredView(source, R.id.view_start, "field 'viewStart'");
    target.llStartChange = Utils.findRequiredViewAsType(source, R.id.ll_start_change, "field 'llStartChange'", LinearLayout.class);
    target.tvMyChange = Utils.findRequiredViewAsType(source, R.id.tv_my_change, "field 'tvMyChange'", TextView.class);
    target.viewChange = Utils.findRequiredView(source, R.id.view_change, "field 'viewChange'");
    target.llMyChange = Utils.findRequiredViewAsType(source, R.id.ll_my_change, "field 'llMyChange'", LinearLayout.class);
    target.etChangeNum = Utils.findRequiredViewAsType(source, R.id.et_change_num, "field 'etChangeNum'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // lvOrder must be the library's ListViewChangeView in the layout, or binding fails here.
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListViewChangeView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
    target.svChangeOrder = Utils.findRequiredViewAsType(source, R.id.sv_change_order, "field 'svChangeOrder'", ScrollView.class);
    target.llMyOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after the instance reference
    // is dropped.
    OrderChangeListActivity target = this.target;
    // A second call fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there must also be
    // added here, or the activity keeps holding that view.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvStartChange = null;
    target.viewStart = null;
    target.llStartChange = null;
    target.tvMyChange = null;
    target.viewChange = null;
    target.llMyChange = null;
    target.etChangeNum = null;
    target.ivDelete = null;
    target.llNoAddress = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvCardNum = null;
    target.llAddress = null;
    target.tvStart = null;
    target.tvDes = null;
    target.lvOrder = null;
    target.sv = null;
    target.smart = null;
    target.ivNoDataImg = null;
    target.tvNoDataName = null;
    target.llCommonNoData = null;
    target.svChangeOrder = null;
    target.llMyOrder = null;
  }
}
