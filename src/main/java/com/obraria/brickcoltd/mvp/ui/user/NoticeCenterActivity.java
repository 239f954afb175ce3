/*
 * Message center that first loads the notice categories, draws them as tappable labels, then loads
 * notices for the selected category in pages of 20. initData sends getTypeList.
 * getNewsTypeListShow settles catId, falling back to the first category, then starts getList and
 * rebuilds the labels. getNoticeListNewShow appends each page into array and rebinds the list.
 * catId, pageIndex and array are shared by every path: pull-to-refresh, tapping a category,
 * mark-all-read and a returning activity all reset pageIndex to 1 and call getList, while
 * load-more increments it.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerNoticeCenterComponent;
import com.obraria.brickcoltd.mvp.contract.NoticeCenterContract;
import com.obraria.brickcoltd.mvp.presenter.NoticeCenterPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心
 */
public class NoticeCenterActivity extends MyBaseActivity<NoticeCenterPresenter> implements NoticeCenterContract.View, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_notice)
    ListViewChangeView lvNotice;

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.iv_one_key)
    ImageView ivOneKey;
    @BindView(R.id.tv_one_key)
    TextView tvOneKey;
    @BindView(R.id.ll_scroll)
    LinearLayout llScroll;

    /**
     * Selected category id, sent as cat_id. initData replaces the "-1" start value with the cat_id
     * extra, which is null when the screen is opened without one.
     */
    private String catId = "-1";
    /**
     * pageIndex starts at 1 and is reset to 1 by every fresh load. pageSize also decides whether
     * more pages exist; see getNoticeListNewShow.
     */
    private int pageIndex = 1, pageSize = 20;
    /**
     * Notices from all pages fetched so far. It is recreated when page 1 arrives and appended to
     * for later pages, and item clicks index into it.
     */
    private JSONArray array;

    /**
     * Category list from the last successful type response. Its order matches the child views of
     * llScroll, which onClick relies on.
     */
    private JSONArray typeList = new JSONArray();
    private NoticeListAdapter adater;
    private NoticeCenterNewAdapter centerNewAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNoticeCenterComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_notice_center;
    }

    /**
     * Opens this screen with a category preselected. A null or empty cat_id makes the first
     * category the default once the types load.
     */
    public static void getDef(Context context, String cat_id) {
        Intent intent = new Intent();
        intent.setClass(context, NoticeCenterActivity.class);
        intent.putExtra("cat_id", cat_id);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // May set catId to null; getNewsTypeListShow checks for that before the first notice
        // request.
        catId = getIntent().getStringExtra("cat_id");
        tvTitle.setText(getResources().getString(R.string.messages));
        llCommonNoData.setBackgroundColor(getResources().getColor(R.color.color_f6));
        // Notices are not requested here. getList runs only after the category response has
        // settled catId.
        getTypeList();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which makes getNoticeListNewShow discard the
                // accumulated array.
                pageIndex = 1;
                getList();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page. For example, after pages 1 and 2 of 20 rows each, this
                // requests page 3, whose rows are appended to the 40 already held.
                pageIndex++;
                getList();
            }
        });
        // The mark-all-read button.
        ivOneKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneKey();
            }
        });
    }

    private void getTypeList() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getNewsTypeList(map);
    }

    /**
     * Reads catId and pageIndex when called, so callers set both first. The reply goes to
     * getNoticeListNewShow.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("cat_id", catId);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getNoticeListNew(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the status-bar setup each time the screen returns to the foreground.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Asks the server to mark every notice read for this user. noticeOneTouchReadShow reloads page
     * 1 on success.
     */
    private void oneKey() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.noticeOneTouchRead(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once the base class has finished its own onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void noticeOneTouchReadShow(ResponseBody responseBody) {
        try {
            // The body can be read only once. Its text is parsed as JSON that carries errorCode
            // and errorInfo.
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            if (object.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.one_key_read));
                // Reloads from page 1 so every row shows its new read state.
                pageIndex = 1;
                getList();
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getNoticeListNewShow(ResponseBody responseBody) {
        // Both spinners are stopped before parsing, so they end even when the response fails or
        // cannot be parsed.
        smart.finishRefresh();
        smart.finishLoadMore();
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            if (object.optInt("errorCode") == 0) {
                // Page 1 starts a new array and later pages append to it. Without this reset, a
                // refresh would duplicate rows.
                if (pageIndex == 1) {
                    array = new JSONArray();
                }
                JSONObject data = object.optJSONObject("data");
                JSONArray array1 = data != null ? data.optJSONArray("dataList") : null;
                if (array1 != null && array1.length() > 0) {
                    // A full page means more may remain: 20 rows keep load-more on, 7 rows turn it
                    // off. An empty page leaves the setting as it was.
                    if (array1.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < array1.length(); i++) {
                        array.put(array1.get(i));
                    }
                }
                // Checks the accumulated total, so an empty later page still keeps the earlier
                // rows on screen.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter is built over the whole array for every page, so the list is
                    // rebound rather than extended.
                    adater = new NoticeListAdapter(this, array);
                    lvNotice.setAdapter(adater);
                    adater.notifyDataSetChanged();
                    lvNotice.invalidate();
                    adater.setOnClickListener(new NoticeCenterAdapter.OnClickListener() {
                        @Override
                        public void onClick(int pos) {
                            try {
                                // Marks the tapped notice read in the local JSON before opening
                                // it, so its row redraws as read at once.
                                array.optJSONObject(pos).put("is_read", 1);
                                adater.notifyDataSetChanged();
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            // Copies only the four pub_link fields into a new object for
                            // CommonWebJumpUtil.commonJump. optString turns any missing field into
                            // an empty string.
                            JSONObject object = new JSONObject();
                            try {
                                object.put("pub_link_type", array.optJSONObject(pos).optString("pub_link_type"));
                                object.put("pub_link_id", array.optJSONObject(pos).optString("pub_link_id"));
                                object.put("pub_link_url", array.optJSONObject(pos).optString("pub_link_url"));
                                object.put("pub_link_keyword", array.optJSONObject(pos).optString("pub_link_keyword"));
                                CommonWebJumpUtil.commonJump(NoticeCenterActivity.this, object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // On a non-zero errorCode the server's errorInfo is shown and the current list is
                // kept.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (JSONException | IOException e) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            e.printStackTrace();
        }
    }

    @Override
    public void getNewsTypeListShow(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            if (object.optInt("errorCode") == 0) {
                // data holds the array of categories, each read for its id and title.
                typeList = object.optJSONArray("data");
                // Falls back to the first category when no cat_id was passed. For example, types
                // [{id:"3"},{id:"5"}] give catId "3".
                if (TextUtils.isEmpty(catId) && typeList.length() > 0) {
                    catId = typeList.optJSONObject(0).optString("id");
                }
                // Notices are requested before the labels are drawn, since both need only catId.
                getList();
                // Clears earlier labels so a repeated type response does not duplicate them, and
                // child index i keeps matching typeList index i.
                if (llScroll.getChildCount() > 0) {
                    llScroll.removeAllViews();
                }
                for (int i = 0; i < typeList.length(); i++) {
                    View view = View.inflate(this, R.layout.item_notice_type_title_new, null);
                    TextView te = view.findViewById(R.id.tv_name);
                    te.setText(typeList.optJSONObject(i).optString("title"));
                    // The selected category is drawn bold in the accent color, and the others in
                    // normal weight.
                    if (typeList.optJSONObject(i).optString("id").equals(catId)) {
                        te.setTextColor(getResources().getColor(R.color.color_01B1B1));
                        te.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        te.setTextColor(getResources().getColor(R.color.color_text_3));
                        te.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    // onClick reads the id stored under R.id.tv_name to tell category labels apart
                    // from other clicked views.
                    view.setTag(R.id.tv_name, typeList.optJSONObject(i).optString("id"));
                    view.setOnClickListener(this);
                    llScroll.addView(view);
                }
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 only when a started activity returns with both the request code and the
        // result code equal to 1000.
        if (requestCode == 1000 && resultCode == 1000) {
            pageIndex = 1;
            getList();
        }
    }

    @Override
    public void onClick(View v) {
        // Only category labels carry this tag, so views without it are ignored.
        if (v.getTag(R.id.tv_name) != null) {
            String id = (String) v.getTag(R.id.tv_name);
            if (!catId.equals(id)) {
                catId = id;
                // Restyles by position, matching child i against typeList entry i.
                for (int i = 0; i < llScroll.getChildCount(); i++) {
                    View view = llScroll.getChildAt(i);
                    TextView te = view.findViewById(R.id.tv_name);
                    if (typeList.optJSONObject(i).optString("id").equals(catId)) {
                        te.setTextColor(getResources().getColor(R.color.color_01B1B1));
                        te.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        te.setTextColor(getResources().getColor(R.color.color_text_3));
                        te.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }
            // Reloads page 1 even when the already selected category is tapped, so the tap acts as
            // a refresh.
            pageIndex = 1;
            getList();
        }
    }
}
