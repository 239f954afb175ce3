/*
 * Connects the order-detail activity's view fields to views in its layout, and later disconnects
 * them. A constructor looks up each of 61 ids under a root view and assigns the matching field on
 * the activity; unbind sets the same 61 fields back to null and forgets the activity. The calls
 * must come in that order, and unbind may run only once, since a second call finds no target and
 * throws. The field lists in the two methods have to stay in step.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so that whoever holds this object can release the bindings through unbind.
 */
public class OutLineOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound: set at construction and held until unbind, after which null marks
   * the bindings as already cleared.
   */
  private OutLineOrderDetailActivity target;

  /**
   * Binds against the window's decor view, so the search covers the whole window; the content view
   * must already be set, or the first required lookup fails.
   */
  public OutLineOrderDetailActivity_ViewBinding(OutLineOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same binding works against any view tree that contains these
   * ids. Fields are filled in order, so if one lookup throws, the fields before it stay set and
   * the rest stay unassigned.
   */
  public OutLineOrderDetailActivity_ViewBinding(OutLineOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view found is not of
    // the given class; the quoted field name is used only in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderWrong = Utils.findRequiredViewAsType(source, R.id.tv_order_wrong, "field 'tvOrderWrong'", TextView.class);
    target.llOrderWrong = Utils.findRequiredViewAsType(source, R.id.ll_order_wrong, "field 'llOrderWrong'", LinearLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvCclShare = Utils.findRequiredViewAsType(source, R.id.tv_ccl_share, "field 'tvCclShare'", TextView.class);
    target.flCcl = Utils.findRequiredViewAsType(source, R.id.fl_ccl, "field 'flCcl'", FrameLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressEdit = Utils.findRequiredViewAsType(source, R.id.tv_address_edit, "field 'tvAddressEdit'", TextView.class);
    target.tvAddressState = Utils.findRequiredViewAsType(source, R.id.tv_address_state, "field 'tvAddressState'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCounpPrice = Utils.findRequiredViewAsType(source, R.id.tv_counp_price, "field 'tvCounpPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_copy, "field 'tvOrderCopy'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tvCarCopy = Utils.findRequiredViewAsType(source, R.id.tv_car_copy, "field 'tvCarCopy'", TextView.class);
    target.llCarNum = Utils.findRequiredViewAsType(source, R.id.ll_car_num, "field 'llCarNum'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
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
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvShopTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_time, "field 'tvShopTime'", TextView.class);
    target.tvShopDistance = Utils.findRequiredViewAsType(source, R.id.tv_shop_distance, "field 'tvShopDistance'", TextView.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
    target.tvShopTimeMore = Utils.findRequiredViewAsType(source, R.id.tv_shop_time_more, "field 'tvShopTimeMore'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.tvZxing = Utils.findRequiredViewAsType(source, R.id.tv_zxing, "field 'tvZxing'", TextView.class);
    // Here and for tvHour, tvMine and tvSecond, the id differs from the field name (tv_last_day
    // for tvDay), so renaming a layout id means changing the id argument, not the field.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_last_day, "field 'tvDay'", TextView.class);
    target.tvOrderStateTip = Utils.findRequiredViewAsType(source, R.id.tv_order_state_tip, "field 'tvOrderStateTip'", TextView.class);
    target.tvCloseTip = Utils.findRequiredViewAsType(source, R.id.tv_close_tip, "field 'tvCloseTip'", TextView.class);
    target.tvDayUnit = Utils.findRequiredViewAsType(source, R.id.tv_day_unit, "field 'tvDayUnit'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_last_hour, "field 'tvHour'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_last_min, "field 'tvMine'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_last_second, "field 'tvSecond'", TextView.class);
    target.llLastTime = Utils.findRequiredViewAsType(source, R.id.ll_last_time, "field 'llLastTime'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    // The header is looked up as CircleImageView, so the layout must use that class, or a subclass
    // of it, for iv_shop_header.
    target.ivShopHeader = Utils.findRequiredViewAsType(source, R.id.iv_shop_header, "field 'ivShopHeader'", CircleImageView.class);
    target.tvShopMore = Utils.findRequiredViewAsType(source, R.id.tv_shop_more, "field 'tvShopMore'", TextView.class);
    target.tvShopClose = Utils.findRequiredViewAsType(source, R.id.tv_shop_close, "field 'tvShopClose'", TextView.class);
  }

  /**
   * Releases every view reference held on the activity, so the views can be collected along with
   * their layout.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so the nulling below works
    // from the local, while any later call sees null.
    OutLineOrderDetailActivity target = this.target;
    // A second unbind throws IllegalStateException rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here; a field added to one method must be
    // added to the other, or it keeps pointing at a stale view.
    target.ivBack = null;
    target.tvTitle = null;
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
    target.tvShopName = null;
    target.tvShopPhone = null;
    target.tvShopAddress = null;
    target.tvShopTime = null;
    target.tvShopDistance = null;
    target.llMap = null;
    target.tvShopTimeMore = null;
    target.llShop = null;
    target.tvZxing = null;
    target.tvDay = null;
    target.tvOrderStateTip = null;
    target.tvCloseTip = null;
    target.tvDayUnit = null;
    target.tvHour = null;
    target.tvMine = null;
    target.tvSecond = null;
    target.llLastTime = null;
    target.tvPayType = null;
    target.ivShopHeader = null;
    target.tvShopMore = null;
    // After this last field, the activity holds no bound views, and using any of them gives a
    // NullPointerException.
    target.tvShopClose = null;
  }
}
