/*
 * Connects the activity's annotated view fields to views in its layout and later clears them. Each
 * field is looked up by id with a type check, so a missing id or a wrong view class fails at bind
 * time, with the field named in the message. `unbind` nulls every field and may run only once per
 * binding.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.obraria.brickcoltd.R;

public class PrizePeploListActivity_ViewBinding implements Unbinder {
  private PrizePeploListActivity target;

  public PrizePeploListActivity_ViewBinding(PrizePeploListActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PrizePeploListActivity_ViewBinding(PrizePeploListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not an `ImageView`; the quoted text names the
    // field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The list must be a `ListViewChangeView`, because `getZeroPrizeIsOkUserListShow` sets its
    // adapter directly.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListViewChangeView.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
    // The activity toggles this view's visibility together with `llCommonNoData`, so both must
    // exist in the layout.
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PrizePeploListActivity target = this.target;
    // A second `unbind` on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` before nulling the fields is what makes the check above fire on any
    // repeated call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.lvList = null;
    target.ivNoDataImg = null;
    target.tvNoDataName = null;
    target.llCommonNoData = null;
    target.sc = null;
  }
}
