/*
 * Connects every view field of OrderListAdapter.ViewHolder to its view inside one inflated order
 * row, and can later release those references. The constructor runs once per holder, when
 * ViewHolder calls ButterKnife.bind, and looks up each view by id under the given root. unbind
 * then clears the same fields and the stored target. The stored target is the only marker of
 * whether the fields are still set, so a binding can be released once.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

/**
 * The Unbinder interface lets whoever holds this object clear the holder's fields through unbind.
 */
public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OrderListAdapter.ViewHolder target;

  /**
   * Each lookup throws, with the quoted field description in its message, if the id is missing
   * under source or the view is not of the expected class. The row layout must therefore contain
   * all 28 ids with matching widget types.
   */
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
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
    target.tvMakeSure = Utils.findRequiredViewAsType(source, R.id.tv_make_sure, "field 'tvMakeSure'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvEditAddress = Utils.findRequiredViewAsType(source, R.id.tv_edit_address, "field 'tvEditAddress'", TextView.class);
    target.llDo = Utils.findRequiredViewAsType(source, R.id.ll_do, "field 'llDo'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.tvOrderSaleDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_sale_detail, "field 'tvOrderSaleDetail'", TextView.class);
    target.tvAgain = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tvAgain'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // Field and id names differ here: tvSigned is bound to tv_sign_ed. Renaming either side must
    // keep this pairing.
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_sign_ed, "field 'tvSigned'", TextView.class);
    target.tvPayJiYun = Utils.findRequiredViewAsType(source, R.id.tv_pay_ji_yun, "field 'tvPayJiYun'", TextView.class);
    // These two containers come from ids spelled without the underscore, ll_payed_jiyun and
    // ll_no_pay_jiyun, so the field names do not map directly onto the ids.
    target.llPayedJiYun = Utils.findRequiredViewAsType(source, R.id.ll_payed_jiyun, "field 'llPayedJiYun'", LinearLayout.class);
    target.llNoPayJiYun = Utils.findRequiredViewAsType(source, R.id.ll_no_pay_jiyun, "field 'llNoPayJiYun'", LinearLayout.class);
    target.tvJiYun1 = Utils.findRequiredViewAsType(source, R.id.tv_ji_yun1, "field 'tvJiYun1'", TextView.class);
    target.tvJiYun2 = Utils.findRequiredViewAsType(source, R.id.tv_ji_yun2, "field 'tvJiYun2'", TextView.class);
    target.llChaJia = Utils.findRequiredViewAsType(source, R.id.ll_chajia, "field 'llChaJia'", LinearLayout.class);
    target.tvChaJia = Utils.findRequiredViewAsType(source, R.id.tv_chajia, "field 'tvChaJia'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the stored target into a local lets the fields be cleared after this.target is set
    // to null. A second call finds null and throws IllegalStateException.
    OrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added there needs a matching
    // line in this list.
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
    target.tvMakeSure = null;
    target.tvPay = null;
    target.tvEditAddress = null;
    target.llDo = null;
    target.llAll = null;
    target.tvOrderSaleDetail = null;
    target.tvAgain = null;
    target.tvSign = null;
    target.tvSigned = null;
    target.tvPayJiYun = null;
    target.llPayedJiYun = null;
    target.llNoPayJiYun = null;
    target.tvJiYun1 = null;
    target.tvJiYun2 = null;
    target.llChaJia = null;
    target.tvChaJia = null;
  }
}
