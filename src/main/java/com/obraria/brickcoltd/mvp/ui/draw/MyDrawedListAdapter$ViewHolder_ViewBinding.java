/*
 * Binds each view field of a MyDrawedListAdapter.ViewHolder to a view found by resource id under a
 * row view, and clears those fields again on unbind. The constructor looks up all eighteen fields
 * and casts each one to its declared type. unbind nulls the same fields and drops the held target,
 * so a binding can be cleared only once.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

public class MyDrawedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which marks the binding as
   * already cleared.
   */
  private MyDrawedListAdapter.ViewHolder target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails if source lacks the id or
   * the view has another type. The quoted field name is there to name the field in that failure,
   * so source must contain every id listed below.
   */
  public MyDrawedListAdapter$ViewHolder_ViewBinding(MyDrawedListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDrivePrice = Utils.findRequiredViewAsType(source, R.id.tv_drive_price, "field 'tvDrivePrice'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvOrderSale = Utils.findRequiredViewAsType(source, R.id.tv_order_sale, "field 'tvOrderSale'", TextView.class);
    target.tvOrderSaleDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_sale_detail, "field 'tvOrderSaleDetail'", TextView.class);
    target.tvEditAddress = Utils.findRequiredViewAsType(source, R.id.tv_edit_address, "field 'tvEditAddress'", TextView.class);
    target.tvMakeSure = Utils.findRequiredViewAsType(source, R.id.tv_make_sure, "field 'tvMakeSure'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.llDo = Utils.findRequiredViewAsType(source, R.id.ll_do, "field 'llDo'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is reset, so its fields can still be
    // nulled afterwards. A second call finds null and throws IllegalStateException instead of
    // silently passing.
    MyDrawedListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer points at the row's views once unbound.
    target.tvOrderNum = null;
    target.ivCopy = null;
    target.tvState = null;
    target.tvTip = null;
    target.llTip = null;
    target.llGoods = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvDrivePrice = null;
    target.tvCancel = null;
    target.tvDelete = null;
    target.tvOrderSale = null;
    target.tvOrderSaleDetail = null;
    target.tvEditAddress = null;
    target.tvMakeSure = null;
    target.tvPay = null;
    target.llDo = null;
    target.llAll = null;
  }
}
