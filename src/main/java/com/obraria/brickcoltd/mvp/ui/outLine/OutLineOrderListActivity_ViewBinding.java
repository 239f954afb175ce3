/*
 * Wires the order-list activity's views and tab clicks. The constructor looks up each required
 * view in the given root, by default the window's decor view, and stores it in the activity's
 * fields. Each of the six tab containers gets a debouncing click listener that forwards to the
 * activity's single onClick, and the container is also kept in a field here. unbind later clears
 * the activity fields, removes those listeners and marks the binding as spent, so it must be
 * called at most once, after the constructor.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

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

public class OutLineOrderListActivity_ViewBinding implements Unbinder {
  private OutLineOrderListActivity target;

  /**
   * These six fields are filled only in the two-argument constructor, so that unbind can detach
   * exactly the listeners it attached.
   */
  private View llAllClickView;
  private View llWaitePayClickView;
  private View llWaitePushClickView;
  private View llOrderCompleteClickView;
  private View llDrivingClickView;
  private View llWaitUpClickView;

  /**
   * The root is the window's decor view, so the activity's content layout must already be set;
   * otherwise the required lookups below fail.
   */
  public OutLineOrderListActivity_ViewBinding(OutLineOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws with the quoted
   * field description rather than leaving the activity field null.
   */
  public OutLineOrderListActivity_ViewBinding(final OutLineOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    // The shared view variable is reused for each clickable tab: looked up once, cast for the
    // activity field, remembered for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    // All six tabs forward to the same target.onClick, which has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWaitePay = Utils.findRequiredViewAsType(source, R.id.tv_waite_pay, "field 'tvWaitePay'", TextView.class);
    target.viewWaitePay = Utils.findRequiredView(source, R.id.view_waite_pay, "field 'viewWaitePay'");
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
    // The list, scroll view, refresh layout and empty-state views take no clicks here, so they are
    // only assigned and nothing is kept for unbind.
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListViewChangeView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
    target.tvDriving = Utils.findRequiredViewAsType(source, R.id.tv_driving, "field 'tvDriving'", TextView.class);
    target.viewDriving = Utils.findRequiredView(source, R.id.view_driving, "field 'viewDriving'");
    view = Utils.findRequiredView(source, R.id.ll_driving, "field 'llDriving' and method 'onClick'");
    target.llDriving = Utils.castView(view, R.id.ll_driving, "field 'llDriving'", LinearLayout.class);
    llDrivingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWaitUp = Utils.findRequiredViewAsType(source, R.id.tv_wait_up, "field 'tvWaitUp'", TextView.class);
    target.viewWaitUp = Utils.findRequiredView(source, R.id.view_wait_up, "field 'viewWaitUp'");
    view = Utils.findRequiredView(source, R.id.ll_wait_up, "field 'llWaitUp' and method 'onClick'");
    target.llWaitUp = Utils.castView(view, R.id.ll_wait_up, "field 'llWaitUp'", LinearLayout.class);
    llWaitUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OutLineOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.viewAll = null;
    target.llAll = null;
    target.tvWaitePay = null;
    target.viewWaitePay = null;
    target.llWaitePay = null;
    target.tvWaitePush = null;
    target.viewWaitePush = null;
    target.llWaitePush = null;
    target.tvOrderComplete = null;
    target.viewOrderComplete = null;
    target.llOrderComplete = null;
    target.lvOrder = null;
    target.sv = null;
    target.smart = null;
    target.ivNoDataImg = null;
    target.tvNoDataName = null;
    target.llCommonNoData = null;
    target.tvDriving = null;
    target.viewDriving = null;
    target.llDriving = null;
    target.tvWaitUp = null;
    target.viewWaitUp = null;
    target.llWaitUp = null;

    // The stored click views are separate references from the activity fields nulled above, so
    // their listeners can still be removed here.
    llAllClickView.setOnClickListener(null);
    llAllClickView = null;
    llWaitePayClickView.setOnClickListener(null);
    llWaitePayClickView = null;
    llWaitePushClickView.setOnClickListener(null);
    llWaitePushClickView = null;
    llOrderCompleteClickView.setOnClickListener(null);
    llOrderCompleteClickView = null;
    llDrivingClickView.setOnClickListener(null);
    llDrivingClickView = null;
    llWaitUpClickView.setOnClickListener(null);
    llWaitUpClickView = null;
  }
}
