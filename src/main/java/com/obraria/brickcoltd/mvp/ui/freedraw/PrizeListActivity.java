/*
 * Shows a paged list of free-draw prize records in two tabs, the user's own and everyone's, and
 * lets each row open details, claim a prize, jump to a linked page or share to Weibo. initData
 * wires pull-to-refresh and load-more to getData, which picks the presenter call and page counter
 * from dataType. The presenter's reply arrives in one of the two Show callbacks, which parse the
 * JSON, replace or extend the shared array and rebuild the adapter. dataType, the two page
 * counters and array are the state every path reads, so a tab switch or refresh must reset the
 * matching counter before getData runs. Returning from the claim screen with code 1111 reloads
 * page one, and any other result is handed to the Weibo SDK.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerPrizeListComponent;
import com.obraria.brickcoltd.mvp.contract.PrizeListContract;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.PrizeListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;
import com.obraria.brickcoltd.utils.ShareUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖品列表
 */
public class PrizeListActivity extends MyBaseActivity<PrizeListPresenter> implements PrizeListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_my)
    LinearLayout llMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.view_my)
    View viewMy;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.lv_list)
    ListViewChangeView lvList;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;

    private int dataType = 1;//1：我的列表  2：全部列表
    /**
     * One 1-based page counter per tab. Load-more adds one to the current tab's counter, while
     * refresh, a tab switch and a claim result set it back to 1, which tells the response handler
     * to drop old rows.
     */
    private int myPageIndex = 1, allPageIndex = 1;
    /**
     * Sent as the request size and also used to guess whether more pages exist: a page of exactly
     * this many rows keeps load-more on.
     */
    private int pageSize = 20;
    /**
     * Rows of the current tab merged across pages. Both tabs share it, and the click listeners
     * index it by list position, so it must match the adapter's contents.
     */
    private JSONArray array = new JSONArray();
    private PopupWindow sharePop;
    /**
     * Filled in initShareTip and read again by the share thread when the Weibo text is built.
     */
    private String shareContent = "";
    /**
     * Static, so all instances share one API object, and each call to initWeiBo replaces it.
     */
    private static IWBAPI mWBAPI;//新版微博分享SDK，接入方第2步：创建IWBAPI对象
    private SavePhotoFromViewUtil savePhoto;

    /**
     * Builds the Dagger component for this screen and injects mPresenter, which getData calls.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPrizeListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_prize_list; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the extra to false and then configures the status bar here with dark icons.
        // onResume repeats both steps so the look survives returning to the screen.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.zhongjiang_jilu));
        //第3步：初始化WBAPI对象
        initWeiBo(this);
        // First load: dataType starts at 1 and myPageIndex at 1, so page 1 of the user's own list
        // is requested.
        getData();
        // Load-more advances only the visible tab's counter. For example, the "all" tab on page 2
        // becomes page 3, and the handler then appends the new rows.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (dataType == 1) {
                    myPageIndex += 1;
                } else {
                    allPageIndex += 1;
                }
                getData();
            }
        });
        // Refresh resets only the visible tab's counter to 1, so the handler replaces array rather
        // than appending to it.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (dataType == 1) {
                    myPageIndex = 1;
                } else {
                    allPageIndex = 1;
                }
                getData();
            }
        });
    }

    /**
     * 初始化微博分享
     * 新版微博分享SDK，第一步，用于初始化
     */
    public static void initWeiBo(Context context) {
        // 创建微博分享接口实例
        //第1步：初始化sdk
        AuthInfo mAuthInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://www.shop.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        //第二步 ：创建 IWBAPI 接口的实例
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        //第三步：注册 Appkey
        mWBAPI.registerApp(context.getApplicationContext(), mAuthInfo);
        //第四步：开启SDK日志
        mWBAPI.setLoggerEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Builds the request from pageSize, the stored user_id and the current tab's page. For
     * example, dataType 2 with allPageIndex 3 sends pageSize "20" and pageIndex "3" to
     * getAllZeroPrizeLogList. The reply comes back through the matching Show callback.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        if (dataType == 1) {
            map.put("pageIndex", String.valueOf(myPageIndex));
            mPresenter.getUserZeroPrizeLogList(map);
        } else {
            map.put("pageIndex", String.valueOf(allPageIndex));
            mPresenter.getAllZeroPrizeLogList(map);
        }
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Highlights the tapped tab, dims the other, switches dataType and resets that tab's counter
     * to 1, so the following load starts a fresh array.
     */
    @OnClick({R.id.ll_my, R.id.ll_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my:
                tvMy.setTextColor(getResources().getColor(R.color.color_3d));
                viewMy.setVisibility(View.VISIBLE);
                tvAll.setTextColor(getResources().getColor(R.color.color_86));
                viewAll.setVisibility(View.INVISIBLE);
                dataType = 1;
                myPageIndex = 1;
                break;
            case R.id.ll_all:
                tvAll.setTextColor(getResources().getColor(R.color.color_3d));
                viewAll.setVisibility(View.VISIBLE);
                tvMy.setTextColor(getResources().getColor(R.color.color_86));
                viewMy.setVisibility(View.INVISIBLE);
                dataType = 2;
                allPageIndex = 1;
                break;
        }
        getData();
    }

    /**
     * Handles a page of the user's own list. A reply arriving after a switch to the other tab is
     * dropped. Otherwise both spinners are stopped first, so they close even when parsing fails or
     * the server returns an error.
     */
    @Override
    public void getUserZeroPrizeLogListShow(ResponseBody data) {
        if (dataType != 1) {
            return;
        }
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            // Reads the response body into a string. Parse failures here or below are only
            // printed, and the list stays as it was.
            String result = data.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                JSONArray dataList = object.optJSONObject("data").optJSONArray("dataList");
                // Page 1 of the current tab, chosen by dataType and that tab's counter, discards
                // earlier rows. Later pages keep them.
                if (dataType == 1) {
                    if (myPageIndex == 1) {
                        array = new JSONArray();
                    }
                } else {
                    if (allPageIndex == 1) {
                        array = new JSONArray();
                    }
                }
                // An empty page leaves array untouched. The first non-empty page is taken as is,
                // and later ones are joined after the existing rows.
                if (dataList.length() > 0) {
                    if (array.length() == 0) {
                        array = dataList;
                    } else {
                        array = SerDataTool.joinJSONArray(array, dataList);
                    }
                }
                // For example, 20 rows back keeps load-more on, while 7 rows or 0 rows turns it
                // off until a refresh or tab switch brings a full page.
                if (dataList.length() == pageSize) {
                    smart.setEnableLoadMore(true);
                } else {
                    smart.setEnableLoadMore(false);
                }
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter over the whole merged array is set on every page, and the
                    // listeners below are attached to that new adapter.
                    PrizeListAdapter adapter = new PrizeListAdapter(this, array, dataType);
                    lvList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvList.invalidate();
                    adapter.setOnClickListener(new PrizeListAdapter.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            // Positions come from the adapter, which was built over this same
                            // array, so they index it directly.
                            PrizePeploListActivity.getDef(PrizeListActivity.this, array.optJSONObject(position).optString("id"));
                        }

                        @Override
                        public void setAddressClick(int position) {
                            Intent intent = new Intent();
                            intent.setClass(PrizeListActivity.this, FreeDrawOrderActivity.class);
                            intent.putExtra("prizeId", array.optJSONObject(position).optString("zero_prize_id"));
                            intent.putExtra("title", array.optJSONObject(position).optString("title"));
                            intent.putExtra("imgUrl", array.optJSONObject(position).optString("img_url"));
                            // Request code 1111 is what onActivityResult checks before reloading
                            // the list after a claim.
                            startActivityForResult(intent, 1111);
                        }

                        @Override
                        public void seeOrderDetailClick(int position) {
                            FreeDrawOrderDetailActivity.getDef(PrizeListActivity.this, array.optJSONObject(position).optString("order_id"));
                        }

                        @Override
                        public void itemClick(int position) {
                            // Renames the row's link fields to the pub_link_* keys that
                            // CommonWebJumpUtil.commonJump receives. linkty becomes pub_link_type,
                            // linkurl becomes pub_link_url, linkid becomes pub_link_id and
                            // link_keyword becomes pub_link_keyword.
                            int pub_link_type = array.optJSONObject(position).optInt("linkty");
                            String pub_link_url = array.optJSONObject(position).optString("linkurl");
                            String pub_link_id = array.optJSONObject(position).optString("linkid");
                            String pub_link_category = array.optJSONObject(position).optString("linkid_class");
                            String link_keyword = array.optJSONObject(position).optString("link_keyword");
                            JSONObject object1 = new JSONObject();
                            try {
                                object1.put("pub_link_type", pub_link_type);
                                object1.put("pub_link_id", pub_link_id);
                                object1.put("pub_link_url", pub_link_url);
                                object1.put("pub_link_keyword", link_keyword);
                                CommonWebJumpUtil.commonJump(PrizeListActivity.this, object1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void shareClick(View view, int position) {
                            // Opens the share popup for the tapped row, anchored to the tapped
                            // view.
                            initShareTip(view, array.optJSONObject(position));
                        }
                    });
                } else {
                    // With no rows at all, the no-data view is shown while the refresh layout
                    // stays visible, so pull-to-refresh still works.
                    lvList.setAdapter(null);
                    llCommonNoData.setVisibility(View.VISIBLE);
                    smart.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-zero errorCode shows the server's errorInfo as a toast and leaves array
                // and the list unchanged.
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a page of the all-users list with the same steps as getUserZeroPrizeLogListShow.
     * Whether array is reset depends on the current dataType and its counter, not on which request
     * produced this reply.
     */
    @Override
    public void getAllZeroPrizeLogListShow(ResponseBody data) {
        if (dataType != 2) {
            return;
        }
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String result = data.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                JSONArray dataList = object.optJSONObject("data").optJSONArray("dataList");
                if (dataType == 1) {
                    if (myPageIndex == 1) {
                        array = new JSONArray();
                    }
                } else {
                    if (allPageIndex == 1) {
                        array = new JSONArray();
                    }
                }
                if (dataList.length() > 0) {
                    if (array.length() == 0) {
                        array = dataList;
                    } else {
                        array = SerDataTool.joinJSONArray(array, dataList);
                    }
                }
                // For example, with pageSize 20, a page of 20 rows enables load-more and a page of
                // 19 rows disables it.
                if (dataList.length() == pageSize) {
                    smart.setEnableLoadMore(true);
                } else {
                    smart.setEnableLoadMore(false);
                }
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    PrizeListAdapter adapter = new PrizeListAdapter(this, array, dataType);
                    lvList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvList.invalidate();
                    adapter.setOnClickListener(new PrizeListAdapter.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            PrizePeploListActivity.getDef(PrizeListActivity.this, array.optJSONObject(position).optString("id"));
                        }

                        @Override
                        public void setAddressClick(int position) {
                            Intent intent = new Intent();
                            intent.setClass(PrizeListActivity.this, FreeDrawOrderActivity.class);
                            intent.putExtra("prizeId", array.optJSONObject(position).optString("zero_prize_id"));
                            intent.putExtra("title", array.optJSONObject(position).optString("title"));
                            intent.putExtra("imgUrl", array.optJSONObject(position).optString("img_url"));
                            startActivityForResult(intent, 1111);
                        }

                        @Override
                        public void seeOrderDetailClick(int position) {
                            FreeDrawOrderDetailActivity.getDef(PrizeListActivity.this, array.optJSONObject(position).optString("order_id"));
                        }

                        @Override
                        public void itemClick(int position) {
                            int pub_link_type = array.optJSONObject(position).optInt("linkty");
                            String pub_link_url = array.optJSONObject(position).optString("linkurl");
                            String pub_link_id = array.optJSONObject(position).optString("linkid");
                            String pub_link_category = array.optJSONObject(position).optString("linkid_class");
                            String link_keyword = array.optJSONObject(position).optString("link_keyword");
                            JSONObject object1 = new JSONObject();
                            try {
                                object1.put("pub_link_type", pub_link_type);
                                object1.put("pub_link_id", pub_link_id);
                                object1.put("pub_link_url", pub_link_url);
                                object1.put("pub_link_keyword", link_keyword);
                                CommonWebJumpUtil.commonJump(PrizeListActivity.this, object1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void shareClick(View view, int position) {
                            initShareTip(view, array.optJSONObject(position));
                        }
                    });
                } else {
                    lvList.setAdapter(null);
                    llCommonNoData.setVisibility(View.VISIBLE);
                    smart.setVisibility(View.VISIBLE);
                }
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    //领取奖品后刷新列表；其余情况交给微博SDK处理分享结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a claim screen that returns result 1111 for request 1111 triggers a reload from
        // page 1 of the current tab. Every other result, including a cancelled claim, falls
        // through to the Weibo branch.
        if (requestCode == 1111 && resultCode == 1111) {
            if (dataType == 1) {
                myPageIndex = 1;
            } else {
                allPageIndex = 1;
            }
            getData();
        } else {
            // 接收微博客户端返回的分享结果
            if (mWBAPI != null) {
                // Passes the returned intent to the Weibo SDK. A completed share shows a toast and
                // closes the share popup if it is still open, while an error or a cancel only
                // shows a toast and leaves the popup up.
                mWBAPI.doResultIntent(data, new WbShareCallback() {
                    @Override
                    public void onComplete() {
                        // 分享成功
                        RxToast.showToast(getResources().getString(R.string.share_success));
                        if (sharePop != null && sharePop.isShowing()) {
                            sharePop.dismiss();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        // 分享失败
                        RxToast.showToast(getResources().getString(R.string.share_fail_tip));
                    }

                    @Override
                    public void onCancel() {
                        // 取消分享  User canceled
                        RxToast.showToast(getResources().getString(R.string.share_cancel));
                    }
                });
            }
        }
    }


    /**
     * Builds a new full-screen, focusable popup for each share and stores it in sharePop,
     * replacing any earlier one. It fills the popup with the stored nickname and avatar, the row's
     * thumb image and the share text.
     */
    private void initShareTip(View v, JSONObject likeShareObj) {
        View sharePopView = View.inflate(this, R.layout.view_free_draw_share, null);
        sharePop = new PopupWindow(sharePopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        sharePop.setOutsideTouchable(false);
        ImageView iv_close = sharePopView.findViewById(R.id.iv_close);
        LinearLayout ll_all = sharePopView.findViewById(R.id.ll_all);
        LinearLayout ll_share_btn = sharePopView.findViewById(R.id.ll_share_btn);
        LinearLayout ll_share = sharePopView.findViewById(R.id.ll_share);
        ImageView ic_share_pic = sharePopView.findViewById(R.id.ic_share_pic);
        TextView tv_nick = sharePopView.findViewById(R.id.tv_nick);
        CircleImageView ic_head = sharePopView.findViewById(R.id.ic_head);
        TextView tv_content = sharePopView.findViewById(R.id.tv_content);
        tv_nick.setText(RxSPTool.getString(this, "user_nick"));
        GlideWithLineUtils.setImage(this, ic_head, RxSPTool.getString(this, "user_header"));
        GlideWithLineUtils.setImageWithLine(this, ic_share_pic, likeShareObj.optString("thumb"), 2, 6,
                R.color.white);
        // The share title template has its 奖品名称 marker replaced by the row's title. For example, a
        // template "X 奖品名称" with title "Cup" gives "X Cup".
        shareContent = UserBean.getZeroPrizeShareTitle();
        shareContent = shareContent.replace("奖品名称", likeShareObj.optString("title"));
        tv_content.setText(shareContent);

        ll_share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //新浪微博分享
                savePhoto = new SavePhotoFromViewUtil(PrizeListActivity.this);
                // Runs on a new thread. It waits 500 ms, captures ll_share as a bitmap and passes
                // the text and image with the static mWBAPI to ShareUtils.weboShareBit.
                Thread mThread = new Thread() {
                    Bitmap bit = null;
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(500);
                            bit = savePhoto.getBitmap(ll_share);
                            // The share text is the filled title, a newline, the share content and
                            // then the share URL, joined with no separator between the last two.
                            String title = shareContent + "\n" + UserBean.getZeroPrizeShareContent() + UserBean.getZeroPrizeShareUrl();
                            ShareUtils.weboShareBit(PrizeListActivity.this, mWBAPI, title, bit);
                        } catch (ParseException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                mThread.start();
            }
        });
        // A tap on the popup's backdrop or on the close icon dismisses it. Outside touches are
        // turned off, so these views are the ways to close it.
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePop.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePop.dismiss();
            }
        });
        // Shows the popup at the bottom of the window that holds the tapped view.
        sharePop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
