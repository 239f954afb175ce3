/*
 * Binds FreeDrawActivity's views to its fields and sends clicks from six views to onViewClicked.
 * The constructor looks up each view by id in the source view and casts it to the field's type.
 * The views that take clicks are also kept here so that unbind can later remove their listeners.
 * unbind must run at most once; it clears every field on the activity and then detaches the
 * listeners.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;

public class FreeDrawActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; it is set to null once unbinding starts.
   */
  private FreeDrawActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View tvNameView;

  private View tvRoleView;

  private View llTodayView;

  private View llOtherView;

  private View ivPrizeDeleteView;

  private View tvPrizeView;

  public FreeDrawActivity_ViewBinding(FreeDrawActivity target) {
    // The activity form binds against the window's decor view, so every id must exist anywhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public FreeDrawActivity_ViewBinding(final FreeDrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given type,
    // and the message names the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    // Clickable views are looked up first, then cast into the field, stored for unbind, and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, then calls the activity's shared click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_role, "field 'tvRole' and method 'onViewClicked'");
    target.tvRole = Utils.castView(view, R.id.tv_role, "field 'tvRole'", TextView.class);
    tvRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    // Stored as a plain View, so no cast is needed.
    target.viewToday = Utils.findRequiredView(source, R.id.view_today, "field 'viewToday'");
    view = Utils.findRequiredView(source, R.id.ll_today, "field 'llToday' and method 'onViewClicked'");
    target.llToday = Utils.castView(view, R.id.ll_today, "field 'llToday'", LinearLayout.class);
    llTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.viewOther = Utils.findRequiredView(source, R.id.view_other, "field 'viewOther'");
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    llOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListViewChangeView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_prize_delete, "field 'ivPrizeDelete' and method 'onViewClicked'");
    target.ivPrizeDelete = Utils.castView(view, R.id.iv_prize_delete, "field 'ivPrizeDelete'", ImageView.class);
    ivPrizeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrizeTitle = Utils.findRequiredViewAsType(source, R.id.tv_prize_title, "field 'tvPrizeTitle'", TextView.class);
    target.ivPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'ivPrize'", ImageView.class);
    target.tvPrizeContent = Utils.findRequiredViewAsType(source, R.id.tv_prize_content, "field 'tvPrizeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_prize, "field 'tvPrize' and method 'onViewClicked'");
    target.tvPrize = Utils.castView(view, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    tvPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPrizeContent = Utils.findRequiredViewAsType(source, R.id.ll_prize_content, "field 'llPrizeContent'", LinearLayout.class);
    target.llPrize = Utils.findRequiredViewAsType(source, R.id.ll_prize, "field 'llPrize'", LinearLayout.class);
    target.tvPrizeLimit = Utils.findRequiredViewAsType(source, R.id.tv_prize_limit, "field 'tvPrizeLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeDrawActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so that the activity no longer holds the views after unbinding.
    target.ivBack = null;
    target.tvName = null;
    target.tvRole = null;
    target.tvToday = null;
    target.viewToday = null;
    target.llToday = null;
    target.tvOther = null;
    target.viewOther = null;
    target.llOther = null;
    target.lvList = null;
    target.smart = null;
    target.ivNoDataImg = null;
    target.tvNoDataName = null;
    target.llCommonNoData = null;
    target.ivPrizeDelete = null;
    target.tvPrizeTitle = null;
    target.ivPrize = null;
    target.tvPrizeContent = null;
    target.tvPrize = null;
    target.llPrizeContent = null;
    target.llPrize = null;
    target.tvPrizeLimit = null;

    // Removing each listener stops later clicks from reaching the activity, because each anonymous
    // listener holds the target.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvRoleView.setOnClickListener(null);
    tvRoleView = null;
    llTodayView.setOnClickListener(null);
    llTodayView = null;
    llOtherView.setOnClickListener(null);
    llOtherView = null;
    ivPrizeDeleteView.setOnClickListener(null);
    ivPrizeDeleteView = null;
    tvPrizeView.setOnClickListener(null);
    tvPrizeView = null;
  }
}
