/*
 * Runs a paged prize list screen: getData sends the page number, a fixed page size, the stored
 * user_id and the selected tab to the presenter, and getZeroPrizeListShow parses the JSON reply
 * and merges it into the array field. Tapping a row's button fills the llPrize panel from that row
 * and stores it in prizeObject. The panel's tv_prize button later either calls prize() or opens a
 * goods screen, depending on the row's condition fields. A successful join hides the panel and
 * reloads page 1. pageIndex, timeType, array and prizeObject are shared by these callbacks, and
 * every reply handler reads them as they stand when the reply arrives.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.soltazo.service_sdk.utils.SerDataTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerFreeDrawComponent;
import com.obraria.brickcoltd.mvp.contract.FreeDrawContract;
import com.obraria.brickcoltd.mvp.presenter.FreeDrawPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsClassifyActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeDrawActivity extends MyBaseActivity<FreeDrawPresenter> implements FreeDrawContract.View {
    /**
     * Starts this screen from any Context with a plain Intent that carries no extras.
     */
    public static void getDef(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FreeDrawActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with the app component and this view, then injects members,
        // which is how mPresenter is set before any getData call.
        DaggerFreeDrawComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_free_draw;
    }

    /**
     * Page numbers start at 1. Refresh, tab switches, onResume and a successful join reset it to
     * 1, and load-more adds 1.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size and also used as the test for more pages: a reply with exactly this
     * many rows enables load-more.
     */
    private int pageSize = 20;
    /**
     * Tab selector sent as time_type, where 1 is the ll_today tab and 2 is the ll_other tab.
     */
    private int timeType = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Puts isInitBar=false on the launch intent, then sets a dark-font status bar here;
        // onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        getData();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; the reply appends to array because pageIndex is no
                // longer 1.
                pageIndex++;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply handler drop the accumulated array before
                // it merges.
                pageIndex = 1;
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Reloads the first page every time the screen comes back to the front, so the list is
        // fetched again after a return from login or a goods screen.
        pageIndex = 1;
        getData();
    }


    /**
     * user_id is read from shared preferences on each call, so a login that happens between calls
     * is picked up.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("time_type", String.valueOf(timeType));
        mPresenter.getZeroPrizeList(map);
    }

    /**
     * Joins the prize held in prizeObject, which only a row click sets; the reply goes to
     * userPartZeroPrizeShow.
     */
    private void prize() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("id", prizeObject.optString("id"));
        mPresenter.userPartZeroPrize(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Preconditions.checkNotNull throws on a null message, so a snackbar is never shown with
        // null text.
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
    public void getZeroPrizeListShow(ResponseBody responseBody) {
        // Stops both spinners first, so neither stays running when parsing fails or the server
        // returns an error.
        smart.finishRefresh();
        smart.finishLoadMore();
        try {
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode") == 0) {
                JSONArray array = jsonObject.optJSONObject("data").optJSONArray("dataList");
                // On page 1 the old rows are discarded. The local array holds only this reply, and
                // this.array holds the running total.
                if (pageIndex == 1) {
                    this.array = new JSONArray();
                }
                // An empty page leaves the total unchanged. Otherwise the first non-empty page is
                // taken as is, and later pages are joined onto the end.
                if (array.length() > 0) {
                    if (this.array.length() == 0) {
                        this.array = array;
                    } else {
                        this.array = SerDataTool.joinJSONArray(this.array, array);
                    }
                }
                // With pageSize 20, a reply of 20 rows keeps load-more on and a reply of 7 rows
                // turns it off. A last page of exactly 20 rows therefore allows one more request,
                // which returns empty.
                if (array.length() == pageSize) {
                    smart.setEnableLoadMore(true);
                } else {
                    smart.setEnableLoadMore(false);
                }
                if (this.array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter over the whole merged array is set on every reply, so the list
                    // always shows all pages loaded so far.
                    FreeDrawAdapter adapter = new FreeDrawAdapter(this, this.array);
                    lvList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvList.invalidate();
                    adapter.setOnClickListener(new FreeDrawAdapter.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            // Saves the tapped row as prizeObject so that the tv_prize click and
                            // prize() act on it, then opens the panel with that row's title and
                            // image.
                            prizeObject = FreeDrawActivity.this.array.optJSONObject(position);
                            llPrize.setVisibility(View.VISIBLE);
                            tvPrizeTitle.setText(prizeObject.optString("title"));
                            GlideWithLineUtils.setImageWithLine(FreeDrawActivity.this, ivPrize, prizeObject.optString("img_url"), 0, 6f, R.color.transparent);
                            int count = prizeObject.optInt("part_count");
                            // Chinese shows the raw count. Other languages scale counts above
                            // 10000: integer division by 100 and multiplication by 100 drop the
                            // last two digits, so 12345 gives 12300, then times 0.0001 about 1.23.
                            if (RxSPTool.getLanguage(FreeDrawActivity.this).equals("zh")) {
                                tvPrizeContent.setText(String.format(getResources().getString(R.string.joined_people), count + ""));
                            } else {
                                if (count > 10000) {
                                    tvPrizeContent.setText(String.format(getResources().getString(R.string.joined_people_for_wan), count / 100 * 100 * 1.0 * 0.0001 + ""));
                                } else {
                                    tvPrizeContent.setText(String.format(getResources().getString(R.string.joined_people), count + ""));
                                }
                            }
                            // A row whose condition the user already meets always gets the join
                            // label. Otherwise condition_type 0 also gets it, while types 1 and 2
                            // show a task label with condition_type_text. Other types leave the
                            // previous text in place.
                            if (prizeObject.optInt("condition_is_user_meet") == 1) {
                                tvPrize.setText(getResources().getString(R.string.join_now));
                                tvPrizeLimit.setText(getResources().getString(R.string.join_now_tip));
                            } else {
                                if (prizeObject.optInt("condition_type") == 0) {
                                    tvPrize.setText(getResources().getString(R.string.join_now));
                                    tvPrizeLimit.setText(getResources().getString(R.string.join_now_tip));
                                } else if (prizeObject.optInt("condition_type") == 1) {
                                    tvPrize.setText(getResources().getString(R.string.get_chou_jiang));
                                    tvPrizeLimit.setText(String.format(getResources().getString(R.string.wan_cheng_renwu), prizeObject.optString("condition_type_text")));
                                } else if (prizeObject.optInt("condition_type") == 2) {
                                    tvPrize.setText(getResources().getString(R.string.get_chou_jiang));
                                    tvPrizeLimit.setText(String.format(getResources().getString(R.string.wan_cheng_renwu), prizeObject.optString("condition_type_text")));
                                }
                            }
                        }

                        @Override
                        public void itemClick(int position) {
                            // Copies the row's link fields into the pub_link_* keys that
                            // CommonWebJumpUtil.commonJump reads; linkid_class is read but not put
                            // into the object.
                            int type = FreeDrawActivity.this.array.optJSONObject(position).optInt("linkty");
                            String linkurl = FreeDrawActivity.this.array.optJSONObject(position).optString("linkurl");
                            String linkid = FreeDrawActivity.this.array.optJSONObject(position).optString("linkid");
                            String linkid_class = FreeDrawActivity.this.array.optJSONObject(position).optString("linkid_class");
                            String link_keyword = FreeDrawActivity.this.array.optJSONObject(position).optString("link_keyword");
                            JSONObject object = new JSONObject();
                            try {
                                object.put("pub_link_type", type);
                                object.put("pub_link_id", linkid);
                                object.put("pub_link_url", linkurl);
                                object.put("pub_link_keyword", link_keyword);
                                CommonWebJumpUtil.commonJump(FreeDrawActivity.this, object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // No rows at all: the no-data layout is shown while the refresh container
                    // stays visible.
                    llCommonNoData.setVisibility(View.VISIBLE);
                    smart.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-zero errorCode shows the server's errorInfo, and the list is left as it
                // was.
                RxToast.showToast(jsonObject.optString("errorInfo"));
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }

    /**
     * Starts empty, so until a row is tapped all opt lookups return their defaults.
     */
    private JSONObject prizeObject = new JSONObject();

    @Override
    public void userPartZeroPrizeShow(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.joined));
                llPrize.setVisibility(View.GONE);
                // After a successful join the panel closes and page 1 is requested again, so the
                // row's counts and state are refreshed.
                pageIndex = 1;
                getData();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled by ButterKnife.bind in onCreate and cleared by the unbinder.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.view_today)
    View viewToday;
    @BindView(R.id.ll_today)
    LinearLayout llToday;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.view_other)
    View viewOther;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.lv_list)
    ListViewChangeView lvList;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.iv_prize_delete)
    ImageView ivPrizeDelete;
    @BindView(R.id.tv_prize_title)
    TextView tvPrizeTitle;
    @BindView(R.id.iv_prize)
    ImageView ivPrize;
    @BindView(R.id.tv_prize_content)
    TextView tvPrizeContent;
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.ll_prize_content)
    LinearLayout llPrizeContent;
    @BindView(R.id.ll_prize)
    LinearLayout llPrize;
    @BindView(R.id.tv_prize_limit)
    TextView tvPrizeLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, which lets the layout already be in place when the
        // views are looked up.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_today, R.id.ll_other, R.id.tv_name, R.id.tv_role, R.id.iv_prize_delete, R.id.tv_prize})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_today:
                tvToday.setTextColor(getResources().getColor(R.color.color_3d));
                viewToday.setVisibility(View.VISIBLE);
                tvOther.setTextColor(getResources().getColor(R.color.color_86));
                viewOther.setVisibility(View.INVISIBLE);
                // Switching tabs restyles both tab headers, sets the new time_type and restarts
                // paging from page 1.
                timeType = 1;
                pageIndex = 1;
                getData();
                break;
            case R.id.ll_other:
                tvOther.setTextColor(getResources().getColor(R.color.color_3d));
                viewOther.setVisibility(View.VISIBLE);
                tvToday.setTextColor(getResources().getColor(R.color.color_86));
                viewToday.setVisibility(View.INVISIBLE);
                timeType = 2;
                pageIndex = 1;
                getData();
                break;
            case R.id.tv_name:
                intent.setClass(this, PrizeListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_role:
                FreeDrawRoleActivity.getDef(this);
                 break;
            case R.id.iv_prize_delete:
                llPrize.setVisibility(View.GONE);
                break;
            case R.id.tv_prize:
                // Without a stored user_id, the login screen is opened with request code 1000 and
                // the panel stays open.
                if (TextUtils.isEmpty(RxSPTool.getString(this, "user_id"))) {
                    intent.setClass(this, LoginActivity.class);
                    startActivityForResult(intent, 1000);
                } else {
                    // When the condition is met, the join request is sent and control falls out of
                    // this if to hide the panel below.
                    if (prizeObject.optInt("condition_is_user_meet") == 1) {
                        prize();
                    } else {
                        //0不满足跳转，1商品分类，2商品详情
                        if (prizeObject.optInt("condition_type") == 0) {
                            prize();
                        } else if (prizeObject.optInt("condition_type") == 1) {
                            GoodsClassifyActivity.getDef(this, prizeObject.optString("condition_linkid_class"), prizeObject.optString("condition_link_keyword"));
                        } else if (prizeObject.optInt("condition_type") == 2) {
                            GoodsDetailActivity.getDef(this, prizeObject.optString("condition_linkid"));
                        } else {
                            // An unknown condition_type only closes the panel.
                            llPrize.setVisibility(View.GONE);
                        }
                        // For condition types 0, 1 and 2 this break skips the panel hide, so the
                        // panel stays open after prize() or after a goods screen is opened.
                        break;
                    }
                    llPrize.setVisibility(View.GONE);
                    break;
                }
        }
    }

    /**
     * Rows from every page loaded so far for the current tab. It is reset when page 1 arrives, and
     * both adapter callbacks index into it by position.
     */
    private JSONArray array = new JSONArray();
}
