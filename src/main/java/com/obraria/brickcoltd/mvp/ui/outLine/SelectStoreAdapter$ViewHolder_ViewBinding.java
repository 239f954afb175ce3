/*
 * Connects a SelectStoreAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up each required id under the given root and stores that view, cast to the stated type, in the
 * matching holder field. unbind drops the holder and nulls those same fields, and it can run only
 * once per binding.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SelectStoreAdapter.ViewHolder target;

  public SelectStoreAdapter$ViewHolder_ViewBinding(SelectStoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the subtree of source for the id. It fails with an exception naming the
    // field if the view is absent or is not of the requested class, so the row layout must contain
    // all thirteen ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInventor = Utils.findRequiredViewAsType(source, R.id.tv_inventor, "field 'tvInventor'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
    target.llOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    // tv_time_closed is looked up as a LinearLayout, so that id must be a LinearLayout in the row
    // layout.
    target.tvTimeClosed = Utils.findRequiredViewAsType(source, R.id.tv_time_closed, "field 'tvTimeClosed'", LinearLayout.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.ivShopHeader = Utils.findRequiredViewAsType(source, R.id.iv_shop_header, "field 'ivShopHeader'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    SelectStoreAdapter.ViewHolder target = this.target;
    // Reading the field into a local and clearing it before nulling the views means a second call
    // hits this check and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInventor = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvTime1 = null;
    target.llOpen = null;
    target.tvTimeClosed = null;
    target.tvTime2 = null;
    target.llClose = null;
    target.tvDistance = null;
    target.tvSelect = null;
    target.llAll = null;
    target.ivShopHeader = null;
  }
}
