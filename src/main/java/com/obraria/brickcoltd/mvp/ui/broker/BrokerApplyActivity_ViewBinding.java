/*
 * Binds the broker-apply activity's view fields to the views in its layout by id, and clears those
 * fields when unbinding. Each constructor fills all sixteen fields right away. unbind later sets
 * them back to null so the activity no longer holds references to its views. The target reference
 * is the only state, and it doubles as the "already unbound" flag.
 */
package com.obraria.brickcoltd.mvp.ui.broker;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.MyWebView;

public class BrokerApplyActivity_ViewBinding implements Unbinder {
  private BrokerApplyActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's whole view tree.
   */
  public BrokerApplyActivity_ViewBinding(BrokerApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: an id that is missing or bound to a view of another type throws an
   * exception, and the quoted "field '…'" text names the field in that error. No field is left
   * null after this constructor returns.
   */
  public BrokerApplyActivity_ViewBinding(BrokerApplyActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClick = Utils.findRequiredViewAsType(source, R.id.iv_click, "field 'ivClick'", ImageView.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.etK = Utils.findRequiredViewAsType(source, R.id.et_k, "field 'etK'", EditText.class);
    target.etR = Utils.findRequiredViewAsType(source, R.id.et_r, "field 'etR'", EditText.class);
    target.web1 = Utils.findRequiredViewAsType(source, R.id.web1, "field 'web1'", MyWebView.class);
    target.flView = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'flView'", FrameLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.llGoodsNew = Utils.findRequiredViewAsType(source, R.id.ll_goods_new, "field 'llGoodsNew'", LinearLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.ivGoodsNew = Utils.findRequiredViewAsType(source, R.id.iv_goods_new, "field 'ivGoodsNew'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tv_goods_content, "field 'tvGoodsContent'", TextView.class);
    target.tvCharge1 = Utils.findRequiredViewAsType(source, R.id.tv_charge1, "field 'tvCharge1'", TextView.class);
    target.tvCharge2 = Utils.findRequiredViewAsType(source, R.id.tv_charge2, "field 'tvCharge2'", TextView.class);
  }

  @Override
  public void unbind() {
    BrokerApplyActivity target = this.target;
    // The target is read and then cleared before the fields are nulled. A second call to unbind
    // therefore finds null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once they are unbound.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivClick = null;
    target.etUrl = null;
    target.etK = null;
    target.etR = null;
    target.web1 = null;
    target.flView = null;
    target.llGoods = null;
    target.llGoodsNew = null;
    target.ivGoods = null;
    target.ivGoodsNew = null;
    target.tvGoodsName = null;
    target.tvGoodsContent = null;
    target.tvCharge1 = null;
    target.tvCharge2 = null;
  }
}
