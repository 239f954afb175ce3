/*
 * Butter Knife binding for StarSignActivity. The constructor looks up every required view in the
 * source hierarchy by id and assigns it to the matching field of the activity. It also routes
 * clicks on tv_phone, ll_bir, ll_sys and tv_sure through debouncing listeners to the activity's
 * onViewClicked. unbind reverses this: it clears every field, removes those four listeners and may
 * be called only once.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

public class StarSignActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind sets it to null and uses that to reject a second
   * call.
   */
  private StarSignActivity target;

  /**
   * The four clickable views are kept here so unbind can remove the listeners it set, even after
   * the target's fields are cleared.
   */
  private View tvPhoneView;

  private View llBirView;

  private View llSysView;

  private View tvSureView;

  public StarSignActivity_ViewBinding(StarSignActivity target) {
    // Searches the window's decor view, so any view in the activity's whole hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public StarSignActivity_ViewBinding(final StarSignActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view has another type. The quoted string names the field
    // in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    // The view is first fetched untyped so it can be stored for unbind and given a listener, then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the one shared handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvBir = Utils.findRequiredViewAsType(source, R.id.tv_bir, "field 'tvBir'", TextView.class);
    // Same pattern as tv_phone: a field binding plus a click route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_bir, "field 'llBir' and method 'onViewClicked'");
    target.llBir = Utils.castView(view, R.id.ll_bir, "field 'llBir'", LinearLayout.class);
    llBirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    target.tvSys = Utils.findRequiredViewAsType(source, R.id.tv_sys, "field 'tvSys'", TextView.class);
    // Same pattern again for ll_sys.
    view = Utils.findRequiredView(source, R.id.ll_sys, "field 'llSys' and method 'onViewClicked'");
    target.llSys = Utils.castView(view, R.id.ll_sys, "field 'llSys'", LinearLayout.class);
    llSysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.ivNeed = Utils.findRequiredViewAsType(source, R.id.iv_need, "field 'ivNeed'", ImageView.class);
    target.llNeed = Utils.findRequiredViewAsType(source, R.id.ll_need, "field 'llNeed'", LinearLayout.class);
    target.ivNoNeed = Utils.findRequiredViewAsType(source, R.id.iv_no_need, "field 'ivNoNeed'", ImageView.class);
    target.llNoNeed = Utils.findRequiredViewAsType(source, R.id.ll_no_need, "field 'llNoNeed'", LinearLayout.class);
    // Last of the four clickable views; its listener is removed in unbind like the others.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rest are plain field bindings with no listeners. Each one still fails fast if the layout
    // lacks the id.
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvResultNum = Utils.findRequiredViewAsType(source, R.id.tv_result_num, "field 'tvResultNum'", TextView.class);
    target.tvResultName = Utils.findRequiredViewAsType(source, R.id.tv_result_name, "field 'tvResultName'", TextView.class);
    target.tvResultPhone = Utils.findRequiredViewAsType(source, R.id.tv_result_phone, "field 'tvResultPhone'", TextView.class);
    target.tvResultBir = Utils.findRequiredViewAsType(source, R.id.tv_result_bir, "field 'tvResultBir'", TextView.class);
    target.tvResultContry = Utils.findRequiredViewAsType(source, R.id.tv_result_contry, "field 'tvResultContry'", TextView.class);
    target.tvResultSys = Utils.findRequiredViewAsType(source, R.id.tv_result_sys, "field 'tvResultSys'", TextView.class);
    target.tvResultAccount = Utils.findRequiredViewAsType(source, R.id.tv_result_account, "field 'tvResultAccount'", TextView.class);
    target.tvResultNeed = Utils.findRequiredViewAsType(source, R.id.tv_result_need, "field 'tvResultNeed'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.ivTeam = Utils.findRequiredViewAsType(source, R.id.iv_team, "field 'ivTeam'", ImageView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.tvResultEmail = Utils.findRequiredViewAsType(source, R.id.tv_result_email, "field 'tvResultEmail'", TextView.class);
    target.llResultEmail = Utils.findRequiredViewAsType(source, R.id.ll_result_email, "field 'llResultEmail'", LinearLayout.class);
    target.etSignInput = Utils.findRequiredViewAsType(source, R.id.et_sign_input, "field 'etSignInput'", EditText.class);
    target.llSignInput = Utils.findRequiredViewAsType(source, R.id.ll_sign_input, "field 'llSignInput'", LinearLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StarSignActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a call that fails midway still counts as unbound.
    this.target = null;

    // Every field set in the constructor is set to null, so the activity no longer holds its views
    // after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.llNum = null;
    target.etName = null;
    target.llName = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.llPhone = null;
    target.tvBir = null;
    target.llBir = null;
    target.etCountry = null;
    target.llCountry = null;
    target.tvSys = null;
    target.llSys = null;
    target.etAccount = null;
    target.llAccount = null;
    target.ivNeed = null;
    target.llNeed = null;
    target.ivNoNeed = null;
    target.llNoNeed = null;
    target.tvSure = null;
    target.llInput = null;
    target.ivState = null;
    target.tvState = null;
    target.tvResultNum = null;
    target.tvResultName = null;
    target.tvResultPhone = null;
    target.tvResultBir = null;
    target.tvResultContry = null;
    target.tvResultSys = null;
    target.tvResultAccount = null;
    target.tvResultNeed = null;
    target.llResult = null;
    target.ivTeam = null;
    target.etEmail = null;
    target.llEmail = null;
    target.tvResultEmail = null;
    target.llResultEmail = null;
    target.etSignInput = null;
    target.llSignInput = null;
    target.tvSign = null;
    target.llSign = null;

    // The listeners hold a reference to the activity, so they are detached from the stored views
    // before those references are dropped.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    llBirView.setOnClickListener(null);
    llBirView = null;
    llSysView.setOnClickListener(null);
    llSysView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
