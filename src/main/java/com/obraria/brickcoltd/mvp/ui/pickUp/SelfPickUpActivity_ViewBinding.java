/*
 * Connects a SelfPickUpActivity to the views of its layout. Either constructor looks up each
 * required id and stores that view, cast to its type, in the activity's matching field. unbind
 * releases the activity and nulls those fields. A lookup throws if an id is missing or belongs to
 * a view of another class, and unbind can run only once.
 */
package com.obraria.brickcoltd.mvp.ui.pickUp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;

public class SelfPickUpActivity_ViewBinding implements Unbinder {
  private SelfPickUpActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SelfPickUpActivity_ViewBinding(SelfPickUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This form searches the given root; each of the eleven lookups below requires a match.
   */
  public SelfPickUpActivity_ViewBinding(SelfPickUpActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.gvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'gvData'", MyGridView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelfPickUpActivity target = this.target;
    // A second unbind fails here because the first one cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that the check above detects any later call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.gvData = null;
    target.sv = null;
    target.smart = null;
    target.ivNoDataImg = null;
    target.tvNoDataName = null;
    target.llCommonNoData = null;
  }
}
