/*
 * Binds the activity's views and tab click handlers for ButterKnife. The constructor looks up each
 * view by id in the given root and stores it in the activity's fields, and unbind clears those
 * fields again. The four tab containers also get click listeners that forward to the activity's
 * onClick. Their views are kept so that unbind can remove those listeners. Binding must happen
 * before the activity reads the fields, and unbind may run only once.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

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

public class MyDrawedListActivity_ViewBinding implements Unbinder {
  private MyDrawedListActivity target;

  private View llAllclick;
  private View llWaitePushclick;
  private View llReceiveclick;
  private View llOrderCompleteclick;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  public MyDrawedListActivity_ViewBinding(MyDrawedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDrawedListActivity_ViewBinding(final MyDrawedListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field. A layout change therefore fails at bind time and not at first use.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    // The tab container is kept as a plain View so its listener can be cleared in unbind, and
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllclick = view;
    // The debouncing listener drops a second tap that arrives before the first click has been
    // handled, so one tap loads only one page.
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
    llWaitePushclick = view;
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
    llReceiveclick = view;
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
    llOrderCompleteclick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListViewChangeView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyDrawedListActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the views be released together with the activity.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.viewAll = null;
    target.llAll = null;
    target.tvWaitePush = null;
    target.viewWaitePush = null;
    target.llWaitePush = null;
    target.tvReceive = null;
    target.viewReceive = null;
    target.llReceive = null;
    target.tvOrderComplete = null;
    target.viewOrderComplete = null;
    target.llOrderComplete = null;
    target.lvOrder = null;
    target.sv = null;
    target.smart = null;
    target.ivNoDataImg = null;
    target.tvNoDataName = null;
    target.llCommonNoData = null;

    // Removes each tab listener, so a late tap can no longer call onClick on the unbound activity.
    llAllclick.setOnClickListener(null);
    llAllclick = null;
    llWaitePushclick.setOnClickListener(null);
    llWaitePushclick = null;
    llReceiveclick.setOnClickListener(null);
    llReceiveclick = null;
    llOrderCompleteclick.setOnClickListener(null);
    llOrderCompleteclick = null;
  }
}
