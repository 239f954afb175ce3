/*
 * Binds the adapter's `ViewHolder` fields to views inside one row. `ButterKnife.bind` in the
 * `ViewHolder` constructor reaches this class: the constructor looks up all eleven views by id
 * with a type check and fails immediately if the row layout lacks one. `unbind` nulls the fields
 * and may run only once per binding.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

public class BuyClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyClassifyAdapter.ViewHolder target;

  /**
   * `source` is the inflated row view, so the ids are searched only within that row, not the whole
   * screen.
   */
  public BuyClassifyAdapter$ViewHolder_ViewBinding(BuyClassifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or is not an `ImageView`. `item_buy_adapter` must contain every
    // id used below.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    target.llOut = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'llOut'", LinearLayout.class);
    target.tvBeOpen = Utils.findRequiredViewAsType(source, R.id.tv_be_open, "field 'tvBeOpen'", TextView.class);
    // Must be a `SunLineaLayoutView`, because the adapter calls its `setSunName`.
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", SunLineaLayoutView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tvSellNum'", TextView.class);
    // The adapter attaches the row click listener to this view, so only taps inside it reach
    // `OnClickListener`.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llGoodsType = Utils.findRequiredViewAsType(source, R.id.ll_goods_type, "field 'llGoodsType'", LinearLayout.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyClassifyAdapter.ViewHolder target = this.target;
    // A repeated `unbind` throws here instead of silently nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first is what makes the check above detect a second call.
    this.target = null;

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
  }
}
