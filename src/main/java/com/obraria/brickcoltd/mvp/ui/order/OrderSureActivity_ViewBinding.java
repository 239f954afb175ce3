/*
 * Binds the views of OrderSureActivity's layout to the activity's fields, and clears them again.
 * Either constructor looks up each id under a source view and casts it to the field's type,
 * assigning the fields in a fixed order. unbind nulls the same fields and drops the stored
 * activity, and a second unbind throws. The activity's content must already be in place when
 * binding runs, because the one-argument constructor starts every lookup from the window's decor
 * view.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as a sign of a
   * repeated call.
   */
  private OrderSureActivity target;

  @UiThread
  public OrderSureActivity_ViewBinding(OrderSureActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's current view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSureActivity_ViewBinding(OrderSureActivity target, View source) {
    // Stored first so that unbind can later reach the same activity.
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and casts the result. A missing
    // id, or a view of another class, throws an IllegalStateException whose message names the
    // field from the quoted string.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // Lookups run top to bottom with no rollback, so a failure here leaves the fields above
    // assigned and the fields below at their previous values.
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvCouponUnSelect = Utils.findRequiredViewAsType(source, R.id.tv_coupon_unselect, "field 'tvCouponUnSelect'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // A view set to GONE still counts as present, because the lookup goes by id in the view tree
    // and not by visibility.
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_we_chat, "field 'ivWeChat'", ImageView.class);
    target.llWeChat = Utils.findRequiredViewAsType(source, R.id.ll_we_chat, "field 'llWeChat'", LinearLayout.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    // etDes is bound as an EditText, so the view under et_des must be an EditText or a subclass of
    // it.
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    target.ivTipSelect = Utils.findRequiredViewAsType(source, R.id.iv_tip_select, "field 'ivTipSelect'", ImageView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.ivAlipayInter = Utils.findRequiredViewAsType(source, R.id.iv_alipay_inter, "field 'ivAlipayInter'", ImageView.class);
    target.llAlipayInter = Utils.findRequiredViewAsType(source, R.id.ll_alipay_inter, "field 'llAlipayInter'", LinearLayout.class);
    target.llNoSelectStore = Utils.findRequiredViewAsType(source, R.id.ll_no_select_store, "field 'llNoSelectStore'", LinearLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_store_info, "field 'tvStoreInfo'", TextView.class);
    target.llSelectedStore = Utils.findRequiredViewAsType(source, R.id.ll_selected_store, "field 'llSelectedStore'", LinearLayout.class);
    target.tvSelectCancel = Utils.findRequiredViewAsType(source, R.id.tv_select_cancel, "field 'tvSelectCancel'", TextView.class);
    target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tvSendType'", TextView.class);
    target.llYunFei = Utils.findRequiredViewAsType(source, R.id.ll_yun_fei, "field 'llYunFei'", LinearLayout.class);
    // The only field bound as a CircleImageView from the hdodenhof library; an ordinary ImageView
    // under iv_shop_header fails the type check.
    target.ivShopHeader = Utils.findRequiredViewAsType(source, R.id.iv_shop_header, "field 'ivShopHeader'", CircleImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvOrderSureTag = Utils.findRequiredViewAsType(source, R.id.tv_order_sure_tag, "field 'tvOrderSureTag'", TextView.class);
    target.llOrderSureTag = Utils.findRequiredViewAsType(source, R.id.ll_order_sure_tag, "field 'llOrderSureTag'", LinearLayout.class);
    // findRequiredView does no cast and returns a plain View, so any view class under view_line is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llPriceDetailView = Utils.findRequiredViewAsType(source, R.id.ll_price_detail_view, "field 'llPriceDetailView'", LinearLayout.class);
    // Same untyped lookup as viewLine, so any view class is accepted here too.
    target.llPriceDetailTop = Utils.findRequiredView(source, R.id.ll_price_detail_top, "field 'llPriceDetailTop'");
    target.ivPriceDetailClose = Utils.findRequiredViewAsType(source, R.id.iv_price_detail_close, "field 'ivPriceDetailClose'", ImageView.class);
    target.tvPriceDetailAll = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_all, "field 'tvPriceDetailAll'", TextView.class);
    target.tvPriceDetailTranFree = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_tran_free, "field 'tvPriceDetailTranFree'", TextView.class);
    target.tvPriceDetailMinus = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_minus, "field 'tvPriceDetailMinus'", TextView.class);
    target.tvPriceDetailTotail = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_totail, "field 'tvPriceDetailTotail'", TextView.class);
    target.llHs = Utils.findRequiredViewAsType(source, R.id.ll_hs, "field 'llHs'", LinearLayout.class);
    target.llSmallBag = Utils.findRequiredViewAsType(source, R.id.ll_small_bag, "field 'llSmallBag'", LinearLayout.class);
    target.llBigBag = Utils.findRequiredViewAsType(source, R.id.ll_big_bag, "field 'llBigBag'", LinearLayout.class);
    target.ivSmallBag = Utils.findRequiredViewAsType(source, R.id.iv_small_bag, "field 'ivSmallBag'", ImageView.class);
    target.ivBigBag = Utils.findRequiredViewAsType(source, R.id.iv_big_bag, "field 'ivBigBag'", ImageView.class);
    target.ivBigBagInfo = Utils.findRequiredViewAsType(source, R.id.iv_big_bag_info, "field 'ivBigBagInfo'", ImageView.class);
    // Last of the 56 assignments; once it runs, every bound field in the activity is non-null.
    target.llTranWay = Utils.findRequiredViewAsType(source, R.id.ll_tran_way, "field 'llTranWay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSureActivity target = this.target;
    // Turns a second unbind into an IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity once unbind returns.
    this.target = null;

    // Nulls the same 56 fields the constructor set, in the same order, so the activity stops
    // referencing its views; code that reads them after unbind gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.llNoAddress = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvCardNum = null;
    target.llAddress = null;
    target.llGoods = null;
    target.ivInfo = null;
    target.tvPrice = null;
    target.tvCoupon = null;
    target.tvCouponUnSelect = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.ivWeChat = null;
    target.llWeChat = null;
    target.ivAlipay = null;
    target.llAlipay = null;
    target.etDes = null;
    target.ivTipSelect = null;
    target.llTip = null;
    target.tvRealMoney = null;
    target.tvCommit = null;
    target.llSign = null;
    target.tvSign = null;
    target.ivAlipayInter = null;
    target.llAlipayInter = null;
    target.llNoSelectStore = null;
    target.tvStoreName = null;
    target.tvStoreInfo = null;
    target.llSelectedStore = null;
    target.tvSelectCancel = null;
    target.tvSendType = null;
    target.llYunFei = null;
    target.ivShopHeader = null;
    target.tvDistance = null;
    target.tvOrderSureTag = null;
    target.llOrderSureTag = null;
    target.viewLine = null;
    target.llPriceDetail = null;
    target.ivDetail = null;
    target.llBottom = null;
    target.llPriceDetailView = null;
    target.llPriceDetailTop = null;
    target.ivPriceDetailClose = null;
    target.tvPriceDetailAll = null;
    target.tvPriceDetailTranFree = null;
    target.tvPriceDetailMinus = null;
    target.tvPriceDetailTotail = null;
    target.llHs = null;
    target.llSmallBag = null;
    target.llBigBag = null;
    target.ivSmallBag = null;
    target.ivBigBag = null;
    target.ivBigBagInfo = null;
    target.llTranWay = null;
  }
}
