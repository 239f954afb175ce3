/*
 * Connects CircleDetailActivity's view fields to the views in its layout, and later disconnects
 * them. The constructor finds each view by its resource id under a root view and assigns it to the
 * matching field; the root is the window's decor view unless another is passed. unbind clears
 * every assigned field and the stored target. The binding holds the activity from construction
 * until unbind, and unbind may run only once. So the order is: build the binding after the layout
 * is set, then unbind when the views are no longer needed.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and unbind treats that
   * null as the sign that the bindings are already cleared.
   */
  private CircleDetailActivity target;

  /**
   * Binds against the whole window. The decor view contains the content view, so every id placed
   * by setContentView can be found, which means the activity's layout must already be inflated
   * when this runs.
   */
  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each lookup fails with an error naming the field if the
   * id is missing under source or the view found is not of the stated class. A layout that drops
   * or retypes any of these ids therefore breaks the screen at bind time, not later through a null
   * field.
   */
  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target, View source) {
    this.target = target;

    // The quoted descriptions only label the field in failure messages. The assignments write
    // straight into the activity's fields, so those fields cannot be private.
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.icHeader = Utils.findRequiredViewAsType(source, R.id.ic_header, "field 'icHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.ivGoodsHeader = Utils.findRequiredViewAsType(source, R.id.iv_goods_header, "field 'ivGoodsHeader'", ImageView.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", SunLineaLayoutView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.llOrderGoods = Utils.findRequiredViewAsType(source, R.id.ll_order_goods, "field 'llOrderGoods'", LinearLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivMoreDo = Utils.findRequiredViewAsType(source, R.id.iv_more_do, "field 'ivMoreDo'", ImageView.class);
    target.ivLevelType = Utils.findRequiredViewAsType(source, R.id.iv_level_type, "field 'ivLevelType'", ImageView.class);
    // This is looked up as the custom ListViewChangeView, so the layout element with this id must
    // be that class or a subclass of it.
    target.lvOrderGoods = Utils.findRequiredViewAsType(source, R.id.lv_order_goods, "field 'lvOrderGoods'", ListViewChangeView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.icLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'icLogo'", ImageView.class);
    target.ivCircleImg = Utils.findRequiredViewAsType(source, R.id.iv_circle_img, "field 'ivCircleImg'", ImageView.class);
    target.scView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'scView'", ScrollView.class);
    target.view_title1 = Utils.findRequiredViewAsType(source, R.id.view_title1, "field 'view_title1'", LinearLayout.class);
    target.view_title2 = Utils.findRequiredViewAsType(source, R.id.view_title2, "field 'view_title2'", LinearLayout.class);
    target.llScrollHeader = Utils.findRequiredViewAsType(source, R.id.ll_scroll_header, "field 'llScrollHeader'", LinearLayout.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.llShoucang = Utils.findRequiredViewAsType(source, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    target.tvShoucangnum = Utils.findRequiredViewAsType(source, R.id.tv_shoucangnum, "field 'tvShoucangnum'", TextView.class);
    target.llPinglun = Utils.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'llPinglun'", LinearLayout.class);
    target.tvPinglunNum = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num, "field 'tvPinglunNum'", TextView.class);
    target.tvPinglunNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num_title, "field 'tvPinglunNumTitle'", TextView.class);
    target.llPinglunList = Utils.findRequiredViewAsType(source, R.id.ll_pinglun_list, "field 'llPinglunList'", LinearLayout.class);
    target.etCmtSend = Utils.findRequiredViewAsType(source, R.id.et_cmt_send, "field 'etCmtSend'", EditText.class);
    target.rlCmt = Utils.findRequiredViewAsType(source, R.id.rl_cmt, "field 'rlCmt'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llBack1 = Utils.findRequiredViewAsType(source, R.id.ll_back_1, "field 'llBack1'", LinearLayout.class);
    target.llShare1 = Utils.findRequiredViewAsType(source, R.id.ll_share_1, "field 'llShare1'", LinearLayout.class);
    target.llBack2 = Utils.findRequiredViewAsType(source, R.id.ll_back_2, "field 'llBack2'", LinearLayout.class);
    target.icHeader2 = Utils.findRequiredViewAsType(source, R.id.ic_header_2, "field 'icHeader2'", CircleImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.ivTitleGuanzhu = Utils.findRequiredViewAsType(source, R.id.iv_title_guanzhu, "field 'ivTitleGuanzhu'", ImageView.class);
    target.llShare2 = Utils.findRequiredViewAsType(source, R.id.ll_share_2, "field 'llShare2'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // The refresh container is typed as the smartrefresh library's SmartRefreshLayout, so a plain
    // layout under this id would fail the type check.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    // This is the last lookup. A new bound field needs a line here and a matching null assignment
    // in unbind, or it stays set after unbinding.
    target.ivCmtHeader = Utils.findRequiredViewAsType(source, R.id.iv_cmt_header, "field 'ivCmtHeader'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the field be cleared first while the local can still reach
    // the activity.
    CircleDetailActivity target = this.target;
    // A second unbind on the same binding finds target already null and throws
    // IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored reference means this binding object no longer keeps the activity
    // reachable.
    this.target = null;

    // Each view field is set back to null so the activity stops referring to views of its old
    // layout. Code that reads these fields after unbind gets null.
    target.llUser = null;
    target.tvContent = null;
    target.icHeader = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvTime = null;
    target.tvType = null;
    target.llImage = null;
    target.llGoods = null;
    target.ivGoodsHeader = null;
    target.sll = null;
    target.tvGoodsName = null;
    target.llOrder = null;
    target.tvOrderNum = null;
    target.tvOrderState = null;
    target.llOrderGoods = null;
    target.tvTotalNum = null;
    target.tvAllPrice = null;
    target.tvDeliveryFee = null;
    target.llShare = null;
    target.tvShareNum = null;
    target.ivMore = null;
    target.ivMoreDo = null;
    target.ivLevelType = null;
    target.lvOrderGoods = null;
    target.ivShare = null;
    target.tvSalePrice = null;
    target.tvSaleNum = null;
    target.icLogo = null;
    target.ivCircleImg = null;
    target.scView = null;
    target.view_title1 = null;
    target.view_title2 = null;
    target.llScrollHeader = null;
    target.ivType = null;
    target.llZan = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.llShoucang = null;
    target.ivShoucang = null;
    target.tvShoucangnum = null;
    target.llPinglun = null;
    target.tvPinglunNum = null;
    target.tvPinglunNumTitle = null;
    target.llPinglunList = null;
    target.etCmtSend = null;
    target.rlCmt = null;
    target.llBottom = null;
    target.llBack1 = null;
    target.llShare1 = null;
    target.llBack2 = null;
    target.icHeader2 = null;
    target.tvTitle2 = null;
    target.ivTitleGuanzhu = null;
    target.llShare2 = null;
    target.tvDelete = null;
    target.smart = null;
    // This list matches the constructor's lookups one for one, and the two lists must be kept in
    // step.
    target.ivCmtHeader = null;
  }
}
