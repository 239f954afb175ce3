/*
 * Connects the @BindView fields of NoticeListActivity to the views in its layout and clears them
 * again. The one-argument constructor searches from the window's decor view. The two-argument one
 * looks up each id under the given root and casts it, failing with the quoted field name when a
 * view is missing or has another type. unbind drops every reference so the activity's views can be
 * released.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;

public class NoticeListActivity_ViewBinding implements Unbinder {
  private NoticeListActivity target;

  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.lvNotice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lvNotice'", ListViewChangeView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeListActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.smart = null;
    target.lvNotice = null;
    target.llCommonNoData = null;
    target.ivNoDataImg = null;
    target.tvNoDataName = null;
  }
}
