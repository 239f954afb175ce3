/*
 * Shows a paged list of notices for one category, chosen by the cart_id extra, and opens a
 * notice's link when it is tapped. initData sets the title, requests page one and wires the
 * pull-to-refresh and load-more gestures. Every request goes through getList to the presenter, and
 * the answer comes back in getNoticeListNewShow as a raw response body, which is parsed by hand.
 * pageIndex and array are shared between the request side and the response side: page one replaces
 * the array and later pages append to it, after which the adapter is rebuilt over the whole array.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.obraria.brickcoltd.di.component.DaggerNoticeListComponent;
import com.obraria.brickcoltd.mvp.contract.NoticeListContract;
import com.obraria.brickcoltd.mvp.presenter.NoticeListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListActivity extends MyBaseActivity<NoticeListPresenter> implements NoticeListContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.lv_notice)
    ListViewChangeView lvNotice;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Category sent as cat_id with every request; it also picks the title in initData.
     */
    private int cartId = 0;
    private String cartTitle = "";
    /**
     * One-based page number. Refresh resets it to 1 and load-more adds 1 before each request, and
     * the response handler reads it to choose between replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * Page length sent to the server and compared with each returned page: only a full page leaves
     * load-more enabled.
     */
    private int pageSize = 20;
    /**
     * All notices loaded so far, in page order; the positions the adapter reports index into it.
     */
    private JSONArray array = new JSONArray();
    private NoticeListAdapter adater;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerNoticeListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The flag is written into the launch intent before ImmersionBar is set up here with dark
        // status-bar icons; onResume repeats both so the setting is reapplied each time the screen
        // comes back.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // A missing cart_id falls back to 0, the notice center, and a value outside 0 to 3 sets no
        // title, leaving whatever the layout shows; for example, cart_id 2 selects the
        // order_shipping string.
        cartId = getIntent().getIntExtra("cart_id", 0);
        cartTitle = getIntent().getStringExtra("cart_title");
        if (cartId == 0) {
            tvTitle.setText(getResources().getString(R.string.notice_center));
        } else if (cartId == 1) {
            tvTitle.setText(getResources().getString(R.string.notice));
        } else if (cartId == 2) {
            tvTitle.setText(getResources().getString(R.string.order_shipping));
        } else if (cartId == 3) {
            tvTitle.setText(getResources().getString(R.string.signing_list));
        }
        // The first request goes out with pageIndex 1, so its response replaces the empty array.
        getList();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex = pageIndex + 1;
                getList();
            }
        });
    }

    /**
     * 跳转方法
     *
     * @param mContext
     */
    protected static void getDef(Context mContext, int cartId, String cartTitle) {
        // Puts cart_id and cart_title on an explicit intent for this activity; initData reads
        // cart_id as the category and title selector.
        Intent intent = new Intent();
        intent.setClass(mContext, NoticeListActivity.class);
        intent.putExtra("cart_id", cartId);
        intent.putExtra("cart_title", cartTitle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    private void getList() {
        //0-通知中心 1-通知 2-物流通知 3-签收通知
        Map<String, String> map = new HashMap<>();
        map.put("cat_id", String.valueOf(cartId));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        // user_id is read through RxSPTool on every call, so each page request uses the value
        // stored at that moment.
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getNoticeListNewShow(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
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
    public void getNoticeListNewShow(ResponseBody body) {
        // Both indicators stop first, so whichever gesture started this request ends even when the
        // server reports an error or parsing fails.
        smart.finishRefresh();
        smart.finishLoadMore();
        try {
            String json = body.string();
            JSONObject jsonObject = new JSONObject(json);
            // A missing errorCode reads as 0 and is treated as success.
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                JSONArray array1;
                // Page one starts a new array, so a pull-to-refresh drops old entries instead of
                // duplicating them.
                if (pageIndex == 1) {
                    array = new JSONArray();
                }
                JSONObject data = jsonObject.optJSONObject("data");
                array1 = data != null ? data.optJSONArray("dataList") : null;

                if (array1 != null && array1.length() > 0) {
                    // Example: with pageSize 20, a page of 20 items keeps load-more on, while a
                    // page of 7 turns it off as the last page. An empty or absent dataList skips
                    // this block, leaving the load-more setting as it was.
                    if (array1.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < array1.length(); i++) {
                        array.put(array1.get(i));
                    }
                }
                // The empty view appears only when nothing at all has been loaded; an empty later
                // page keeps the existing list on screen.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter is built over the whole merged array after every successful
                    // response and gets its own click listener below.
                    adater = new NoticeListAdapter(this, array);
                    lvNotice.setAdapter(adater);
                    adater.notifyDataSetChanged();
                    lvNotice.invalidate();
                    adater.setOnClickListener(new NoticeCenterAdapter.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            try {
                                // The tapped notice is marked read only in the local array, and
                                // the list redraws at once to show it.
                                array.optJSONObject(position).put("is_read", 1);
                                adater.notifyDataSetChanged();
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }

                            // Only the four pub_link fields are copied into a fresh object, which
                            // CommonWebJumpUtil.commonJump uses to open the notice's target;
                            // optString turns absent fields into empty strings.
                            JSONObject result = new JSONObject();
                            try {
                                result.put("pub_link_type", array.optJSONObject(position).optString("pub_link_type"));
                                result.put("pub_link_id", array.optJSONObject(position).optString("pub_link_id"));
                                result.put("pub_link_url", array.optJSONObject(position).optString("pub_link_url"));
                                result.put("pub_link_keyword", array.optJSONObject(position).optString("pub_link_keyword"));
                                CommonWebJumpUtil.commonJump(NoticeListActivity.this, result);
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
                // A non-zero errorCode shows errorInfo as a toast and leaves the current list
                // untouched.
                RxToast.showToast(jsonObject.optString("errorInfo"));
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        } catch (JSONException | IOException e) {
            // Parse and read failures are logged, a failed later page steps pageIndex back, and
            // the list keeps its previous contents.
            e.printStackTrace();
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }
}
