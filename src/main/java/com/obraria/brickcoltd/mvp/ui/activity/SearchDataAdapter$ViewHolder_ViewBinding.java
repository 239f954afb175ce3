/*
 * Connects a SearchDataAdapter.ViewHolder to the views of one inflated row and later disconnects
 * it. The constructor looks up each required view by id and casts it to the field's type. unbind
 * clears every field and the held target.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

public class SearchDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchDataAdapter.ViewHolder target;

  public SearchDataAdapter$ViewHolder_ViewBinding(SearchDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing from the row
    // or has a different type, so a layout change shows up at bind time rather than as a later
    // null.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    target.llOut = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'llOut'", LinearLayout.class);
    target.tvBeOpen = Utils.findRequiredViewAsType(source, R.id.tv_be_open, "field 'tvBeOpen'", TextView.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", SunLineaLayoutView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tvSellNum'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llGoodsType = Utils.findRequiredViewAsType(source, R.id.ll_goods_type, "field 'llGoodsType'", LinearLayout.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvNameTag = Utils.findRequiredViewAsType(source, R.id.tv_name_tag, "field 'tvNameTag'", TextView.class);
  }

  /**
   * Overrides must call through to this so that the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchDataAdapter.ViewHolder target = this.target;
    // Unbinding works once only: the target is cleared before the fields, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views reachable.
    target.ivGoods = null;
    target.llEnd = null;
    target.llOut = null;
    target.tvBeOpen = null;
    target.sll = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSellNum = null;
    target.llAll = null;
    target.llGoodsType = null;
    target.tvGoodsType = null;
    target.tvNameTag = null;
  }
}
