/*
 * Binds the option name text and the tag flow layout of GoodsDetailPopNewAdapter.ViewHolder from
 * an item view, throwing if either id is missing or has the wrong type. unbind nulls both fields,
 * and calling unbind twice throws IllegalStateException.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsDetailPopNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailPopNewAdapter.ViewHolder target;

  public GoodsDetailPopNewAdapter$ViewHolder_ViewBinding(GoodsDetailPopNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDetailPopNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.idFlowlayout = null;
  }
}
