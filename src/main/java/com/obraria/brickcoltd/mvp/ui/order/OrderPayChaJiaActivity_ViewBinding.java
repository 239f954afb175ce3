/*
 * Binds the activity's twelve view fields to their layout ids and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * in the given source through Utils.findRequiredViewAsType, which fails when a view is missing or
 * has another type. unbind clears the stored target first, so a second call throws
 * IllegalStateException, and then nulls every bound field.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

public class OrderPayChaJiaActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private OrderPayChaJiaActivity target;

  public OrderPayChaJiaActivity_ViewBinding(OrderPayChaJiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayChaJiaActivity_ViewBinding(OrderPayChaJiaActivity target, View source) {
    this.target = target;

    // The quoted field names only appear in the error message when a lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llWeChat = Utils.findRequiredViewAsType(source, R.id.ll_we_chat, "field 'llWeChat'", LinearLayout.class);
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_we_chat, "field 'ivWeChat'", ImageView.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.llAlipayInter = Utils.findRequiredViewAsType(source, R.id.ll_alipay_inter, "field 'llAlipayInter'", LinearLayout.class);
    target.ivAlipayInter = Utils.findRequiredViewAsType(source, R.id.iv_alipay_inter, "field 'ivAlipayInter'", ImageView.class);
    target.tvChaJia = Utils.findRequiredViewAsType(source, R.id.tv_chajia, "field 'tvChaJia'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPayChaJiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.llGoods = null;
    target.tvPrice = null;
    target.llWeChat = null;
    target.ivWeChat = null;
    target.llAlipay = null;
    target.ivAlipay = null;
    target.llAlipayInter = null;
    target.ivAlipayInter = null;
    target.tvChaJia = null;
    target.tvPay = null;
  }
}
