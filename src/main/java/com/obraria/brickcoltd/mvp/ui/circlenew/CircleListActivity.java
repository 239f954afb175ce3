/*
 * Shows a paged, searchable list of posts from one circle channel and lets the user like, share,
 * delete or report each post. initData wires the refresh, load-more, search, publish and share
 * controls, then asks the presenter for the channel config and the first page. The presenter's
 * answers come back through the *Show callbacks, which parse the JSON body, act only when
 * errorCode is 0, and update the shared JSONArray `array` that backs the adapter. pageIndex and
 * name are shared state that getData reads, so every reload path sets them before calling it. The
 * share fields and shareType are filled before a share popup opens and are read by its buttons,
 * and results from the detail and complaint screens edit `array` in onActivityResult.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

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
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCircleListComponent;
import com.obraria.brickcoltd.mvp.contract.CircleListContract;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.obraria.brickcoltd.mvp.presenter.CircleListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.circle.CircleComplaintActivity;
import com.obraria.brickcoltd.mvp.ui.circle.CircleListAdapter;
import com.obraria.brickcoltd.mvp.ui.circle.CirclePublishStartActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.QRCodeUtil;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;
import com.obraria.brickcoltd.utils.ShareUtils;
import com.obraria.brickcoltd.weight.MyDialog;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleListActivity extends MyBaseActivity<CircleListPresenter> implements CircleListContract.View {


    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.lv_goods)
    ListViewChangeView lvGoods;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.fl_tip)
    FrameLayout flTip;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * One-based page number sent by getData. Load-more increments it, while refresh, search, clear
     * and the EventBus reload reset it to 1, and getCircleArticleListShow treats 1 as "replace the
     * list" rather than "append".
     */
    private int pageIndex = 1;
    /**
     * Used only to decide whether more pages exist: a page of exactly 20 items enables load-more,
     * and a shorter page disables it.
     */
    private int pageSize = 20;
    /**
     * id is the channel id sent as circle_channel_id and handed to the publish screen. name is the
     * search keyword, which stays null until a search runs or the clear button sets it to "".
     */
    private String id, name;
    /**
     * All posts loaded so far, across pages. Adapter callbacks pass positions that index into it,
     * so it must stay in step with what the adapter shows; it is rebuilt on page 1 and filtered on
     * delete.
     */
    private JSONArray array = new JSONArray();
    private CircleListAdapter adapter;
    /**
     * Like icon of the row tapped most recently, kept so setArticlePraiseShow can swap its image
     * when the server answers.
     */
    private ImageView ivZan;
    /**
     * Post picked by the last share or "more" tap.
     */
    private JSONObject selectObject = new JSONObject();
    /**
     * Texts and image used by the share popups. They come from the channel's shareInfo for the
     * header button or from a post's share_info for a row, and each falls back to "" when absent.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImage = "";
    /**
     * Channel entry whose circle_channel_id is "2", set by getCircleConfigShow. Until that
     * response arrives it is an empty object, so the header share reads "" for every field.
     */
    private JSONObject shareInfo = new JSONObject();
    /**
     * Id of the post whose delete request is in flight, written by deleteCircle and read by
     * deleteArticleShow.
     */
    private String deleteCircleId;

    /**
     * saveFriendPhoto renders llShareFriend, the card view inside the poster popup, into
     * shareFrendBitmap.
     */
    private SavePhotoFromViewUtil savePhoto, saveFriendPhoto;
    private View llShareImage, llShareFriend;
    private Bitmap shareBitmap, shareFrendBitmap;
    private ClipboardManager cmb;
    /**
     * Share target picked in the share popup: 0 WeChat, 1 Weibo, 2 copy link, 3 xhs. The poster
     * popup's download button switches on it.
     */
    private int shareType = 0;
    /**
     * Static, so all instances share one client; each initWeiBo call replaces it with a new one.
     */
    private static IWBAPI mWBAPI;

    /**
     * Builds the Dagger component from the app component and this view, then injects this
     * activity's fields, including mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCircleListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Builds the Weibo AuthInfo from an app key, a redirect URL and a comma-separated scope list.
     * It then creates the API from the application context and registers it, keeping the result in
     * the static mWBAPI used by the share buttons.
     */
    public static void initWeiBo(Context context) {
        // 创建微博 SDK 接口实例
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://shop.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        // 注册到新浪微博
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);
        // 调试 Demo 程序时，可以打开下面的日志开关，以便查看详细的运行日志
        mWBAPI.setLoggerEnable(true);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets the isInitBar extra to false on the launching intent, then ImmersionBar switches to
        // dark status-bar icons. onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        id = getIntent().getStringExtra("id");
        // The channel id read from the intent is replaced by the fixed "2", the same channel id
        // getCircleConfigShow looks for.
        id = "2";
        initWeiBo(this);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // The config request is asynchronous. Until it answers, the header share button sees an
        // empty shareInfo.
        getCircleConfig();

        // The first-visit tip shows while the is_first_in preference is true, and it defaults to
        // true when the preference was never written. Tapping the tip stores false, so it stays
        // hidden afterwards.
        if (RxSPTool.getBoolean(this, "is_first_in", true)) {
            flTip.setVisibility(View.VISIBLE);
        } else {
            flTip.setVisibility(View.GONE);
        }

        getData();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page counter advances before the request, so the response appends to `array`
                // instead of replacing it.
                pageIndex++;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1, and the response handler then clears
                // `array`.
                pageIndex = 1;
                getData();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action ids 0 and 3 cover the enter key and IME search. IME actions arrive
                // without a KeyEvent and a key press runs the search on key down; returning false
                // lets the default editor handling continue.
                if (actionId == 0 || actionId == 3) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // The trimmed text becomes the keyword for this and every later page
                        // request until the next search or clear.
                        name = etSearch.getText().toString().trim();
                        pageIndex = 1;
                        getData();
                        // Jumps back to the top, since the result list starts over at page 1.
                        sv.scrollTo(0, 0);
                    }
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the search box holds text.
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box fires afterTextChanged, which hides the icon. Setting name to
                // "" drops the keyword, and the list reloads from page 1.
                etSearch.setText("");
                name = "";

                pageIndex = 1;
                getData();
                sv.scrollTo(0, 0);
            }
        });
        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CircleListActivity.this, CirclePublishStartActivity.class);
                // The publish screen receives the current channel id as channelId.
                intent.putExtra("channelId", id);
                startActivity(intent);
            }
        });
        flTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flTip.setVisibility(View.GONE);
                RxSPTool.putBoolean(CircleListActivity.this, "is_first_in", false);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header share copies the channel-level share fields, then opens the share
                // popup in poster mode (isFriend true).
                if (shareInfo != null) {
                    shareTitle = shareInfo.optString("share_title");
                    shareContent = shareInfo.optString("share_content");
                    shareUrl = shareInfo.optString("share_weburl");
                    shareImage = shareInfo.optString("share_img");

                }
                initSharePop(ivShare, true);
            }
        });
    }

    /**
     * Requests the channel config with no parameters; the answer arrives in getCircleConfigShow.
     */
    private void getCircleConfig() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCircleConfig(map);
    }

    /**
     * Builds one page request from the shared state: pageIndex, a fixed page size of "20", channel
     * id, the stored user_id and keyword `name`. The list comes back in getCircleArticleListShow.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "20");
        map.put("circle_channel_id", id);
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("keyword", name);
        mPresenter.getCircleArticleList(map);
    }

    /**
     * Asks the server to flip the like on the post at position. set_type is "1" when
     * user_is_praise is 0 (like) and "2" otherwise (unlike). The position is forwarded so
     * setArticlePraiseShow updates the same row.
     */
    private void setArticlePraise(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(position).optString("circle_article_id"));
        map.put("set_type", array.optJSONObject(position).optInt("user_is_praise") == 0 ? "1" : "2");
        mPresenter.setArticlePraise(map, position);
    }

    /**
     * Reports one share of the post at position. addArticleShareShow then raises that row's
     * share_count.
     */
    private void addShareCount(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(position).optString("circle_article_id"));
        mPresenter.addArticleShare(map, position);
    }

    /**
     * Sends the delete request and records the post id first, because deleteArticleShow receives
     * only the response body and uses this id to find the row.
     */
    private void deleteCircle(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        deleteCircleId = array.optJSONObject(pos).optString("circle_article_id");
        mPresenter.deleteArticle(map);
    }

    /**
     * Reapplies the status-bar setup each time the screen returns to the foreground, for example
     * after the detail or publish screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Shows presenter messages as a snackbar; a null message fails the precondition check.
     */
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Handles a page of posts. Both refresh and load-more spinners stop first, whatever the
     * outcome. The body is read once with string(), and on errorCode 0 page 1 replaces `array`
     * while later pages append.
     */
    @Override
    public void getCircleArticleListShow(ResponseBody resp) {
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String strResp = resp.string();
            JSONObject jsonObject = new JSONObject(strResp);
            if (jsonObject.optInt("errorCode") == 0) {
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }
                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("dataList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // Example: a page of 20 enables load-more, and a page of 7 disables it. An
                    // empty page skips this block, so the load-more state and `array` stay as they
                    // were.
                    if (jsonArray.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        array.put(jsonArray.get(i));
                    }
                }
                // With at least one post, the list is shown and the no-data view hidden. Otherwise
                // the reverse happens.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter is built over the whole `array` on every successful response,
                    // and the row click listener below is attached to that new adapter.
                    adapter = new CircleListAdapter(this, array);
                    lvGoods.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvGoods.invalidate();

                    adapter.setOnClickListener(new CircleListAdapter.OnClickListener() {
                        @Override
                        public void userClick(int position) {

                        }

                        @Override
                        public void allClick(int position) {
                            // Opens the post detail with request code 1000. A matching result code
                            // 1000 with an id removes that post in onActivityResult.
                            Intent intent = new Intent();
                            intent.setClass(CircleListActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(position).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void zanClick(int position, ImageView iv, TextView tvZanCount, TextView tvCommentCount) {
                            // Keeps the tapped icon for setArticlePraiseShow, then sends the like
                            // or unlike request.
                            ivZan = iv;
                            setArticlePraise(position);
                        }

                        @Override
                        public void shareClick(int position) {
                            selectObject = array.optJSONObject(position);
                            // Each share field is taken from the post's share_info when that
                            // object exists and the value is non-empty, and is "" otherwise.
                            shareTitle = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_title")) ? selectObject.optJSONObject("share_info").optString("share_title") : "";
                            shareContent = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_content")) ? selectObject.optJSONObject("share_info").optString("share_content") : "";
                            shareUrl = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_weburl")) ? selectObject.optJSONObject("share_info").optString("share_weburl") : "";
                            shareImage = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_img")) ? selectObject.optJSONObject("share_info").optString("share_img") : "";

                            // isFriend false makes the popup buttons share the link directly
                            // instead of building a poster.
                            initSharePop(lvGoods, false);
                        }

                        @Override
                        public void moreClick(int position) {
                            selectObject = array.optJSONObject(position);
                            // The post counts as the user's own only when user_info exists and its
                            // id equals the stored user_id. Only then does the menu offer delete.
                            boolean isOwn = selectObject.optJSONObject("user_info") != null && selectObject.optJSONObject("user_info").optString("id").equals(RxSPTool.getString(CircleListActivity.this, "user_id"));
                            initPop(lvGoods, isOwn, position);
                        }
                    });
                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArticlePraiseShow(ResponseBody resp, int position) {
        try {
            String str = resp.string();
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.optInt("errorCode") == 0) {
                if (array.optJSONObject(position).optInt("user_is_praise") == 0) {
                    ivZan.setImageResource(R.mipmap.iv_circle_zaned);
                    array.optJSONObject(position).put("user_is_praise", 1);
                    array.optJSONObject(position).put("praise_count", array.optJSONObject(position).optInt("praise_count") + 1);
                } else {
                    ivZan.setImageResource(R.mipmap.ic_circle_zan);
                    array.optJSONObject(position).put("user_is_praise", 0);
                    array.optJSONObject(position).put("praise_count", array.optJSONObject(position).optInt("praise_count") - 1);
                }
                if (adapter != null) {
                    adapter.setNewView(ivZan);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addArticleShareShow(ResponseBody resp, int position) {
        try {
            String str = resp.string();
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.optInt("errorCode") == 0) {
                array.optJSONObject(position).put("share_count", array.optJSONObject(position).optInt("share_count") + 1);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteArticleShow(ResponseBody respBody) {
        try {
            String strResp = respBody.string();
            JSONObject jsonObject = new JSONObject(strResp);
            if (jsonObject.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.common_delet_success));

                // The deleted post is identified through the id recorded by deleteCircle; every
                // entry with that id is dropped.
                String circleId = deleteCircleId;

                // With an empty list, nothing is filtered or redrawn.
                if (array.length() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(circleId)) {
                            jsonArray.put(array.optJSONObject(i));
                        }
                    }
                    array = jsonArray;
                    if (jsonArray.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.setData(jsonArray);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }

            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleConfigShow(ResponseBody respBody) {
        try {
            String strResp = respBody.string();
            JSONObject jsonObject = new JSONObject(strResp);
            if (jsonObject.optInt("errorCode") == 0) {
                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("channel_list");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.optJSONObject(i).optString("circle_channel_id").equals("2")) {
                            shareInfo = jsonArray.optJSONObject(i);
                        }
                    }
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_circle_list;
    }


    /**
     * Bottom share sheet with WeChat, Weibo, copy-link (ll_report, forced visible) and xhs
     * buttons. With isFriend true, the WeChat, Weibo and xhs buttons open the poster popup via
     * initPopShare. With isFriend false, they share the link directly. Each button records
     * shareType before acting, so the poster's download button knows the target.
     */
    private void initSharePop(View views, boolean isFriend) {
        View share_qrcode = View.inflate(this, R.layout.view_circle_pop_friend_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(share_qrcode, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llWeChat = share_qrcode.findViewById(R.id.ll_we_chat);
        LinearLayout llSina = share_qrcode.findViewById(R.id.ll_sina);
        LinearLayout llReport = share_qrcode.findViewById(R.id.ll_report);
        LinearLayout llXhs = share_qrcode.findViewById(R.id.ll_xhs);
        llReport.setVisibility(View.VISIBLE);
        TextView tvCancel = share_qrcode.findViewById(R.id.tv_cancel);

        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 0;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(views);
                } else {
                    ShareUtils.weChatShare(CircleListActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareImage, true);
                }

            }
        });
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(views);
                } else {
                    // The Weibo text is the title, four tab characters, then the share URL.
                    ShareUtils.weboShare(CircleListActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareImage);
                }

            }
        });
        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 2;
                mShowPopWindow.dismiss();
                // Copy-link puts shareUrl on the clipboard in both modes and never opens the
                // poster, so shareType 2 never reaches the poster's switch.
                cmb.setText(shareUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });
        llXhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 3;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(views);
                } else {
                    List<String> list = new ArrayList<>();
                    // The xhs link share sends a one-item list holding the share image URL.
                    list.add(shareImage);
                    ShareUtils.xhsShare(CircleListActivity.this, list, shareTitle, shareContent);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        // The sheet is anchored at the bottom of the window that holds views.
        mShowPopWindow.showAtLocation(views, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Full-screen poster showing the stored user_nick, the user_header avatar, the share title and
     * a 480 by 480 QR code of shareUrl. The download button turns the card into a bitmap and
     * shares it to the target recorded in shareType.
     */
    private void initPopShare(View views) {
        View share_qrcode = View.inflate(this, R.layout.view_pop_circle_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(share_qrcode, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout linear_all = share_qrcode.findViewById(R.id.ll_all);

        ImageView ivClose = share_qrcode.findViewById(R.id.iv_close_share);
        ImageView ivHeader = share_qrcode.findViewById(R.id.iv_header);
        TextView tvTitle = share_qrcode.findViewById(R.id.tv_title);
        TextView tvRemark = share_qrcode.findViewById(R.id.tv_share_text);
        ImageView ivImg = share_qrcode.findViewById(R.id.img_curt);
        TextView tvDownload = share_qrcode.findViewById(R.id.tv_share_friend);
        llShareFriend = share_qrcode.findViewById(R.id.ll_share_img);

        tvTitle.setText(RxSPTool.getString(CircleListActivity.this, "user_nick"));
        GlideWithLineUtils.setImage(this, ivHeader, RxSPTool.getString(this, "user_header"));
        tvRemark.setText(shareTitle);
        // The share card is captured on a background thread after a fixed 500 ms delay, assuming
        // layout is done by then; tapping download captures the card again before sharing.
        ivImg.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480));
        saveFriendPhoto = new SavePhotoFromViewUtil(this);
        // Capture the share card after it has been laid out
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (InterruptedException | ParseException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // The card is captured again at tap time, so the bitmap reflects the laid-out view even if
        // the delayed capture has not finished. The popup then closes and the switch on shareType
        // picks the target.
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mShowPopWindow.dismiss();
                switch (shareType) {
                    case 0:
                        ShareUtils.weChatShareBit(CircleListActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareFrendBitmap, true);
                        break;
                    case 1:
                        ShareUtils.weboShareBit(CircleListActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareFrendBitmap);
                        break;
                    case 2:
                        break;
                    case 3:
                        // For xhs, the bitmap is written to a file first, and the file list is
                        // shared instead of a URL.
                        File f = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        List<File> list = new ArrayList<>();
                        list.add(f);
                        ShareUtils.xhsShareFile(CircleListActivity.this, list, shareTitle, shareContent);
                        break;
                }

            }
        });

        // The close icon only dismisses the poster without sharing.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(views, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Shares a local image file through the system chooser and does nothing when the file does not
     * exist. From API 24 the URI comes from FileProvider with authority package name plus
     * ".fileprovider"; below that it is a plain file URI.
     */
    private void shareImg(File file) {
        if (!file.exists()) {
            return;
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        if (imageUri == null) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
    }

    /**
     * Two request and result code pairs are handled. 1000/1000 from the detail screen removes the
     * returned post id from the list, with the same filtering and empty-state switch as a delete.
     * 10001/10001 from the complaint screen marks the returned post as already reported.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && data.hasExtra("id")) {
                String circle_id = data.getStringExtra("id");
                if (array.length() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(circle_id)) {
                            jsonArray.put(array.optJSONObject(i));
                        }
                    }
                    array = jsonArray;

                    if (jsonArray.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.setData(jsonArray);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }

            }
        } else if (requestCode == 10001 && resultCode == 10001) {
            if (data != null && data.hasExtra("id")) {
                String circle_id = data.getStringExtra("id");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        if (array.optJSONObject(i).optString("circle_article_id").equals(circle_id)) {
                            try {
                                // Setting user_is_complaint to 1 makes the menu's report option
                                // show the "reported" toast instead of opening the complaint
                                // screen again.
                                array.optJSONObject(i).put("user_is_complaint", 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Confirmation dialog for deleting the post at pos. It cannot be cancelled by back or outside
     * taps, and only the positive button sends the delete.
     */
    private void showDeleteDialog(int pos) {
        MyDialog myDialog = new MyDialog(this);
        myDialog.setCancelable(false)
                .setMessage(getResources().getString(R.string.delete_posts_tip))
                .setMessageColor(R.color.color_text_9)
                .setTitle(getResources().getString(R.string.kind_reminder))
                .setTitleStyleBold()
                .setTitleColor(R.color.color_text_3)

                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCircle(pos);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButtonColor(R.color.white)
                .setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white)
                .builder()
                .show();
    }

    /**
     * Reuses the view_sex_slect_pop layout as a two-option menu: tvMan becomes delete and tvWeMan
     * becomes report. For other users' posts, the delete option and its divider are hidden.
     * Tapping the background ll_all dismisses the menu.
     */
    private void initPop(View views, boolean isOwn, int pos) {
        View share_qrcode = View.inflate(this, R.layout.view_sex_slect_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(share_qrcode, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout linear_all = share_qrcode.findViewById(R.id.ll_all);
        View view_line = share_qrcode.findViewById(R.id.view_line);
        TextView tvMan = share_qrcode.findViewById(R.id.tv_man);
        TextView tvWeMan = share_qrcode.findViewById(R.id.tv_weman);

        tvMan.setText(getResources().getString(R.string.delete));
        tvWeMan.setText(getResources().getString(R.string.circle_tousu));
        if (!isOwn) {
            tvMan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the confirmation dialog and then closes this menu. The delete request goes
                // out only after the user confirms.
                showDeleteDialog(pos);
                mShowPopWindow.dismiss();

            }
        });
        tvWeMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the complaint screen with request code 10001 only for posts not yet
                // reported. Otherwise the menu stays open and a toast says the post was already
                // reported.
                if (array.optJSONObject(pos).optInt("user_is_complaint") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(CircleListActivity.this, CircleComplaintActivity.class);
                    intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                    startActivityForResult(intent, 10001);
                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast(getResources().getString(R.string.reported));
                }

            }
        });
        linear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(views, Gravity.BOTTOM, 0, 0);

    }

    /**
     * On an EventWeChatMessage delivered on the main thread, the list reloads from page 1 with the
     * current keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWeChatMessage event) {
        pageIndex = 1;
        getData();

    }
}
