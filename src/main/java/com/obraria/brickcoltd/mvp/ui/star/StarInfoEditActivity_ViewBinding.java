/*
 * Connects the edit screen's views to its fields with ButterKnife. The constructor looks up each
 * view by resource id inside a source view and stores it on the activity; the one-argument form
 * uses the window's decor view as that source. unbind then clears each of those fields and drops
 * the activity, and it may run only once. Construction must come after the layout is set, because
 * each lookup is required and fails if the id is absent or the view has another type.
 */
package com.obraria.brickcoltd.mvp.ui.star;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

public class StarInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind, which is how a second unbind is detected.
   */
  private StarInfoEditActivity target;

  public StarInfoEditActivity_ViewBinding(StarInfoEditActivity target) {
    // The decor view covers the whole window content, so the layout must already be inflated or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public StarInfoEditActivity_ViewBinding(StarInfoEditActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when no view has this id or the
    // view is not of the given class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etToSign = Utils.findRequiredViewAsType(source, R.id.et_to_sign, "field 'etToSign'", EditText.class);
    target.llToSign = Utils.findRequiredViewAsType(source, R.id.ll_to_sign, "field 'llToSign'", LinearLayout.class);
    target.etSignName = Utils.findRequiredViewAsType(source, R.id.et_sign_name, "field 'etSignName'", EditText.class);
    target.llSignName = Utils.findRequiredViewAsType(source, R.id.ll_sign_name, "field 'llSignName'", LinearLayout.class);
    target.tvSignSelect = Utils.findRequiredViewAsType(source, R.id.tv_sign_select, "field 'tvSignSelect'", TextView.class);
    target.llSignSelect = Utils.findRequiredViewAsType(source, R.id.ll_sign_select, "field 'llSignSelect'", LinearLayout.class);
    target.etSignPhone = Utils.findRequiredViewAsType(source, R.id.et_sign_phone, "field 'etSignPhone'", EditText.class);
    target.llSignPhone = Utils.findRequiredViewAsType(source, R.id.ll_sign_phone, "field 'llSignPhone'", LinearLayout.class);
    target.tvSignBirthday = Utils.findRequiredViewAsType(source, R.id.tv_sign_birthday, "field 'tvSignBirthday'", TextView.class);
    target.llSignBirthday = Utils.findRequiredViewAsType(source, R.id.ll_sign_birthday, "field 'llSignBirthday'", LinearLayout.class);
    target.etSignCountry = Utils.findRequiredViewAsType(source, R.id.et_sign_country, "field 'etSignCountry'", EditText.class);
    target.llSignCountry = Utils.findRequiredViewAsType(source, R.id.ll_sign_country, "field 'llSignCountry'", LinearLayout.class);
    target.tvSignPingTai = Utils.findRequiredViewAsType(source, R.id.tv_sign_ping_tai, "field 'tvSignPingTai'", TextView.class);
    target.llSignPingTai = Utils.findRequiredViewAsType(source, R.id.ll_sign_ping_tai, "field 'llSignPingTai'", LinearLayout.class);
    target.etSignId = Utils.findRequiredViewAsType(source, R.id.et_sign_id, "field 'etSignId'", EditText.class);
    target.llSignId = Utils.findRequiredViewAsType(source, R.id.ll_sign_id, "field 'llSignId'", LinearLayout.class);
    target.etSignEmail = Utils.findRequiredViewAsType(source, R.id.et_sign_email, "field 'etSignEmail'", EditText.class);
    target.llSignEmail = Utils.findRequiredViewAsType(source, R.id.ll_sign_email, "field 'llSignEmail'", LinearLayout.class);
    target.ivNeed = Utils.findRequiredViewAsType(source, R.id.iv_need, "field 'ivNeed'", ImageView.class);
    target.llNeed = Utils.findRequiredViewAsType(source, R.id.ll_need, "field 'llNeed'", LinearLayout.class);
    target.ivNoNeed = Utils.findRequiredViewAsType(source, R.id.iv_no_need, "field 'ivNoNeed'", ImageView.class);
    target.llNoNeed = Utils.findRequiredViewAsType(source, R.id.ll_no_need, "field 'llNoNeed'", LinearLayout.class);
    target.llSignExchange = Utils.findRequiredViewAsType(source, R.id.ll_sign_exchange, "field 'llSignExchange'", LinearLayout.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    StarInfoEditActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity once unbind returns.
    this.target = null;

    // Setting each view field to null drops the activity's references to its views; any use of
    // them after unbind sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.etToSign = null;
    target.llToSign = null;
    target.etSignName = null;
    target.llSignName = null;
    target.tvSignSelect = null;
    target.llSignSelect = null;
    target.etSignPhone = null;
    target.llSignPhone = null;
    target.tvSignBirthday = null;
    target.llSignBirthday = null;
    target.etSignCountry = null;
    target.llSignCountry = null;
    target.tvSignPingTai = null;
    target.llSignPingTai = null;
    target.etSignId = null;
    target.llSignId = null;
    target.etSignEmail = null;
    target.llSignEmail = null;
    target.ivNeed = null;
    target.llNeed = null;
    target.ivNoNeed = null;
    target.llNoNeed = null;
    target.llSignExchange = null;
    target.tvSure = null;
  }
}
