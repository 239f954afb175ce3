/*
 * Shows one circle article and lets the user react to it, share it, report it, delete it, or hide
 * its author. The data arrives in two requests that must run in order. initData asks the presenter
 * for the praise-type list, and only its success callback requests the article itself. That way
 * zanList is filled before the article's praise types are merged with it. Every "...Show" callback
 * parses the raw ResponseBody as JSON, treats errorCode 0 as success, and updates both the shared
 * obj and the views, so later clicks read the latest local state without reloading.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.app.ActionBar;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.base.baselibrary.view.MyRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.luck.picture.lib.entity.LocalMedia;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCircleDetailComponent;
import com.obraria.brickcoltd.mvp.contract.CircleDetailContract;
import com.obraria.brickcoltd.mvp.presenter.CircleDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.PictureGalleryActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.QRCodeUtil;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;
import com.obraria.brickcoltd.utils.ShareUtils;
import com.obraria.brickcoltd.weight.MyDialog;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the View side of CircleDetailContract: private helpers build request maps for
 * mPresenter, and the presenter answers through the matching "...Show" methods.
 */
public class CircleDetailActivity extends BaseActivity<CircleDetailPresenter> implements CircleDetailContract.View {

    @BindView(R.id.sll)
    SunLineaLayoutView sll;
    @BindView(R.id.ic_logo)
    ImageView icLogo;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ic_header)
    CircleImageView icHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level_type)
    ImageView ivLevelType;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.iv_goods_header)
    ImageView ivGoodsHeader;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.lv_order_goods)
    ListViewChangeView lvOrderGoods;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_delivery_fee)
    TextView tvDeliveryFee;
    @BindView(R.id.ll_order_goods)
    LinearLayout llOrderGoods;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.iv_more_do)
    ImageView ivMoreDo;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.rv_zan)
    MyRecyclerView rvZan;
    /**
     * Circle article id taken from the launching intent's "id" extra. It is sent with the info,
     * share, delete and complaint requests and returned in result intents.
     */
    private String id;
    /**
     * The four share fields stay empty until the share button copies them from obj's share_info
     * object; every share channel reads them from here.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImage = "";
    /**
     * Static, so the instance created by the most recent initWeiBo call is shared by all instances
     * of this activity.
     */
    private static IWBAPI mWBAPI;
    /**
     * Used only by the copy-link option in the share popup.
     */
    private ClipboardManager cmb;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * The "data" object of the last successful article-info response. It stays null until that
     * response arrives, and the success callbacks edit it in place so counts and flags stay
     * current.
     */
    private JSONObject obj;
    /**
     * Praise-type adapter for rvZan, rebuilt on every info response and refreshed after a praise
     * toggle succeeds.
     */
    private CircleRvZanAdapter adapter;
    /**
     * Praise-type catalogue from getCircleArticlePraiseTypeShow. Its only use is to supply
     * img_url_selected for matching praise_type_id entries in the article.
     */
    private JSONArray zanList = new JSONArray();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The Dagger graph gets both the app component and this view, then injects this activity;
        // that provides the presenter every request helper calls.
        DaggerCircleDetailComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource that the base activity inflates for this screen.
        return R.layout.activity_circle_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets isInitBar to false on the intent before configuring ImmersionBar with dark
        // status-bar text; onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // The article id must be read before getZanList, because the chained getInfo call sends
        // it.
        id = getIntent().getStringExtra("id");
        initWeiBo(this);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Starts the two-step load: praise types first, then the article from inside their success
        // callback.
        getZanList();
        // The listeners are attached before obj exists; they read obj only when clicked.
        initClick();
    }

    /**
     * Requests the article together with the current user's id, presumably so the reply carries
     * this user's praise, collect and complaint flags, which the callbacks read.
     */
    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("circle_article_id", id);
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getCircleArticleInfo(map);
    }

    /**
     * Called as soon as a share channel is chosen, before the share itself starts; success raises
     * the shown share count by one.
     */
    private void addShareCount() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", id);
        mPresenter.addArticleShare(map);
    }

    /**
     * Sent only from the confirmation dialog; on success deleteArticleShow finishes with result
     * 1000.
     */
    private void deleteCircle() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", id);
        mPresenter.deleteArticle(map);
    }

    /**
     * Uses userId, the author id captured from the last info response. Before that response it is
     * still an empty string.
     */
    private void blackUser() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("blacklist_user_id", userId);
        mPresenter.subBlackUser(map);
    }

    /**
     * Like blackUser, this targets the article author through userId and is sent only after the
     * dialog is confirmed.
     */
    private void subShieldUser() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("shield_user_id", userId);
        mPresenter.subShieldUser(map);

    }

    /**
     * Loading callbacks are left empty, so requests show no progress indicator here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds the Weibo SDK AuthInfo from the app key, redirect URL and scope list, then creates,
     * registers and enables logging on the shared static API object that weboShare and
     * weboShareBit receive.
     */
    public static void initWeiBo(Context context) {
        // 创建微博SDK接口实例
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://www.shop.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    /**
     * Sends an empty parameter map; the response fills zanList and then triggers getInfo.
     */
    private void getZanList() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCircleArticlePraiseType(map);
    }

    private void initClick() {
        //分享
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads share_info only at click time, so it relies on obj having been loaded by
                // then.
                JSONObject object = obj == null ? null : obj.optJSONObject("share_info");
                if (object == null) {
                    return;
                }
                shareTitle = object.optString("share_title");
                shareContent = object.optString("share_content");
                shareUrl = object.optString("share_weburl");
                shareImage = object.optString("share_img");
                // Passing false means each channel shares the link content directly rather than
                // opening the poster popup.
                initSharePop(llShare, false);

            }
        });
        //个人中心
        icHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's user center only when user_info is present, passing the
                // author id as "userId".
                if (obj != null && obj.optJSONObject("user_info") != null) {
                    Intent intent = new Intent();
                    intent.setClass(CircleDetailActivity.this, CircleUserCenterActivity.class);
                    intent.putExtra("userId", obj.optJSONObject("user_info").optString("id"));
                    startActivity(intent);
                }
            }
        });

        //图片预览
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj == null) {
                    return;
                }
                List<LocalMedia> img = new ArrayList<>();
                LocalMedia media = new LocalMedia();
                // Wraps the single article image in a one-item LocalMedia list so the gallery
                // opens at index 0.
                media.setPath(obj.optString("img_url"));
                img.add(media);
                PictureGalleryActivity.getDef(CircleDetailActivity.this, 0, img);
            }
        });

        //商品跳转
        llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj == null) {
                    return;
                }
                // A missing goods_info object sends an empty goods id instead of skipping the
                // navigation.
                GoodsDetailActivity.getDef(CircleDetailActivity.this, obj.optJSONObject("goods_info") == null ? "" : obj.optJSONObject("goods_info").optString("id"));

            }
        });
        ivMoreDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author counts as the current user only when user_info exists and its id
                // equals the stored user_id string. This decides whether the menu offers delete or
                // the report, shield and blacklist actions.
                if (obj == null) {
                    return;
                }
                boolean isSelf = false;
                if (obj.optJSONObject("user_info") != null) {
                    isSelf = obj.optJSONObject("user_info").optString("id").equals(RxSPTool.getString(CircleDetailActivity.this, "user_id"));
                }
                initPop(ivMoreDo, isSelf);
            }
        });
        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj != null) {
                    setCollect();
                }
            }
        });

    }

    /**
     * set_type is the opposite of the current flag: user_is_collect 0 sends 1, and any other value
     * sends 0. The local flag flips only after setArticleCollectShow sees success.
     */
    private void setCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", obj.optString("circle_article_id"));
        map.put("set_type", String.valueOf(obj.optInt("user_is_collect") == 0 ? 1 : 0));
        mPresenter.setArticleCollect(map);
    }


    /**
     * is_praise 1 sends set_type 2 and any other value sends 1. The praise_type_id goes both into
     * the map and to the presenter, so the reply can be matched back to the right list entry.
     */
    private void setArticlePraise(int is_praise, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", obj.optString("circle_article_id"));
        map.put("set_type", String.valueOf(is_praise == 1 ? 2 : 1));
        map.put("praise_type_id", id);
        mPresenter.setArticlePraise(map, id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the status-bar setup each time the activity returns to the foreground.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

    }

    @Override
    public void showMessage(String message) {
        // Null messages or intents are rejected before they reach the ArmsUtils helpers.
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

    /**
     * Author id of the shown article, filled in getCircleArticleInfoShow and read by the shield
     * and blacklist requests.
     */
    private String userId = "";

    @Override
    public void getCircleArticleInfoShow(ResponseBody bean) {
        try {
            // A ResponseBody can be read only once, so each callback turns it into a string a
            // single time and parses that string.
            String data = bean.string();
            JSONObject o = new JSONObject(data);

            // Only errorCode 0 replaces obj and redraws. Any other code shows errorInfo in a toast
            // and leaves the previous state unchanged.
            if (o.optInt("errorCode") == 0) {
                obj = o.optJSONObject("data");
                tvContent.setText(obj.optString("content"));
                tvZanNum.setText(obj.optString("praise_count"));
                tvShareNum.setText(obj.optString("share_count"));
                // Saved separately so blackUser and subShieldUser can use it without going back
                // into obj.
                userId = obj.optJSONObject("user_info") == null ? "" : obj.optJSONObject("user_info").optString("id");

                // user_is_praise 0 shows the outline icon; any other value shows the praised icon.
                if (obj.optInt("user_is_praise") == 0) {
                    //未点赞
                    ivZan.setImageResource(R.mipmap.ic_circle_zan);

                } else {
                    //已点赞
                    ivZan.setImageResource(R.mipmap.iv_circle_zaned);

                }

                if (obj.optInt("user_is_collect") == 0) {
                    //未收藏
                    ivCollect.setImageResource(R.mipmap.ic_circle_collect);

                } else {
                    //已收藏
                    ivCollect.setImageResource(R.mipmap.ic_circle_collected);

                }
                tvCollectNum.setText(obj.optString("collect_count"));

                // Copies img_url_selected from the catalogue into each article praise type with
                // the same praise_type_id. For example, if the article lists type "3" and zanList
                // also has type "3", the article entry gets zanList's selected image URL.
                JSONArray zans = obj.optJSONArray("praise_type_list");

                if (zans.length() > 0) {

                    for (int i = 0; i < zans.length(); i++) {

                        if (zanList.length() > 0) {

                            for (int j = 0; j < zanList.length(); j++) {

                                // The comparison uses strings, so ids match only when their text
                                // is identical. Each match overwrites the field with the last
                                // matching catalogue entry.
                                if (zans.optJSONObject(i).optString("praise_type_id").equals(zanList.optJSONObject(j).optString("praise_type_id"))) {
                                    // Writes through obj's own praise_type_list, which is the same
                                    // array zans holds, so the adapter built below sees the merged
                                    // field.
                                    obj.optJSONArray("praise_type_list").optJSONObject(i).put("img_url_selected", zanList.optJSONObject(j).optString("img_url_selected"));
                                }

                            }
                        }

                    }

                }

                // The adapter receives obj's live praise_type_list, so later in-place edits reach
                // it after setList is called.
                JSONArray zanA = obj.optJSONArray("praise_type_list");
                rvZan.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                adapter = new CircleRvZanAdapter(this, zanA);
                rvZan.setAdapter(adapter);
                // The adapter reports the tapped praise type id and its is_praise value, and the
                // activity turns them into a praise request.
                adapter.setOnClickListener(new CircleRvZanAdapter.OnClickListener() {
                    @Override
                    public void allClick(String id, int is_praise) {
                        setArticlePraise(is_praise, id);
                    }
                });

                if (obj.optJSONObject("user_info") != null) {
                    GlideWithLineUtils.setImage(this, icHeader, obj.optJSONObject("user_info").optString("head_img_url"));
                    tvName.setText(obj.optJSONObject("user_info").optString("nick_name"));

                    // grade_level 0, whether missing or actually zero, is shown as level 1. Levels
                    // 1 to 5 each pick a badge image and a level background.
                    int level = 0;

                    int distributor_rank = obj.optJSONObject("user_info").optInt("grade_level");
                    if (distributor_rank != 0) {
                        level = distributor_rank;

                    } else {
                        level = 1;
                    }

                    int img_type = 0;
                    // Any level above 5 matches no case, so img_type stays 0 and tvLevel keeps
                    // whatever background it already had.
                    switch (level) {
                        case 1: {
                            img_type = R.mipmap.vip_01;
                            tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_1);
                            break;
                        }
                        case 2: {
                            img_type = R.mipmap.vip_02;
                            tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_2);
                            break;
                        }
                        case 3: {
                            img_type = R.mipmap.vip_03;
                            tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_3);

                            break;
                        }
                        case 4: {
                            img_type = R.mipmap.vip_04;
                            tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_4);

                            break;
                        }
                        case 5: {
                            img_type = R.mipmap.vip_05;
                            tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_5);
                            break;
                        }
                    }
                    ivLevelType.setImageResource(img_type);
                }

                tvTime.setText(obj.optString("add_time"));
                tvType.setText(obj.optString("type_name"));

                // link_type_id 1 shows the image block and 2 shows the goods card. Every other
                // value, including a missing field that reads as 0, shows the order block and the
                // logo.
                if (obj.optInt("link_type_id") == 1) {
                    //图片
                    llImage.setVisibility(View.VISIBLE);
                    llGoods.setVisibility(View.GONE);
                    llOrder.setVisibility(View.GONE);
                    icLogo.setVisibility(View.GONE);
                    GlideWithLineUtils.setImageWithLine(this, img1, obj.optString("img_url"), 0, 8f, R.color.transparent);

                } else if (obj.optInt("link_type_id") == 2) {
                    //商品跳转
                    llImage.setVisibility(View.GONE);
                    llGoods.setVisibility(View.VISIBLE);
                    llOrder.setVisibility(View.GONE);
                    icLogo.setVisibility(View.GONE);
                    if (obj.optJSONObject("goods_info") == null) {
                        return;
                    }
                    GlideWithLineUtils.setImageWithLine(this, ivGoodsHeader, obj.optJSONObject("goods_info").optString("thumb"), 0, 8f, R.color.transparent);
                    // The tag shows only when it is neither empty nor the literal text "null",
                    // which optString returns for a JSON null value.
                    if (!TextUtils.isEmpty(obj.optJSONObject("goods_info").optString("sub_station_tag")) && !obj.optJSONObject("goods_info").optString("sub_station_tag").equals("null")) {
                        sll.setVisibility(View.VISIBLE);
                        sll.setSunName(obj.optJSONObject("goods_info").optString("sub_station_tag"));
                    } else {
                        sll.setVisibility(View.GONE);
                    }
                    tvGoodsName.setText(obj.optJSONObject("goods_info").optString("name"));
                    tvSalePrice.setText("¥ " + obj.optJSONObject("goods_info").optString("price"));
                    // sale_is_hide "1" replaces the sales count with a hidden-sales label; any
                    // other value shows the sold quantity.
                    if (obj.optJSONObject("goods_info").optString("sale_is_hide").equals("1")) {
                        tvSaleNum.setText("销量隐藏");
                    } else {
                        tvSaleNum.setText("已售" + obj.optJSONObject("goods_info").optString("sale") + "件");
                    }


                } else {
                    //订单跳转
                    llImage.setVisibility(View.GONE);
                    llGoods.setVisibility(View.GONE);
                    llOrder.setVisibility(View.VISIBLE);
                    icLogo.setVisibility(View.VISIBLE);
                    // Without order_info the order block is shown with none of its fields filled.
                    if (obj.optJSONObject("order_info") != null) {
                        tvOrderNum.setText(obj.optJSONObject("order_info").optString("order_num"));
                        tvOrderState.setText(obj.optJSONObject("order_info").optString("order_state_text"));
                        int order_state = obj.optJSONObject("order_info").optInt("order_state");
                        JSONArray arr = obj.optJSONObject("order_info").optJSONArray("goods_list");
                        // This local adapter shadows the praise adapter field, so only the order
                        // goods list uses it; tapping a goods row opens that goods detail.
                        CIrcleOrderGoodsAdapter adapter = new CIrcleOrderGoodsAdapter(this, arr, order_state);
                        lvOrderGoods.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        lvOrderGoods.invalidate();
                        adapter.setOnClickListener(new CIrcleOrderGoodsAdapter.OnClickListener() {
                            @Override
                            public void allClick(String id) {
                                //跳转商品
                                GoodsDetailActivity.getDef(CircleDetailActivity.this, id);
                            }
                        });
                        // The goods count, total price and delivery fee are copied as server text,
                        // with only the labels and currency sign added around them.
                        tvTotalNum.setText("共" + obj.optJSONObject("order_info").optString("goods_counts") + "件 " + "小计：");
                        tvAllPrice.setText(obj.optJSONObject("order_info").optString("total_price"));
                        tvDeliveryFee.setText("(含运费：¥" + obj.optJSONObject("order_info").optString("delivery_fee") + ")");

                    }

                }
            } else {
                // Error responses keep the views from any earlier load as they were.
                RxToast.showToast(o.optString("errorInfo"));

            }

        } catch (IOException | JSONException e) {
            // Read or parse failures are only logged; the screen keeps its previous content.
            e.printStackTrace();
        }
    }

    @Override
    public void setArticlePraiseShow(ResponseBody bean, String praise_type_id) {
        try {
            String data = bean.string();
            JSONObject o = new JSONObject(data);

            if (o.optInt("errorCode") == 0) {

                // Toggles only the entry whose praise_type_id matches the one sent. user_is_praise
                // 0 (never praised) or 2 (withdrawn) becomes 1 with count plus one; any other
                // value becomes 2 with count minus one. For example, count 5 and flag 0 becomes 6
                // and 1, and the next successful toggle gives 5 and 2.
                for (int i = 0; i < obj.optJSONArray("praise_type_list").length(); i++) {
                    if (obj.optJSONArray("praise_type_list").optJSONObject(i).optString("praise_type_id").equals(praise_type_id)) {
                        if (obj.optJSONArray("praise_type_list").optJSONObject(i).optInt("user_is_praise") == 0 || obj.optJSONArray("praise_type_list").optJSONObject(i).optInt("user_is_praise") == 2) {
                            obj.optJSONArray("praise_type_list").optJSONObject(i).put("praise_type_count", obj.optJSONArray("praise_type_list").optJSONObject(i).optInt("praise_type_count") + 1);
                            obj.optJSONArray("praise_type_list").optJSONObject(i).put("user_is_praise", 1);
                        } else {
                            obj.optJSONArray("praise_type_list").optJSONObject(i).put("praise_type_count", obj.optJSONArray("praise_type_list").optJSONObject(i).optInt("praise_type_count") - 1);
                            obj.optJSONArray("praise_type_list").optJSONObject(i).put("user_is_praise", 2);
                        }
                    }
                }
                //刷新
                if (adapter != null) {
                    // Hands the same edited array back to the adapter so the new counts and
                    // selected states are drawn.
                    adapter.setList(obj.optJSONArray("praise_type_list"));
                }

            } else {
                RxToast.showToast(o.optString("errorInfo"));

            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addArticleShareShow(ResponseBody bean) {
        try {
            String data = bean.string();
            JSONObject o = new JSONObject(data);

            if (o.optInt("errorCode") == 0) {
                // Updates only the local count after the server accepts the share, so the number
                // shown rises by one without reloading the article.
                obj.put("share_count", obj.optInt("share_count") + 1);
                tvShareNum.setText(obj.optString("share_count"));
            } else {
                RxToast.showToast(o.optString("errorInfo"));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteArticleShow(ResponseBody bean) {
        try {
            String data = bean.string();
            JSONObject o = new JSONObject(data);

            if (o.optInt("errorCode") == 0) {
                RxToast.showToast("删除成功");
                Intent intent = new Intent();
                intent.putExtra("id", id);
                // Result code 1000 with the article id is returned on delete, shield and blacklist
                // success, so the caller can act on this article.
                setResult(1000, intent);
                finish();
            } else {
                RxToast.showToast(o.optString("errorInfo"));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Article types are not used on this screen.
     */
    @Override
    public void getCircleArticleTypeShow(ResponseBody bean) {

    }

    @Override
    public void getCircleArticlePraiseTypeShow(ResponseBody bean) {
        try {
            String data = bean.string();
            JSONObject o = new JSONObject(data);
            if (o.optInt("errorCode") == 0) {
                // Saves the catalogue first and only then requests the article, so the merge in
                // getCircleArticleInfoShow can find img_url_selected. When errorCode is not 0, the
                // article is never requested.
                zanList = o.optJSONObject("data").optJSONArray("praise_type_list");
                getInfo();
            } else {
                RxToast.showToast(o.optString("errorInfo"));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            getInfo();
        }

    }

    @Override
    public void setArticleCollectShow(ResponseBody bean) {
        try {
            String data = bean.string();
            JSONObject o = new JSONObject(data);
            if (o.optInt("errorCode") == 0) {
                // Uses the pre-request flag to choose the direction. For example, flag 0 and count
                // 7 become 1 and 8; flag 1 and count 8 become 0 and 7. The icon and text then
                // follow.
                if (obj.optInt("user_is_collect") == 0) {
                    //未收藏
                    obj.put("user_is_collect", 1);
                    obj.put("collect_count", obj.optInt("collect_count") + 1);
                    ivCollect.setImageResource(R.mipmap.ic_circle_collected);

                } else {
                    //已收藏
                    obj.put("user_is_collect", 0);
                    obj.put("collect_count", obj.optInt("collect_count") - 1);
                    ivCollect.setImageResource(R.mipmap.ic_circle_collect);

                }
                tvCollectNum.setText(obj.optString("collect_count"));
            } else {
                RxToast.showToast(o.optString("errorInfo"));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * On success, shows a confirmation, returns result 1000 with the article id, and closes the
     * screen, the same as a delete.
     */
    @Override
    public void subShieldUserShow(ResponseBody bean) {
        try {
            String data = bean.string();
            JSONObject o = new JSONObject(data);
            if (o.optInt("errorCode") == 0) {
                RxToast.showToast("屏蔽用户成功");
                Intent intent = new Intent();
                intent.putExtra("id", id);
                setResult(1000, intent);
                finish();
            } else {
                RxToast.showToast(o.optString("errorInfo"));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as shield success: toast, result 1000 with the article id, then finish.
     */
    @Override
    public void subBlackUserShow(ResponseBody bean) {
        try {
            String data = bean.string();
            JSONObject o = new JSONObject(data);
            if (o.optInt("errorCode") == 0) {
                RxToast.showToast("拉黑用户成功");
                Intent intent = new Intent();
                intent.putExtra("id", id);
                setResult(1000, intent);
                finish();
            } else {
                RxToast.showToast(o.optString("errorInfo"));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom share sheet. With isFriend false, the chat, Weibo and xhs options count a share and
     * then share the link fields directly. With isFriend true, they only remember the channel in
     * shareType and open the poster popup. Copy-link acts the same in both modes.
     */
    private void initSharePop(View views, boolean isFriend) {
        View view = View.inflate(this, R.layout.view_circle_pop_friend_share, null);
        // Passing true makes the window focusable, and with outside touches off it closes only
        // through an option or cancel.
        PopupWindow mShowPopWindow = new PopupWindow(view,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llWeChat = (LinearLayout) view.findViewById(R.id.ll_we_chat);
        LinearLayout llSina = (LinearLayout) view.findViewById(R.id.ll_sina);
        LinearLayout llXhs = (LinearLayout) view.findViewById(R.id.ll_xhs);
        LinearLayout llReport = (LinearLayout) view.findViewById(R.id.ll_report);
        // The view with id ll_report is forced visible and acts as the copy-link option below.
        llReport.setVisibility(View.VISIBLE);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);

        if (isFriend) {
            tvTitle.setText("邀请好友加入");
        } else {
            tvTitle.setText("分享给朋友");
        }

        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareType records the chosen channel (0 chat, 1 Weibo, 2 copy link, 3 xhs),
                // which the poster popup reads later.
                shareType = 0;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(views);
                } else {
                    // The share count request goes out before the share opens, so it counts the
                    // choice of channel, not a finished share.
                    addShareCount();
                    ShareUtils.weChatShare(CircleDetailActivity.this, "YOUR_WECHAT_APP_ID",
                            shareUrl, shareTitle, shareContent,
                            shareImage, true);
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
                    addShareCount();
                    // The Weibo text is the title and the URL separated by four tabs, shared
                    // together with the image URL.
                    ShareUtils.weboShare(CircleDetailActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareImage);
                }
            }
        });
        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = 2;
                mShowPopWindow.dismiss();
                // Copies only the URL to the clipboard; no share request is sent, so the share
                // count does not change.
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
                    addShareCount();
                    List<String> urlsList = new ArrayList<>();
                    // xhsShare takes a list of image URLs; here it holds only the one share image.
                    urlsList.add(shareImage);
                    ShareUtils.xhsShare(CircleDetailActivity.this, urlsList, shareTitle, shareContent);
                }
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        // Anchored at the bottom of the window that contains the clicked view.
        mShowPopWindow.showAtLocation(views, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The capture helper and the poster bitmap are fields because the background thread writes
     * them and the share click reads them.
     */
    private SavePhotoFromViewUtil saveFriendPhoto;
    private volatile Bitmap shareFrendBitmap;
    /**
     * Set by the share sheet before the poster popup opens, and read by that popup's share button.
     */
    private int shareType;

    /**
     * Full-screen poster popup showing the stored nickname and avatar, the share title, and a 480
     * by 480 QR code built from shareImage. A background thread captures ll_share_img as a bitmap,
     * and the share button sends that bitmap through the channel stored in shareType.
     */
    private void initPopShare(View v) {
        View view = View.inflate(this, R.layout.view_pop_circle_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(view,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llPopAll = (LinearLayout) view.findViewById(R.id.ll_all);
        ImageView ivCloseShare = (ImageView) view.findViewById(R.id.iv_close_share);
        ImageView ivHeader = (ImageView) view.findViewById(R.id.iv_header);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvShareText = (TextView) view.findViewById(R.id.tv_share_text);
        ImageView imgCurt = (ImageView) view.findViewById(R.id.img_curt);
        TextView tvShareFriend = (TextView) view.findViewById(R.id.tv_share_friend);
        // Kept in a field so the capture thread can reach the poster view after this method
        // returns.
        llShareFriend = view.findViewById(R.id.ll_share_img);

        tvTitle.setText(RxSPTool.getString(this, "user_nick"));
        GlideWithLineUtils.setImage(this, ivHeader, RxSPTool.getString(this, "user_header"));
        tvShareText.setText(shareTitle);
        imgCurt.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareImage, 480, 480));
        saveFriendPhoto = new SavePhotoFromViewUtil(this);
        // Waits 500 ms so that showAtLocation, called after start, has shown the popup before the
        // poster view is drawn into a bitmap. Until then, shareFrendBitmap is null and the share
        // button captures the poster itself.
        shareFrendBitmap = null;
        Thread thread = new Thread() {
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
        };
        thread.start();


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

                // Only channels 0, 1 and 3 have a case; for shareType 2, which is copy link, the
                // button just closes the popup.
                switch (shareType) {
                    case 0: {
                        //微信
                        ShareUtils.weChatShareBit(CircleDetailActivity.this, "YOUR_WECHAT_APP_ID",
                                shareUrl, shareTitle, shareContent,
                                shareFrendBitmap, true);
                        break;
                    }
                    case 1: {
                        //新浪
                        ShareUtils.weboShareBit(CircleDetailActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareFrendBitmap);
                        break;
                    }
                    case 3: {
                        //小红书
                        File file = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        List<File> fileList = new ArrayList<>();
                        fileList.add(file);
                        ShareUtils.xhsShareFile(CircleDetailActivity.this, fileList, shareTitle, shareContent);
                        break;
                    }
                }

            }
        });

        ivCloseShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        // Shown full screen from the bottom; only the close icon and the share button dismiss it.
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private View llShareFriend;

    /**
     * Sends an existing image file to the system share chooser. A file that does not exist, or a
     * null URI, ends the method without sharing.
     */
    private void shareImg(File file) {
        if (!file.exists()) {
            return;
        }
        Uri uri;
        // From Android N on, a FileProvider content URI with the package name plus ".fileprovider"
        // authority is used; older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        if (uri == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
    }

    /**
     * index 1 is delete, 2 is shield and 3 is blacklist. Any other index shows the delete text,
     * but its confirm button does nothing.
     */
    private void showDeleteDialog(int index) {
        String msg = "您确定删除该帖子吗？";
        switch (index) {
            case 1: {
                msg = "您确定删除该帖子吗？";
                break;
            }
            case 2: {
                msg = "您确定屏蔽该用户吗？";
                break;
            }
            case 3: {
                msg = "您确定拉黑该用户吗？";
                break;
            }
        }
        // The dialog cannot be cancelled by a back press or an outside touch; only confirm or
        // cancel closes it.
        new MyDialog(this)
                .setCancelable(false)
                .setMessage(msg)
                .setMessageColor(R.color.color_text_9)
                .setTitle(getResources().getString(R.string.kind_reminder))
                .setTitleStyleBold()
                .setTitleColor(R.color.color_text_3)
                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Confirm sends the request that matches the same index used to pick the
                        // message; cancel does nothing.
                        switch (index) {
                            case 1: {
                                deleteCircle();
                                break;
                            }
                            case 2: {
                                subShieldUser();

                                break;
                            }
                            case 3: {
                                blackUser();

                                break;
                            }
                        }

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
     * Full-screen action menu. isSelf shows only delete. Otherwise the report, shield and
     * blacklist options and their dividers are shown instead.
     */
    private void initPop(View v, boolean isSelf) {
        View view = View.inflate(this, R.layout.view_circle_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(view,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llPopAll = (LinearLayout) view.findViewById(R.id.ll_all);
        TextView tvTouSu = (TextView) view.findViewById(R.id.tv_tou_su);
        View viewLine1 = view.findViewById(R.id.view_line1);
        TextView tvPingBi = (TextView) view.findViewById(R.id.tv_ping_bi);
        View viewLine2 = view.findViewById(R.id.view_line2);
        TextView tvLaHei = (TextView) view.findViewById(R.id.tv_la_hei);
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        if (isSelf) {
            tvTouSu.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            tvPingBi.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
            tvLaHei.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);

        } else {
            tvTouSu.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            tvPingBi.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
            tvLaHei.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each destructive option opens the confirmation dialog before closing the menu;
                // the request goes out only after confirmation.
                showDeleteDialog(1);
                mShowPopWindow.dismiss();
            }
        });
        tvPingBi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(2);
                mShowPopWindow.dismiss();
            }
        });
        tvLaHei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(3);
                mShowPopWindow.dismiss();
            }
        });
        tvTouSu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the complaint screen only if user_is_complaint is 0. Otherwise it shows
                // that this article was already reported, and the menu stays open.
                if (obj.optInt("user_is_complaint") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(CircleDetailActivity.this, CircleComplaintActivity.class);
                    intent.putExtra("id", id);
                    // The menu is dismissed only on this branch; request code 10001 is matched in
                    // onActivityResult.
                    startActivityForResult(intent, 10001);
                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast("已投诉过该帖子");

                }

            }
        });

        // ll_all is the full-screen root, so a tap on the dimmed area outside the options closes
        // the menu.
        llPopAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });


        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both the request and result codes are 10001 and data is present.
        if (requestCode == 10001 && resultCode == 10001) {
            if (data != null) {
                // When the returned id matches this article, user_is_complaint is set to 1
                // locally, so a second report attempt shows the already-reported toast without
                // reloading.
                if (data.getStringExtra("id").equals(id)) {
                    try {
                        obj.put("user_is_complaint", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
