/*
 * Looks up the order list screen's views by resource id in a root view, assigns them to the
 * activity's fields and wires five tab rows to the activity's single onClick handler. The
 * constructor does all lookups and listener setup at once, so the layout must already be attached.
 * unbind reverses this by nulling the activity's fields and detaching the click listeners. The
 * binding keeps its own references to the five clickable rows, so it can still reach them after
 * the activity's copies are cleared.
 */
package com.obraria.brickcoltd.mvp.ui.weidian;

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

/**
 * Holds the activity only between construction and unbind; a second unbind is rejected rather than
 * ignored.
 */
public class OrderWeDianActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so null here means the bindings were
   * already released.
   */
  private OrderWeDianActivity target;

  /**
   * Kept so unbind can remove this row's listener after target.llAll has been set to null.
   */
  private View llAllView;

  private View llWaitePayView;

  private View llWaitePushView;

  private View llReceiveView;

  private View llOrderCompleteView;

  /**
   * Binds against the window's decor view, so it only finds the views once the activity's content
   * view has been set; otherwise the first required lookup throws.
   */
  public OrderWeDianActivity_ViewBinding(OrderWeDianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, makes ButterKnife's
   * Utils throw, and the quoted description names the field in that error.
   */
  public OrderWeDianActivity_ViewBinding(final OrderWeDianActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The view is fetched untyped and then cast, because the same instance is needed both as the
    // typed field and as the raw View that gets the click listener.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    // Saved separately from target.llAll so the listener can be removed in unbind regardless of
    // what the activity does with its field.
    llAllView = view;
    // ButterKnife's debouncing listener swallows a second click that lands before the first is
    // dispatched, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five tab rows call the same method, so the activity must tell them apart by the
        // clicked view's id.
        target.onClick(clickedView);
      }
    });
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListViewChangeView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // Looked up as a plain View with no cast, so any view class in the layout satisfies this
    // field.
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.tvWaitePay = Utils.findRequiredViewAsType(source, R.id.tv_waite_pay, "field 'tvWaitePay'", TextView.class);
    target.viewWaitePay = Utils.findRequiredView(source, R.id.view_waite_pay, "field 'viewWaitePay'");
    // Same pattern as the first tab: typed field, saved raw view, debounced click sent to onClick.
    view = Utils.findRequiredView(source, R.id.ll_waite_pay, "field 'llWaitePay' and method 'onClick'");
    target.llWaitePay = Utils.castView(view, R.id.ll_waite_pay, "field 'llWaitePay'", LinearLayout.class);
    llWaitePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvWaitePush = Utils.findRequiredViewAsType(source, R.id.tv_waite_push, "field 'tvWaitePush'", TextView.class);
    target.viewWaitePush = Utils.findRequiredView(source, R.id.view_waite_push, "field 'viewWaitePush'");
    view = Utils.findRequiredView(source, R.id.ll_waite_push, "field 'llWaitePush' and method 'onClick'");
    target.llWaitePush = Utils.castView(view, R.id.ll_waite_push, "field 'llWaitePush'", LinearLayout.class);
    llWaitePushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.viewReceive = Utils.findRequiredView(source, R.id.view_receive, "field 'viewReceive'");
    view = Utils.findRequiredView(source, R.id.ll_receive, "field 'llReceive' and method 'onClick'");
    target.llReceive = Utils.castView(view, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    llReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvOrderComplete = Utils.findRequiredViewAsType(source, R.id.tv_order_complete, "field 'tvOrderComplete'", TextView.class);
    target.viewOrderComplete = Utils.findRequiredView(source, R.id.view_order_complete, "field 'viewOrderComplete'");
    view = Utils.findRequiredView(source, R.id.ll_order_complete, "field 'llOrderComplete' and method 'onClick'");
    target.llOrderComplete = Utils.castView(view, R.id.ll_order_complete, "field 'llOrderComplete'", LinearLayout.class);
    llOrderCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These last lookups are bound without click listeners, so unbind only needs to null them.
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderWeDianActivity target = this.target;
    // Reading the field into a local before the check means a repeated unbind fails fast instead
    // of calling setOnClickListener on views that were already nulled.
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

    // Each listener is removed before its saved reference is dropped; doing it in the other order
    // would throw a NullPointerException.
    llAllView.setOnClickListener(null);
    llAllView = null;
    llWaitePayView.setOnClickListener(null);
    llWaitePayView = null;
    llWaitePushView.setOnClickListener(null);
    llWaitePushView = null;
    llReceiveView.setOnClickListener(null);
    llReceiveView = null;
    llOrderCompleteView.setOnClickListener(null);
    llOrderCompleteView = null;
  }
}
