/*
 * Binds the three row views of GoodsClassifyLeftAdapter.ViewHolder from an inflated left-hand
 * category row and clears them on unbind; each lookup must find its id, or the constructor throws.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

public class GoodsClassifyLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsClassifyLeftAdapter.ViewHolder target;

  public GoodsClassifyLeftAdapter$ViewHolder_ViewBinding(GoodsClassifyLeftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // viewTeam is looked up without a type check because the holder keeps it as a plain View.
    target.viewTeam = Utils.findRequiredView(source, R.id.view_team, "field 'viewTeam'");
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GoodsClassifyLeftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTeam = null;
    target.tvTeam = null;
    target.rlAll = null;
  }
}
