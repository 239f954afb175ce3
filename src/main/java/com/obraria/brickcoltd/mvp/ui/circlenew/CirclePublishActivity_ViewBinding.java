/*
 * Looks up views of a CirclePublishActivity layout by resource id and stores each one in the
 * matching field of the activity, then clears those fields again when asked. The constructor does
 * every lookup at once, so the activity's view fields are usable only after a binding object
 * exists and before unbind runs. The one shared piece of state is the target reference. The
 * constructor sets it and unbind nulls it, so a second unbind call fails loudly instead of
 * silently repeating. Views for the image, goods and order areas, the search boxes and the publish
 * controls all go through the same lookup.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

/**
 * Implements ButterKnife's Unbinder so the owning code can keep this object and call unbind when
 * the views should be released.
 */
public class CirclePublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. It is null after unbind, which is how a repeated
   * unbind is detected.
   */
  private CirclePublishActivity target;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content view can
   * be found. The content view must already be set, or the required lookups fail.
   */
  public CirclePublishActivity_ViewBinding(CirclePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so lookups can be limited to any view tree. The target is stored first
   * so unbind can later reach the same activity.
   */
  public CirclePublishActivity_ViewBinding(CirclePublishActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id under source and casts it to the given
    // class. A missing id or a view of another type throws, and the quoted field text names the
    // field in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.llImageNoSelect = Utils.findRequiredViewAsType(source, R.id.ll_image_no_select, "field 'llImageNoSelect'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.llImageType = Utils.findRequiredViewAsType(source, R.id.ll_image_type, "field 'llImageType'", LinearLayout.class);
    target.llGoodsNoSelect = Utils.findRequiredViewAsType(source, R.id.ll_goods_no_select, "field 'llGoodsNoSelect'", LinearLayout.class);
    // The same lookup works for custom view classes such as SunLineaLayoutView, ListViewChangeView
    // and SmartRefreshLayout, as long as the layout puts that type or a subclass at this id.
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", SunLineaLayoutView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.llGoodsType = Utils.findRequiredViewAsType(source, R.id.ll_goods_type, "field 'llGoodsType'", LinearLayout.class);
    target.llOrderNoSelect = Utils.findRequiredViewAsType(source, R.id.ll_order_no_select, "field 'llOrderNoSelect'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.llOrderType = Utils.findRequiredViewAsType(source, R.id.ll_order_type, "field 'llOrderType'", LinearLayout.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.ivOrderDelete = Utils.findRequiredViewAsType(source, R.id.iv_order_delete, "field 'ivOrderDelete'", ImageView.class);
    // The order list, its scroll view and its refresh layout are bound apart from the goods ones
    // below. Each area keeps its own widgets under distinct ids.
    target.orderLvData = Utils.findRequiredViewAsType(source, R.id.order_lv_data, "field 'orderLvData'", ListViewChangeView.class);
    target.orderSv = Utils.findRequiredViewAsType(source, R.id.order_sv, "field 'orderSv'", ScrollView.class);
    target.orderSmart = Utils.findRequiredViewAsType(source, R.id.order_smart, "field 'orderSmart'", SmartRefreshLayout.class);
    target.llOrderPop = Utils.findRequiredViewAsType(source, R.id.ll_order_pop, "field 'llOrderPop'", LinearLayout.class);
    target.ivGoodsDelete = Utils.findRequiredViewAsType(source, R.id.iv_goods_delete, "field 'ivGoodsDelete'", ImageView.class);
    target.goodsLvData = Utils.findRequiredViewAsType(source, R.id.goods_lv_data, "field 'goodsLvData'", ListViewChangeView.class);
    target.goodsSv = Utils.findRequiredViewAsType(source, R.id.goods_sv, "field 'goodsSv'", ScrollView.class);
    target.goodsSmart = Utils.findRequiredViewAsType(source, R.id.goods_smart, "field 'goodsSmart'", SmartRefreshLayout.class);
    target.llGoodsPop = Utils.findRequiredViewAsType(source, R.id.ll_goods_pop, "field 'llGoodsPop'", LinearLayout.class);
    target.llOrderView = Utils.findRequiredViewAsType(source, R.id.ll_order_view, "field 'llOrderView'", LinearLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.ivGoodsHeader = Utils.findRequiredViewAsType(source, R.id.iv_goods_header, "field 'ivGoodsHeader'", ImageView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    // Lookups run in order and stop at the first failure. If an earlier id is missing, later
    // fields such as these stay unset.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etOrderSearch = Utils.findRequiredViewAsType(source, R.id.et_order_search, "field 'etOrderSearch'", EditText.class);
    target.ivOrderSearchDelete = Utils.findRequiredViewAsType(source, R.id.iv_order_search_delete, "field 'ivOrderSearchDelete'", ImageView.class);
    target.llOrderSearch = Utils.findRequiredViewAsType(source, R.id.ll_order_search, "field 'llOrderSearch'", LinearLayout.class);
    target.etGoodsSearch = Utils.findRequiredViewAsType(source, R.id.et_goods_search, "field 'etGoodsSearch'", EditText.class);
    target.ivGoodsSearchDelete = Utils.findRequiredViewAsType(source, R.id.iv_goods_search_delete, "field 'ivGoodsSearchDelete'", ImageView.class);
    target.llGoodsSearch = Utils.findRequiredViewAsType(source, R.id.ll_goods_search, "field 'llGoodsSearch'", LinearLayout.class);
    target.tvTitleTyip = Utils.findRequiredViewAsType(source, R.id.tv_title_tyip, "field 'tvTitleTyip'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'tvInputNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CirclePublishActivity target = this.target;
    // A null target means unbind already ran, so throwing here stops the fields from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity first. The field resets below still work
    // through the local copy.
    this.target = null;

    // Nulling every view field releases the activity's references to the view tree. After this,
    // any code in the activity that reads these fields gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvPic = null;
    target.tvGoods = null;
    target.tvOrder = null;
    target.llImageNoSelect = null;
    target.ivImage = null;
    target.llImageType = null;
    target.llGoodsNoSelect = null;
    target.sll = null;
    target.tvGoodsName = null;
    target.llGoods = null;
    target.llGoodsType = null;
    target.llOrderNoSelect = null;
    target.tvOrderNum = null;
    target.tvOrderState = null;
    target.tvDeliveryFee = null;
    target.llOrder = null;
    target.llOrderType = null;
    target.tvPublish = null;
    target.tvOrderTitle = null;
    target.ivOrderDelete = null;
    target.orderLvData = null;
    target.orderSv = null;
    target.orderSmart = null;
    target.llOrderPop = null;
    target.ivGoodsDelete = null;
    target.goodsLvData = null;
    target.goodsSv = null;
    target.goodsSmart = null;
    target.llGoodsPop = null;
    target.llOrderView = null;
    target.tvTotalNum = null;
    target.ivGoodsHeader = null;
    target.tvAllPrice = null;
    target.etContent = null;
    target.etOrderSearch = null;
    target.ivOrderSearchDelete = null;
    target.llOrderSearch = null;
    target.etGoodsSearch = null;
    target.ivGoodsSearchDelete = null;
    target.llGoodsSearch = null;
    target.tvTitleTyip = null;
    target.tvSalePrice = null;
    target.tvSaleNum = null;
    // This is the last reset. A field added to the constructor needs a matching null here, or it
    // keeps its view after unbind.
    target.tvInputNum = null;
  }
}
