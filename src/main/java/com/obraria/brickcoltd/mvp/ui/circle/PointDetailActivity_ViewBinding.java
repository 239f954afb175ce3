/*
 * Binds the activity's view fields to views found by id under a root view, and releases them in
 * unbind. The one-argument constructor uses the window's decor view as the root. The two-argument
 * form looks up each id and assigns the matching field. unbind nulls every bound field and drops
 * the target, so it works once only.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.MyWebView;

public class PointDetailActivity_ViewBinding implements Unbinder {
  private PointDetailActivity target;

  public PointDetailActivity_ViewBinding(PointDetailActivity target) {
    // The decor view is the window's top view, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public PointDetailActivity_ViewBinding(PointDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message; binding stops at that field and later fields stay unset.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.web1 = Utils.findRequiredViewAsType(source, R.id.web1, "field 'web1'", MyWebView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListViewChangeView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.llRole = Utils.findRequiredViewAsType(source, R.id.ll_role, "field 'llRole'", LinearLayout.class);
    // These two fields are plain View, so no type check is done, only the presence check.
    target.viewList = Utils.findRequiredView(source, R.id.view_list, "field 'viewList'");
    target.viewRole = Utils.findRequiredView(source, R.id.view_role, "field 'viewRole'");
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
    target.llListView = Utils.findRequiredViewAsType(source, R.id.ll_list_view, "field 'llListView'", LinearLayout.class);
    target.scView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'scView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PointDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw IllegalStateException instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvPoint = null;
    target.web1 = null;
    target.lvList = null;
    target.llList = null;
    target.llRole = null;
    target.viewList = null;
    target.viewRole = null;
    target.tvList = null;
    target.tvRole = null;
    target.smart = null;
    target.llCommonNoData = null;
    target.llListView = null;
    target.scView = null;
  }
}
