package com.obraria.brickcoltd.mvp.ui.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Assigns each holder field from the row view; findRequiredViewAsType throws if an id is absent or
 * of another type.
 */
public class CircleItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleItemAdapter.ViewHolder target;

  public CircleItemAdapter$ViewHolder_ViewBinding(CircleItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
    target.flAll = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'flAll'", FrameLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llAll'", LinearLayout.class);
    target.llUnRead = Utils.findRequiredViewAsType(source, R.id.ll_un_read, "field 'llUnRead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleItemAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so a repeated call hits the check above.
    this.target = null;

    target.ivImg = null;
    target.flAll = null;
    target.llAll = null;
    target.llUnRead = null;
  }
}
