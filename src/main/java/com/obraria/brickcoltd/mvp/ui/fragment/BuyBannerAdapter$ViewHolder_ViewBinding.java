/*
 * Binds the six view fields of BuyBannerAdapter.ViewHolder by resource id from a banner page view,
 * and nulls them again on unbind. Each lookup fails if source lacks the id or the view has a
 * different type.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

public class BuyBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyBannerAdapter.ViewHolder target;

  public BuyBannerAdapter$ViewHolder_ViewBinding(BuyBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.flAll = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'flAll'", FrameLayout.class);
    target.llCOntent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llCOntent'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before it is reset, so the fields can still be nulled
    // afterwards. A second unbind finds null and throws IllegalStateException.
    BuyBannerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.flAll = null;
    target.llCOntent = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llImg = null;
  }
}
