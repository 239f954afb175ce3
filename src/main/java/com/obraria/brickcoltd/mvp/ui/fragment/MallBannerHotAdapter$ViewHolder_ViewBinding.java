/*
 * Connects a MallBannerHotAdapter.ViewHolder to the four views of one banner item: the constructor
 * looks each one up by id in the item view and stores it in the holder, and unbind() nulls those
 * four fields again. Each lookup requires the view to exist with the named type, and the quoted
 * field name appears in the failure message.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

public class MallBannerHotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MallBannerHotAdapter.ViewHolder target;

  public MallBannerHotAdapter$ViewHolder_ViewBinding(MallBannerHotAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.tvNameHot = Utils.findRequiredViewAsType(source, R.id.tv_name_hot, "field 'tvNameHot'", TextView.class);
    target.sllHot = Utils.findRequiredViewAsType(source, R.id.sll_hot, "field 'sllHot'", SunLineaLayoutView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallBannerHotAdapter.ViewHolder target = this.target;
    // Guards against a second unbind(); target is cleared right after, so only the first call gets
    // past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.tvNameHot = null;
    target.sllHot = null;
    target.llAll = null;
  }
}
