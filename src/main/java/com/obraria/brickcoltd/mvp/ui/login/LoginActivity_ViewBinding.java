/*
 * Binds the login screen's views into fields of LoginActivity and routes clicks on six of them to
 * the activity's onViewClicked, following Butter Knife's Unbinder contract. The constructor looks
 * up every view by id under a root view and casts it to its field's type. For the six clickable
 * views it also keeps the untyped view in a field here, so unbind can detach their listeners.
 * unbind works once after construction: it nulls the activity's fields and clears the listeners,
 * and a second call throws.
 */
package com.obraria.brickcoltd.mvp.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * This and the next five fields keep the clickable views themselves, so unbind can remove their
   * listeners after the activity's fields are nulled.
   */
  private View llWeChatView;

  private View ivWeChatView;

  private View ivQQView;

  private View ivSinaView;

  private View tvLoginByPhoneView;

  private View ivPhoneView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so views are found only if the layout is already in
    // the window (after setContentView).
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class; the quoted field name
    // appears in that error message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.tvAccountCode = Utils.findRequiredViewAsType(source, R.id.tv_account_code, "field 'tvAccountCode'", TextView.class);
    target.llCountryCode = Utils.findRequiredViewAsType(source, R.id.ll_country_code, "field 'llCountryCode'", LinearLayout.class);
    // Clickable views take two steps, find then cast, so the same untyped view can be stored and
    // given a listener; the message names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.ll_we_chat, "field 'llWeChat' and method 'onViewClicked'");
    target.llWeChat = Utils.castView(view, R.id.ll_we_chat, "field 'llWeChat'", LinearLayout.class);
    llWeChatView = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until the
    // main thread's next pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls the same handler and passes itself on, so the handler
        // receives which view fired.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_we_chat, "field 'ivWeChat' and method 'onViewClicked'");
    target.ivWeChat = Utils.castView(view, R.id.iv_we_chat, "field 'ivWeChat'", ImageView.class);
    ivWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQQ' and method 'onViewClicked'");
    target.ivQQ = Utils.castView(view, R.id.iv_qq, "field 'ivQQ'", ImageView.class);
    ivQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'onViewClicked'");
    target.ivSina = Utils.castView(view, R.id.iv_sina, "field 'ivSina'", ImageView.class);
    ivSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_phone, "field 'tvLoginByPhone' and method 'onViewClicked'");
    target.tvLoginByPhone = Utils.castView(view, R.id.tv_login_by_phone, "field 'tvLoginByPhone'", TextView.class);
    tvLoginByPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are bound without listeners, so unbind only nulls their fields.
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llSelect1 = Utils.findRequiredViewAsType(source, R.id.ll_select_1, "field 'llSelect1'", LinearLayout.class);
    target.llSelect2 = Utils.findRequiredViewAsType(source, R.id.ll_select_2, "field 'llSelect2'", LinearLayout.class);
    target.tvGetCodeFalse = Utils.findRequiredViewAsType(source, R.id.tv_get_code_false, "field 'tvGetCodeFalse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before any other work, so a repeated call fails at the null check
    // rather than touching views twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields leaves no view reachable through them after unbinding.
    target.ivClose = null;
    target.etPhone = null;
    target.ivClean = null;
    target.etCode = null;
    target.tvCode = null;
    target.ivSelect1 = null;
    target.ivSelect2 = null;
    target.tvLogin = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvAccountCode = null;
    target.llCountryCode = null;
    target.llWeChat = null;
    target.ivWeChat = null;
    target.ivQQ = null;
    target.ivSina = null;
    target.tvLoginByPhone = null;
    target.llThird = null;
    target.llPhone = null;
    target.llSelect1 = null;
    target.llSelect2 = null;
    target.tvGetCodeFalse = null;
    target.ivPhone = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer keep the activity reachable.
    llWeChatView.setOnClickListener(null);
    llWeChatView = null;
    ivWeChatView.setOnClickListener(null);
    ivWeChatView = null;
    ivQQView.setOnClickListener(null);
    ivQQView = null;
    ivSinaView.setOnClickListener(null);
    ivSinaView = null;
    tvLoginByPhoneView.setOnClickListener(null);
    tvLoginByPhoneView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
  }
}
