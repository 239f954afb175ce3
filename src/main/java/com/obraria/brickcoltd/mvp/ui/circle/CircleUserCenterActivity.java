/*
 * Shows one community member's profile page and their list of posts, and lets the viewer like,
 * share, delete or report those posts. Each request is built here as a string map and sent through
 * the injected presenter. The presenter answers through the matching *Show callback with a raw
 * JSON body, and these callbacks update the fields and views. The loaded posts live in the shared
 * `array`. Click handlers record the chosen post in `selectObject`/`selectPos` before opening
 * popups. Later callbacks and popup actions read that state back, so a post must be selected
 * before its share or delete path runs.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.view.MyRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCircleUserCenterComponent;
import com.obraria.brickcoltd.mvp.contract.CircleUserCenterContract;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.obraria.brickcoltd.mvp.presenter.CircleUserCenterPresenter;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.QRCodeUtil;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;
import com.obraria.brickcoltd.utils.ShareUtils;
import com.obraria.brickcoltd.weight.MyDialog;

import de.hdodenhof.circleimageview.CircleImageView;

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

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the View half of the CircleUserCenter MVP contract. Every server reply is parsed as an
 * object whose `errorCode` 0 means success; any other code only toasts `errorInfo`.
 */
public class CircleUserCenterActivity extends BaseActivity<CircleUserCenterPresenter> implements CircleUserCenterContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.rv_goods)
    MyRecyclerView rvGoods;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tv_we_chat)
    TextView tvWeChat;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    /**
     * Profile owner id taken from the launching intent's "userId" extra; it is sent as `user_id`
     * both for the profile and for the post list.
     */
    private String userId = "";
    /**
     * Replaced by the `data` object of a successful profile reply. The copy button reads
     * `wechat_num` from it, so before the reply arrives it copies an empty string.
     */
    private JSONObject userInfo = new JSONObject();
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level_type)
    GifImageView ivLevelType;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_shen_fen)
    TextView tvShenFen;
    @BindView(R.id.tv_ji_fen)
    TextView tvJiFen;
    @BindView(R.id.tv_ji_bie)
    TextView tvJiBie;
    @BindView(R.id.tv_fa_tie)
    TextView tvFaTie;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_shou_cang)
    TextView tvShouCang;
    @BindView(R.id.tv_age)
    TextView tvAge;
    private String id;
    private String name;
    private int pageIndex = 1;
    /**
     * Must stay equal to the literal "20" sent in getData, because a reply of exactly this many
     * posts is what enables load-more.
     */
    private int pageSize = 20;
    /**
     * Accumulated posts across pages, reset when a page-1 reply arrives. Adapter positions index
     * into this array, so every `pos` handed back by the adapter refers to it.
     */
    private JSONArray array = new JSONArray();
    /**
     * Post picked by the last share or more click.
     */
    private JSONObject selectObject = new JSONObject();
    /**
     * `circle_article_id` sent by deleteCircle; deleteArticleShow reads it to know which post was
     * removed.
     */
    private String deleteId;
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImage = "";
    private JSONObject shareInfo = new JSONObject();
    //0微信 1微博 2复制链接 3小红书
    private int shareType = 0;
    /**
     * Static, so every instance of this screen shares one Weibo client, and each initData call
     * replaces it with a newly registered one.
     */
    private static IWBAPI mWBAPI;
    /**
     * Position of the post being shared; the share popups pass it to addShareCount so the right
     * item's counter is raised.
     */
    private int selectPos = 0;
    /**
     * Praise-type catalog from the server. Its `img_url_selected` values are copied into each
     * post's praise entries by `praise_type_id`.
     */
    private JSONArray zanList = new JSONArray();
    /**
     * Post-type catalog whose `background_color` is copied into posts as `type_color` when a
     * post's `type_id` equals an entry's `id`.
     */
    private JSONArray arrayColor = new JSONArray();
    private CircleRvAdapter circleRvAdapter;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.iv_level_type_des)
    GifImageView ivLevelTypeDes;
    @BindView(R.id.tv_level_des)
    TextView tvLevelDes;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCircleUserCenterComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Clipboard service fetched in initData; both the WeChat-id copy button and the copy-link
     * share option write through it.
     */
    private ClipboardManager cmb;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_circle_user_center;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Puts `isInitBar` false on the intent and then sets the status bar to dark icons at 0.2
        // alpha; onResume repeats the same pair.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(CircleUserCenterActivity.this).statusBarDarkFont(true, 0.2f).init();
        userId = getIntent().getStringExtra("userId");
        // The profile request and the type requests whose replies end in getData are started
        // here. Refresh on the SmartRefreshLayout is switched off below, and load-more until a full
        // page arrives; load-more then asks for the next page.
        getUserInfo();
        getConfig();
        rvGoods.setHasFixedSize(false);
        // With the item animator removed, refreshItem calls for likes and share counts redraw the
        // row without a change animation.
        rvGoods.setItemAnimator(null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvGoods.setLayoutManager(manager);
        initWeiBo(this);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        smart.setEnableLoadMore(false);
        smart.setEnableRefresh(false);
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex = pageIndex + 1;
                getData();
            }
        });
        tvCopy.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies whatever `wechat_num` holds at tap time; the button is hidden in
                        // getUserPageInfoShow when that value is empty or the text "null".
                        cmb.setText(userInfo.optString("wechat_num"));
                        RxToast.showToast(getResources().getString(R.string.copy_link_success));
                    }
                });
    }

    /**
     * Builds the auth info, creates the Weibo client for the given context, registers it and turns
     * its logging on, storing the client in the static `mWBAPI` used by both Weibo share paths.
     */
    public static void initWeiBo(Context context) {
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://mall.example", "email,direct_messages_read,direct_messages_write," +
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                "follow_app_official_microblog," + "invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // The reply comes back in getUserPageInfoShow.
        mPresenter.getUserPageInfo(map);
    }

    @SuppressLint("NewApi")
    @Override
    public void getUserPageInfoShow(ResponseBody result) {
        try {
            JSONObject object = new JSONObject(result.string());
            if (object.optInt("errorCode") == 0) {
                userInfo = object.optJSONObject("data");
                // With no `home_img`, the built-in mine background is used and the overlay
                // `viewBg` is hidden; a remote image shows the overlay.
                if (TextUtils.isEmpty(userInfo.optString("home_img"))) {
                    ivBg.setBackground(getResources().getDrawable(R.mipmap.ic_mine_bg));
                    viewBg.setVisibility(View.GONE);
                } else {
                    GlideWithLineUtils.setImage(this, ivBg, userInfo.optString("home_img"));
                    viewBg.setVisibility(View.VISIBLE);
                }
                GlideWithLineUtils.setImageWithLine(this, ivHeader, userInfo.optString("head_img_url"), 0, 5, R.color.transparent);
                tvName.setText(userInfo.optString("nick_name"));
                String address = userInfo.optString("address");
                // Both an empty value and the literal text "null" fall back to the default label,
                // so `address` is never empty after this step.
                if (TextUtils.isEmpty(address) || address.equals("null")) {
                    address = "未设置";
                }
                tvAddress.setText("地区: " + address);
                tvAddress.setAlpha(0.8f);
                String wc = userInfo.optString("wechat_num");
                // When there is no WeChat id, the copy button is hidden so it cannot copy an empty
                // value.
                if (TextUtils.isEmpty(wc) || wc.equals("null")) {
                    tvWeChat.setText("微信号：未设置");
                    tvCopy.setVisibility(View.GONE);
                } else {
                    tvCopy.setVisibility(View.VISIBLE);
                    tvWeChat.setText("微信号：" + wc);
                }
                int level = userInfo.optInt("grade_level");
                // A missing or zero `grade_level` is shown as level 1. Values outside 1–5 match no
                // case: `levelRes` stays 0, which clears both GIF views and leaves the badge
                // backgrounds as they were. For example, level 7 shows "VIP7" with no icon.
                level = level == 0 ? 1 : level;
                int levelRes = 0;
                switch (level) {
                    case 1:
                        levelRes = R.mipmap.vip_01;
                        tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_1);
                        tvLevelDes.setBackgroundResource(R.mipmap.ic_circle_level_1);
                        break;
                    case 2:
                        levelRes = R.mipmap.vip_02;
                        tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_2);
                        tvLevelDes.setBackgroundResource(R.mipmap.ic_circle_level_2);
                        break;
                    case 3:
                        levelRes = R.mipmap.vip_03;
                        tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_3);
                        tvLevelDes.setBackgroundResource(R.mipmap.ic_circle_level_3);
                        break;
                    case 4:
                        levelRes = R.mipmap.vip_04;
                        tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_4);
                        tvLevelDes.setBackgroundResource(R.mipmap.ic_circle_level_4);
                        break;
                    case 5:
                        levelRes = R.mipmap.vip_05;
                        tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_5);
                        tvLevelDes.setBackgroundResource(R.mipmap.ic_circle_level_5);
                        break;
                    default:
                        break;
                }
                ivLevelType.setImageResource(levelRes);
                // The signature is blanked only when it is exactly "null"; a missing key already
                // yields an empty string.
                tvDes.setText(userInfo.optString("autograph").equals("null") ? "" : userInfo.optString("autograph"));
                tvShenFen.setText("身份：");
                ivLevelTypeDes.setImageResource(levelRes);
                tvLevelDes.setText("VIP" + level);
                tvJiFen.setText("积分：" + userInfo.optString("points") + "分");
                ivAddress.setVisibility(View.GONE);
                // Tests the raw field, not the defaulted `address`. An empty raw value shows the
                // default label as plain text; otherwise the text gets an icon.
                if (TextUtils.isEmpty(userInfo.optString("address"))) {
                    tvJiBie.setText(address);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_circle_address);
                    // Scales the address icon to a 16dp square so it matches the text line height
                    // regardless of the drawable's own size.
                    bitmap = Bitmap.createScaledBitmap(bitmap, DensityUtil.dp2px(16), DensityUtil.dp2px(16), true);
                    ImageSpan imageSpan = new ImageSpan(this, bitmap);
                    SpannableString spannableString = new SpannableString(address);
                    // The span covers only the final character, which the icon replaces on screen.
                    // For example, a five-character address shows its first four characters
                    // followed by the pin. `address` is non-empty here, so the start index is at
                    // least 0.
                    spannableString.setSpan(imageSpan, address.length() - 1, address.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvJiBie.setText(spannableString);
                }
                tvFaTie.setText("发帖：" + userInfo.optString("post_count"));
                if (TextUtils.isEmpty(userInfo.optString("sex"))) {
                    ivSex.setVisibility(View.GONE);
                } else {
                    ivSex.setVisibility(View.VISIBLE);
                    // Only an exact match with the male literal picks the man icon; any other
                    // non-empty value shows the woman icon.
                    if (userInfo.optString("sex").equals("男")) {
                        ivSex.setImageResource(R.mipmap.ic_circle_man);
                    } else {
                        ivSex.setImageResource(R.mipmap.ic_circle_woman);
                    }
                }
                tvSex.setText("性别：" + userInfo.optString("sex"));
                tvShouCang.setText("收藏：" + userInfo.optString("collection_post_count"));
                tvAge.setText("年龄：" + userInfo.optString("age") + "岁");
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's layout views once the base onCreate has
        // run.
        ButterKnife.bind(this);
    }

    /**
     * Asks for post types; its reply stores the colors and then requests praise types, whose reply
     * finally calls getData. The colors and images are therefore loaded before the posts they
     * decorate.
     */
    private void getConfig() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCircleArticleType(map);
    }

    /**
     * Requests one page of this user's posts. `where_type` is fixed to 1, and `name` is sent as
     * `keyword` even when it was never set.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "20");
        map.put("user_id", userId);
        map.put("keyword", name);
        map.put("where_type", String.valueOf(1));
        mPresenter.getUserCircleArticleList(map);
    }

    /**
     * Sends `set_type` 2 when the tapped praise is currently selected (state 1) and 1 otherwise;
     * the praise id and position are passed through so the reply can update that entry.
     */
    private void setArticlePraise(int pos, String praiseId, int selectState) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        map.put("set_type", String.valueOf(selectState == 1 ? 2 : 1));
        map.put("praise_type_id", praiseId);
        mPresenter.setArticlePraise(map, pos, praiseId);
    }

    /**
     * Reports one share of the post at `pos`; on success addArticleShareShow raises its local
     * `share_count`.
     */
    private void addShareCount(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        mPresenter.addArticleShare(map, pos);
    }

    /**
     * The presenter is not given `pos`; the reply handler finds the removed post through
     * `deleteId` instead.
     */
    private void deleteCircle(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        deleteId = map.get("circle_article_id");
        mPresenter.deleteArticle(map);
    }

    /**
     * Its reply stores `zanList` and then calls getData.
     */
    private void getZanList() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCircleArticlePraiseType(map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the status bar settings every time the screen returns to the foreground,
        // since other screens may have changed them.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(CircleUserCenterActivity.this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws if the message is null, then shows it through the framework snackbar helper.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Throws if the intent is null, then starts it through the framework helper.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void getCircleArticleListShow(ResponseBody result) {
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            JSONObject jsonObject = new JSONObject(result.string());
            if (jsonObject.optInt("errorCode") == 0) {
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }
                JSONArray old = jsonObject.optJSONObject("data").optJSONArray("dataList");
                if (old != null && old.length() > 0) {
                    // A full page (20 of 20) suggests more posts may exist and enables load-more;
                    // 19 or fewer disables it.
                    if (old.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < old.length(); i++) {
                        array.put(old.get(i));
                    }
                }
                // The decoration loops run over the whole accumulated list, not just the new page,
                // so posts from earlier pages are decorated again on every reply.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray zanListArray = array.optJSONObject(i).optJSONArray("praise_type_list");
                        if (zanListArray.length() > 0) {
                            for (int j = 0; j < zanListArray.length(); j++) {
                                if (zanList.length() > 0) {
                                    for (int k = 0; k < zanList.length(); k++) {
                                        // Matches a post's praise entry to the catalog by
                                        // `praise_type_id` and copies the catalog's selected-state
                                        // image onto it. Entries with no catalog match keep what
                                        // the server sent.
                                        if (zanListArray.optJSONObject(j).optString("praise_type_id").equals(zanList.optJSONObject(k).optString("praise_type_id"))) {
                                            array.optJSONObject(i).optJSONArray("praise_type_list")
                                                    .optJSONObject(j).put("img_url_selected", zanList.optJSONObject(k).optString("img_url_selected"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < array.length(); i++) {
                        if (arrayColor.length() > 0) {
                            for (int j = 0; j < arrayColor.length(); j++) {
                                // When a post's `type_id` equals a catalog `id`, that entry's
                                // `background_color` is written into the post as `type_color`.
                                // With an empty catalog, no post gets a color.
                                if (array.optJSONObject(i).optString("type_id").equals(arrayColor.optJSONObject(j).optString("id"))) {
                                    array.optJSONObject(i).put("type_color", arrayColor.optJSONObject(j).optString("background_color"));
                                }
                            }
                        }
                    }
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A fresh adapter is created and attached on every reply, so `circleRvAdapter`
                    // always refers to the adapter currently showing `array`.
                    circleRvAdapter = new CircleRvAdapter(this);
                    rvGoods.setAdapter(circleRvAdapter);
                    circleRvAdapter.setList(array);
                    circleRvAdapter.setOnClickListener(new CircleRvAdapter.OnClickListener() {
                        @Override
                        public void allClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(CircleUserCenterActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void shareClick(int pos) {
                            // Records the chosen post and its position, then copies each share
                            // field from `share_info`. Any field that is missing or empty, or a
                            // missing `share_info`, becomes "". The popup is opened in
                            // direct-share mode.
                            selectObject = array.optJSONObject(pos);
                            selectPos = pos;
                            shareTitle = selectObject.optJSONObject("share_info") != null
                                    && !TextUtils.isEmpty(selectObject.optJSONObject("share_info")
                                    .optString("share_title")) ? selectObject.optJSONObject("share_info")
                                    .optString("share_title") : "";
                            shareContent = selectObject.optJSONObject("share_info") != null
                                    && !TextUtils.isEmpty(selectObject.optJSONObject("share_info")
                                    .optString("share_content")) ? selectObject.optJSONObject("share_info")
                                    .optString("share_content") : "";
                            shareUrl = selectObject.optJSONObject("share_info") != null
                                    && !TextUtils.isEmpty(selectObject.optJSONObject("share_info")
                                    .optString("share_weburl")) ? selectObject.optJSONObject("share_info")
                                    .optString("share_weburl") : "";
                            shareImage = selectObject.optJSONObject("share_info") != null
                                    && !TextUtils.isEmpty(selectObject.optJSONObject("share_info")
                                    .optString("share_img")) ? selectObject.optJSONObject("share_info")
                                    .optString("share_img") : "";
                            initSharePop(rvGoods, false);
                        }

                        @Override
                        public void moreClick(int pos) {
                            selectObject = array.optJSONObject(pos);
                            // The delete option is shown only when the post's `user_info.id`
                            // equals the stored `user_id`, meaning the viewer wrote the post.
                            // Without `user_info` only the report option appears.
                            initPop(rvGoods, selectObject.optJSONObject("user_info") != null
                                    && selectObject.optJSONObject("user_info").optString("id")
                                    .equals(RxSPTool.getString(CircleUserCenterActivity.this,
                                            "user_id")), pos);
                        }

                        @Override
                        public void userClick(int pos) {
                            // Opens another instance of this same screen for the post's author;
                            // posts without `user_info` ignore the tap.
                            if (array.optJSONObject(pos).optJSONObject("user_info") != null) {
                                Intent intent = new Intent();
                                intent.setClass(CircleUserCenterActivity.this, CircleUserCenterActivity.class);
                                intent.putExtra("userId", array.optJSONObject(pos).optJSONObject("user_info").optString("id"));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void zanItemClick(int pos, String praiseId, int selectState) {
                            setArticlePraise(pos, praiseId, selectState);
                        }

                        @Override
                        public void orderClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(CircleUserCenterActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void goodsClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(CircleUserCenterActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void imgClick(int pos1) {
                            Intent intent = new Intent();
                            intent.setClass(CircleUserCenterActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos1).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }
                    });
                }else {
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


    //点赞成功
    @Override
    public void setArticlePraiseShow(ResponseBody result, int pos, String praiseId) {
        try {
            JSONObject jsonObject = new JSONObject(result.string());
            if (jsonObject.optInt("errorCode") == 0) {
                if (array.optJSONObject(pos).optJSONArray("praise_type_list").length() > 0) {
                    for (int i = 0; i < array.optJSONObject(pos).optJSONArray("praise_type_list").length(); i++) {
                        if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optString("praise_type_id").equals(praiseId)) {
                            if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optInt("user_is_praise") == 0
                                    || array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optInt("user_is_praise") == 2) {
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).put("praise_type_count", array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optInt("praise_type_count") + 1);
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).put("user_is_praise", 1);
                            } else {
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).put("praise_type_count", array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optInt("praise_type_count") - 1);
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).put("user_is_praise", 2);
                            }
                        }
                    }
                }
                if (circleRvAdapter != null) {
                    // Redraws only the changed row; a null adapter means no list has been shown
                    // yet, so there is nothing to refresh.
                    circleRvAdapter.refreshItem(array, pos);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    //分享 成功
    @Override
    public void addArticleShareShow(ResponseBody result, int pos) {
        try {
            JSONObject jsonObject = new JSONObject(result.string());
            if (jsonObject.optInt("errorCode") == 0) {
                // Raises the stored counter by one (a missing `share_count` counts as 0) and
                // redraws that row.
                array.optJSONObject(pos).put("share_count", array.optJSONObject(pos).optInt("share_count") + 1);
                if (circleRvAdapter != null) {
                    circleRvAdapter.refreshItem(array, pos);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    //删除
    @Override
    public void deleteArticleShow(ResponseBody s) {
        try {
            JSONObject jsonObject = new JSONObject(s.string());
            if (jsonObject.optInt("errorCode") == 0) {
                RxToast.showToast("删除成功");
                String articleId = deleteId;
                if (array.length() > 0) {
                    JSONArray tempArray = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        // Keeps every post whose id differs, so all entries with the deleted id
                        // are dropped, not only the first.
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(articleId)) {
                            tempArray.put(array.optJSONObject(i));
                        }
                    }
                    // keep positions used by the click callbacks in step with the shown list
                    array = tempArray;
                    if (tempArray.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            circleRvAdapter.setList(tempArray);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleConfigShow(ResponseBody result) {
        try {
            JSONObject jsonObject = new JSONObject(result.string());
            if (jsonObject.optInt("errorCode") == 0) {
                // This local `array` shadows the post list field; only the server's channel list
                // is scanned here.
                JSONArray array = jsonObject.optJSONObject("data").optJSONArray("channel_list");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // Keeps the channel whose `circle_channel_id` is "2"; if several match,
                        // the last one wins.
                        if (array.optJSONObject(i).optString("circle_channel_id").equals("2")) {
                            shareInfo = array.optJSONObject(i);
                        }
                    }
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleArticlePraiseTypeShow(ResponseBody result) {
        try {
            JSONObject jsonObject = new JSONObject(result.string());
            if (jsonObject.optInt("errorCode") == 0) {
                // The catalog must be stored before getData runs, because getCircleArticleListShow
                // reads it when decorating posts.
                zanList = jsonObject.optJSONObject("data").optJSONArray("praise_type_list");
                getData();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
                getData();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            getData();
        }
    }

    @Override
    public void getCircleArticleTypeShow(ResponseBody result) {
        try {
            JSONObject jsonObject = new JSONObject(result.string());
            if (jsonObject.optInt("errorCode") == 0) {
                // Stores the type colors and then requests praise types, continuing the config →
                // praise types → posts chain.
                arrayColor = jsonObject.optJSONObject("data").optJSONArray("type_list");
                getZanList();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
                getZanList();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            getZanList();
        }
    }

    /**
     * Bottom sheet of share targets. Each target records its code in `shareType` before acting.
     * When `isFriend` is true, WeChat, Weibo and the third target open the poster popup, which
     * reads that code. Otherwise they share the stored link fields at once and report one share.
     * Copy-link always copies `shareUrl` and never reports a share.
     */
    private void initSharePop(View v, boolean isFriend) {
        View pop = View.inflate(this, R.layout.view_circle_pop_friend_share, null);
        final PopupWindow mShowPopWindow = new PopupWindow(pop,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llWeChat = pop.findViewById(R.id.ll_we_chat);
        LinearLayout llSina = pop.findViewById(R.id.ll_sina);
        LinearLayout llXhs = pop.findViewById(R.id.ll_xhs);
        LinearLayout llReport = pop.findViewById(R.id.ll_report);
        llReport.setVisibility(View.VISIBLE);
        TextView tvCancel = pop.findViewById(R.id.tv_cancel);
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = 0;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(v);
                } else {
                    addShareCount(selectPos);
                    // The final `true` argument goes to the helper unchanged; its meaning lives in
                    // ShareUtils.
                    ShareUtils.weChatShare(CircleUserCenterActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareImage, true);
                }
            }
        });
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = 1;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(v);
                } else {
                    addShareCount(selectPos);
                    // Weibo receives title and URL as one text joined by four tab characters, plus
                    // the image address.
                    ShareUtils.weboShare(CircleUserCenterActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareImage);
                }
            }
        });
        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = 2;
                mShowPopWindow.dismiss();
                cmb.setText(shareUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });
        llXhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = 3;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(v);
                } else {
                    addShareCount(selectPos);
                    List<String> imgPath = new ArrayList<>();
                    // This target takes a list of image paths, so the single share image is
                    // wrapped in a one-element list.
                    imgPath.add(shareImage);
                    ShareUtils.xhsShare(CircleUserCenterActivity.this, imgPath, shareTitle, shareContent);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        // Anchored to the bottom of the window of the given view, full width and as tall as its
        // content.
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Kept as a field so the capture thread started in initPopShare can reach the poster view.
     */
    private View llShareFriend;

    /**
     * Full-screen poster popup showing the viewer's stored nickname and avatar, the share title
     * and a 480×480 QR code of `shareUrl`. The poster is captured into a bitmap, which the share
     * button then sends to the target chosen earlier through `shareType`.
     */
    private void initPopShare(View v) {
        View pop = View.inflate(this, R.layout.view_pop_circle_share, null);
        final PopupWindow mShowPopWindow = new PopupWindow(pop,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = pop.findViewById(R.id.ll_all);
        ImageView ivClose = pop.findViewById(R.id.iv_close_share);
        ImageView ivHeader = pop.findViewById(R.id.iv_header);
        TextView tvTitle = pop.findViewById(R.id.tv_title);
        TextView tvShareText = pop.findViewById(R.id.tv_share_text);
        ImageView ivShare = pop.findViewById(R.id.img_curt);
        TextView tvShareFriend = pop.findViewById(R.id.tv_share_friend);
        llShareFriend = pop.findViewById(R.id.ll_share_img);
        tvTitle.setText(RxSPTool.getString(this, "user_nick"));
        GlideWithLineUtils.setImage(this, ivHeader, RxSPTool.getString(this, "user_header"));
        tvShareText.setText(shareTitle);
        // Encodes `shareUrl` into a 480×480 pixel bitmap; an empty URL still reaches the encoder.
        ivShare.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480));
        saveFriendPhoto = new SavePhotoFromViewUtil(this);
        shareFrendBitmap = null;
        // wait for the popup to lay out before capturing it as a bitmap
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                    // Runs off the main thread 500 ms after start. A share tap before then
                    // captures the poster itself.
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (InterruptedException | ParseException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        tvShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareFrendBitmap == null) {
                    try {
                        shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                mShowPopWindow.dismiss();
                // Branches on the target picked in the first popup. Code 2 (copy link) never opens
                // this popup, so its case does nothing.
                switch (shareType) {
                    case 0:
                        ShareUtils.weChatShareBit(CircleUserCenterActivity.this,
                                "YOUR_WECHAT_APP_ID", shareUrl, shareTitle,
                                shareContent, shareFrendBitmap, true);
                        break;
                    case 1:
                        ShareUtils.weboShareBit(CircleUserCenterActivity.this,
                                mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareFrendBitmap);
                        break;
                    case 2:
                        break;
                    case 3:
                        List<File> imgPath = new ArrayList<>();
                        // This target needs a file rather than a bitmap, so the captured poster is
                        // first written out and the resulting file is passed in a one-element
                        // list.
                        File file = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        imgPath.add(file);
                        ShareUtils.xhsShareFile(CircleUserCenterActivity.this,
                                imgPath, shareTitle, shareContent);
                        break;
                    default:
                        break;
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Created per poster popup and used both to capture the poster view and to save it for
     * file-based sharing.
     */
    private SavePhotoFromViewUtil saveFriendPhoto;
    private volatile Bitmap shareFrendBitmap;

    /**
     * Sends an existing image file to the system share chooser; a missing file returns silently.
     * From Android N on, the file is exposed through the app's FileProvider, whose authority is
     * the package name plus ".fileprovider"; older versions use a plain file URI.
     */
    private void shareImg(@NonNull File imageFile) {
        if (!imageFile.exists()) {
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", imageFile);
        } else {
            uri = Uri.fromFile(imageFile);
        }
        if (uri == null) {
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 comes from the detail screens. Result 1000 with an "id" extra means that
        // post should disappear from this list.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && data.hasExtra("id")) {
                String id = data.getStringExtra("id");
                if (array.length() > 0) {
                    JSONArray tempArray = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        // Same filtering as deleteArticleShow: every post with the returned id is
                        // left out of the list handed to the adapter.
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                            tempArray.put(array.optJSONObject(i));
                        }
                    }
                    array = tempArray;
                    if (tempArray.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            circleRvAdapter.setList(tempArray);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            }
        } else if (requestCode == 10001 && resultCode == 10001) {
            //举报
            if (data != null && data.hasExtra("id")) {
                // The report screen returned 10001 with the reported post's id; marking
                // `user_is_complaint` 1 makes the report option show the already-reported toast
                // next time.
                String articleId = data.getStringExtra("id");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        if (array.optJSONObject(i).optString("circle_article_id").equals(articleId)) {
                            try {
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
     * Non-cancelable confirmation. Only the positive button sends the delete request for `pos`;
     * the negative button just closes the dialog.
     */
    private void showDeleteDialog(int pos) {
        new MyDialog(this)
                .setCancelable(false)
                .setMessage("您确定删除该帖子吗？")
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

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initPop(View v, boolean isShow, int pos) {
        View pop = View.inflate(this, R.layout.view_sex_slect_pop, null);
        final PopupWindow mShowPopWindow = new PopupWindow(pop,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = pop.findViewById(R.id.ll_all);
        View viewLine = pop.findViewById(R.id.view_line);
        TextView tvMan = pop.findViewById(R.id.tv_man);
        TextView tvWoman = pop.findViewById(R.id.tv_weman);
        tvMan.setText("删除");
        tvWoman.setText("投诉");
        if (!isShow) {
            tvMan.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown first and the popup dismissed after; deletion itself waits
                // for the dialog's confirm button.
                showDeleteDialog(pos);
                mShowPopWindow.dismiss();
            }
        });
        tvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting is allowed only while `user_is_complaint` is 0. The report screen
                // opens with request code 10001, and that request's result handler marks the post.
                if (array.optJSONObject(pos).optInt("user_is_complaint") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(CircleUserCenterActivity.this, CircleComplaintActivity.class);
                    intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                    startActivityForResult(intent, 10001);
                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast("已投诉过该帖子");
                }
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWeChatMessage msg) {
        pageIndex = 1;
        getData();
    }

}
