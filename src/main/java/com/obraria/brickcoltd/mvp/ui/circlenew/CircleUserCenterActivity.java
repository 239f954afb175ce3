/*
 * Shows one member's circle profile. It covers the header details and follow state, plus a paged
 * list of that member's posts, liked posts or collected posts, with praise, collect, share, delete
 * and complaint actions on each post. On start it requests the profile, then chains two lookups
 * (article types, then praise types) before the first list page, because every page is decorated
 * from those lookups. The JSONArray field array is the one shared list state: adapter callbacks
 * pass positions into it, and each response handler changes it in place before handing it back to
 * CircleRvAdapter. Sharing runs through shareType and the share fields filled when a post's share
 * button is tapped.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.base.baselibrary.view.MyRecyclerView;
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
import com.obraria.brickcoltd.di.component.DaggerCircleUserCenterComponent;
import com.obraria.brickcoltd.mvp.contract.CircleUserCenterContract;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.obraria.brickcoltd.mvp.presenter.CircleUserCenterPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.circle.CircleComplaintActivity;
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
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The overridden Show methods receive raw ResponseBody objects and parse them here. Each one acts
 * only when errorCode is 0 and otherwise toasts errorInfo; read and JSON failures are printed and
 * leave the screen unchanged.
 */
public class CircleUserCenterActivity extends MyBaseActivity<CircleUserCenterPresenter> implements CircleUserCenterContract.View {

    @BindView(R.id.ll_back_1)
    LinearLayout llBack1;
    @BindView(R.id.ll_more_1)
    LinearLayout llMore1;
    /**
     * Full title bar; the scroll listener swaps it with viewTitle2 around scrollHeight.
     */
    @BindView(R.id.view_title1)
    LinearLayout viewTitle1;
    /**
     * Compact title bar, shown instead of viewTitle1 once the scroll offset passes scrollHeight.
     */
    @BindView(R.id.view_title2)
    FrameLayout viewTitle2;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    /**
     * Follow toggle in the full header; ivTitleGuanZhu2 mirrors it in the compact bar, and every
     * code path gives both the same image.
     */
    @BindView(R.id.iv_title_guanzhu)
    ImageView ivTitleGuanzhu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_we_chat)
    TextView tvWeChat;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_guanzhu_num)
    TextView tvGuanZhuNum;
    @BindView(R.id.tv_fensi_num)
    TextView tvFenSiNum;
    @BindView(R.id.tv_shoucang_zan_num)
    TextView tvShoucangZanNum;
    @BindView(R.id.tv_ji_fen)
    TextView tvJiFen;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.view_bg)
    View viewBg;
    /**
     * Refresh layout whose pull and load-more gestures drive pageIndex and getData.
     */
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.rv_goods)
    MyRecyclerView rvGoods;
    /**
     * The tab labels, indicator views and LinearLayouts for posts, liked posts and collected posts
     * come in two copies. The copy whose names end in 1 is a second tab row, and every tab
     * listener styles both rows the same way.
     */
    @BindView(R.id.tv_view_tiezi)
    TextView tvViewTiezi;
    @BindView(R.id.tv_view_zanguo)
    TextView tvViewZanGuo;
    @BindView(R.id.tv_view_shoucang)
    TextView tvViewShouCang;
    @BindView(R.id.view_tiezi)
    View viewTieZi;
    @BindView(R.id.view_shoucang)
    View viewShouCang;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.ll_back_2)
    LinearLayout llBack2;
    @BindView(R.id.ll_more_2)
    LinearLayout llMore2;
    @BindView(R.id.tv_view_tiezi1)
    TextView tvViewTiezi1;
    @BindView(R.id.tv_view_zanguo1)
    TextView tvViewZanGuo1;
    @BindView(R.id.tv_view_shoucang1)
    TextView tvViewShouCang1;
    @BindView(R.id.view_tiezi1)
    View viewTieZi1;
    @BindView(R.id.view_shoucang1)
    View viewShouCang1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.iv_title_guanzhu2)
    ImageView ivTitleGuanZhu2;
    @BindView(R.id.iv_header2)
    CircleImageView ivHeader2;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.view_dianzan1)
    View viewDianZan1;
    @BindView(R.id.view_dianzan)
    View viewDianZan;
    @BindView(R.id.ll_view_tiezi)
    LinearLayout llViewTieZi;
    @BindView(R.id.ll_view_zanguo)
    LinearLayout llViewZanGuo;
    @BindView(R.id.ll_view_shoucang)
    LinearLayout llViewShouCang;
    @BindView(R.id.ll_view_tiezi1)
    LinearLayout llViewTieZi1;
    @BindView(R.id.ll_view_zanguo1)
    LinearLayout llViewZanGuo1;
    @BindView(R.id.ll_view_shoucang1)
    LinearLayout llViewShouCang1;
    /**
     * Measured after the profile loads to derive scrollHeight.
     */
    @BindView(R.id.ll_scroll_header)
    LinearLayout llScrollHeader;
    @BindView(R.id.tv_shoucang_zan_title)
    TextView tv_shoucang_zan_title;
    /**
     * Made visible only by a successful profile response.
     */
    @BindView(R.id.ll_info_exa)
    LinearLayout llInfoExa;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.iv_level_type)
    GifImageView ivLevelType;
    @BindView(R.id.tv_level)
    TextView tvLevel;


    /**
     * Id of the profile being shown, read from the "userId" extra and sent as user_page_id and as
     * the list's user_id. Every action request instead reads the signed-in user's id from RxSPTool
     * under "user_id".
     */
    private String userId = "";
    private String id;

    /**
     * Profile data from the last successful response; the copy and follow handlers read from it,
     * so before the profile loads they see optString/optInt defaults.
     */
    private JSONObject userInfo = new JSONObject();

    /**
     * 1-based page of the list. Refresh, tab switches and onReceiveMsg reset it to 1, load-more
     * increments it; page 1 replaces array and later pages append to it.
     */
    private int pageIndex = 1;
    /**
     * Full-page size that decides whether more pages exist; getData sends the literal "20", so the
     * two must stay equal.
     */
    private int pageSize = 20;
    /**
     * Recreated on every list response and null until the first non-empty one, which is why the
     * later handlers null-check it before refreshing.
     */
    private CircleRvAdapter circleRvAdapter;
    /**
     * Posts accumulated across loaded pages; the adapter's row positions index into it.
     */
    private JSONArray array = new JSONArray();
    /**
     * Sent as the keyword parameter by getData.
     */
    private String name;
    /**
     * Post last chosen through the share or more buttons.
     */
    private JSONObject selectObject = new JSONObject();
    /**
     * Id sent by deleteCircle; deleteArticleShow removes the posts with this circle_article_id.
     */
    private String deleteId;


    /**
     * Created for each poster popup; renders the poster view to a bitmap and saves it to a file
     * for the xhs confirm path.
     */
    private SavePhotoFromViewUtil saveFriendPhoto;
    /**
     * Poster bitmap captured by the worker thread in initPopShare and sent by the WeChat, Weibo
     * and xhs confirm actions.
     */
    private volatile Bitmap shareFrendBitmap;


    /**
     * The four share fields are copied from the chosen post's share_info; each falls back to ""
     * when share_info or its value is missing.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImage = "";
    /**
     * The channel_list entry whose circle_channel_id is "2", stored by getCircleConfigShow.
     */
    private JSONObject shareInfo = new JSONObject();
    /**
     * Set by the share sheet before it closes and read later by the poster popup's confirm button
     * to pick the channel.
     */
    private int shareType = 0;// 0微信 1微博 2链接 3小红书
    /**
     * Clipboard used for both the WeChat number and the share link.
     */
    private ClipboardManager cmb;
    /**
     * Row of the post whose share button was tapped; addShareCount reports the share against this
     * row.
     */
    private int selectPos = 0;

    /**
     * Static, so one Weibo SDK client is shared by every instance of this activity, and each
     * initData call replaces it.
     */
    private static IWBAPI mWBAPI;//新浪
    /**
     * Poster container from the latest poster popup; the worker thread captures it into
     * shareFrendBitmap.
     */
    private View llShareFriend;

    /**
     * Praise type catalog. Each post's praise_type_list entries copy img_url_selected from the
     * catalog entry with the same praise_type_id.
     */
    private JSONArray zanList = new JSONArray();
    /**
     * Article type catalog. A post whose type_id equals an entry's id gets that entry's
     * background_color as type_color.
     */
    private JSONArray arrayColor = new JSONArray();

    /**
     * Which list is shown, sent as where_type: 1 posts, 2 liked posts, 3 collected posts, set by
     * the three pairs of tab listeners.
     */
    private int listType = 1;

    /**
     * Scroll offset past which the compact title bar replaces the full one; it stays 0 until the
     * profile response measures the header.
     */
    private int scrollHeight;

    /**
     * Builds the Dagger component with this activity as the contract view and injects the fields,
     * including mPresenter, which every request method below uses.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCircleUserCenterComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_circle_user_center;
    }

    /**
     * Sets up the screen: status bar, first requests, list setup, and every click and scroll
     * listener. The list itself is not requested here; it loads at the end of the chain started by
     * getConfig.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Writes isInitBar=false into the launch intent before configuring the status bar here;
        // onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        userId = getIntent().getStringExtra("userId");

        tv_shoucang_zan_title.setText(getResources().getString(R.string.like_and_collection));

        // The profile and config requests run independently; only the config chain leads to the
        // first list page.
        getUserInfo();
        getConfig();

        rvGoods.setHasFixedSize(false);
        // With no item animator, rows redrawn after praise, collect or share changes update
        // without change animations.
        rvGoods.setItemAnimator(null);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvGoods.setLayoutManager(manager);

        // Registers the shared Weibo client before any share sheet can use it.
        initWeiBo(this);

        //设置编辑数据类
        cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);

        // Load-more starts enabled; each list response re-decides it from the size of the page.
        smart.setEnableLoadMore(true);
        smart.setEnableRefresh(true);


        // Asks for the next page; since pageIndex is then above 1, the response appends to array.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex = pageIndex + 1;
                getData();
            }
        });

        // Pull-to-refresh goes back to page 1, so the response replaces array instead of
        // appending.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData();
            }
        });

        // Copies the raw wechat_num from userInfo. The icon is visible only when that value is
        // non-empty and not the text "null".
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmb.setText(userInfo.optString("wechat_num"));
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });

        // Both follow buttons send the current is_follow value, which subFollowUserShow uses to
        // decide the new state.
        ivTitleGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subFollowUser(userInfo.optString("id"), userInfo.optInt("is_follow"));
            }
        });
        ivTitleGuanZhu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subFollowUser(userInfo.optString("id"), userInfo.optInt("is_follow"));
            }
        });

        // A tab switch sets listType, restarts at page 1 and restyles both tab rows. The chosen
        // tab gets a visible indicator and black text; the others get an invisible indicator and
        // color_text_9.
        llViewTieZi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listType = 1;
                pageIndex = 1;
                getData();
                viewTieZi.setVisibility(View.VISIBLE);
                viewDianZan.setVisibility(View.INVISIBLE);
                viewShouCang.setVisibility(View.INVISIBLE);

                tvViewTiezi.setTextColor(getResources().getColor(R.color.black));
                tvViewZanGuo.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewShouCang.setTextColor(getResources().getColor(R.color.color_text_9));


                viewTieZi1.setVisibility(View.VISIBLE);
                viewDianZan1.setVisibility(View.INVISIBLE);
                viewShouCang1.setVisibility(View.INVISIBLE);

                tvViewTiezi1.setTextColor(getResources().getColor(R.color.black));
                tvViewZanGuo1.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewShouCang1.setTextColor(getResources().getColor(R.color.color_text_9));
            }
        });
        // Same as the posts tab above, triggered from the second tab row.
        llViewTieZi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listType = 1;
                pageIndex = 1;
                getData();
                viewTieZi.setVisibility(View.VISIBLE);
                viewDianZan.setVisibility(View.INVISIBLE);
                viewShouCang.setVisibility(View.INVISIBLE);

                tvViewTiezi.setTextColor(getResources().getColor(R.color.black));
                tvViewZanGuo.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewShouCang.setTextColor(getResources().getColor(R.color.color_text_9));


                viewTieZi1.setVisibility(View.VISIBLE);
                viewDianZan1.setVisibility(View.INVISIBLE);
                viewShouCang1.setVisibility(View.INVISIBLE);

                tvViewTiezi1.setTextColor(getResources().getColor(R.color.black));
                tvViewZanGuo1.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewShouCang1.setTextColor(getResources().getColor(R.color.color_text_9));

            }
        });

        // Liked-posts tab: listType 2, styled the same way on both rows.
        llViewZanGuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listType = 2;
                pageIndex = 1;
                getData();
                viewTieZi.setVisibility(View.INVISIBLE);
                viewDianZan.setVisibility(View.VISIBLE);
                viewShouCang.setVisibility(View.INVISIBLE);

                tvViewTiezi.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewZanGuo.setTextColor(getResources().getColor(R.color.black));
                tvViewShouCang.setTextColor(getResources().getColor(R.color.color_text_9));


                viewTieZi1.setVisibility(View.INVISIBLE);
                viewDianZan1.setVisibility(View.VISIBLE);
                viewShouCang1.setVisibility(View.INVISIBLE);

                tvViewTiezi1.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewZanGuo1.setTextColor(getResources().getColor(R.color.black));
                tvViewShouCang1.setTextColor(getResources().getColor(R.color.color_text_9));
            }
        });
        // Liked-posts tab from the second tab row, identical to the one above.
        llViewZanGuo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listType = 2;
                pageIndex = 1;
                getData();
                viewTieZi.setVisibility(View.INVISIBLE);
                viewDianZan.setVisibility(View.VISIBLE);
                viewShouCang.setVisibility(View.INVISIBLE);

                tvViewTiezi.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewZanGuo.setTextColor(getResources().getColor(R.color.black));
                tvViewShouCang.setTextColor(getResources().getColor(R.color.color_text_9));


                viewTieZi1.setVisibility(View.INVISIBLE);
                viewDianZan1.setVisibility(View.VISIBLE);
                viewShouCang1.setVisibility(View.INVISIBLE);

                tvViewTiezi1.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewZanGuo1.setTextColor(getResources().getColor(R.color.black));
                tvViewShouCang1.setTextColor(getResources().getColor(R.color.color_text_9));
            }
        });
        // Collected-posts tab: listType 3, styled the same way on both rows.
        llViewShouCang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listType = 3;
                pageIndex = 1;
                getData();
                viewTieZi.setVisibility(View.INVISIBLE);
                viewDianZan.setVisibility(View.INVISIBLE);
                viewShouCang.setVisibility(View.VISIBLE);

                tvViewTiezi.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewZanGuo.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewShouCang.setTextColor(getResources().getColor(R.color.black));


                viewTieZi1.setVisibility(View.INVISIBLE);
                viewDianZan1.setVisibility(View.INVISIBLE);
                viewShouCang1.setVisibility(View.VISIBLE);

                tvViewTiezi1.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewZanGuo1.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewShouCang1.setTextColor(getResources().getColor(R.color.black));
            }
        });
        // Collected-posts tab from the second tab row, identical to the one above.
        llViewShouCang1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listType = 3;
                pageIndex = 1;
                getData();
                viewTieZi.setVisibility(View.INVISIBLE);
                viewDianZan.setVisibility(View.INVISIBLE);
                viewShouCang.setVisibility(View.VISIBLE);

                tvViewTiezi.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewZanGuo.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewShouCang.setTextColor(getResources().getColor(R.color.black));


                viewTieZi1.setVisibility(View.INVISIBLE);
                viewDianZan1.setVisibility(View.INVISIBLE);
                viewShouCang1.setVisibility(View.VISIBLE);

                tvViewTiezi1.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewZanGuo1.setTextColor(getResources().getColor(R.color.color_text_9));
                tvViewShouCang1.setTextColor(getResources().getColor(R.color.black));
            }
        });

        // Both back buttons only finish the activity.
        llBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both more buttons open the user-level sheet of initPop(View), anchored on the clicked
        // view.
        llMore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(v);
            }
        });
        llMore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(v);
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // bars never swap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.e("======scrollY>>", "" + scrollY);
                    Log.e("======oldScrollY>>", "" + oldScrollY);
                    // show the compact title bar once the header has scrolled out of view
                    if (scrollY > scrollHeight) {
                        viewTitle2.setVisibility(View.VISIBLE);
                        viewTitle1.setVisibility(View.GONE);
                    } else {
                        viewTitle2.setVisibility(View.GONE);
                        viewTitle1.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    /**
     * Measures a view outside layout: width fixed to the full screen width, height unconstrained,
     * so the result is the height the content asks for even before layout. It also overwrites the
     * view's measured size.
     */
    private int measureViewManually(View view) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Sends the signed-in user as user_id and the target as follow_user_id. isFollow is passed
     * through to the presenter only so the result handler knows which way to flip.
     */
    private void subFollowUser(String id, int isFollow) {
        Map<String, String> submitMap = new HashMap<>();
        submitMap.put("user_id", RxSPTool.getString(this, "user_id"));
        submitMap.put("follow_user_id", id);
        mPresenter.subFollowUser(submitMap, isFollow);
    }

    /**
     * Builds Weibo auth info from an app key, a redirect URL and a scope list, then creates and
     * registers the SDK client in the static mWBAPI with logging enabled. The share calls later
     * hand this client to ShareUtils.
     */
    public static void initWeiBo(Context mContext) {
        AuthInfo authInfo = new AuthInfo(
                mContext,
                "YOUR_WEIBO_APP_KEY",
                "https://www.shop.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"
        );
        mWBAPI = WBAPIFactory.createWBAPI(mContext.getApplicationContext());
        mWBAPI.registerApp(mContext.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    /**
     * Requests the profile of userId, sending the signed-in user's id alongside it.
     */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("user_page_id", userId);
        //请求接口
        mPresenter.getUserPageInfo(map);
    }

    /**
     * Starts the startup chain with an empty request map. Article types come first;
     * getCircleArticleTypeShow then asks for praise types, and getCircleArticlePraiseTypeShow
     * finally loads list page 1.
     */
    private void getConfig() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCircleArticleType(map);
    }

    /**
     * Builds the list query from shared state: pageIndex, listType as where_type, userId as
     * user_id and name as keyword. Every caller sets pageIndex and listType before calling.
     */
    private void getData() {

        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "20");
        map.put("user_id", userId);
        map.put("keyword", name);
        map.put("where_type", String.valueOf(listType));
        mPresenter.getUserCircleArticleList(map);
    }

    /**
     * Typed reaction toggle. isPraise is the tapped reaction's state: isPraise == 1 sends set_type
     * "2", and any other value sends "1". praiseId goes both to the server and through to setArticlePraiseShow,
     * which uses it to find the entry to update.
     */
    private void setArticlePraise(int pos, String praiseId, int isPraise) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        map.put("set_type", isPraise == 1 ? String.valueOf(2) : String.valueOf(1));
        map.put("praise_type_id", praiseId);
        mPresenter.setArticlePraise(map, pos, praiseId);
    }

    /**
     * Reports one share of the post at pos; the local share_count goes up only after
     * addArticleShareShow sees success.
     */
    private void addShareCount(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        mPresenter.addArticleShare(map, pos);
    }

    /**
     * Deletes the post at pos. On success deleteArticleShow filters by the id sent (deleteId)
     * rather than by pos.
     */
    private void deleteCircle(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        deleteId = map.get("circle_article_id");
        mPresenter.deleteArticle(map);
    }

    /**
     * Requests the praise type catalog with an empty map, as the second step of the startup chain.
     */
    private void getZanList() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCircleArticlePraiseType(map);
    }

    /**
     * Requests the opposite of the current collect state: user_is_collect 1 sends set_type 0, any
     * other value sends 1. The row layout ll is passed along so the result handler can update its
     * icon and count directly.
     */
    private void articleCollect(LinearLayout ll, int i) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        int a = array.optJSONObject(i).optInt("user_is_collect") == 1 ? 0 : 1;
        map.put("set_type", String.valueOf(a));
        map.put("circle_article_id", array.optJSONObject(i).optString("circle_article_id"));
        mPresenter.setArticleCollect(map, ll, i);
    }

    /**
     * Plain like toggle with the same inversion, based on user_is_praise. praise_type_id is sent
     * empty, unlike setArticlePraise, which sends a reaction type id.
     */
    private void articlePraise(LinearLayout ll, int i) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(i).optString("circle_article_id"));
        map.put("set_type", String.valueOf(array.optJSONObject(i).optInt("user_is_praise") == 1 ? 0 : 1));
        map.put("praise_type_id", "");
        mPresenter.articlePraise(map, ll, i);
    }


    /**
     * Renders the profile: tab counts on both tab rows, avatars, follow state, location, WeChat
     * number, bio, stats, sex and age. Last, it measures the header to set the scroll threshold.
     */
    @Override
    public void getUserPageInfoShow(ResponseBody d) {

        try {
            String json = d.string();
            final JSONObject response = new JSONObject(json);
            if (response.optInt("errorCode") == 0) {
                // Replaces userInfo wholesale; the copy and follow handlers read this object
                // afterwards.
                userInfo = response.optJSONObject("data");

                tvViewTiezi.setText(getResources().getString(R.string.posts) + " " + userInfo.optString("post_count"));
                tvViewZanGuo.setText(getResources().getString(R.string.posts_like) + " " + userInfo.optString("praise_post_count"));
                tvViewShouCang.setText(getResources().getString(R.string.collection) + " " + userInfo.optString("collection_post_count"));


                tvViewTiezi1.setText(getResources().getString(R.string.posts) + " " + userInfo.optString("post_count"));
                tvViewZanGuo1.setText(getResources().getString(R.string.posts_like) + " " + userInfo.optString("praise_post_count"));
                tvViewShouCang1.setText(getResources().getString(R.string.collection) + " " + userInfo.optString("collection_post_count"));

                GlideWithLineUtils.setImage(this, ivHeader, userInfo.optString("head_img_url"));
                GlideWithLineUtils.setImage(this, ivHeader2, userInfo.optString("head_img_url"));

                // On one's own page the follow buttons and both more menus are hidden, and
                // is_follow is not consulted.
                if (userInfo.optString("id").equals(RxSPTool.getString(this, "user_id"))) {
                    ivTitleGuanzhu.setVisibility(View.INVISIBLE);
                    ivTitleGuanZhu2.setVisibility(View.INVISIBLE);
                    llMore1.setVisibility(View.INVISIBLE);
                    llMore2.setVisibility(View.INVISIBLE);
                } else {
                    ivTitleGuanzhu.setVisibility(View.VISIBLE);
                    ivTitleGuanZhu2.setVisibility(View.VISIBLE);
                    llMore1.setVisibility(View.VISIBLE);
                    llMore2.setVisibility(View.VISIBLE);

                    // is_follow 1 shows the followed image. Any other value, including a missing
                    // key (which optInt reads as 0), shows the follow image.
                    if (userInfo.optInt("is_follow") == 1) {
                        ivTitleGuanzhu.setImageResource(R.mipmap.ic_cicle_yiguanzhu);
                        ivTitleGuanZhu2.setImageResource(R.mipmap.ic_cicle_yiguanzhu);

                    } else {
                        ivTitleGuanzhu.setImageResource(R.mipmap.ic_cicle_guanzhu);
                        ivTitleGuanZhu2.setImageResource(R.mipmap.ic_cicle_guanzhu);

                    }
                }

                tvName.setText(userInfo.optString("nick_name"));
                tvName2.setText(userInfo.optString("nick_name"));

                // optString turns a JSON null into the text "null", hence the explicit check. With
                // a dash present, only the part before the first dash is shown, so "A-B" displays
                // "A".
                String ipDetail = userInfo.optString("ip_address");
                if (TextUtils.isEmpty(ipDetail) || ipDetail.equals("null")) {
                    tvAddress.setText(getResources().getString(R.string.ip_follow) + getResources().getString(R.string.not_set));
                } else {
                    if (ipDetail.contains("-")) {
                        String[] ps = ipDetail.split("-");
                        tvAddress.setText(getResources().getString(R.string.ip_follow) + ps[0]);
                    } else {
                        tvAddress.setText(getResources().getString(R.string.ip_follow) + ipDetail);
                    }
                }

                // A missing number shows the not_set text and hides the copy icon, so the copy
                // handler is reachable only with a real value.
                String weChatNum = userInfo.optString("wechat_num");
                if (TextUtils.isEmpty(weChatNum) || weChatNum.equals("null")) {
                    tvWeChat.setText(getResources().getString(R.string.we_chat_num) + " " + getResources().getString(R.string.not_set));
                    ivCopy.setVisibility(View.GONE);
                } else {
                    ivCopy.setVisibility(View.VISIBLE);
                    tvWeChat.setText(getResources().getString(R.string.we_chat_num) + " " + weChatNum);
                }

                // The bio line is hidden when autograph is empty or the text "null".
                if (TextUtils.isEmpty(userInfo.optString("autograph")) || userInfo.optString("autograph").equals("null")) {
                    tvDes.setVisibility(View.GONE);
                } else {
                    tvDes.setVisibility(View.VISIBLE);
                    tvDes.setText(userInfo.optString("autograph"));
                }

                llInfoExa.setVisibility(View.VISIBLE);

                // Counts go through getNum, so large values appear in compact form such as "1.2w".
                tvGuanZhuNum.setText(getNum(userInfo.optInt("subscribe_count")));
                tvFenSiNum.setText(getNum(userInfo.optInt("fans_count")));
                tvShoucangZanNum.setText(getNum(userInfo.optInt("collection_praise_count")));
                tvJiFen.setText(getNum(userInfo.optInt("points")));
                tvAddTime.setText(userInfo.optString("join_yeti_str"));

                // The sex icon is hidden when the value is empty. It shows the man icon only when
                // the value equals the localized R.string.nan text, and the woman icon for any
                // other non-empty value.
                if (TextUtils.isEmpty(userInfo.optString("sex"))) {
                    ivSex.setVisibility(View.GONE);
                } else {
                    ivSex.setVisibility(View.VISIBLE);
                    if (userInfo.optString("sex").equals(getResources().getString(R.string.nan))) {
                        ivSex.setImageResource(R.mipmap.ic_circle_man);
                    } else {
                        ivSex.setImageResource(R.mipmap.ic_circle_woman);
                    }
                }

                // Age is inserted as text into the age_with_num format; a missing age becomes an
                // empty string.
                tvAge.setText(String.format(getResources().getString(R.string.age_with_num), userInfo.optString("age")));
                // The threshold is the header's natural height minus a fixed 204 pixels. It is
                // computed after all header texts are set, since they change that height.
                scrollHeight = measureViewManually(llScrollHeader) - 204;
                Log.e("===========>>", scrollHeight + "");
            } else {
                RxToast.showToast(response.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Formats counts: below 10000 as is, with negatives shown as "0"; from 10000 as tenths of
     * ten-thousand with a "w" suffix. Example: 12345 / 1000.0f = 12.345, rounded to 12, divided by
     * 10.0 gives "1.2w"; 10000 gives "1.0w".
     */
    private String getNum(int num) {
        if (num >= 10000) {
            // Math.round of a float returns an int, so dividing by 10.0 brings back exactly one
            // decimal place.
            return (Math.round(num / 1000.0f) / 10.0) + "w";
        } else {
            if (num < 0) {
                return "0";
            }
            return String.valueOf(num);
        }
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

    /**
     * Reapplies the same status bar setup as initData each time the screen returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Rejects a null message through Preconditions before showing it as a snackbar.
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

    }

    /**
     * Merges one page into array, decorates every post from the two catalogs, then rebuilds the
     * adapter and its callbacks.
     */
    @Override
    public void getCircleArticleListShow(ResponseBody d) {
        // Both indicators stop before parsing, so they also stop when the body fails to read or
        // parse.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String json = d.string();
            final JSONObject response = new JSONObject(json);
            if (response.optInt("errorCode") == 0) {
                // Page 1 starts a fresh list; any other page appends to what is already loaded.
                if (pageIndex == 1) {
                    array = new JSONArray();
                }
                JSONArray array2 = Objects.requireNonNull(response.optJSONObject("data")).optJSONArray("dataList");
                // A page shorter than pageSize marks the end: 20 items keep load-more on, 7 turn
                // it off. An empty page leaves the setting as it was.
                if (array2 != null && array2.length() > 0) {
                    if (array2.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int a = 0; a < array2.length(); a++) {
                        array.put(array2.get(a));
                    }
                }

                // Decoration walks the whole accumulated list on every page; earlier posts just
                // receive the same values again.
                if (array.length() > 0) {

                    for (int a = 0; a < array.length(); a++) {
                        // Each reaction entry copies img_url_selected from the zanList entry whose
                        // praise_type_id matches. An entry with id "3" takes the image of catalog
                        // entry "3"; entries with no match keep what they had.
                        JSONArray array4 = array.optJSONObject(a).optJSONArray("praise_type_list");
                        if (array4.length() > 0) {
                            for (int b = 0; b < array4.length(); b++) {
                                if (zanList.length() > 0) {
                                    for (int c = 0; c < zanList.length(); c++) {
                                        if (array4.optJSONObject(b).optString("praise_type_id").equals(zanList.optJSONObject(c).optString("praise_type_id"))) {
                                            array.optJSONObject(a).optJSONArray("praise_type_list").optJSONObject(b).put("img_url_selected", zanList.optJSONObject(c).optString("img_url_selected"));
                                        }
                                    }
                                }

                            }
                        }
                    }

                    // Each post whose type_id equals a catalog id gets that entry's
                    // background_color as type_color; with an empty catalog nothing is added.
                    for (int a = 0; a < array.length(); a++) {
                        if (arrayColor.length() > 0) {
                            for (int b = 0; b < arrayColor.length(); b++) {
                                if (array.optJSONObject(a).optString("type_id").equals(arrayColor.optJSONObject(b).optString("id"))) {
                                    array.optJSONObject(a).put("type_color", arrayColor.optJSONObject(b).optString("background_color"));
                                }
                            }
                        }
                    }

                    rvGoods.setVisibility(View.VISIBLE);
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter is built on each response, and the callbacks below read array
                    // by position, so they always see the current list.
                    circleRvAdapter = new CircleRvAdapter(this);
                    rvGoods.setAdapter(circleRvAdapter);
                    circleRvAdapter.setList(array);
                    circleRvAdapter.setOnClickListener(new CircleRvAdapter.OnClickListener() {
                        @Override
                        public void allClick(int pos) {
                            Intent i = new Intent();
                            i.setClass(CircleUserCenterActivity.this, CircleDetailActivity.class);
                            i.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(i, 1000);

                        }

                        @Override
                        public void shareClick(int pos) {
                            selectObject = array.optJSONObject(pos);
                            selectPos = pos;
                            shareTitle = selectObject.optJSONObject("share_info") == null ||
                                    TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_title")) ? "" :
                                    selectObject.optJSONObject("share_info").optString("share_title");

                            shareContent = selectObject.optJSONObject("share_info") == null ||
                                    TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_content")) ? "" :
                                    selectObject.optJSONObject("share_info").optString("share_content");

                            shareUrl = selectObject.optJSONObject("share_info") == null ||
                                    TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_weburl")) ? "" :
                                    selectObject.optJSONObject("share_info").optString("share_weburl");

                            shareImage = selectObject.optJSONObject("share_info") == null ||
                                    TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_img")) ? "" :
                                    selectObject.optJSONObject("share_info").optString("share_img");

                            initSharePop(rvGoods, false);
                        }

                        @Override
                        public void moreClick(int pos) {
                            selectObject = array.optJSONObject(pos);
                            boolean isSelf = selectObject.optJSONObject("user_info") != null && selectObject.optJSONObject("user_info").optString("id").equals(RxSPTool.getString(CircleUserCenterActivity.this, "user_id"));
                            initPop(rvGoods, isSelf, pos);
                        }

                        @Override
                        public void userClick(int pos) {
                            if (array.optJSONObject(pos).optJSONObject("user_info") != null) {
                                Intent i = new Intent();
                                i.setClass(CircleUserCenterActivity.this, CircleUserCenterActivity.class);
                                i.putExtra("userId", array.optJSONObject(pos).optJSONObject("user_info").optString("id"));
                                startActivity(i);
                            }
                        }

                        @Override
                        public void zanItemClick(int pos, String praiseId, int isPraise) {
                            setArticlePraise(pos, praiseId, isPraise);
                        }

                        @Override
                        public void orderClick(int pos) {
                            Intent i = new Intent();
                            i.setClass(CircleUserCenterActivity.this, CircleDetailActivity.class);
                            i.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(i, 1000);
                        }

                        @Override
                        public void goodsClick(int pos) {
                            Intent i = new Intent();
                            i.setClass(CircleUserCenterActivity.this, CircleDetailActivity.class);
                            i.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(i, 1000);
                        }

                        @Override
                        public void imgClick(int pos) {
                            Intent i = new Intent();
                            i.setClass(CircleUserCenterActivity.this, CircleDetailActivity.class);
                            i.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(i, 1000);

                        }

                        @Override
                        public void shoucangClick(View view, int pos) {
                            articleCollect((LinearLayout) view, pos);
                        }

                        @Override
                        public void zanClick(View view, int pos) {

                            articlePraise((LinearLayout) view, pos);
                        }
                    });

                } else {
                    // No posts at all: the list is hidden and the shared empty view is shown.
                    rvGoods.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);

                }
            } else {
                RxToast.showToast(response.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void subFollowUserShow(ResponseBody d, int isFollow) {
        try {
            String json = d.string();
            final JSONObject response = new JSONObject(json);
            RxToast.showToast(response.optString("errorInfo"));
            if (response.optInt("errorCode") == 0) {
                if (isFollow == 0) {
                    userInfo.put("is_follow", 1);
                    ivTitleGuanzhu.setImageResource(R.mipmap.ic_cicle_yiguanzhu);
                    ivTitleGuanZhu2.setImageResource(R.mipmap.ic_cicle_yiguanzhu);

                } else {
                    userInfo.put("is_follow", 0);
                    ivTitleGuanzhu.setImageResource(R.mipmap.ic_cicle_guanzhu);
                    ivTitleGuanZhu2.setImageResource(R.mipmap.ic_cicle_guanzhu);

                }

            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArticleCollectShow(ResponseBody d, LinearLayout ll, int i) {
        try {
            String json = d.string();
            final JSONObject response = new JSONObject(json);
            RxToast.showToast(response.optString("errorInfo"));
            if (response.optInt("errorCode") == 0) {
                TextView textView = ll.findViewById(R.id.tv_shoucangnum);
                ImageView imageView = ll.findViewById(R.id.iv_shoucang);
                int num = 0;
                try {
                    if (array.optJSONObject(i).optInt("user_is_collect") == 0) {
                        array.optJSONObject(i).put("user_is_collect", 1);
                        num = array.optJSONObject(i).optInt("collect_count") + 1;
                        imageView.setImageResource(R.mipmap.ic_circle_shoucanged_new);
                    } else {
                        array.optJSONObject(i).put("user_is_collect", 0);
                        num = array.optJSONObject(i).optInt("collect_count") - 1;
                        imageView.setImageResource(R.mipmap.ic_circle_shoucang_new);
                    }
                    array.optJSONObject(i).put("collect_count", num);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (num <= 0) {
                    textView.setText(getResources().getString(R.string.collection));
                } else {
                    textView.setText(num + getResources().getString(R.string.collection));
                }
                // Hands the changed array to the adapter through setListNoRefresh after the row
                // views were already updated by hand.
                circleRvAdapter.setListNoRefresh(array);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void articlePraiseShow(ResponseBody d, LinearLayout ll, int i) {
        try {
            String json = d.string();
            final JSONObject response = new JSONObject(json);
            RxToast.showToast(response.optString("errorInfo"));
            if (response.optInt("errorCode") == 0) {
                TextView textView = ll.findViewById(R.id.tv_zan_num);
                ImageView imageView = ll.findViewById(R.id.iv_zan);
                int num = 0;
                try {
                    if (array.optJSONObject(i).optInt("user_is_praise") == 0) {
                        array.optJSONObject(i).put("user_is_praise", 1);
                        num = array.optJSONObject(i).optInt("praise_count") + 1;
                        imageView.setImageResource(R.mipmap.ic_circle_zaned_new);
                    } else {
                        array.optJSONObject(i).put("user_is_praise", 0);
                        num = array.optJSONObject(i).optInt("praise_count") - 1;
                        imageView.setImageResource(R.mipmap.ic_circle_zan_new);
                    }

                    array.optJSONObject(i).put("praise_count", num);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                if (num <= 0) {
                    textView.setText(getResources().getString(R.string.circle_like));
                } else {
                    textView.setText(num + getResources().getString(R.string.circle_like));
                }
                circleRvAdapter.setListNoRefresh(array);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArticlePraiseShow(ResponseBody d, int pos, String praiseId) {
        try {
            String json = d.string();
            final JSONObject response = new JSONObject(json);
            if (response.optInt("errorCode") == 0) {

                if (array.optJSONObject(pos).optJSONArray("praise_type_list").length() > 0) {
                    for (int a = 0; a < array.optJSONObject(pos).optJSONArray("praise_type_list").length(); a++) {
                        if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(a).optString("praise_type_id").equals(praiseId)) {
                            if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(a).optInt("user_is_praise") == 0 || array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(a).optInt("user_is_praise") == 2) {
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(a).put("praise_type_count", array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(a).optInt("praise_type_count") + 1);
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(a).put("user_is_praise", 1);
                            } else {
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(a).put("praise_type_count", array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(a).optInt("praise_type_count") - 1);
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(a).put("user_is_praise", 2);
                            }
                        }
                    }
                }
                if (circleRvAdapter != null) {
                    circleRvAdapter.refreshItem(array, pos);
                }
            } else {
                RxToast.showToast(response.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addArticleShareShow(ResponseBody d, int pos) {
        try {
            String json = d.string();
            final JSONObject response = new JSONObject(json);
            if (response.optInt("errorCode") == 0) {

                array.optJSONObject(pos).put("share_count", array.optJSONObject(pos).optInt("share_count") + 1);


                if (circleRvAdapter != null) {
                    circleRvAdapter.refreshItem(array, pos);
                }
            } else {
                RxToast.showToast(response.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteArticleShow(ResponseBody d) {
        try {
            String json = d.string();
            final JSONObject response = new JSONObject(json);
            if (response.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.common_delet_success));

                String id = deleteId;

                if (array.length() > 0) {
                    JSONArray array2 = new JSONArray();
                    for (int a = 0; a < array.length(); a++) {
                        if (!array.optJSONObject(a).optString("circle_article_id").equals(id)) {
                            array2.put(array.optJSONObject(a));
                        }
                    }
                    // keep positions used by the list callbacks in step with the shown list
                    array = array2;
                    if (array2.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            circleRvAdapter.setList(array2);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            } else {
                RxToast.showToast(response.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleConfigShow(ResponseBody d) {
        try {
            String json = d.string();
            final JSONObject response = new JSONObject(json);
            if (response.optInt("errorCode") == 0) {
                JSONArray array = response.optJSONObject("data").optJSONArray("channel_list");
                if (array.length() > 0) {
                    for (int a = 0; a < array.length(); a++) {
                        if (array.optJSONObject(a).optString("circle_channel_id").equals("2")) {
                            shareInfo = array.optJSONObject(a);
                        }
                    }
                }

            } else {
                RxToast.showToast(response.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleArticlePraiseTypeShow(ResponseBody d) {
        try {
            String json = d.string();
            final JSONObject response = new JSONObject(json);
            if (response.optInt("errorCode") == 0) {
                zanList = response.optJSONObject("data").optJSONArray("praise_type_list");
                getData();
            } else {
                RxToast.showToast(response.optString("errorInfo"));
                getData();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            getData();
        }
    }

    @Override
    public void getCircleArticleTypeShow(ResponseBody d) {
        try {
            String json = d.string();
            final JSONObject response = new JSONObject(json);
            if (response.optInt("errorCode") == 0) {
                arrayColor = response.optJSONObject("data").optJSONArray("type_list");
                getZanList();
            } else {
                RxToast.showToast(response.optString("errorInfo"));
                getZanList();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            getZanList();
        }
    }

    /**
     * Bottom share sheet. With isFriend false, WeChat, Weibo and xhs share straight from the share
     * fields after reporting the share through addShareCount. With isFriend true they open the
     * poster popup instead, with the channel carried in shareType. The link option always just
     * copies shareUrl and never counts a share.
     */
    private void initSharePop(View rootView, boolean isFriend) {
        View inflate = View.inflate(this, R.layout.view_circle_pop_friend_share, null);
        // Focusable popup, so it takes touches and the back key while shown.
        final PopupWindow mShowPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout ll_wechat = inflate.findViewById(R.id.ll_we_chat);
        LinearLayout ll_sina = inflate.findViewById(R.id.ll_sina);
        LinearLayout ll_xhs = inflate.findViewById(R.id.ll_xhs);
        LinearLayout ll_urls = inflate.findViewById(R.id.ll_report);
        ll_urls.setVisibility(View.VISIBLE);

        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);

        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 0;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(rootView);
                } else {
                    addShareCount(selectPos);
                    // Direct WeChat share of URL, title, content and image URL through ShareUtils.
                    ShareUtils.weChatShare(CircleUserCenterActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareImage, true);
                }

            }
        });

        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(rootView);
                } else {
                    addShareCount(selectPos);
                    // Weibo receives the title and URL joined by four tabs, plus the image URL.
                    ShareUtils.weboShare(CircleUserCenterActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareImage);
                }

            }
        });

        ll_urls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 2;
                mShowPopWindow.dismiss();

                cmb.setText(shareUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));

            }
        });

        ll_xhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 3;
                mShowPopWindow.dismiss();

                if (isFriend) {
                    initPopShare(rootView);
                } else {
                    addShareCount(selectPos);

                    // xhs takes a list of images, here only the share image URL.
                    List<String> imgs = new ArrayList<>();
                    imgs.add(shareImage);
                    ShareUtils.xhsShare(CircleUserCenterActivity.this, imgs, shareTitle, shareContent);
                }

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });


        mShowPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Full-screen poster holding the viewer's nickname and avatar from preferences, the share
     * title, and a 480x480 QR code of shareUrl. The confirm button sends the captured poster
     * through the channel in shareType. There is no case for 2 because the link option never opens
     * this popup.
     */
    private void initPopShare(View rootView) {
        View inflate = View.inflate(this, R.layout.view_pop_circle_share, null);
        final PopupWindow mShowPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout ll_all = inflate.findViewById(R.id.ll_all);
        ImageView iv_close = inflate.findViewById(R.id.iv_close_share);
        ImageView iv_header = inflate.findViewById(R.id.iv_header);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_text = inflate.findViewById(R.id.tv_share_text);
        ImageView iv_img = inflate.findViewById(R.id.img_curt);
        TextView tv_yes = inflate.findViewById(R.id.tv_share_friend);

        llShareFriend = inflate.findViewById(R.id.ll_share_img);

        tv_title.setText(RxSPTool.getString(this, "user_nick"));
        GlideWithLineUtils.setImage(this, iv_header, RxSPTool.getString(this, "user_header"));
        tv_text.setText(shareTitle);
        iv_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480));


        saveFriendPhoto = new SavePhotoFromViewUtil(this);
        shareFrendBitmap = null;

        // Captures the poster into shareFrendBitmap on a worker thread, 500 ms after the popup is
        // built.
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

        tv_yes.setOnClickListener(new View.OnClickListener() {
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
                // Channels by shareType: 0 WeChat and 1 Weibo send the bitmap, 3 xhs sends a saved
                // file.
                switch (shareType) {
                    case 0://微信
                        ShareUtils.weChatShareBit(CircleUserCenterActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareFrendBitmap, true);
                        break;
                    case 1://微博
                        ShareUtils.weboShareBit(CircleUserCenterActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareFrendBitmap);
                        break;
                    case 3://小红书
                        // The xhs call takes files, so the bitmap is first saved through
                        // SavePhotoFromViewUtil.
                        File file = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        List<File> imgs = new ArrayList<>();
                        imgs.add(file);
                        ShareUtils.xhsShareFile(CircleUserCenterActivity.this, imgs, shareTitle, shareContent);
                        break;
                }


            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void shareImg(File file) {

        if (!file.exists()) return;

        Uri uri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        if (uri == null) return;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
    }

    /**
     * Handles two returns. Request and result 1000 from the detail page carry an id whose posts
     * are removed from array and the adapter. Request and result 10001 from the complaint page
     * mark the matching post user_is_complaint 1, so a second complaint attempt only toasts the
     * reported text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && data.hasExtra("id")) {
                String id = data.getStringExtra("id");
                if (array.length() > 0) {
                    JSONArray array2 = new JSONArray();
                    for (int a = 0; a < array.length(); a++) {
                        if (!array.optJSONObject(a).optString("circle_article_id").equals(id)) {
                            array2.put(array.optJSONObject(a));
                        }
                    }
                    // keep positions used by the list callbacks in step with the shown list
                    array = array2;
                    if (array2.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            circleRvAdapter.setList(array2);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            }
        } else if (requestCode == 10001 && resultCode == 10001) {
            if (data != null && data.hasExtra("id")) {
                String id = data.getStringExtra("id");
                if (array.length() > 0) {
                    for (int a = 0; a < array.length(); a++) {
                        if (array.optJSONObject(a).optString("circle_article_id").equals(id)) {
                            try {
                                array.optJSONObject(a).put("user_is_complaint", 1);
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
     * Non-cancelable confirmation. The positive button calls deleteCircle for pos; the negative
     * button just closes the dialog.
     */
    private void showDeleteDialog(int pos) {
        new MyDialog(this)
                .setCancelable(false)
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
     * Per-post sheet built from view_sex_slect_pop, reusing its two text rows as delete and
     * complaint. Delete and its divider are hidden unless isSelf. Tapping the backdrop ll_all
     * closes the sheet.
     */
    private void initPop(View rootView, boolean isSelf, int pos) {
        View inflate = View.inflate(this, R.layout.view_sex_slect_pop, null);
        final PopupWindow mShowPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout ll_all = inflate.findViewById(R.id.ll_all);
        View iv_line = inflate.findViewById(R.id.view_line);
        TextView tv_man = inflate.findViewById(R.id.tv_man);
        TextView tv_woman = inflate.findViewById(R.id.tv_weman);
        tv_man.setText(getResources().getString(R.string.delete));
        tv_woman.setText(getResources().getString(R.string.circle_tousu));

        if (!isSelf) {
            tv_man.setVisibility(View.GONE);
            iv_line.setVisibility(View.GONE);
        }

        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(pos);
                mShowPopWindow.dismiss();
            }
        });


        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A complaint opens CircleComplaintActivity for result 10001 only when
                // user_is_complaint is 0. Otherwise it toasts the reported text and leaves the
                // sheet open.
                if (array.optJSONObject(pos).optInt("user_is_complaint") == 0) {
                    Intent i = new Intent();
                    i.setClass(CircleUserCenterActivity.this, CircleComplaintActivity.class);
                    i.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                    startActivityForResult(i, 10001);
                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast(getResources().getString(R.string.reported));
                }
            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Picks the message by type: 1 delete, 2 block, 3 blacklist; any other value keeps the delete
     * text set before the switch.
     */
    private void showUserActionDialog(int type) {// 1 删除 2 屏蔽 3拉黑

        String text = getResources().getString(R.string.delete_posts_tip);
        switch (type) {
            case 1:
                text = getResources().getString(R.string.delete_posts_tip);
                break;
            case 2:
                text = getResources().getString(R.string.block_user_tip);
                break;
            case 3:
                text = getResources().getString(R.string.black_user_tip);
                break;
        }


        new MyDialog(this)
                .setCancelable(false)
                .setMessage(text)
                .setMessageColor(R.color.color_text_9)
                .setTitle(getResources().getString(R.string.kind_reminder))
                .setTitleStyleBold()
                .setTitleColor(R.color.color_text_3)
                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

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
     * User-level sheet. Delete, complaint and the first divider are hidden, leaving block and
     * blacklist; each closes the sheet and opens showUserActionDialog with its type.
     */
    private void initPop(View rootView) {
        View inflate = View.inflate(this, R.layout.view_circle_pop, null);
        final PopupWindow mShowPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout ll_all = inflate.findViewById(R.id.ll_all);
        TextView tv_tou_su = inflate.findViewById(R.id.tv_tou_su);
        View view_line1 = inflate.findViewById(R.id.view_line1);
        TextView tv_ping_bi = inflate.findViewById(R.id.tv_ping_bi);
        View view_line2 = inflate.findViewById(R.id.view_line2);
        TextView tv_la_hei = inflate.findViewById(R.id.tv_la_hei);
        TextView tv_delete = inflate.findViewById(R.id.tv_delete);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);

        tv_delete.setVisibility(View.GONE);
        tv_tou_su.setVisibility(View.GONE);
        view_line1.setVisibility(View.GONE);
        tv_ping_bi.setVisibility(View.VISIBLE);
        view_line2.setVisibility(View.VISIBLE);
        tv_la_hei.setVisibility(View.VISIBLE);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserActionDialog(1);
                mShowPopWindow.dismiss();
            }
        });

        tv_ping_bi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserActionDialog(2);
                mShowPopWindow.dismiss();
            }
        });

        tv_la_hei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserActionDialog(3);
                mShowPopWindow.dismiss();
            }
        });

        tv_tou_su.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Delivered on the main thread; any EventWeChatMessage reloads page 1 of the current list
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWeChatMessage message) {
        pageIndex = 1;
        getData();
    }
}
