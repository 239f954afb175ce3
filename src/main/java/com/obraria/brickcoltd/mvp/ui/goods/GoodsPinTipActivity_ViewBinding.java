/*
 * Binds the toolbar back icon, the title and the MyWebView of GoodsPinTipActivity to their fields,
 * and nulls them on unbind. The one-argument constructor searches the window's decor view, so it
 * must run after the activity's layout is set. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.MyWebView;

public class GoodsPinTipActivity_ViewBinding implements Unbinder {
  private GoodsPinTipActivity target;

  public GoodsPinTipActivity_ViewBinding(GoodsPinTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsPinTipActivity_ViewBinding(GoodsPinTipActivity target, View source) {
    this.target = target;

    //toobar
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field \'ivBack\'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field \'web\'", MyWebView.class);
  }

  @Override
  public void unbind() {
    GoodsPinTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    //toobar
    target.ivBack = null;
    target.tvTitle = null;

    target.web = null;
  }
}
