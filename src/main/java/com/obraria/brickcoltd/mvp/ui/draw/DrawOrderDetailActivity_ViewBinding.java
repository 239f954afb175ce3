/*
 * Binds the views of the order-detail screen to fields of a DrawOrderDetailActivity and releases
 * them again. The constructor looks up each view by its resource id under a root view and writes
 * it straight into the activity's matching field, so the activity can use those fields without
 * calling findViewById itself. unbind clears every one of those fields and the stored target. It
 * must come after construction and may run only once, since a second call finds no target and
 * throws.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

/**
 * Implements Unbinder, so a caller holding only the Unbinder for this activity can release all of
 * its bound views.
 */
public class DrawOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and set to null by unbind,
   * which uses that null to detect a repeated call.
   */
  private DrawOrderDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity's
   * content view has been set; called earlier, the lookups below find nothing and throw.
   */
  public DrawOrderDetailActivity_ViewBinding(DrawOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains the whole screen layout; every id below is searched for
   * beneath it.
   */
  public DrawOrderDetailActivity_ViewBinding(DrawOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not of the given class; the quoted field name goes into that error message, so a
    // layout without iv_back fails here at once rather than later with a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tv_state_name, "field 'tvStateName'", TextView.class);
    target.tvStateDes = Utils.findRequiredViewAsType(source, R.id.tv_state_des, "field 'tvStateDes'", TextView.class);
    target.tvWuliuName = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_name, "field 'tvWuliuName'", TextView.class);
    target.llWuliuMore = Utils.findRequiredViewAsType(source, R.id.ll_wuliu_more, "field 'llWuliuMore'", LinearLayout.class);
    target.llWuLiu = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu, "field 'llWuLiu'", LinearLayout.class);
    target.tvOrderWrong = Utils.findRequiredViewAsType(source, R.id.tv_order_wrong, "field 'tvOrderWrong'", TextView.class);
    target.llOrderWrong = Utils.findRequiredViewAsType(source, R.id.ll_order_wrong, "field 'llOrderWrong'", LinearLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressEdit = Utils.findRequiredViewAsType(source, R.id.tv_address_edit, "field 'tvAddressEdit'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The id is spelled tv_counp_price, and the layout must use exactly that spelling or this
    // lookup throws.
    target.tvCounpPrice = Utils.findRequiredViewAsType(source, R.id.tv_counp_price, "field 'tvCounpPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_copy, "field 'tvOrderCopy'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tvCarCopy = Utils.findRequiredViewAsType(source, R.id.tv_car_copy, "field 'tvCarCopy'", TextView.class);
    target.llCarNum = Utils.findRequiredViewAsType(source, R.id.ll_car_num, "field 'llCarNum'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvWuLiuNum = Utils.findRequiredViewAsType(source, R.id.tv_wu_liu_num, "field 'tvWuLiuNum'", TextView.class);
    target.tvWuLiuCopy = Utils.findRequiredViewAsType(source, R.id.tv_wu_liu_copy, "field 'tvWuLiuCopy'", TextView.class);
    target.llWuLiuNum = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu_num, "field 'llWuLiuNum'", LinearLayout.class);
    target.tvWuLiuSunNum = Utils.findRequiredViewAsType(source, R.id.tv_wu_liu_sun_num, "field 'tvWuLiuSunNum'", TextView.class);
    target.llWuLiuSunNum = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu_sun_num, "field 'llWuLiuSunNum'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.tvEditDes = Utils.findRequiredViewAsType(source, R.id.tv_edit_des, "field 'tvEditDes'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.ivGetCouponTip = Utils.findRequiredViewAsType(source, R.id.iv_get_coupon_tip, "field 'ivGetCouponTip'", ImageView.class);
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    target.tvAddressList = Utils.findRequiredViewAsType(source, R.id.tv_address_list, "field 'tvAddressList'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvOrderSale = Utils.findRequiredViewAsType(source, R.id.tv_order_sale, "field 'tvOrderSale'", TextView.class);
    target.tvMakeSure = Utils.findRequiredViewAsType(source, R.id.tv_make_sure, "field 'tvMakeSure'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.llDo = Utils.findRequiredViewAsType(source, R.id.ll_do, "field 'llDo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled two lines
    // down.
    DrawOrderDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the activity be collected once nothing else holds it, and marks
    // this binding as used up.
    this.target = null;

    // Each field set in the constructor is reset to null here, in the same order; a field added to
    // one list must be added to the other, or its view stays referenced after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvStateName = null;
    target.tvStateDes = null;
    target.tvWuliuName = null;
    target.llWuliuMore = null;
    target.llWuLiu = null;
    target.tvOrderWrong = null;
    target.llOrderWrong = null;
    target.tvShare = null;
    target.llShare = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvAddressEdit = null;
    target.llState = null;
    target.llGoods = null;
    target.ivInfo = null;
    target.tvPrice = null;
    target.tvCounpPrice = null;
    target.tvTotalPrice = null;
    target.tvOrderNum = null;
    target.tvOrderCopy = null;
    target.tvCarNum = null;
    target.ivOpen = null;
    target.tvCarCopy = null;
    target.llCarNum = null;
    target.tvCreateTime = null;
    target.tvWuLiuNum = null;
    target.tvWuLiuCopy = null;
    target.llWuLiuNum = null;
    target.tvWuLiuSunNum = null;
    target.llWuLiuSunNum = null;
    target.tvPayType = null;
    target.llPayType = null;
    target.tvEditDes = null;
    target.tvDes = null;
    target.ivGetCouponTip = null;
    target.tvList = null;
    target.tvAddressList = null;
    target.tvMore = null;
    target.tvCancel = null;
    target.tvDelete = null;
    target.tvOrderSale = null;
    target.tvMakeSure = null;
    target.tvPay = null;
    target.llDo = null;
  }
}
