/*
 * Binds every view field of the adapter's row holder to the matching child of an inflated row
 * view, and later releases those references. The constructor resolves each field by id under the
 * given source view through ButterKnife's Utils.findRequiredViewAsType, which fails when the view
 * is missing or has another type, and the quoted field name goes into that error message. The
 * unbind method nulls the same fields in the same set. It works only once: the stored target is
 * cleared, so a second call finds null and throws.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.MyGridView;
import com.obraria.brickcoltd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherOrderSaleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it stays non-null until unbind runs, and null
   * afterwards marks the binding as cleared.
   */
  private OtherOrderSaleListAdapter.ViewHolder target;

  public OtherOrderSaleListAdapter$ViewHolder_ViewBinding(OtherOrderSaleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All lookups are required: a row layout lacking any of these ids, or holding a different view
    // class under one, stops binding here instead of leaving a null field.
    target.ivLeftHeader = Utils.findRequiredViewAsType(source, R.id.iv_left_header, "field 'ivLeftHeader'", CircleImageView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
    target.tvRightTime = Utils.findRequiredViewAsType(source, R.id.tv_right_time, "field 'tvRightTime'", TextView.class);
    target.ivRightHeader = Utils.findRequiredViewAsType(source, R.id.iv_right_header, "field 'ivRightHeader'", CircleImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvReplyType = Utils.findRequiredViewAsType(source, R.id.tv_reply_type, "field 'tvReplyType'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.llDes = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'llDes'", LinearLayout.class);
    target.gvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gvImg'", MyGridView.class);
    target.llGrid = Utils.findRequiredViewAsType(source, R.id.ll_grid, "field 'llGrid'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OtherOrderSaleListAdapter.ViewHolder target = this.target;
    // Guards against a double unbind; the second call sees the null set below and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so once unbind starts, the
    // binding counts as cleared.
    this.target = null;

    target.ivLeftHeader = null;
    target.tvLeftName = null;
    target.tvLeftTime = null;
    target.llLeft = null;
    target.tvRightName = null;
    target.tvRightTime = null;
    target.ivRightHeader = null;
    target.llRight = null;
    target.tvReplyType = null;
    target.tvReply = null;
    target.llReply = null;
    target.tvType = null;
    target.llType = null;
    target.tvDes = null;
    target.llDes = null;
    target.gvImg = null;
    target.llGrid = null;
    target.llAll = null;
  }
}
