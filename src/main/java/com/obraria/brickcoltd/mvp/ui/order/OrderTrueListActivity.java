/*
 * Shows the details of an order looked up by a security number. getDef starts the screen with that
 * number in the "keyWord" extra. initData reads the extra, and getData sends it to the presenter
 * together with the stored user id. The presenter calls back into
 * getOrderSecuritySelectObjectShow, which parses the response body, keeps the "data" object in
 * orderObject and fills the header and one inflated row per goods item through initDataView.
 * Tapping llAll later opens a full-screen popup that lists that object's "delivery_log_list"
 * through OrderTrueListAdapter.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.StringUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOrderTrueListComponent;
import com.obraria.brickcoltd.mvp.contract.OrderTrueListContract;
import com.obraria.brickcoltd.mvp.presenter.OrderTrueListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class OrderTrueListActivity extends MyBaseActivity<OrderTrueListPresenter> implements OrderTrueListContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_change_times)
    TextView tvChangeTimes;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_level_type)
    GifImageView ivLevelType;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_des)
    TextView tvStateDes;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.ll_state)
    LinearLayout llState;

    /**
     * Security number taken from the "keyWord" extra; it is sent as "security_num" on every
     * request.
     */
    private String keyWord;

    /**
     * Starts as an empty object, so a tap on llAll before any response arrives reads a missing
     * key: optJSONArray returns null there and does not throw. A successful response replaces it
     * with the response's "data" object.
     */
    private JSONObject orderObject = new JSONObject();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger graph from the app component and this view, then inject assigns
        // mPresenter through OrderTrueListActivity_MembersInjector. mPresenter must be set before
        // getData runs.
        DaggerOrderTrueListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Static launcher; the value is stored under "keyWord", the same key initData reads back.
     */
    public static void getDef(Context context, String keyWord) {
        Intent intent = new Intent();
        intent.setClass(context, OrderTrueListActivity.class);
        intent.putExtra("keyWord", keyWord);
        context.startActivity(intent);
    }

    /**
     * Request keys are "user_id", read from shared preferences by RxSPTool, and "security_num",
     * the current keyWord. The answer comes back asynchronously in
     * getOrderSecuritySelectObjectShow, not as a return value.
     */
    private void getData() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("user_id", RxSPTool.getString(this, "user_id"));
        requestMap.put("security_num", keyWord);
        mPresenter.getOrderSecuritySelectObject(requestMap);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Writes isInitBar=false into the launching Intent, then sets dark status-bar text here;
        // onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        keyWord = getIntent().getStringExtra("keyWord");
        getData();

        // orderObject is read when the tap happens, not when the listener is created, so the popup
        // always shows the latest loaded delivery log.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(llAll,orderObject.optJSONArray("delivery_log_list"));
            }
        });
    }

    /**
     * Fills every header view from one order object and rebuilds the goods rows; it runs only
     * after a response with errorCode 0.
     */
    private void initDataView(JSONObject data) {
        // optInt yields 0 when "select_count" is absent or not numeric.
        tvNum.setText(StringUtil.formatString2(data.optInt("select_count")));
        tvChangeTimes.setText(data.optString("order_transfer_count"));
        //头像相关
        GlideWithLineUtils.setImage(this, ivUserHeader, data.optString("head_img_url"));
        tvUserName.setText(data.optString("nick_name"));
        // A grade that is missing or 0 is treated as 1. Grades 1 to 5 pick vip_01 to vip_05, and
        // any other value, for example 7, keeps the default vip_01.
        int gradeLevel = data.optInt("grade_level");
        if (gradeLevel == 0) {
            gradeLevel = 1;
        }
        int s = R.mipmap.vip_01;
        switch (gradeLevel) {
            case 1: {
                s = R.mipmap.vip_01;
            }
            break;
            case 2: {
                s = R.mipmap.vip_02;
            }
            break;
            case 3: {
                s = R.mipmap.vip_03;
            }
            break;
            case 4: {
                s = R.mipmap.vip_04;
            }
            break;
            case 5: {
                s = R.mipmap.vip_05;
            }
            break;
        }
        ivLevelType.setImageResource(s);
        tvState.setText(data.optString("state_title"));
        tvStateDes.setText(data.optString("state_describe"));

        // Clears the rows of an earlier response so a reload does not append duplicates.
        if (llGoods.getChildCount() > 0) {
            llGoods.removeAllViews();
        }

        // Each entry in "goods_list" becomes one inflated view_order_true_detail_goods row, added
        // to llGoods in array order.
        JSONArray goods_list = data.optJSONArray("goods_list");
        for (int i = 0; i < goods_list.length(); i++) {
            View view = View.inflate(this, R.layout.view_order_true_detail_goods, null);

            final LinearLayout ll_all =  view.findViewById(R.id.ll_all);

            final ImageView iv_header =  view.findViewById(R.id.iv_header);
            final TextView tv_name =  view.findViewById(R.id.tv_name);
            final TextView tv_style =  view.findViewById(R.id.tv_style);
            final TextView tv_price =  view.findViewById(R.id.tv_price);
            final TextView tv_count =  view.findViewById(R.id.tv_count);
            //子站标签
            final SunLineaLayoutView sll = view.findViewById(R.id.sll);

            // optString turns a JSON null into the text "null", so that text is rejected as well
            // as the empty string. Only a real tag shows the sll label.
            if (!TextUtils.isEmpty(goods_list.optJSONObject(i).optString("sub_station_tag")) &&
                    !goods_list.optJSONObject(i).optString("sub_station_tag").equals("null")) {
                sll.setVisibility(View.VISIBLE);
                sll.setSunName(goods_list.optJSONObject(i).optString("sub_station_tag"));
            } else {
                sll.setVisibility(View.GONE);
            }

            // The order-level "is_star_signing" flag picks between plain text and
            // StringUtils.setTopTitle for the name.
            if (data.optInt("is_star_signing") == 0) {
                tv_name.setText(goods_list.optJSONObject(i).optString("goods_name"));
            } else {
                StringUtils.setTopTitle(tv_name, goods_list.optJSONObject(i).optString("goods_name"));
            }

            GlideWithLineUtils.setImageWithLine(this, iv_header, goods_list.optJSONObject(i).optString("thumb"), 0.5f,
                    2, R.color.transparent);

            // "property" holds a JSON array encoded as a string and must be parsed a second time.
            // If parsing fails, ja stays null and the style line is hidden.
            JSONArray ja = null;

            try {
                ja = new JSONArray(goods_list.optJSONObject(i).optString("property"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only the first property is shown. For example, a property of [{"value":"Red"}] gives
            // the circle_selected text followed by "Red".
            if (ja != null && ja.length() > 0) {
                tv_style.setVisibility(View.VISIBLE);
                tv_style.setText(getResources().getString(R.string.circle_selected)
                        + ja.optJSONObject(0).optString("value"));
            } else {
                // INVISIBLE, not GONE, so the row keeps the same height whether or not it has a
                // style.
                tv_style.setVisibility(View.INVISIBLE);
            }

            tv_price.setText(goods_list.optJSONObject(i).optString("price"));
            // A count of 3 shows as "x3".
            tv_count.setText("x" + goods_list.optJSONObject(i).optString("count"));

            llGoods.addView(view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the status bar style returns after another screen changes
        // it.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Loading callbacks from the presenter do nothing here, so no progress indicator is shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message before showing the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource that this view supplies; the @BindView fields refer to ids in it.
        return R.layout.activity_order_true_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void getOrderSecuritySelectObjectShow(ResponseBody data) {
        try {
            String json = data.string();
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.optInt("errorCode") == 0) {
                JSONObject d = jsonObject.optJSONObject("data");
                this.orderObject = d;
                initDataView(d);
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new full-screen, focusable popup on each call and anchors it at the bottom of the
     * given view. It is closed by the close icon or by a tap on its own root llAll, a local that
     * hides the field of the same name. Outside touches are turned off.
     */
    private void initPop(View view,JSONArray jsonArray) {
        //监听关闭
        final View v = View.inflate(this, R.layout.view_order_true_pop, null);
        final PopupWindow mShowPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll =  v.findViewById(R.id.ll_all);
        ImageView ivClose =  v.findViewById(R.id.iv_close);
        ListViewChangeView lv_view =  v.findViewById(R.id.lv_list);
        TextView tv_sure =  v.findViewById(R.id.tv_sure);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        // The adapter receives the array as given, which may be null when no order has loaded yet.
        OrderTrueListAdapter orderTrueListAdapter = new OrderTrueListAdapter(this , jsonArray);
        lv_view.setAdapter(orderTrueListAdapter);
        orderTrueListAdapter.notifyDataSetChanged();
        lv_view.invalidate();
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
