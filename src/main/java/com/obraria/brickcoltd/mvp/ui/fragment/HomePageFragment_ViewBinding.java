/*
 * Butter Knife binding for HomePageFragment: the constructor finds each required view in source by
 * id, casts it and stores it in the fragment's field. Five of them (ll_search, ll_all, fl_message,
 * ll_message, tv_search) also get debouncing click listeners that forward to the fragment's
 * onViewClicked. Those five views are kept in this object's fields so unbind can detach their
 * listeners after nulling every fragment field it set, and a second unbind throws.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baselibrary.view.MyGridView;
import com.base.baselibrary.view.MyRecyclerView;
import com.base.baselibrary.view.banner.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private HomePageFragment target;

  /**
   * Only views that receive click listeners are kept here, because unbind must reach them again to
   * remove those listeners.
   */
  private View llSearchView;

  private View llAllView;

  private View flMessageView;

  private View llMessageView;

  private View tvSearchView;

  /**
   * source must contain every id looked up here: findRequiredView and findRequiredViewAsType throw
   * IllegalStateException, quoting the field description, when an id is absent, and castView
   * throws when the view has a different type.
   */
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    // Found as a plain View first so the same reference can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once; all five clickable views share that fragment
    // method, which receives the clicked View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bvPhoto = Utils.findRequiredViewAsType(source, R.id.bv_photo, "field 'bvPhoto'", BannerView.class);
    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'cvBanner'", CardView.class);
    target.llAllTip = Utils.findRequiredViewAsType(source, R.id.ll_all_tip, "field 'llAllTip'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'gvGoods'", MyGridView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.gvCate = Utils.findRequiredViewAsType(source, R.id.gv_cate, "field 'gvCate'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.fl_message, "field 'flMessage' and method 'onViewClicked'");
    target.flMessage = Utils.castView(view, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
    flMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rvGoods field is bound to the view whose id is recylerview.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'rvGoods'", MyRecyclerView.class);
    target.llDraw = Utils.findRequiredViewAsType(source, R.id.ll_draw, "field 'llDraw'", LinearLayout.class);
    target.llFreeDraw = Utils.findRequiredViewAsType(source, R.id.ll_free_draw, "field 'llFreeDraw'", LinearLayout.class);
    target.ivDraw = Utils.findRequiredViewAsType(source, R.id.iv_draw, "field 'ivDraw'", ImageView.class);
    target.ivFreeDraw = Utils.findRequiredViewAsType(source, R.id.iv_free_draw, "field 'ivFreeDraw'", ImageView.class);
    target.llDrawView = Utils.findRequiredViewAsType(source, R.id.ll_draw_view, "field 'llDrawView'", LinearLayout.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
    target.tvTipKnow = Utils.findRequiredViewAsType(source, R.id.tv_tip_know, "field 'tvTipKnow'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.ivCclDraw = Utils.findRequiredViewAsType(source, R.id.iv_ccl_draw, "field 'ivCclDraw'", ImageView.class);
    target.llTipNew = Utils.findRequiredViewAsType(source, R.id.ll_tip_new, "field 'llTipNew'", LinearLayout.class);
    target.tvTipNew = Utils.findRequiredViewAsType(source, R.id.tv_tip_new, "field 'tvTipNew'", TextView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.nslv = Utils.findRequiredViewAsType(source, R.id.nslv, "field 'nslv'", NestedScrollView.class);
    target.llHsHot = Utils.findRequiredViewAsType(source, R.id.ll_hs_hot, "field 'llHsHot'", LinearLayout.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.llHs = Utils.findRequiredViewAsType(source, R.id.ll_hs, "field 'llHs'", LinearLayout.class);
    target.flBnnerIndex = Utils.findRequiredViewAsType(source, R.id.fl_banner_index, "field 'flBnnerIndex'", FrameLayout.class);
    target.tvBannerIndex = Utils.findRequiredViewAsType(source, R.id.tv_banner_index, "field 'tvBannerIndex'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    // tv_search only gets a click listener; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is read into a local and this.target is nulled before any other step, so a second
   * call throws IllegalStateException instead of repeating the teardown.
   */
  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every view bound in the constructor.
    target.etSearch = null;
    target.llSearch = null;
    target.llAll = null;
    target.bvPhoto = null;
    target.cvBanner = null;
    target.llAllTip = null;
    target.tvTip = null;
    target.gvGoods = null;
    target.smart = null;
    target.gvCate = null;
    target.flMessage = null;
    target.tvMessageNum = null;
    target.llMessage = null;
    target.rvGoods = null;
    target.llDraw = null;
    target.llFreeDraw = null;
    target.ivDraw = null;
    target.ivFreeDraw = null;
    target.llDrawView = null;
    target.tvTipTitle = null;
    target.tvTipContent = null;
    target.tvTipKnow = null;
    target.llTip = null;
    target.ivCclDraw = null;
    target.llTipNew = null;
    target.tvTipNew = null;
    target.llHot = null;
    target.nslv = null;
    target.llHsHot = null;
    target.tvHot = null;
    target.llHs = null;
    target.flBnnerIndex = null;
    target.tvBannerIndex = null;
    target.viewFlipper = null;

    // Each anonymous listener holds the fragment as target, so removing them cuts the link from
    // these views back to the fragment before the stored views are cleared.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    flMessageView.setOnClickListener(null);
    flMessageView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
