/*
 * Binds the cart screen's views to fields of MyCartActivity: the toolbar, the goods list, the
 * select-all icon and row, the count and total price texts, the delete and pay texts, and the cart
 * tip row. Lookups search the window's decor view unless a root view is passed in. Each lookup is
 * required, so a missing id or a wrong view type throws during construction and names the field.
 * unbind nulls every field; a second call throws IllegalStateException because the target is
 * cleared first.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.obraria.brickcoltd.R;

public class MyCartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as a guard so that unbinding happens
   * only once.
   */
  private MyCartActivity target;

  public MyCartActivity_ViewBinding(MyCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCartActivity_ViewBinding(MyCartActivity target, View source) {
    this.target = target;

    //toobar
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field \'ivBack\'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);

    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field \'lvGoods\'", ListViewChangeView.class);

    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field \'ivSelectAll\'", ImageView.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field \'llSelectAll\'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field \'tvNum\'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field \'tvAllPrice\'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field \'tvDelete\'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field \'tvPay\'", TextView.class);

    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field \'llAll\'", LinearLayout.class);

    target.llCartTip = Utils.findRequiredViewAsType(source, R.id.ll_cart_tip, "field \'llCartTip\'", LinearLayout.class);
    target.tvCartTip = Utils.findRequiredViewAsType(source, R.id.tv_cart_tip, "field \'tvCartTip\'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local so its fields can still be cleared after this.target has
    // been set to null.
    MyCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    //toobar
    target.ivBack = null;
    target.tvTitle = null;

    target.lvGoods = null;
    target.ivSelectAll = null;
    target.llSelectAll = null;
    target.tvNum = null;
    target.tvAllPrice = null;
    target.tvDelete = null;
    target.tvPay = null;

    target.llAll = null;

    target.llCartTip = null;
    target.tvCartTip = null;
  }
}
