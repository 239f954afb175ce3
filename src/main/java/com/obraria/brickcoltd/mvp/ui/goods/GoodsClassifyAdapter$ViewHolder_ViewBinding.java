/*
 * Fills the row view fields of GoodsClassifyAdapter.ViewHolder from an inflated item view, and
 * nulls them again on unbind. GoodsClassifyAdapter.ViewHolder calls ButterKnife.bind on each newly
 * inflated row, and that call leads to this constructor. Every lookup is required, so the row
 * layout must contain all nine ids with matching view types, or construction throws.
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

public class GoodsClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsClassifyAdapter.ViewHolder target;

  public GoodsClassifyAdapter$ViewHolder_ViewBinding(GoodsClassifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);

    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", SunLineaLayoutView.class);

    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    target.llOut = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'llOut'", LinearLayout.class);
    // The field tvOpen is bound to the id tv_be_open, so the field name and the id name differ
    // here.
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_be_open, "field 'tvOpen'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsClassifyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail fast with IllegalStateException.
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSaleNum = null;
    target.llAll = null;

    target.sll = null;
    target.llEnd = null;
    target.llOut = null;
    target.tvOpen = null;
  }
}
