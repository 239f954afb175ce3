/*
 * Copies the fourteen views of one cart row from an inflated row view into the fields of a
 * MyCartAdapter.ViewHolder, and clears them again on unbind. The constructor looks up each view by
 * id and checks its class, so a row layout that lacks one of these ids, or holds a different view
 * type, fails at bind time rather than on first use. unbind may run only once: it drops its target
 * first, so a second call throws.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.NumSelectView;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

public class MyCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private MyCartAdapter.ViewHolder target;

  public MyCartAdapter$ViewHolder_ViewBinding(MyCartAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only inside source, the row view, so ids resolve within this one row
    // and not across the whole list; the quoted text only names the field in the error raised when
    // a lookup fails.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", NumSelectView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", SunLineaLayoutView.class);
    target.ivCcl = Utils.findRequiredViewAsType(source, R.id.iv_ccl, "field 'ivCcl'", ImageView.class);
    target.llGoodsType = Utils.findRequiredViewAsType(source, R.id.ll_goods_type, "field 'llGoodsType'", LinearLayout.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind finds null and throws instead of
    // clearing twice.
    this.target = null;

    target.ivSelect = null;
    target.ivHeader = null;
    target.tvTitle = null;
    target.tvStyle = null;
    target.tvPrice = null;
    target.llNum = null;
    target.llAll = null;
    target.llView = null;
    target.llDelete = null;
    target.sll = null;
    target.ivCcl = null;
    target.llGoodsType = null;
    target.tvGoodsType = null;
    target.llSelect = null;
  }
}
