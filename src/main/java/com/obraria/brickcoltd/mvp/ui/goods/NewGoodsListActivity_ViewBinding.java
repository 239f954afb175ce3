/*
 * Binds the back button, title text and lv_new list of NewGoodsListActivity to the activity's
 * fields, finding each by id under a root view, which is the window's decor view unless another is
 * given. unbind nulls those fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.obraria.brickcoltd.R;

public class NewGoodsListActivity_ViewBinding implements Unbinder {
  private NewGoodsListActivity target;

  public NewGoodsListActivity_ViewBinding(NewGoodsListActivity target) {
    // Searching from the decor view covers the whole window, so the content view must already be
    // set for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public NewGoodsListActivity_ViewBinding(NewGoodsListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvNew = Utils.findRequiredViewAsType(source, R.id.lv_new, "field 'lvNew'", ListViewChangeView.class);
  }

  @Override
  public void unbind() {
    NewGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.lvNew = null;
  }
}
