/*
 * Fills the activity's six view fields by id from a root view and clears them on unbind. The
 * one-argument constructor uses the window's decor view as that root. A binding can be unbound
 * only once, because unbind nulls its stored target.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

public class ChangeLanguageActivity_ViewBinding implements Unbinder {
  private ChangeLanguageActivity target;

  public ChangeLanguageActivity_ViewBinding(ChangeLanguageActivity target) {
    // The decor view holds the whole window, so ids anywhere in the content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeLanguageActivity_ViewBinding(ChangeLanguageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llChinese = Utils.findRequiredViewAsType(source, R.id.ll_chinese, "field 'llChinese'", LinearLayout.class);
    target.ivChinese = Utils.findRequiredViewAsType(source, R.id.iv_chinese, "field 'ivChinese'", ImageView.class);
    target.llEnglish = Utils.findRequiredViewAsType(source, R.id.ll_english, "field 'llEnglish'", LinearLayout.class);
    target.ivEnglish = Utils.findRequiredViewAsType(source, R.id.iv_english, "field 'ivEnglish'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeLanguageActivity target = this.target;
    // A second unbind finds target already null and throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llChinese = null;
    target.ivChinese = null;
    target.llEnglish = null;
    target.ivEnglish = null;
  }
}
