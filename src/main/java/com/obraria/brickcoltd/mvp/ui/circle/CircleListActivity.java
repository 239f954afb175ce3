/*
 * Shows a paged, searchable feed of circle posts for one channel and lets the user like, share,
 * delete or report each post. Each user action builds a string map and hands it to the presenter.
 * The presenter calls back the matching ...Show method with the raw response body, which is parsed
 * as JSON and applied to the shared `array` of posts and the list adapter. The `pageIndex` and
 * `name` fields hold the paging and search state that every `getData` request reads.
 * `selectObject`, `ivZan` and the share* fields carry the chosen post from a tap to its later
 * callback or popup. Sharing goes through a bottom menu, optionally followed by a poster popup
 * whose captured bitmap is sent instead of the image URL.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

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
import com.jess.arms.base.BaseActivity;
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

public class CircleListActivity extends BaseActivity<CircleListPresenter> implements CircleListContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.lv_goods)
    ListViewChangeView lvGoods;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.fl_tip)
    FrameLayout flTip;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    /**
     * Current page, starting at 1. Refresh, search, clearing the search and the event bus reload
     * all reset it to 1; load-more increments it before each request.
     */
    private int pageIndex = 1;
    /**
     * Page length that decides whether load-more stays enabled. getData sends the literal "20"
     * instead of this field, so the two must be changed together.
     */
    private int pageSize = 20;

    /**
     * Search keyword sent as "keyword". It is null until the first search and empty after the
     * clear icon is tapped.
     */
    private String name;
    /**
     * All posts loaded so far across pages. The adapter and every click handler index into it by
     * list position.
     */
    private JSONArray array = new JSONArray();
    private CircleListAdapter adapter;
    /**
     * Channel id sent with list requests and passed to the publish screen.
     */
    private String id;
    /**
     * Post chosen by the last share or more tap.
     */
    private JSONObject selectObject = new JSONObject();
    private String deleteId;
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImage = "";
    /**
     * Channel entry with id "2" taken from the config response; the toolbar share button reads its
     * share_* fields.
     */
    private JSONObject shareInfo = new JSONObject();
    private ClipboardManager cmb;
    private Bitmap shareBitmap;
    /**
     * Poster bitmap captured on a worker thread in initPopShare and sent by that popup's share
     * button.
     */
    private Bitmap shareFrendBitmap;
    private int shareType = 0;//0:微信，1：微博，2复制链接，3小红书
    private SavePhotoFromViewUtil savePhoto;
    private SavePhotoFromViewUtil saveFriendPhoto;
    private View llShareImage;
    private View llShareFriend;
    /**
     * Like icon of the row tapped last; setArticlePraiseShow swaps its image once the server
     * confirms.
     */
    private ImageView ivZan;
    /**
     * Static, so one Weibo client is shared by every instance of this screen and replaced each
     * time initWeiBo runs.
     */
    private static IWBAPI mWBAPI;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // activity's dependencies, including the presenter that the request methods call.
        DaggerCircleListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_circle_list;
    }

    /**
     * Registers the app with the Weibo SDK using the key, redirect and permission scope. It stores
     * the client in mWBAPI for weboShare and weboShareBit, with SDK logging switched on.
     */
    public static void initWeiBo(Context context){
        // All keys for SSO

        String APP_KEY = "YOUR_WEIBO_APP_KEY";                     //KEY
        String REDIRECT_URL = "https://www.shop.example";
        String SCOPE = "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog,invitation_write";

        AuthInfo authInfo = new AuthInfo(context, APP_KEY, REDIRECT_URL, SCOPE);
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);

        mWBAPI.setLoggerEnable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        id = getIntent().getStringExtra("id");
        // The value read from the intent is replaced here, so every list request and the publish
        // screen use channel "2".
        id = "2";
        //微博分享
        initWeiBo(this);
        //获取剪贴板管理器
        cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // The config request goes out first so shareInfo can be filled before the toolbar share
        // button is used. Until its response arrives, shareInfo is an empty object and optString
        // yields empty strings for every share field.
        getCircleConfig();

        // The tip overlay stays visible on each visit until it is tapped once. That tap stores
        // false under "is_first_in", so later visits hide it.
        if (RxSPTool.getBoolean(this,"is_first_in",true)){
            flTip.setVisibility(View.VISIBLE);
        }else {
            flTip.setVisibility(View.GONE);
        }

        getData();

        // Load-more asks for the next page. Because pageIndex is no longer 1, the response appends
        // to array instead of replacing it.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex = pageIndex + 1;
                getData();
            }
        });

        // Pull-to-refresh restarts from page 1, which makes the response clear array before adding
        // the new rows.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only action 0 (IME_NULL) or 3 (IME_ACTION_SEARCH) starts a search: an IME action
                // arrives without a key event, a key press runs it on key down. Returning false
                // leaves the event to default handling.
                if ((actionId == 0 || actionId == 3) && (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    name = etSearch.getText().toString().trim();
                    pageIndex = 1;
                    getData();
                    // Results restart at page 1, so the scroll view jumps back to the top.
                    sv.scrollTo(0, 0);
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
                // The clear icon is shown only while the box holds text.
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing drops the keyword and reloads page 1 without a filter.
                etSearch.setText("");
                name = "";
                pageIndex = 1;
                getData();
                sv.scrollTo(0, 0);
            }
        });

        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(CircleListActivity.this, CirclePublishStartActivity.class);
                // The channel id is passed to the publish screen as "channelId".
                intent.putExtra("channelId",id);
                startActivity(intent);
            }
        });

        flTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flTip.setVisibility(View.GONE);
                RxSPTool.putBoolean(CircleListActivity.this,"is_first_in",false);
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the channel-level share fields from the config entry. Missing keys become
                // "", so sharing before the config arrives sends empty values.
                if (shareInfo != null) {
                    shareTitle = shareInfo.optString("share_title");
                    shareContent = shareInfo.optString("share_content");
                    shareUrl = shareInfo.optString("share_weburl");
                    shareImage = shareInfo.optString("share_img");
                }

                // Passing true selects the poster flow in initSharePop for the WeChat, Weibo and
                // xhs options.
                initSharePop(ivShare, true);
            }
        });

    }

    private void getCircleConfig(){
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCircleConfig(map);
    }

    /**
     * Builds the list request from the current page, channel, stored user id and keyword. The
     * response lands in getCircleArticleListShow; name is null until the first search and is put
     * as it is.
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
     * set_type is "1" when the post is not yet liked and "2" when it is, so the same tap likes or
     * unlikes. For example, user_is_praise 0 sends "1". pos travels with the request so the
     * callback updates the same row.
     */
    private void setArticlePraise(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        map.put("set_type", array.optJSONObject(pos).optInt("user_is_praise") == 0 ? "1" : "2");
        mPresenter.setArticlePraise(map, pos);
    }

    /**
     * Reports a share of the post at pos; addArticleShareShow then increments that row's
     * share_count.
     */
    private void addShareCount(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        mPresenter.addArticleShare(map, pos);
    }

    /**
     * Asks the server to delete the post at pos; its id is kept for deleteArticleShow.
     */
    private void deleteCircle(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        deleteId = map.get("circle_article_id");
        mPresenter.deleteArticle(map);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Status bar settings are reapplied on every resume, the same way initData does.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getCircleArticleListShow(ResponseBody body) {

        // Both the refresh and load-more indicators are stopped up front, so they end whether the
        // response succeeds, reports an error or throws while parsing.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode")==0){
                // Page 1 means a refresh, a search or the first load. Earlier results are dropped
                // and the list is scrolled up before the new page is appended.
                if (pageIndex==1){
                    array=new JSONArray();
                    sv.scrollTo(0,0);
                }
                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("dataList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // A full page means more may follow: 20 items keep load-more on, while 7 turn
                    // it off. An empty page adds nothing and leaves the load-more setting
                    // unchanged.
                    if (jsonArray.length()==pageSize){
                        smart.setEnableLoadMore(true);
                    }else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        array.put(jsonArray.get(i));
                    }
                }

                // Visibility depends on the accumulated array, not on this page alone, so an empty
                // later page keeps the earlier rows on screen.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter holding the whole array is created on every response, and its
                    // listener is registered again below. The handlers read the array field at tap
                    // time.
                    adapter = new CircleListAdapter(this, array);
                    lvGoods.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvGoods.invalidate();

                    adapter.setOnClickListener(new CircleListAdapter.OnClickListener() {
                        @Override
                        public void allClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(CircleListActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            // The detail screen opens with request code 1000; a 1000 result
                            // carrying an id removes that post in onActivityResult.
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void userClick(int pos) {

                        }

                        @Override
                        public void zanClick(int pos, ImageView zan, TextView zanCount, TextView shareCount) {
                            // Keeps the tapped icon so the response can change its image. The
                            // zanCount and shareCount views are not touched here.
                            ivZan = zan;
                            setArticlePraise(pos);
                        }

                        @Override
                        public void shareClick(int pos) {
                            selectObject =array.optJSONObject(pos);
                            // Each share field comes from the post's share_info when that object
                            // exists and the value is non-empty; otherwise it is "".
                            shareTitle=selectObject.optJSONObject("share_info")!=null&&!TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_title"))?selectObject.optJSONObject("share_info").optString("share_title"):"";
                            shareContent=selectObject.optJSONObject("share_info")!=null&&!TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_content"))?selectObject.optJSONObject("share_info").optString("share_content"):"";
                            shareUrl=selectObject.optJSONObject("share_info")!=null&&!TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_weburl"))?selectObject.optJSONObject("share_info").optString("share_weburl"):"";
                            shareImage=selectObject.optJSONObject("share_info")!=null&&!TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_img"))?selectObject.optJSONObject("share_info").optString("share_img"):"";
                            // Passing false picks direct sharing with the post's own URL, text and
                            // image URL.
                            initSharePop(lvGoods,false);
                        }

                        @Override
                        public void moreClick(int pos) {
                           selectObject=array.optJSONObject(pos);
                            // The delete option appears only when the id in the post's user_info
                            // equals the stored user_id.
                            boolean isShowDelete=selectObject.optJSONObject("user_info")!=null&&selectObject.optJSONObject("user_info").optString("id").equals(RxSPTool.getString(CircleListActivity.this,"user_id"));
                            initPop(lvGoods,isShowDelete,pos);

                        }
                    });
                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }

            }else {

                // A non-zero errorCode shows the server's errorInfo and leaves the list as it was.
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArticlePraiseShow(ResponseBody body, int pos) {
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode")==0){
                // Toggles from the local flag, not from the response. For example, user_is_praise
                // 0 with praise_count 5 becomes 1 and 6, and the reverse case becomes 0 and 4.
                if (array.optJSONObject(pos).optInt("user_is_praise")==0){
                    ivZan.setImageResource(R.mipmap.iv_circle_zaned);
                    array.optJSONObject(pos).put("user_is_praise", 1);
                    array.optJSONObject(pos).put("praise_count", array.optJSONObject(pos).optInt("praise_count")+1);
                }else {
                    ivZan.setImageResource(R.mipmap.ic_circle_zan);
                    array.optJSONObject(pos).put("user_is_praise", 0);
                    array.optJSONObject(pos).put("praise_count", array.optJSONObject(pos).optInt("praise_count")-1);
                }
                if (adapter!=null){
                    // Hands the changed icon to the adapter instead of redrawing the whole list.
                    adapter.setNewView(ivZan);
                }
            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addArticleShareShow(ResponseBody body, int pos) {
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode")==0){
                // For example, share_count 3 becomes 4, and then every row is redrawn.
                array.optJSONObject(pos).put("share_count", array.optJSONObject(pos).optInt("share_count")+1);
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteArticleShow(ResponseBody body) {
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode")==0){
                RxToast.showToast("删除成功");

                // The removed post is identified by the id deleteCircle sent.
                String selectedId=deleteId;
                if (array.length()>0){
                    // Keeps every entry whose circle_article_id differs from the deleted one, so
                    // all entries sharing that id are dropped.
                    JSONArray newArray=new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(selectedId)){
                            newArray.put(array.optJSONObject(i));
                        }
                    }
                    array=newArray;

                    // When nothing is left, the no-data view replaces the list and the adapter
                    // keeps its previous data.
                    if (newArray.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (adapter!=null){
                            adapter.setData(newArray);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }

            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleConfigShow(ResponseBody body) {
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode")==0){
                // This local array shadows the field, so the post list is untouched. Only the
                // channel whose circle_channel_id is "2" is kept, and if several match, the last
                // one wins.
                JSONArray array=jsonObject.optJSONObject("data").optJSONArray("channel_list");
                if (array.length()>0){
                    for (int i = 0; i < array.length(); i++) {
                        if (array.optJSONObject(i).optString("circle_channel_id").equals("2")){
                            shareInfo=array.optJSONObject(i);
                        }
                    }
                }
            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom share menu. With isFriend true, the WeChat, Weibo and xhs options open the poster
     * popup anchored at views; otherwise they share the current share* fields directly. shareType
     * records which option was chosen so initPopShare can use it.
     */
    private void initSharePop(View views, boolean isFriend) {
        final View view = View.inflate(this, R.layout.view_circle_pop_friend_share, null);
        final PopupWindow mShowPopWindow = new PopupWindow(view, FrameLayout.LayoutParams
                .MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llWeChat = view.findViewById(R.id.ll_we_chat);
        LinearLayout llSina = view.findViewById(R.id.ll_sina);
        LinearLayout llXhs = view.findViewById(R.id.ll_xhs);
        LinearLayout llReport = view.findViewById(R.id.ll_report);
        // The copy-link option is always shown, and it copies shareUrl in both modes.
        llReport.setVisibility(View.VISIBLE);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType=0;
                mShowPopWindow.dismiss();
                if (isFriend){
                    initPopShare(views);
                }else {
                    ShareUtils.weChatShare(CircleListActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareImage, true);
                }
            }
        });
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType=1;
                mShowPopWindow.dismiss();
                if (isFriend){
                    initPopShare(views);
                }else {
                    // The Weibo text is the title and URL separated by four tabs, sent together
                    // with the image URL.
                    ShareUtils.weboShare(CircleListActivity.this,mWBAPI,shareTitle+"\t\t\t\t"+shareUrl,shareImage);
                }

            }
        });
        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType=2;
                mShowPopWindow.dismiss();
                cmb.setText(shareUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });

        llXhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType=3;
                mShowPopWindow.dismiss();
                if (isFriend){
                    initPopShare(views);
                }else {
                    // xhs sharing takes a list of images, here just the one share image URL.
                    List<String> listPics=new ArrayList<>();
                    listPics.add(shareImage);
                    ShareUtils.xhsShare(CircleListActivity.this,listPics,shareTitle,shareContent);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        // Shown at the bottom of the window that holds views.
        mShowPopWindow.showAtLocation(views, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Full-screen poster showing the user's nick and avatar, the share title and a 480 by 480 QR
     * code of shareUrl. Its share button sends the captured poster through the channel stored in
     * shareType.
     */
    private void initPopShare(View view) {
        final View views = View.inflate(this, R.layout.view_pop_circle_share, null);
        final PopupWindow mShowPopWindow = new PopupWindow(views, FrameLayout.LayoutParams
                .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = views.findViewById(R.id.ll_all);
        ImageView ivClose = views.findViewById(R.id.iv_close_share);
        ImageView ivHeader = views.findViewById(R.id.iv_header);
        TextView tvTitle = views.findViewById(R.id.tv_title);
        TextView tvShareText = views.findViewById(R.id.tv_share_text);
        ImageView imgCurt = views.findViewById(R.id.img_curt);
        TextView tvShareFriend = views.findViewById(R.id.tv_share_friend);
        llShareFriend = views.findViewById(R.id.ll_share_img);
        tvTitle.setText(RxSPTool.getString(CircleListActivity.this, "user_nick"));
        GlideWithLineUtils.setImage(this, ivHeader, RxSPTool.getString(CircleListActivity.this, "user_header"));
        tvShareText.setText(shareTitle);
        imgCurt.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480));
        saveFriendPhoto = new SavePhotoFromViewUtil(this);
        // After a 500 ms sleep, this worker thread draws the poster layout into shareFrendBitmap,
        // giving the popup time to be shown and laid out first. The share button captures the
        // poster again when it is tapped.
        new Thread(){
            public void run() {
                super.run();
                try {
                    sleep(500);
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (InterruptedException | ParseException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        tvShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mShowPopWindow.dismiss();
                // Only 0, 1 and 3 are handled. The copy-link option (2) never opens this popup.
                switch (shareType){
                    case 0:
                        ShareUtils.weChatShareBit(CircleListActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareFrendBitmap, true);
                        break;
                    case 1:
                        ShareUtils.weboShareBit(CircleListActivity.this,mWBAPI,shareTitle+"\t\t\t\t"+shareUrl, shareFrendBitmap);
                        break;
                    case 3:
                        //保存图片
                        File file0 = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        List<File> files0=new ArrayList<>();
                        files0.add(file0);
                        ShareUtils.xhsShareFile(CircleListActivity.this,files0,shareTitle,shareContent);
                        break;
                }

            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shares an image file through the system chooser, and returns quietly if the file does not
     * exist.
     */
    private void shareImg(File file) {
        //判断文件是否存在
        if (!file.exists()) return;
        Uri imgUri = null;
        // From Android 7.0, file URIs cannot be handed to other apps, so a content URI from
        // FileProvider is used. getUriForFile needs a provider declared with the package name plus
        // ".fileprovider" as its authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            imgUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            imgUri = Uri.fromFile(file);
        }
        if (imgUri == null) return;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code must equal the request code. 1000 from the detail screen removes the
        // returned post id the same way deleteArticleShow does; 10001 from the complaint screen
        // marks that post as reported.
        if (requestCode==1000&&resultCode==1000){
            if (data!=null&&data.hasExtra("id")){
                String selectedId = data.getStringExtra("id");
                if (array.length()>0){
                    JSONArray newArray=new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(selectedId)){
                            newArray.put(array.optJSONObject(i));
                        }
                    }
                    array=newArray;

                    if (newArray.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (adapter!=null){
                            adapter.setData(newArray);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            }
        }else if (requestCode==10001&&resultCode==10001){
            if (data!=null&&data.hasExtra("id")){
                String selectedId = data.getStringExtra("id");
                if (array.length()>0){
                    for (int i = 0; i < array.length(); i++) {
                        if (array.optJSONObject(i).optString("circle_article_id").equals(selectedId)){
                            try {
                                // With user_is_complaint set to 1, initPop shows the
                                // already-reported toast instead of opening the complaint screen
                                // again.
                                array.optJSONObject(i).put("user_is_complaint",1);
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
     * Confirmation before deletion: only the positive button sends the delete request for pos, and
     * the negative button does nothing.
     */
    private void showDeleteDialog(int pos) {
        new MyDialog(this)
                .setCancelable(false)
                .setMessage("您确定删除该帖子吗？")
                .setMessageColor(R.color.color_text_9)
                .setTitle(getResources().getString(R.string.kind_reminder))
                .setTitleStyleBold()
                .setTitleColor(R.color.color_text_3)//设置标题文字颜色
                .setPositiveButton(getResources().getString(R.string.sure), v -> deleteCircle(pos))
                .setNegativeButton(getResources().getString(R.string.cancel), v -> {
                })
                .setPositiveButtonColor(R.color.white)
                .setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white)
                .builder()
                .show();
    }

    /**
     * Full-screen menu reusing view_sex_slect_pop, with its two text views relabelled as delete
     * and complaint. For posts the user does not own, the delete entry and its divider are hidden.
     * Tapping ll_all dismisses the menu.
     */
    private void initPop(View view, boolean isShowDelete, int pos) {
        final View views = View.inflate(this, R.layout.view_sex_slect_pop, null);
        final PopupWindow mShowPopWindow = new PopupWindow(views, FrameLayout.LayoutParams
                .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = views.findViewById(R.id.ll_all);
        View viewLine = views.findViewById(R.id.view_line);
        TextView tvMan = views.findViewById(R.id.tv_man);
        TextView tvWeman = views.findViewById(R.id.tv_weman);
        tvMan.setText("删除");
        tvWeman.setText("投诉");
        if (!isShowDelete){
            tvMan.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(pos);
                mShowPopWindow.dismiss();
            }
        });
        tvWeman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A post already marked with user_is_complaint only shows a toast. Otherwise the
                // complaint screen opens with request code 10001 and the menu closes.
                if (array.optJSONObject(pos).optInt("user_is_complaint")==0){
                    Intent intent = new Intent();
                    intent.setClass(CircleListActivity.this, CircleComplaintActivity.class);
                    intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                    startActivityForResult(intent, 10001);
                    mShowPopWindow.dismiss();
                }else {
                    RxToast.showToast("已投诉过该帖子");
                }

            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Any EventWeChatMessage posted on the bus reloads the list from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWeChatMessage event) {
       pageIndex=1;
       getData();
    }

}
