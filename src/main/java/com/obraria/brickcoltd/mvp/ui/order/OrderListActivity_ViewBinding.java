/*
 * Connects an OrderListActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and sends clicks on the five tab layouts to the activity's
 * single onClick method. unbind reverses this by clearing the fields and detaching the tab
 * listeners, and it may be called only once.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private OrderListActivity target;

  /**
   * The clickable tab views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields have been cleared.
   */
  private View llAllClickView;

  private View llWaitePayClickView;

  private View llWaitePushClickView;

  private View llReceiveClickView;

  private View llOrderCompleteClickView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content.
   */
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is missing or the view
   * has the wrong type. A layout change that drops or retypes one of these views therefore fails
   * here at bind time, not later as a null field.
   */
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // For each tab the view is fetched once, cast into the typed field and also remembered as its
    // click view. The description string names both the field and onClick for error messages.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllClickView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on a later pass
    // of the main thread, so a rapid double tap reaches onClick once. The tapped view is passed
    // on, so the one shared onClick receives which tab was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListViewChangeView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.tvWaitePay = Utils.findRequiredViewAsType(source, R.id.tv_waite_pay, "field 'tvWaitePay'", TextView.class);
    target.viewWaitePay = Utils.findRequiredView(source, R.id.view_waite_pay, "field 'viewWaitePay'");
    // The same pattern repeats for the remaining tabs. Adding a tab means adding a click-view
    // field, a listener here and its cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.ll_waite_pay, "field 'llWaitePay' and method 'onClick'");
    target.llWaitePay = Utils.castView(view, R.id.ll_waite_pay, "field 'llWaitePay'", LinearLayout.class);
    llWaitePayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWaitePush = Utils.findRequiredViewAsType(source, R.id.tv_waite_push, "field 'tvWaitePush'", TextView.class);
    target.viewWaitePush = Utils.findRequiredView(source, R.id.view_waite_push, "field 'viewWaitePush'");
    view = Utils.findRequiredView(source, R.id.ll_waite_push, "field 'llWaitePush' and method 'onClick'");
    target.llWaitePush = Utils.castView(view, R.id.ll_waite_push, "field 'llWaitePush'", LinearLayout.class);
    llWaitePushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.viewReceive = Utils.findRequiredView(source, R.id.view_receive, "field 'viewReceive'");
    view = Utils.findRequiredView(source, R.id.ll_receive, "field 'llReceive' and method 'onClick'");
    target.llReceive = Utils.castView(view, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    llReceiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderComplete = Utils.findRequiredViewAsType(source, R.id.tv_order_complete, "field 'tvOrderComplete'", TextView.class);
    target.viewOrderComplete = Utils.findRequiredView(source, R.id.view_order_complete, "field 'viewOrderComplete'");
    view = Utils.findRequiredView(source, R.id.ll_order_complete, "field 'llOrderComplete' and method 'onClick'");
    target.llOrderComplete = Utils.castView(view, R.id.ll_order_complete, "field 'llOrderComplete'", LinearLayout.class);
    llOrderCompleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call. The activity's fields are nulled first. Then
   * each stored tab view has its listener removed, because every listener captures the activity
   * and would otherwise keep it reachable from the view.
   */
  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llAll = null;
    target.lvOrder = null;
    target.sv = null;
    target.smart = null;
    target.tvAll = null;
    target.viewAll = null;
    target.tvWaitePay = null;
    target.viewWaitePay = null;
    target.llWaitePay = null;
    target.tvWaitePush = null;
    target.viewWaitePush = null;
    target.llWaitePush = null;
    target.tvReceive = null;
    target.viewReceive = null;
    target.llReceive = null;
    target.tvOrderComplete = null;
    target.viewOrderComplete = null;
    target.llOrderComplete = null;
    target.tvNoDataName = null;
    target.llCommonNoData = null;
    target.llSearch = null;

    llAllClickView.setOnClickListener(null);
    llAllClickView = null;
    llWaitePayClickView.setOnClickListener(null);
    llWaitePayClickView = null;
    llWaitePushClickView.setOnClickListener(null);
    llWaitePushClickView = null;
    llReceiveClickView.setOnClickListener(null);
    llReceiveClickView = null;
    llOrderCompleteClickView.setOnClickListener(null);
    llOrderCompleteClickView = null;
  }
}
