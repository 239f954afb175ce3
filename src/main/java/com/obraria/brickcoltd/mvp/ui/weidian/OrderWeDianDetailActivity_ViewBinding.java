/*
 * Looks up the order detail screen's views by resource id and assigns them to the activity's
 * fields in one pass in the constructor, and clears them in unbind. Unlike the list screen's
 * binding, it attaches no click listeners, so the only state it keeps is the target activity. The
 * activity must have its layout in place before binding, and it must not touch these fields after
 * unbind. Any click behaviour on these views has to be set up somewhere else.
 */
package com.obraria.brickcoltd.mvp.ui.weidian;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

/**
 * Holds the activity between construction and unbind; null afterwards signals the bindings were
 * released.
 */
public class OrderWeDianDetailActivity_ViewBinding implements Unbinder {
  private OrderWeDianDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must come first or the
   * first required lookup throws.
   */
  public OrderWeDianDetailActivity_ViewBinding(OrderWeDianDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and typed: a missing id or a view of another class makes ButterKnife's
   * Utils throw, naming the field from the quoted description.
   */
  public OrderWeDianDetailActivity_ViewBinding(OrderWeDianDetailActivity target, View source) {
    this.target = target;

    // The header's back icon and title share ids with the list screen's header, so both layouts
    // must define iv_back and tv_title.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Status name and description text views come first, followed by the rows for logistics,
    // problem orders and sharing along with their container layouts.
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tv_state_name, "field 'tvStateName'", TextView.class);
    target.tvStateDes = Utils.findRequiredViewAsType(source, R.id.tv_state_des, "field 'tvStateDes'", TextView.class);
    target.tvWuliuName = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_name, "field 'tvWuliuName'", TextView.class);
    target.tvWuliuContent = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_content, "field 'tvWuliuContent'", TextView.class);
    target.llWuliuMore = Utils.findRequiredViewAsType(source, R.id.ll_wuliu_more, "field 'llWuliuMore'", LinearLayout.class);
    target.llWuLiu = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu, "field 'llWuLiu'", LinearLayout.class);
    target.tvOrderWrong = Utils.findRequiredViewAsType(source, R.id.tv_order_wrong, "field 'tvOrderWrong'", TextView.class);
    target.llOrderWrong = Utils.findRequiredViewAsType(source, R.id.ll_order_wrong, "field 'llOrderWrong'", LinearLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvCclShare = Utils.findRequiredViewAsType(source, R.id.tv_ccl_share, "field 'tvCclShare'", TextView.class);
    // The only FrameLayout binding here, so the layout element behind fl_ccl must be a FrameLayout
    // or the cast fails.
    target.flCcl = Utils.findRequiredViewAsType(source, R.id.fl_ccl, "field 'flCcl'", FrameLayout.class);
    // Address fields: contact phone, address text, edit link and address state, with llState and
    // llGoods as the layouts bound after them.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressEdit = Utils.findRequiredViewAsType(source, R.id.tv_address_edit, "field 'tvAddressEdit'", TextView.class);
    target.tvAddressState = Utils.findRequiredViewAsType(source, R.id.tv_address_state, "field 'tvAddressState'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    // Price, coupon price and total are plain TextViews; any number formatting is left to whoever
    // sets their text.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCounpPrice = Utils.findRequiredViewAsType(source, R.id.tv_counp_price, "field 'tvCounpPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // Each number row binds a value view and a separate copy view, for the order number, car
    // number and logistics number, along with the row's layout.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_copy, "field 'tvOrderCopy'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tvCarCopy = Utils.findRequiredViewAsType(source, R.id.tv_car_copy, "field 'tvCarCopy'", TextView.class);
    target.llCarNum = Utils.findRequiredViewAsType(source, R.id.ll_car_num, "field 'llCarNum'", LinearLayout.class);
    // Creation time and the logistics detail rows are bound as independent views, so each can be
    // shown or hidden on its own.
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvWuLiuNum = Utils.findRequiredViewAsType(source, R.id.tv_wu_liu_num, "field 'tvWuLiuNum'", TextView.class);
    target.tvWuLiuCopy = Utils.findRequiredViewAsType(source, R.id.tv_wu_liu_copy, "field 'tvWuLiuCopy'", TextView.class);
    target.llWuLiuNum = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu_num, "field 'llWuLiuNum'", LinearLayout.class);
    target.tvWuLiuSunNum = Utils.findRequiredViewAsType(source, R.id.tv_wu_liu_sun_num, "field 'tvWuLiuSunNum'", TextView.class);
    target.llWuLiuSunNum = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu_sun_num, "field 'llWuLiuSunNum'", LinearLayout.class);
    // Payment type, signature and description rows, plus the coupon tip image.
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.tvEditDes = Utils.findRequiredViewAsType(source, R.id.tv_edit_des, "field 'tvEditDes'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.ivGetCouponTip = Utils.findRequiredViewAsType(source, R.id.iv_get_coupon_tip, "field 'ivGetCouponTip'", ImageView.class);
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    target.tvAddressList = Utils.findRequiredViewAsType(source, R.id.tv_address_list, "field 'tvAddressList'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // Action buttons bound as TextViews, followed by their llDo layout; none get a listener here.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvOrderSale = Utils.findRequiredViewAsType(source, R.id.tv_order_sale, "field 'tvOrderSale'", TextView.class);
    target.tvMakeSure = Utils.findRequiredViewAsType(source, R.id.tv_make_sure, "field 'tvMakeSure'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.llDo = Utils.findRequiredViewAsType(source, R.id.ll_do, "field 'llDo'", LinearLayout.class);
  }

  /**
   * Only the activity's fields need clearing, because this binding registered no listeners on any
   * view.
   */
  @Override
  public void unbind() {
    OrderWeDianDetailActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step fails this binding cannot be
    // unbound twice.
    this.target = null;

    // Dropping every view reference lets the view tree be collected while the activity object is
    // still referenced.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvStateName = null;
    target.tvStateDes = null;
    target.tvWuliuName = null;
    target.tvWuliuContent = null;
    target.llWuliuMore = null;
    target.llWuLiu = null;
    target.tvOrderWrong = null;
    target.llOrderWrong = null;
    target.tvShare = null;
    target.llShare = null;
    target.tvCclShare = null;
    target.flCcl = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvAddressEdit = null;
    target.tvAddressState = null;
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
    target.tvSign = null;
    target.llSign = null;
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
