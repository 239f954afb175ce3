/*
 * Connects a DrawDetailActivity to the views of its layout. A constructor looks up each id under a
 * root view, checks it against the declared class, and stores it in the activity field of the same
 * name; unbind later nulls those same 31 fields. Every lookup is required, so the layout must
 * contain all of these ids with matching view types. Binding must happen after the content view is
 * set, and unbind may run only once per binding.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.weight.LuckView;
import com.obraria.brickcoltd.weight.NumSelectView;

public class DrawDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private DrawDetailActivity target;

    /**
     * Searches from the window's decor view, so ids anywhere in the window are found; if this runs
     * before the content view is set, the first lookup fails.
     */
    public DrawDetailActivity_ViewBinding(DrawDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Utils.findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
     * id is not under source or the view is not an instance of the given class. The first missing
     * or mistyped view therefore stops binding and leaves the fields after it unassigned.
     */
    public DrawDetailActivity_ViewBinding(DrawDetailActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // lkView, lvDes and numSelect need views that are instances of LuckView,
        // ListViewChangeView and NumSelectView; a plain view at lk_view, lv_des or num_select
        // fails the type check.
        target.lkView = Utils.findRequiredViewAsType(source, R.id.lk_view, "field 'lkView'", LuckView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.lvDes = Utils.findRequiredViewAsType(source, R.id.lv_des, "field 'lvDes'", ListViewChangeView.class);
        target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_rule_title, "field 'tvRuleTitle'", TextView.class);
        target.tvRuleContent = Utils.findRequiredViewAsType(source, R.id.tv_rule_content, "field 'tvRuleContent'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_address_set, "field 'tvAddressSet'", TextView.class);
        target.ivAddressClose = Utils.findRequiredViewAsType(source, R.id.iv_address_close, "field 'ivAddressClose'", ImageView.class);
        target.llAddressSet = Utils.findRequiredViewAsType(source, R.id.ll_address_set, "field 'llAddressSet'", LinearLayout.class);
        target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_we_chat, "field 'ivWeChat'", ImageView.class);
        target.llWeChat = Utils.findRequiredViewAsType(source, R.id.ll_we_chat, "field 'llWeChat'", LinearLayout.class);
        target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        target.numSelect = Utils.findRequiredViewAsType(source, R.id.num_select, "field 'numSelect'", NumSelectView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
        target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
        target.ivPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'ivPrize'", ImageView.class);
        target.tvPrizeContent = Utils.findRequiredViewAsType(source, R.id.tv_prize_content, "field 'tvPrizeContent'", TextView.class);
        target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
        target.llPrize = Utils.findRequiredViewAsType(source, R.id.ll_prize, "field 'llPrize'", LinearLayout.class);
        target.tvBuySize = Utils.findRequiredViewAsType(source, R.id.tv_buy_size, "field 'tvBuySize'", TextView.class);
        target.llBackage = Utils.findRequiredViewAsType(source, R.id.ll_backage, "field 'llBackage'", LinearLayout.class);
        target.tvDrawDes = Utils.findRequiredViewAsType(source, R.id.tv_draw_des, "field 'tvDrawDes'", TextView.class);
        target.llBuyContent = Utils.findRequiredViewAsType(source, R.id.ll_buy_content, "field 'llBuyContent'", LinearLayout.class);
        target.llAddressSetContent = Utils.findRequiredViewAsType(source, R.id.ll_address_set_content, "field 'llAddressSetContent'", LinearLayout.class);
        target.llPrizeContent = Utils.findRequiredViewAsType(source, R.id.ll_prize_content, "field 'llPrizeContent'", LinearLayout.class);
        target.tvBuyTitle = Utils.findRequiredViewAsType(source, R.id.tv_buy_title, "field 'tvBuyTitle'", TextView.class);
        target.tvBuyContent = Utils.findRequiredViewAsType(source, R.id.tv_buy_content, "field 'tvBuyContent'", TextView.class);
    }

    /**
     * Releases the activity's references to these views.
     */
    @Override
    public void unbind() {
        DrawDetailActivity target = this.target;
        // Copying to a local and clearing this.target before the nulling means a second call finds
        // null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields the constructor assigned; a field added to one list needs the
        // same entry in the other.
        target.ivBack = null;
        target.tvTitle = null;
        target.lkView = null;
        target.ivRight = null;
        target.lvDes = null;
        target.tvRuleTitle = null;
        target.tvRuleContent = null;
        target.tvEndTime = null;
        target.tvAddressSet = null;
        target.ivAddressClose = null;
        target.llAddressSet = null;
        target.ivWeChat = null;
        target.llWeChat = null;
        target.ivAlipay = null;
        target.llAlipay = null;
        target.numSelect = null;
        target.tvPrice = null;
        target.tvBuyNow = null;
        target.llBuy = null;
        target.ivPrize = null;
        target.tvPrizeContent = null;
        target.tvPrize = null;
        target.llPrize = null;
        target.tvBuySize = null;
        target.llBackage = null;
        target.tvDrawDes = null;
        target.llBuyContent = null;
        target.llAddressSetContent = null;
        target.llPrizeContent = null;
        target.tvBuyTitle = null;
        target.tvBuyContent = null;
    }
}
