/*
 * Connects ChristmasActivity's @BindView fields to its views. The constructor looks up each id in
 * the source view and assigns the field, and unbind sets every field back to null. The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * layout has been set.
 */
package com.obraria.brickcoltd.mvp.ui.christmas;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.MyWebView;

public class ChristmasActivity_ViewBinding implements Unbinder {
  private ChristmasActivity target;

  public ChristmasActivity_ViewBinding(ChristmasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChristmasActivity_ViewBinding(ChristmasActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or its view has another
    // type; the quoted field name is used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web1, "field 'webView'", MyWebView.class);
    target.tvDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_des_title, "field 'tvDesTitle'", TextView.class);
    target.ivUsed = Utils.findRequiredViewAsType(source, R.id.iv_used, "field 'ivUsed'", ImageView.class);
    target.tvUsedTitle = Utils.findRequiredViewAsType(source, R.id.tv_used_title, "field 'tvUsedTitle'", TextView.class);
    target.tvUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_used_time, "field 'tvUsedTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ChristmasActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivQr = null;
    target.webView = null;
    target.tvDesTitle = null;
    target.ivUsed = null;
    target.tvUsedTitle = null;
    target.tvUsedTime = null;
  }
}
