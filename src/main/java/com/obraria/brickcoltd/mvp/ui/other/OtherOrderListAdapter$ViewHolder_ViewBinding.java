/*
 * Binds each view that an item_other_order row needs into the fields of an
 * OtherOrderListAdapter.ViewHolder, and unbind() reverses this by clearing those same fields. The
 * constructor resolves every view from the row by its id, casts it to the field's type and assigns
 * it to the holder. After that, the holder's fields point straight at those views. unbind() can
 * run once per binding, and afterwards the holder no longer references any of the row's views.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.MyGridView;
import com.obraria.brickcoltd.R;

public class OtherOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set in the constructor and nulled by unbind(), which uses null to detect
   * a second unbind.
   */
  private OtherOrderListAdapter.ViewHolder target;

  /**
   * source is the inflated row view, and each id below must exist in it with a compatible type.
   */
  public OtherOrderListAdapter$ViewHolder_ViewBinding(OtherOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text only names the field in the exception ButterKnife raises when the id is
    // missing or the view has the wrong type, so a bad layout fails here rather than later with a
    // null field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvDesType = Utils.findRequiredViewAsType(source, R.id.tv_des_type, "field 'tvDesType'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.llDes = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'llDes'", LinearLayout.class);
    target.gvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gvImg'", MyGridView.class);
    target.llGrid = Utils.findRequiredViewAsType(source, R.id.ll_grid, "field 'llGrid'", LinearLayout.class);
    target.llReplyAll = Utils.findRequiredViewAsType(source, R.id.ll_reply_all, "field 'llReplyAll'", LinearLayout.class);
    target.tvSaleOver = Utils.findRequiredViewAsType(source, R.id.tv_sale_over, "field 'tvSaleOver'", TextView.class);
    target.tvSaleHistory = Utils.findRequiredViewAsType(source, R.id.tv_sale_history, "field 'tvSaleHistory'", TextView.class);
    target.tvSaleReply = Utils.findRequiredViewAsType(source, R.id.tv_sale_reply, "field 'tvSaleReply'", TextView.class);
    target.llDo = Utils.findRequiredViewAsType(source, R.id.ll_do, "field 'llDo'", LinearLayout.class);
    target.tvSaleDetail = Utils.findRequiredViewAsType(source, R.id.tv_sale_detail, "field 'tvSaleDetail'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that this.target can be cleared before the holder's fields are reset.
    OtherOrderListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, so the holder stops pointing at the row's
    // views.
    target.tvName = null;
    target.llOrder = null;
    target.tvReply = null;
    target.llReply = null;
    target.tvType = null;
    target.llType = null;
    target.tvDesType = null;
    target.tvDes = null;
    target.llDes = null;
    target.gvImg = null;
    target.llGrid = null;
    target.llReplyAll = null;
    target.tvSaleOver = null;
    target.tvSaleHistory = null;
    target.tvSaleReply = null;
    target.llDo = null;
    target.tvSaleDetail = null;
    target.llAll = null;
  }
}
