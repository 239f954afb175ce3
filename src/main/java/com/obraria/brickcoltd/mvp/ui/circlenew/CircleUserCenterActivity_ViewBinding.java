/*
 * Attaches the views of CircleUserCenterActivity's layout to that activity's fields, and later
 * detaches them. The one-argument constructor hands the window's decor view to the two-argument
 * constructor. That constructor looks up each resource id under the given root and writes the
 * result into the matching field of the activity. unbind() sets every one of those fields back to
 * null and drops the held activity. Construct the binding only after the layout has been inflated
 * into the window, and call unbind() at most once.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class CircleUserCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null from construction until unbind(), and unbind()
   * treats null here as "already cleared".
   */
  private CircleUserCenterActivity target;

  /**
   * Searches the whole window, so views anywhere in the inflated content can be found. If this
   * runs before the layout is set, the first required lookup fails and binding stops with an
   * exception.
   */
  public CircleUserCenterActivity_ViewBinding(CircleUserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id under source and, for the AsType calls, casts it to the given
   * class. If the id is absent or the view has another class, the call throws and the quoted field
   * name goes into the message. A failure stops binding partway, so fields assigned on earlier
   * lines keep their views while later ones stay unset.
   */
  public CircleUserCenterActivity_ViewBinding(CircleUserCenterActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvJiFen = Utils.findRequiredViewAsType(source, R.id.tv_ji_fen, "field 'tvJiFen'", TextView.class);
    target.ivLevelType = Utils.findRequiredViewAsType(source, R.id.iv_level_type, "field 'ivLevelType'", GifImageView.class);
    // This uses findRequiredView without a class argument, so any View is accepted here; only
    // presence is checked. The same holds for viewShouCang, viewDianZan, viewTieZi and their "1"
    // counterparts.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // smart must be a SmartRefreshLayout and rvGoods a MyRecyclerView. Changing these widgets in
    // the layout XML without changing the classes here makes the cast check throw at startup.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", MyRecyclerView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_we_chat, "field 'tvWeChat'", TextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.tvGuanZhuNum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_num, "field 'tvGuanZhuNum'", TextView.class);
    target.tvFenSiNum = Utils.findRequiredViewAsType(source, R.id.tv_fensi_num, "field 'tvFenSiNum'", TextView.class);
    target.tvShoucangZanNum = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_zan_num, "field 'tvShoucangZanNum'", TextView.class);
    // The field name keeps its underscore form, and the message string repeats it exactly, so
    // renaming the field means updating both the assignment and the string.
    target.tv_shoucang_zan_title = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_zan_title, "field 'tv_shoucang_zan_title'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.ivTitleGuanzhu = Utils.findRequiredViewAsType(source, R.id.iv_title_guanzhu, "field 'ivTitleGuanzhu'", ImageView.class);
    target.llInfoExa = Utils.findRequiredViewAsType(source, R.id.ll_info_exa, "field 'llInfoExa'", LinearLayout.class);
    target.viewShouCang = Utils.findRequiredView(source, R.id.view_shoucang, "field 'viewShouCang'");
    target.viewDianZan = Utils.findRequiredView(source, R.id.view_dianzan, "field 'viewDianZan'");
    target.viewTieZi = Utils.findRequiredView(source, R.id.view_tiezi, "field 'viewTieZi'");
    target.llViewTieZi = Utils.findRequiredViewAsType(source, R.id.ll_view_tiezi, "field 'llViewTieZi'", LinearLayout.class);
    target.llViewZanGuo = Utils.findRequiredViewAsType(source, R.id.ll_view_zanguo, "field 'llViewZanGuo'", LinearLayout.class);
    target.llViewShouCang = Utils.findRequiredViewAsType(source, R.id.ll_view_shoucang, "field 'llViewShouCang'", LinearLayout.class);
    target.tvViewTiezi = Utils.findRequiredViewAsType(source, R.id.tv_view_tiezi, "field 'tvViewTiezi'", TextView.class);
    target.tvViewZanGuo = Utils.findRequiredViewAsType(source, R.id.tv_view_zanguo, "field 'tvViewZanGuo'", TextView.class);
    target.tvViewShouCang = Utils.findRequiredViewAsType(source, R.id.tv_view_shoucang, "field 'tvViewShouCang'", TextView.class);
    // A second set of post, like and favourite views, distinguished by the "1" suffix in both id
    // and field name. Each must exist in the layout just like the first set, or binding fails.
    target.viewShouCang1 = Utils.findRequiredView(source, R.id.view_shoucang1, "field 'viewShouCang1'");
    target.viewDianZan1 = Utils.findRequiredView(source, R.id.view_dianzan1, "field 'viewDianZan1'");
    target.viewTieZi1 = Utils.findRequiredView(source, R.id.view_tiezi1, "field 'viewTieZi1'");
    target.llViewTieZi1 = Utils.findRequiredViewAsType(source, R.id.ll_view_tiezi1, "field 'llViewTieZi1'", LinearLayout.class);
    target.llViewZanGuo1 = Utils.findRequiredViewAsType(source, R.id.ll_view_zanguo1, "field 'llViewZanGuo1'", LinearLayout.class);
    target.llViewShouCang1 = Utils.findRequiredViewAsType(source, R.id.ll_view_shoucang1, "field 'llViewShouCang1'", LinearLayout.class);
    target.tvViewTiezi1 = Utils.findRequiredViewAsType(source, R.id.tv_view_tiezi1, "field 'tvViewTiezi1'", TextView.class);
    target.tvViewZanGuo1 = Utils.findRequiredViewAsType(source, R.id.tv_view_zanguo1, "field 'tvViewZanGuo1'", TextView.class);
    target.tvViewShouCang1 = Utils.findRequiredViewAsType(source, R.id.tv_view_shoucang1, "field 'tvViewShouCang1'", TextView.class);
    // The two title containers are checked against different classes, LinearLayout here and
    // FrameLayout for viewTitle2. Swapping their root widgets in the layout would break the cast
    // check.
    target.viewTitle1 = Utils.findRequiredViewAsType(source, R.id.view_title1, "field 'viewTitle1'", LinearLayout.class);
    target.llBack1 = Utils.findRequiredViewAsType(source, R.id.ll_back_1, "field 'llBack1'", LinearLayout.class);
    target.llMore1 = Utils.findRequiredViewAsType(source, R.id.ll_more_1, "field 'llMore1'", LinearLayout.class);
    target.viewTitle2 = Utils.findRequiredViewAsType(source, R.id.view_title2, "field 'viewTitle2'", FrameLayout.class);
    target.llBack2 = Utils.findRequiredViewAsType(source, R.id.ll_back_2, "field 'llBack2'", LinearLayout.class);
    target.llMore2 = Utils.findRequiredViewAsType(source, R.id.ll_more_2, "field 'llMore2'", LinearLayout.class);
    target.ivHeader2 = Utils.findRequiredViewAsType(source, R.id.iv_header2, "field 'ivHeader2'", CircleImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.ivTitleGuanZhu2 = Utils.findRequiredViewAsType(source, R.id.iv_title_guanzhu2, "field 'ivTitleGuanZhu2'", ImageView.class);
    // This is the last lookup, so it runs only if every earlier view was found with the right
    // class.
    target.llScrollHeader = Utils.findRequiredViewAsType(source, R.id.ll_scroll_header, "field 'llScrollHeader'", LinearLayout.class);
  }

  /**
   * Releases the activity's view references so they no longer point at views after the activity is
   * torn down.
   */
  @Override
  public void unbind() {
    CircleUserCenterActivity target = this.target;
    // A second call finds target already null and throws instead of running silently. Callers must
    // therefore pair exactly one unbind() with each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The held reference is cleared before the fields, so even if clearing stopped midway, a
    // repeat call would still be rejected.
    this.target = null;

    // From here on, any activity code that reads these fields gets null. Callbacks that may run
    // after unbind() must check for that before touching a view.
    target.ivBg = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvDes = null;
    target.tvJiFen = null;
    target.ivLevelType = null;
    target.viewBg = null;
    target.tvAddress = null;
    target.ivSex = null;
    target.smart = null;
    target.sv = null;
    target.rvGoods = null;
    target.llCommonNoData = null;
    target.tvAge = null;
    target.fl = null;
    target.tvWeChat = null;
    target.ivCopy = null;
    target.ivNoDataImg = null;
    target.tvNoDataName = null;
    target.tvGuanZhuNum = null;
    target.tvFenSiNum = null;
    target.tvShoucangZanNum = null;
    target.tv_shoucang_zan_title = null;
    target.tvAddTime = null;
    target.ivTitleGuanzhu = null;
    target.llInfoExa = null;
    target.viewShouCang = null;
    target.viewDianZan = null;
    target.viewTieZi = null;
    target.llViewTieZi = null;
    target.llViewZanGuo = null;
    target.llViewShouCang = null;
    target.tvViewTiezi = null;
    target.tvViewZanGuo = null;
    target.tvViewShouCang = null;
    target.viewShouCang1 = null;
    target.viewDianZan1 = null;
    target.viewTieZi1 = null;
    target.llViewTieZi1 = null;
    target.llViewZanGuo1 = null;
    target.llViewShouCang1 = null;
    target.tvViewTiezi1 = null;
    target.tvViewZanGuo1 = null;
    target.tvViewShouCang1 = null;
    target.viewTitle1 = null;
    target.llBack1 = null;
    target.llMore1 = null;
    target.viewTitle2 = null;
    target.llBack2 = null;
    target.llMore2 = null;
    target.ivHeader2 = null;
    target.tvName2 = null;
    target.ivTitleGuanZhu2 = null;
    target.llScrollHeader = null;
  }
}
