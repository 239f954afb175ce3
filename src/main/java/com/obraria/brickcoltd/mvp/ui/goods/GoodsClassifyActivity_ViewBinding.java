/*
 * Looks up the goods-classify screen's views by resource id and stores each one in the matching
 * field of the activity, then clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, so the activity's layout must already be set; the two-argument
 * constructor searches any root view it is given. Every lookup is required:
 * Utils.findRequiredViewAsType throws if an id is missing or its view has another type, naming the
 * quoted field in the message. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;

public class GoodsClassifyActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind and null afterwards, which is how a repeated unbind call is
   * detected.
   */
  private GoodsClassifyActivity target;

  public GoodsClassifyActivity_ViewBinding(GoodsClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsClassifyActivity_ViewBinding(GoodsClassifyActivity target, View source) {
    this.target = target;

    //toobar
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field \'ivBack\'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);

    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field \'lvGoods\'", ListViewChangeView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field \'smart\'", SmartRefreshLayout.class);

    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field \'lvList\'", ListViewChangeView.class);

    target.etSearch= Utils.findRequiredViewAsType(source, R.id.et_search, "field \'etSearch\'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field \'ivDelete\'", ImageView.class);

    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field \'llSearch\'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field \'sv\'", ScrollView.class);

    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field \'tvNoDataName\'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field \'llCommonNoData\'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local so the activity's fields can still be cleared after
    // this.target has been set to null.
    GoodsClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    //toobar
    target.ivBack = null;
    target.tvTitle = null;

    target.lvGoods = null;
    target.smart = null;
    target.lvList = null;
    target.etSearch= null;
    target.ivDelete = null;

    target.llSearch = null;
    target.sv = null;

    target.tvNoDataName = null;
    target.llCommonNoData = null;
  }
}
