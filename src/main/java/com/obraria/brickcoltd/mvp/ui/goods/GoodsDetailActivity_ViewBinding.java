/*
 * Binds the views of GoodsDetailActivity's layout to the activity's fields, and releases them
 * again. The two-argument constructor finds each view by resource id under a root view, checks its
 * class, and writes it straight into a package-visible field of the activity. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the same fields and the
 * stored target, and may run only once per binding. If any id is absent from the inflated layout,
 * or holds a view of another class, the constructor stops with an exception, so the layout and
 * this field list must change together.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.MyViewPage;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.MyWebView;
import com.obraria.brickcoltd.weight.ScrollHeaderView;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implementing Unbinder lets the owner keep this object and call unbind when it no longer uses the
 * views.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It is non-null from construction until unbind, which
   * sets it to null and uses that to detect a second call.
   */
  private GoodsDetailActivity target;

  /**
   * Searches the whole window from its decor view, so the activity's content view must already be
   * set when this runs, or every lookup below fails.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned one by one in this order. If a lookup throws partway, the fields before it
   * stay set and those after it keep their previous values.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id under source and casts it to the given
    // class. The quoted text names the field in the exception raised when the id is missing or the
    // view has another class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // pvImg only accepts a MyViewPage or a subclass of it; any other view class under pv_img fails
    // the type check and aborts binding.
    target.pvImg = Utils.findRequiredViewAsType(source, R.id.pv_img, "field 'pvImg'", MyViewPage.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvImg = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tvImg'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Containers are bound as their concrete classes (LinearLayout, RelativeLayout, FrameLayout).
    // Changing a container's class in the XML therefore also requires changing the field type and
    // the class passed here.
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.llCart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    target.tvJhonCart = Utils.findRequiredViewAsType(source, R.id.tv_jhon_cart, "field 'tvJhonCart'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.tvSoldOut = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'tvSoldOut'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // web1 and sll use the app's own MyWebView and SunLineaLayoutView classes, so the XML must
    // declare those classes or subclasses of them under these ids.
    target.web1 = Utils.findRequiredViewAsType(source, R.id.web1, "field 'web1'", MyWebView.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", SunLineaLayoutView.class);
    target.ivGoodsShare = Utils.findRequiredViewAsType(source, R.id.iv_goods_share, "field 'ivGoodsShare'", ImageView.class);
    // sl must be a ScrollView or a subclass of it; a scrolling container of an unrelated class
    // under sl fails the cast check.
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", ScrollView.class);
    target.tvActivityEnd = Utils.findRequiredViewAsType(source, R.id.tv_activity_end, "field 'tvActivityEnd'", TextView.class);
    // Every one of these separate TextView ids must exist in the layout whether or not it is
    // shown, because findRequiredViewAsType does not allow an absent view.
    target.tvLastDay = Utils.findRequiredViewAsType(source, R.id.tv_last_day, "field 'tvLastDay'", TextView.class);
    target.tvLastHour = Utils.findRequiredViewAsType(source, R.id.tv_last_hour, "field 'tvLastHour'", TextView.class);
    target.tvLastMin = Utils.findRequiredViewAsType(source, R.id.tv_last_min, "field 'tvLastMin'", TextView.class);
    target.tvLastSecond = Utils.findRequiredViewAsType(source, R.id.tv_last_second, "field 'tvLastSecond'", TextView.class);
    target.llSignLast = Utils.findRequiredViewAsType(source, R.id.ll_sign_last, "field 'llSignLast'", LinearLayout.class);
    target.tvOpenDay = Utils.findRequiredViewAsType(source, R.id.tv_open_day, "field 'tvOpenDay'", TextView.class);
    target.tvOpenHour = Utils.findRequiredViewAsType(source, R.id.tv_open_hour, "field 'tvOpenHour'", TextView.class);
    target.tvOpenMin = Utils.findRequiredViewAsType(source, R.id.tv_open_min, "field 'tvOpenMin'", TextView.class);
    target.tvOpenSecond = Utils.findRequiredViewAsType(source, R.id.tv_open_second, "field 'tvOpenSecond'", TextView.class);
    target.llOpenLast = Utils.findRequiredViewAsType(source, R.id.ll_open_last, "field 'llOpenLast'", LinearLayout.class);
    target.tvOpenGoods = Utils.findRequiredViewAsType(source, R.id.tv_open_goods, "field 'tvOpenGoods'", TextView.class);
    target.llOpenGoods = Utils.findRequiredViewAsType(source, R.id.ll_open_goods, "field 'llOpenGoods'", LinearLayout.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.llGoodsType = Utils.findRequiredViewAsType(source, R.id.ll_goods_type, "field 'llGoodsType'", LinearLayout.class);
    target.tvGetGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_get_goods_type, "field 'tvGetGoodsType'", TextView.class);
    target.llOutTip = Utils.findRequiredViewAsType(source, R.id.ll_out_tip, "field 'llOutTip'", LinearLayout.class);
    // idFlowlayout is a TagFlowLayout. idFlowlayoutForDiscount, further down, is bound the same
    // way to a different id, so the two fields hold distinct instances.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.llFllow = Utils.findRequiredViewAsType(source, R.id.ll_fllow, "field 'llFllow'", LinearLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.llLastTime = Utils.findRequiredViewAsType(source, R.id.ll_last_time, "field 'llLastTime'", LinearLayout.class);
    target.ivLastIcon = Utils.findRequiredViewAsType(source, R.id.iv_last_icon, "field 'ivLastIcon'", ImageView.class);
    target.flLast = Utils.findRequiredViewAsType(source, R.id.fl_last, "field 'flLast'", FrameLayout.class);
    // Field ccl is bound to the id view_ccl, not to an id named ccl. Renaming either side must
    // keep this mapping in step.
    target.ccl = Utils.findRequiredViewAsType(source, R.id.view_ccl, "field 'ccl'", ImageView.class);
    target.ivChou = Utils.findRequiredViewAsType(source, R.id.iv_chou, "field 'ivChou'", ImageView.class);
    target.llPin = Utils.findRequiredViewAsType(source, R.id.ll_pin, "field 'llPin'", LinearLayout.class);
    target.llPinTop = Utils.findRequiredViewAsType(source, R.id.ll_pin_top, "field 'llPinTop'", LinearLayout.class);
    target.tvPinContent = Utils.findRequiredViewAsType(source, R.id.tv_pin_content, "field 'tvPinContent'", TextView.class);
    target.tvPinLastTime = Utils.findRequiredViewAsType(source, R.id.tv_pin_last_time, "field 'tvPinLastTime'", TextView.class);
    target.tvPinNumber = Utils.findRequiredViewAsType(source, R.id.tv_pin_number, "field 'tvPinNumber'", TextView.class);
    target.tvPinLeft = Utils.findRequiredViewAsType(source, R.id.tv_pin_left, "field 'tvPinLeft'", TextView.class);
    target.tvPinRight = Utils.findRequiredViewAsType(source, R.id.tv_pin_right, "field 'tvPinRight'", TextView.class);
    // viewPin1 and viewPin2 use findRequiredView, which skips the cast. Any View under these ids
    // is accepted; only its presence is required.
    target.viewPin1 = Utils.findRequiredView(source, R.id.view_pin1, "field 'viewPin1'");
    target.viewPin2 = Utils.findRequiredView(source, R.id.view_pin2, "field 'viewPin2'");
    target.llPinBottomHeader = Utils.findRequiredViewAsType(source, R.id.ll_pin_bottom_header, "field 'llPinBottomHeader'", LinearLayout.class);
    target.tvPinNumBottom = Utils.findRequiredViewAsType(source, R.id.tv_pin_num_bottom, "field 'tvPinNumBottom'", TextView.class);
    // bottomHeader requires the app's ScrollHeaderView class, or a subclass of it, at
    // bottom_header.
    target.bottomHeader = Utils.findRequiredViewAsType(source, R.id.bottom_header, "field 'bottomHeader'", ScrollHeaderView.class);
    target.ivPiunGoodsShare = Utils.findRequiredViewAsType(source, R.id.iv_piun_goods_share, "field 'ivPiunGoodsShare'", ImageView.class);
    target.tvReservation = Utils.findRequiredViewAsType(source, R.id.tv_reservation, "field 'tvReservation'", TextView.class);
    // The field is spelled tvOPenEnd, with a capital P, while its id is tv_open_end. The name here
    // must match the activity's declaration exactly for this assignment to resolve.
    target.tvOPenEnd = Utils.findRequiredViewAsType(source, R.id.tv_open_end, "field 'tvOPenEnd'", TextView.class);
    target.tvOpenStart = Utils.findRequiredViewAsType(source, R.id.tv_open_start, "field 'tvOpenStart'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llOutboundTip = Utils.findRequiredViewAsType(source, R.id.ll_outbound_tip, "field 'llOutboundTip'", LinearLayout.class);
    target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tv_out_time, "field 'tvOutTime'", TextView.class);
    target.tvOutTip = Utils.findRequiredViewAsType(source, R.id.tv_out_tip, "field 'tvOutTip'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
    target.llDiscountInfo = Utils.findRequiredViewAsType(source, R.id.ll_discount_info, "field 'llDiscountInfo'", LinearLayout.class);
    target.tvDayForDiscount = Utils.findRequiredViewAsType(source, R.id.tv_day_for_discount, "field 'tvDayForDiscount'", TextView.class);
    target.tvDayUnitForDiscount = Utils.findRequiredViewAsType(source, R.id.tv_day_unit_for_discount, "field 'tvDayUnitForDiscount'", TextView.class);
    target.tvHourForDiscount = Utils.findRequiredViewAsType(source, R.id.tv_hour_for_discount, "field 'tvHourForDiscount'", TextView.class);
    target.tvMineForDiscount = Utils.findRequiredViewAsType(source, R.id.tv_mine_for_discount, "field 'tvMineForDiscount'", TextView.class);
    target.tvSecondForDiscount = Utils.findRequiredViewAsType(source, R.id.tv_second_for_discount, "field 'tvSecondForDiscount'", TextView.class);
    target.tvNowPriceForDiscount = Utils.findRequiredViewAsType(source, R.id.tv_now_price_for_discount, "field 'tvNowPriceForDiscount'", TextView.class);
    target.tvDefPriceForDiscount = Utils.findRequiredViewAsType(source, R.id.tv_def_price_for_discount, "field 'tvDefPriceForDiscount'", TextView.class);
    target.tvSaleNumForDiscount = Utils.findRequiredViewAsType(source, R.id.tv_sale_num_for_discount, "field 'tvSaleNumForDiscount'", TextView.class);
    target.llNomorlPrice = Utils.findRequiredViewAsType(source, R.id.ll_nomorl_price, "field 'llNomorlPrice'", LinearLayout.class);
    target.llGoodsTypeGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods_type_goods, "field 'llGoodsTypeGoods'", LinearLayout.class);
    target.llFllowForDiscount = Utils.findRequiredViewAsType(source, R.id.ll_fllow_for_discount, "field 'llFllowForDiscount'", LinearLayout.class);
    target.idFlowlayoutForDiscount = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_for_discount, "field 'idFlowlayoutForDiscount'", TagFlowLayout.class);
    // llUnLock, llLock and tvLock map to ids with the ll_nomorl_ and tv_nomorl_ prefixes, so field
    // and id names differ. Search by id when editing the XML.
    target.llUnLock = Utils.findRequiredViewAsType(source, R.id.ll_nomorl_unlock, "field 'llUnLock'", LinearLayout.class);
    target.llLock = Utils.findRequiredViewAsType(source, R.id.ll_nomorl_lock, "field 'llLock'", LinearLayout.class);
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_nomorl_lock, "field 'tvLock'", TextView.class);
    // llDisCountLock and llDisCountUnLock differ from their ids ll_discount_lock and
    // ll_discount_unlock in letter case and underscores only.
    target.llDisCountLock = Utils.findRequiredViewAsType(source, R.id.ll_discount_lock, "field 'llDisCountLock'", LinearLayout.class);
    target.llDisCountUnLock = Utils.findRequiredViewAsType(source, R.id.ll_discount_unlock, "field 'llDisCountUnLock'", LinearLayout.class);
    target.tvDiscountLock = Utils.findRequiredViewAsType(source, R.id.tv_discount_lock, "field 'tvDiscountLock'", TextView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    // videoPlayer must be a StandardGSYVideoPlayer, or a subclass of it, in the layout.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.llSoundChange = Utils.findRequiredViewAsType(source, R.id.ll_sound_change, "field 'llSoundChange'", LinearLayout.class);
    target.ivSoundState = Utils.findRequiredViewAsType(source, R.id.iv_sound_state, "field 'ivSoundState'", ImageView.class);
    // This is the last lookup. Once it returns, every field assigned here is non-null on the
    // activity until unbind runs.
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
  }

  /**
   * Call at most once. The binding keeps no views of its own, so unbinding consists only of
   * clearing the activity's fields.
   */
  @Override
  public void unbind() {
    // The target is copied into a local so this.target can be nulled first while the fields are
    // still cleared through the local.
    GoodsDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binding no longer keeps the activity reachable, and marks
    // the binding as spent.
    this.target = null;

    // Clears every field set in the constructor, in the same order. Afterwards any activity code
    // that reads these fields gets null, so view access must end before unbind. A field added to
    // the constructor but not cleared here would keep its view referenced after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.pvImg = null;
    target.rlHead = null;
    target.tvImg = null;
    target.tvPrice = null;
    target.tvSaleNum = null;
    target.tvCoupon = null;
    target.tvName = null;
    target.tvType = null;
    target.llType = null;
    target.llCollect = null;
    target.llCart = null;
    target.tvJhonCart = null;
    target.tvBuyNow = null;
    target.tvDown = null;
    target.tvSoldOut = null;
    target.llOther = null;
    target.web1 = null;
    target.sll = null;
    target.ivGoodsShare = null;
    target.sl = null;
    target.tvActivityEnd = null;
    target.tvLastDay = null;
    target.tvLastHour = null;
    target.tvLastMin = null;
    target.tvLastSecond = null;
    target.llSignLast = null;
    target.tvOpenDay = null;
    target.tvOpenHour = null;
    target.tvOpenMin = null;
    target.tvOpenSecond = null;
    target.llOpenLast = null;
    target.tvOpenGoods = null;
    target.llOpenGoods = null;
    target.tvGoodsType = null;
    target.llGoodsType = null;
    target.tvGetGoodsType = null;
    target.llOutTip = null;
    target.idFlowlayout = null;
    target.llFllow = null;
    target.ivCollect = null;
    target.llService = null;
    target.llLastTime = null;
    target.ivLastIcon = null;
    target.flLast = null;
    // ccl is cleared like the others even though its id has a different name; clearing works on
    // fields only, so ids play no part here.
    target.ccl = null;
    target.ivChou = null;
    target.llPin = null;
    target.llPinTop = null;
    target.tvPinContent = null;
    target.tvPinLastTime = null;
    target.tvPinNumber = null;
    target.tvPinLeft = null;
    target.tvPinRight = null;
    // The untyped View fields are cleared the same way as the typed ones.
    target.viewPin1 = null;
    target.viewPin2 = null;
    target.llPinBottomHeader = null;
    target.tvPinNumBottom = null;
    target.bottomHeader = null;
    target.ivPiunGoodsShare = null;
    target.tvReservation = null;
    target.tvOPenEnd = null;
    target.tvOpenStart = null;
    target.llTip = null;
    target.tvTip = null;
    target.llOutboundTip = null;
    target.tvOutTime = null;
    target.tvOutTip = null;
    target.tvTitleTime = null;
    target.llDiscountInfo = null;
    target.tvDayForDiscount = null;
    target.tvDayUnitForDiscount = null;
    target.tvHourForDiscount = null;
    target.tvMineForDiscount = null;
    target.tvSecondForDiscount = null;
    target.tvNowPriceForDiscount = null;
    target.tvDefPriceForDiscount = null;
    target.tvSaleNumForDiscount = null;
    target.llNomorlPrice = null;
    target.llGoodsTypeGoods = null;
    target.llFllowForDiscount = null;
    target.idFlowlayoutForDiscount = null;
    target.llUnLock = null;
    target.llLock = null;
    target.tvLock = null;
    target.llDisCountLock = null;
    target.llDisCountUnLock = null;
    target.tvDiscountLock = null;
    target.llVideo = null;
    // Only the reference is dropped; nothing in this method stops or releases the player.
    target.videoPlayer = null;
    target.llSwitch = null;
    target.tvVideo = null;
    target.llSoundChange = null;
    target.ivSoundState = null;
    // This is the final field. The method returns with every bound field null and target cleared.
    target.tvCartNum = null;
  }
}
