/*
 * Connects the view fields of OrderDetailActivity to views in its layout and later releases them.
 * One constructor takes the activity and searches its window's decor view; the other searches a
 * root view the caller supplies. Both assign every field by resource id, checking that the view
 * exists and has the expected type. unbind is the matching teardown: it drops the stored target
 * and nulls the same fields, and it can run once per binding.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind and is null afterwards, which is how unbind
   * detects a repeated call.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the whole window, so it finds the views only after the activity's content view has
    // been set; called earlier, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches only inside source; a view with a matching id outside that tree is
   * not found.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class, and the quoted field name appears only in that exception's
    // message. Lookups run in order, so the first failing one stops the constructor and every
    // later field stays unassigned.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWuliuName = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_name, "field 'tvWuliuName'", TextView.class);
    target.tvWuliuContent = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_content, "field 'tvWuliuContent'", TextView.class);
    // The class argument must fit the activity field's declared type: llWuliuMore and llWuLiu are
    // read as LinearLayout, so changing either view in the layout to a different container makes
    // this lookup throw.
    target.llWuliuMore = Utils.findRequiredViewAsType(source, R.id.ll_wuliu_more, "field 'llWuliuMore'", LinearLayout.class);
    target.llWuLiu = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu, "field 'llWuLiu'", LinearLayout.class);
    target.tvOrderWrong = Utils.findRequiredViewAsType(source, R.id.tv_order_wrong, "field 'tvOrderWrong'", TextView.class);
    target.llOrderWrong = Utils.findRequiredViewAsType(source, R.id.ll_order_wrong, "field 'llOrderWrong'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressEdit = Utils.findRequiredViewAsType(source, R.id.tv_address_edit, "field 'tvAddressEdit'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Field and id spellings are used exactly as they stand: tvCounpPrice is read from
    // tv_counp_price, so renaming the id in the layout also requires changing this reference, or
    // R.id.tv_counp_price no longer resolves.
    target.tvCounpPrice = Utils.findRequiredViewAsType(source, R.id.tv_counp_price, "field 'tvCounpPrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    // tvOrderCopy and the other views with copy in their names only receive a reference here; this
    // class registers no click listener on any view.
    target.tvOrderCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_copy, "field 'tvOrderCopy'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvWuLiuNum = Utils.findRequiredViewAsType(source, R.id.tv_wu_liu_num, "field 'tvWuLiuNum'", TextView.class);
    target.tvWuLiuCopy = Utils.findRequiredViewAsType(source, R.id.tv_wu_liu_copy, "field 'tvWuLiuCopy'", TextView.class);
    target.llWuLiuNum = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu_num, "field 'llWuLiuNum'", LinearLayout.class);
    target.tvWuLiuSunNum = Utils.findRequiredViewAsType(source, R.id.tv_wu_liu_sun_num, "field 'tvWuLiuSunNum'", TextView.class);
    target.llWuLiuSunNum = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu_sun_num, "field 'llWuLiuSunNum'", LinearLayout.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.tvEditDes = Utils.findRequiredViewAsType(source, R.id.tv_edit_des, "field 'tvEditDes'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvOrderSale = Utils.findRequiredViewAsType(source, R.id.tv_order_sale, "field 'tvOrderSale'", TextView.class);
    target.tvMakeSure = Utils.findRequiredViewAsType(source, R.id.tv_make_sure, "field 'tvMakeSure'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.llDo = Utils.findRequiredViewAsType(source, R.id.ll_do, "field 'llDo'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarCopy = Utils.findRequiredViewAsType(source, R.id.tv_car_copy, "field 'tvCarCopy'", TextView.class);
    target.llCarNum = Utils.findRequiredViewAsType(source, R.id.ll_car_num, "field 'llCarNum'", LinearLayout.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tvAddressState = Utils.findRequiredViewAsType(source, R.id.tv_address_state, "field 'tvAddressState'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.tvAddressList = Utils.findRequiredViewAsType(source, R.id.tv_address_list, "field 'tvAddressList'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.ivGetCouponTip = Utils.findRequiredViewAsType(source, R.id.iv_get_coupon_tip, "field 'ivGetCouponTip'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.tvCclShare = Utils.findRequiredViewAsType(source, R.id.tv_ccl_share, "field 'tvCclShare'", TextView.class);
    // flCcl is the only field read as a FrameLayout; the class argument and the FrameLayout import
    // must change together if the layout switches that view's type.
    target.flCcl = Utils.findRequiredViewAsType(source, R.id.fl_ccl, "field 'flCcl'", FrameLayout.class);
    target.tvWuliuCompty = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_compty, "field 'tvWuliuCompty'", TextView.class);
    target.llWuLiuName = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu_name, "field 'llWuLiuName'", LinearLayout.class);
    target.tvChangeOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_change_order_num, "field 'tvChangeOrderNum'", TextView.class);
    target.ivChangeOrderOpen = Utils.findRequiredViewAsType(source, R.id.iv_change_order_open, "field 'ivChangeOrderOpen'", ImageView.class);
    target.tvChangeCopy = Utils.findRequiredViewAsType(source, R.id.tv_change_copy, "field 'tvChangeCopy'", TextView.class);
    target.llChangeOrderNum = Utils.findRequiredViewAsType(source, R.id.ll_change_order_num, "field 'llChangeOrderNum'", LinearLayout.class);
    target.llYunFei = Utils.findRequiredViewAsType(source, R.id.ll_yun_fei, "field 'llYunFei'", LinearLayout.class);
    target.llYouHuiQuan = Utils.findRequiredViewAsType(source, R.id.ll_you_hui_quan, "field 'llYouHuiQuan'", LinearLayout.class);
    target.llHeJi = Utils.findRequiredViewAsType(source, R.id.ll_he_ji, "field 'llHeJi'", LinearLayout.class);
    target.tvHeJi = Utils.findRequiredViewAsType(source, R.id.tv_he_ji, "field 'tvHeJi'", TextView.class);
    target.ivHeJi = Utils.findRequiredViewAsType(source, R.id.iv_he_ji, "field 'ivHeJi'", ImageView.class);
    target.llLastTime = Utils.findRequiredViewAsType(source, R.id.ll_last_time, "field 'llLastTime'", LinearLayout.class);
    target.llLast = Utils.findRequiredViewAsType(source, R.id.ll_last, "field 'llLast'", LinearLayout.class);
    // tvLastHour, tvLastMin and tvLastSecond are three independent required lookups, so each must
    // exist in the layout even in states where it is never shown, or binding throws.
    target.tvLastHour = Utils.findRequiredViewAsType(source, R.id.tv_last_hour, "field 'tvLastHour'", TextView.class);
    target.tvLastMin = Utils.findRequiredViewAsType(source, R.id.tv_last_min, "field 'tvLastMin'", TextView.class);
    target.tvLastSecond = Utils.findRequiredViewAsType(source, R.id.tv_last_second, "field 'tvLastSecond'", TextView.class);
    // Field names do not always follow the id spelling: llNopayJiYun comes from ll_no_pay_jiyun
    // and llPayedJiYun from ll_payed_jiyun, so searching by field name will not find these ids.
    target.llNopayJiYun = Utils.findRequiredViewAsType(source, R.id.ll_no_pay_jiyun, "field 'llNopayJiYun'", LinearLayout.class);
    target.llPayedJiYun = Utils.findRequiredViewAsType(source, R.id.ll_payed_jiyun, "field 'llPayedJiYun'", LinearLayout.class);
    target.tvJiYun1 = Utils.findRequiredViewAsType(source, R.id.tv_ji_yun1, "field 'tvJiYun1'", TextView.class);
    target.tvJiYun2 = Utils.findRequiredViewAsType(source, R.id.tv_ji_yun2, "field 'tvJiYun2'", TextView.class);
    target.llPayJiYun = Utils.findRequiredViewAsType(source, R.id.ll_pay_ji_yun, "field 'llPayJiYun'", LinearLayout.class);
    target.tvPayJiYun = Utils.findRequiredViewAsType(source, R.id.tv_pay_ji_yun, "field 'tvPayJiYun'", TextView.class);
    target.llChajia = Utils.findRequiredViewAsType(source, R.id.ll_chajia, "field 'llChajia'", LinearLayout.class);
    // tvChaJiaJine reads tv_chajia_jine, and the Chajia fields also differ from each other in
    // letter case; the id passed here, not the field name, decides which view each field gets.
    target.tvChaJiaJine = Utils.findRequiredViewAsType(source, R.id.tv_chajia_jine, "field 'tvChaJiaJine'", TextView.class);
    target.tvChajiaRemark = Utils.findRequiredViewAsType(source, R.id.tv_chajia_remark, "field 'tvChajiaRemark'", TextView.class);
    target.tvChaJiaState = Utils.findRequiredViewAsType(source, R.id.tv_chajia_state, "field 'tvChaJiaState'", TextView.class);
    // This is the last lookup; if it throws, every earlier field is already set on the activity,
    // so a failed binding can leave the activity partly bound.
    target.tvPayChajia = Utils.findRequiredViewAsType(source, R.id.tv_pay_chajia, "field 'tvPayChajia'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the stored reference can be cleared before the views are nulled
    // through it.
    OrderDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target drops this binding's hold on the activity; the activity's own
    // view fields are nulled next through the local copy.
    this.target = null;

    // Each field assigned in the constructor is reset here in the same order, so the activity
    // keeps no view references after unbind; a field added to the constructor but not here would
    // stay set.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvWuliuName = null;
    target.tvWuliuContent = null;
    target.llWuliuMore = null;
    target.llWuLiu = null;
    target.tvOrderWrong = null;
    target.llOrderWrong = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvAddressEdit = null;
    target.ivInfo = null;
    target.tvPrice = null;
    target.tvCounpPrice = null;
    target.tvOrderNum = null;
    target.tvOrderCopy = null;
    target.tvCreateTime = null;
    target.tvWuLiuNum = null;
    target.tvWuLiuCopy = null;
    target.llWuLiuNum = null;
    target.tvWuLiuSunNum = null;
    target.llWuLiuSunNum = null;
    target.llPayType = null;
    target.tvEditDes = null;
    target.tvDes = null;
    target.tvList = null;
    target.tvCancel = null;
    target.tvDelete = null;
    target.tvOrderSale = null;
    target.tvMakeSure = null;
    target.tvPay = null;
    target.llDo = null;
    target.tvPayType = null;
    target.llGoods = null;
    target.tvTotalPrice = null;
    target.tvCarNum = null;
    target.tvCarCopy = null;
    target.llCarNum = null;
    target.ivOpen = null;
    target.tvAddressState = null;
    target.llState = null;
    target.tvAddressList = null;
    // Activity code that touches any of these fields after unbind gets a NullPointerException,
    // because every one of them is now null.
    target.tvMore = null;
    target.tvShare = null;
    target.llShare = null;
    target.ivGetCouponTip = null;
    target.tvSign = null;
    target.llSign = null;
    target.tvCclShare = null;
    target.flCcl = null;
    target.tvWuliuCompty = null;
    target.llWuLiuName = null;
    target.tvChangeOrderNum = null;
    target.ivChangeOrderOpen = null;
    target.tvChangeCopy = null;
    target.llChangeOrderNum = null;
    target.llYunFei = null;
    target.llYouHuiQuan = null;
    target.llHeJi = null;
    target.tvHeJi = null;
    target.ivHeJi = null;
    target.llLastTime = null;
    target.llLast = null;
    target.tvLastHour = null;
    target.tvLastMin = null;
    target.tvLastSecond = null;
    // Only field names matter when clearing, so llNopayJiYun and the other fields whose names
    // differ from their ids are reset by field name alone.
    target.llNopayJiYun = null;
    target.llPayedJiYun = null;
    target.tvJiYun1 = null;
    target.tvJiYun2 = null;
    target.llPayJiYun = null;
    target.tvPayJiYun = null;
    target.llChajia = null;
    target.tvChaJiaJine = null;
    target.tvChajiaRemark = null;
    target.tvChaJiaState = null;
    // The final reset matches the constructor's final lookup of tvPayChajia, so after this line
    // the activity holds none of the views bound above.
    target.tvPayChajia = null;
  }
}
