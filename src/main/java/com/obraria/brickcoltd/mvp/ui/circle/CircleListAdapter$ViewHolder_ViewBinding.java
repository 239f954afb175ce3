package com.obraria.brickcoltd.mvp.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fills all holder fields from the row view; findRequiredViewAsType throws when an id is missing
 * or its view has a different type, so the layout and field types must stay aligned.
 */
public class CircleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleListAdapter.ViewHolder target;

  public CircleListAdapter$ViewHolder_ViewBinding(CircleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.icHeader = Utils.findRequiredViewAsType(source, R.id.ic_header, "field 'icHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.ivGoodsHeader = Utils.findRequiredViewAsType(source, R.id.iv_goods_header, "field 'ivGoodsHeader'", ImageView.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", SunLineaLayoutView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.llOrderGoods = Utils.findRequiredViewAsType(source, R.id.ll_order_goods, "field 'llOrderGoods'", LinearLayout.class);
    // The order goods list must be a ListViewChangeView, since getView sets an adapter on it for
    // every order row.
    target.lvOrderGoods = Utils.findRequiredViewAsType(source, R.id.lv_order_goods, "field 'lvOrderGoods'", ListViewChangeView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    // The level icon is typed as GifImageView; a plain ImageView under this id would fail the type
    // check at bind time.
    target.ivLevelType = Utils.findRequiredViewAsType(source, R.id.iv_level_type, "field 'ivLevelType'", GifImageView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleListAdapter.ViewHolder target = this.target;
    // unbind may run only once; calling it again throws rather than failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so a repeat call is caught by the check above.
    this.target = null;

    // After this every field is null, and a later getView on this holder would throw on the first
    // view access.
    target.llAll = null;
    target.icHeader = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvTime = null;
    target.tvType = null;
    target.img1 = null;
    target.llImage = null;
    target.ivGoodsHeader = null;
    target.sll = null;
    target.tvGoodsName = null;
    target.llGoods = null;
    target.tvOrderNum = null;
    target.tvOrderState = null;
    target.llOrderGoods = null;
    target.lvOrderGoods = null;
    target.tvTotalNum = null;
    target.tvAllPrice = null;
    target.tvDeliveryFee = null;
    target.llOrder = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.llZan = null;
    target.ivShare = null;
    target.tvShareNum = null;
    target.llShare = null;
    target.ivMore = null;
    target.tvContent = null;
    target.llUser = null;
    target.ivLevelType = null;
    target.tvSalePrice = null;
    target.tvSaleNum = null;
  }
}
