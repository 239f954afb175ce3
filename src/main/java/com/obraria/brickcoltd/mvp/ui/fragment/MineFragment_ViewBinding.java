/*
 * Connects MineFragment's fields to the views of its inflated layout and wires ten of those views
 * to the fragment's onViewClicked(View). The constructor looks each view up by id, casts it to the
 * field's type and stores it in the fragment. For clickable views it also keeps the view in a
 * private field and installs a debouncing click listener. unbind() reverses both steps: it nulls
 * the fragment's 38 view fields, then detaches and drops the ten listeners, and it may run only
 * once per binding.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.MyYetiGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null target marks the binding as already released.
   */
  private MineFragment target;

  /**
   * Each of these holds one clickable view so unbind() can remove its listener. They stay set from
   * the constructor until unbind().
   */
  private View ivUserHeaderClick;
  private View llUserClick;
  private View llOrderAllClick;
  private View llOrderWaiteClick;
  private View llOrderWaiteDrivingClick;
  private View llOrderReceiveClick;
  private View llOrderCompleteClick;
  private View llOrderRefundClick;
  private View ivOpenClick;
  private View ivOrderOpenClick;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes binding fail, with
   * the quoted field and method names in the error message. target is final because the anonymous
   * listeners capture it.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched first as a plain View and then cast, so the same reference is
    // both stored in the fragment and remembered for unbind().
    view = Utils.findRequiredView(source, R.id.iv_user_header, "field 'ivUserHeader' and method 'onViewClicked'");
    target.ivUserHeader = Utils.castView(view, R.id.iv_user_header, "field 'ivUserHeader'", CircleImageView.class);
    ivUserHeaderClick = view;
    // All ten listeners call the same onViewClicked, so the fragment must tell the source apart,
    // for example by p0.getId(). DebouncingOnClickListener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName and tvId get no listener here; only views declared with onViewClicked do.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The entries from llOrderAll to llOrderRefund follow the same find, cast, remember and listen
    // pattern, each with its own field for unbind().
    view = Utils.findRequiredView(source, R.id.ll_order_all, "field 'llOrderAll' and method 'onViewClicked'");
    target.llOrderAll = Utils.castView(view, R.id.ll_order_all, "field 'llOrderAll'", LinearLayout.class);
    llOrderAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_waite, "field 'llOrderWaite' and method 'onViewClicked'");
    target.llOrderWaite = Utils.castView(view, R.id.ll_order_waite, "field 'llOrderWaite'", LinearLayout.class);
    llOrderWaiteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_waite_driving, "field 'llOrderWaiteDriving' and method 'onViewClicked'");
    target.llOrderWaiteDriving = Utils.castView(view, R.id.ll_order_waite_driving, "field 'llOrderWaiteDriving'", LinearLayout.class);
    llOrderWaiteDrivingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_receive, "field 'llOrderReceive' and method 'onViewClicked'");
    target.llOrderReceive = Utils.castView(view, R.id.ll_order_receive, "field 'llOrderReceive'", LinearLayout.class);
    llOrderReceiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_complete, "field 'llOrderComplete' and method 'onViewClicked'");
    target.llOrderComplete = Utils.castView(view, R.id.ll_order_complete, "field 'llOrderComplete'", LinearLayout.class);
    llOrderCompleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_refund, "field 'llOrderRefund' and method 'onViewClicked'");
    target.llOrderRefund = Utils.castView(view, R.id.ll_order_refund, "field 'llOrderRefund'", LinearLayout.class);
    llOrderRefundClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // icSetting is bound only as a field and gets no listener here, unlike ivOpen, which is bound
    // next.
    target.icSetting = Utils.findRequiredViewAsType(source, R.id.ic_setting, "field 'icSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onViewClicked'");
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    ivOpenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // ivLevelType must be a GifImageView in the layout; otherwise the type check fails.
    target.ivLevelType = Utils.findRequiredViewAsType(source, R.id.iv_level_type, "field 'ivLevelType'", GifImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // viewBg is taken as a plain View, so nothing is checked beyond the view existing.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvJiFen = Utils.findRequiredViewAsType(source, R.id.tv_ji_fen, "field 'tvJiFen'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvServerTime = Utils.findRequiredViewAsType(source, R.id.tv_server_time, "field 'tvServerTime'", TextView.class);
    // gv must be an instance of MyYetiGridView in the layout, or the cast fails.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MyYetiGridView.class);
    target.tvPointNum = Utils.findRequiredViewAsType(source, R.id.tv_point_num, "field 'tvPointNum'", TextView.class);
    target.tvCoponsNum = Utils.findRequiredViewAsType(source, R.id.tv_coupons_num, "field 'tvCoponsNum'", TextView.class);
    target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tvCollectionNum'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    target.llCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    // The numbered llNum1 to llNum4 and tvNum1 to tvNum4 views are bound as plain fields with no
    // listeners.
    target.llNum1 = Utils.findRequiredViewAsType(source, R.id.ll_num1, "field 'llNum1'", LinearLayout.class);
    target.llNum2 = Utils.findRequiredViewAsType(source, R.id.ll_num2, "field 'llNum2'", LinearLayout.class);
    target.llNum3 = Utils.findRequiredViewAsType(source, R.id.ll_num3, "field 'llNum3'", LinearLayout.class);
    target.llNum4 = Utils.findRequiredViewAsType(source, R.id.ll_num4, "field 'llNum4'", LinearLayout.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tvNum4'", TextView.class);
    // ivOrderOpen is the last clickable binding and the tenth view remembered for unbind().
    view = Utils.findRequiredView(source, R.id.iv_order_open, "field 'ivOrderOpen' and method 'onViewClicked'");
    target.ivOrderOpen = Utils.castView(view, R.id.iv_order_open, "field 'ivOrderOpen'", ImageView.class);
    ivOrderOpenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the method null the field first, so a second unbind()
    // throws instead of clearing an already released fragment.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 38 fields stops the fragment from referencing the view tree after unbinding;
    // fragment code that touches them afterwards sees null.
    target.ivUserHeader = null;
    target.tvName = null;
    target.tvId = null;
    target.llUser = null;
    target.llOrderAll = null;
    target.llOrderWaite = null;
    target.llOrderWaiteDriving = null;
    target.llOrderReceive = null;
    target.llOrderComplete = null;
    target.llOrderRefund = null;
    target.icSetting = null;
    target.ivOpen = null;
    target.tvLevel = null;
    target.ivLevelType = null;
    target.tvDes = null;
    target.viewBg = null;
    target.ivBg = null;
    target.tvJiFen = null;
    target.tvAddress = null;
    target.tvServerTime = null;
    target.gv = null;
    target.tvPointNum = null;
    target.tvCoponsNum = null;
    target.tvCollectionNum = null;
    target.tvOrderNum = null;
    target.llOrder = null;
    target.llCollection = null;
    target.llCoupons = null;
    target.llPoints = null;
    target.llNum1 = null;
    target.llNum2 = null;
    target.llNum3 = null;
    target.llNum4 = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.tvNum4 = null;
    target.ivOrderOpen = null;

    // Removing each listener matters because the anonymous listeners capture the fragment. Left in
    // place, the views would keep it reachable, and a later click would still call onViewClicked.
    ivUserHeaderClick.setOnClickListener(null);
    ivUserHeaderClick = null;
    llUserClick.setOnClickListener(null);
    llUserClick = null;
    llOrderAllClick.setOnClickListener(null);
    llOrderAllClick = null;
    llOrderWaiteClick.setOnClickListener(null);
    llOrderWaiteClick = null;
    llOrderWaiteDrivingClick.setOnClickListener(null);
    llOrderWaiteDrivingClick = null;
    llOrderReceiveClick.setOnClickListener(null);
    llOrderReceiveClick = null;
    llOrderCompleteClick.setOnClickListener(null);
    llOrderCompleteClick = null;
    llOrderRefundClick.setOnClickListener(null);
    llOrderRefundClick = null;
    ivOpenClick.setOnClickListener(null);
    ivOpenClick = null;
    ivOrderOpenClick.setOnClickListener(null);
    ivOrderOpenClick = null;
  }
}
