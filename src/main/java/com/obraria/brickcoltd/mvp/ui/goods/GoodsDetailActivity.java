/*
 * Shows one product's detail page. initData reads the goods id from the Intent and, once storage
 * permission is confirmed, getData asks GoodsDetailPresenter for the product. A successful reply
 * is stored in goodsBean, and initGoods rebuilds the gallery or video, price, lock, group-buy,
 * signing, presale and off-shelf states. Buying goes through initProperty, a bottom popup whose
 * option grid is computed by setAdapterData, initData and getSelect from typeList, defList and
 * listSelect before goodsConfirm or addCart runs. Presenter replies return through the *Show
 * methods, which update shared fields and may call getData again, and onDestroy cancels the
 * CountDownTimer fields.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxEncodeTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.RxTimeTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.base.baselibrary.view.MyViewPage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.soltazo.service_sdk.activity.SerChatActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerGoodsDetailComponent;
import com.obraria.brickcoltd.mvp.contract.GoodsDetailContract;
import com.obraria.brickcoltd.mvp.model.ChatUserBean;
import com.obraria.brickcoltd.mvp.model.entity.AddCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.AddFavoriteBean;
import com.obraria.brickcoltd.mvp.model.entity.GetGoodsConfigInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetGoodsInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.SelectBean;
import com.obraria.brickcoltd.mvp.model.entity.TypeBean;
import com.obraria.brickcoltd.mvp.presenter.GoodsDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.PictureGalleryActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSureActivity;
import com.obraria.brickcoltd.mvp.ui.order.VideoActivity;
import com.obraria.brickcoltd.update.PermissionActivity;
import com.obraria.brickcoltd.update.PermissionUtil;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.QRCodeUtil;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;
import com.obraria.brickcoltd.utils.ScreenShotListenManager;
import com.obraria.brickcoltd.utils.ShareUtils;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.MyWebView;
import com.obraria.brickcoltd.weight.NumSelectView;
import com.obraria.brickcoltd.weight.ScrollHeaderView;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Each request method below fills a String map for mPresenter, and the presenter answers through
 * the matching GoodsDetailContract.View callback. The share poster and the screenshot listener
 * both read the share link from goodsBean.
 */
public class GoodsDetailActivity extends MyBaseActivity<GoodsDetailPresenter> implements GoodsDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;                //返回

    @BindView(R.id.iv_collect)
    ImageView ivCollect;             //收藏

    @BindView(R.id.iv_goods_share)
    ImageView ivGoodsShare;          //分享

    @BindView(R.id.iv_piun_goods_share)
    ImageView ivPiunGoodsShare;      //拼团分享

    @BindView(R.id.iv_sound_state)
    ImageView ivSoundState;          //声音是否打开

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;   //视频播放

    @BindView(R.id.ll_sound_change)
    LinearLayout llSoundChange;    //切换声音

    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;         //切换视频与图片

    /**
     * Goods id read from the "id" extra in initData. It is sent with the detail, favorite,
     * reservation, reminder and cart requests, and it keys the list of ids already sent to
     * customer service.
     */
    private String id = "";          //商品id

    @BindView(R.id.ll_video)
    LinearLayout llVideo;          //显示视频

    @BindView(R.id.tv_video)
    TextView tvVideo;

    @BindView(R.id.tv_img)
    TextView tvImg;

    @BindView(R.id.pv_img)
    MyViewPage pvImg;

    /**
     * Created in initData and started at once. The callback that opens the poster is attached only
     * by listenerScreenShot, and onDestroy stops listening after super.onDestroy.
     */
    private ScreenShotListenManager screenManager;              //长截屏

    @BindView(R.id.ll_type)
    LinearLayout llType;             //类型

    @BindView(R.id.tv_type)
    TextView tvType;                 //选中的规格

    @BindView(R.id.tv_get_goods_type)
    TextView tvGetGoodsType;             //类型

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;                //优惠券

    @BindView(R.id.ll_goods_type)
    LinearLayout llGoodsType;         //选择类型中类型

    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;             //选中的类型

    @BindView(R.id.ll_service)
    LinearLayout llService;          //客服

    @BindView(R.id.tv_jhon_cart)
    TextView tvJhonCart;             //加入购物车

    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;               //立即购买

    @BindView(R.id.ll_goods_type_goods)
    LinearLayout llGoodsTypeGoods;    //商品属性

    @BindView(R.id.ll_collect)
    LinearLayout llCollect;           //收藏

    /**
     * The property popup that is currently open. Each initProperty call replaces it with a new
     * window, and addCartGoodsShow dismisses it after a successful add. The share popups use local
     * windows of the same name, so they do not touch this field.
     */
    private PopupWindow mShowPopWindow;             //属性弹窗

    @BindView(R.id.tv_name)
    TextView tvName;                //名字

    @BindView(R.id.tv_price)
    TextView tvPrice;               //价格

    /**
     * Adapter of the option grid in the property popup. It is created on each initProperty call
     * when the product has options, and its getSelect yields the chosen combination after each
     * tap.
     */
    private GoodsDetailPopNewAdapter popAdapter;

    /**
     * Tracks the mute toggle. It starts false to match the mute that is applied to every player as
     * it initialises.
     */
    private boolean isSoundOpen = false;                        //声音是否打开

    /**
     * True while the video pane, not the image pager, is showing. onResume restarts playback only
     * when both this and isHaveVideo are true.
     */
    private boolean isVideo = false;                            //是否显示视频

    @BindView(R.id.tv_activity_end)
    TextView tvActivityEnd;                 //活动结束

    @BindView(R.id.tv_sold_out)
    TextView tvSoldOut;                     //已售罄

    @BindView(R.id.tv_down)
    TextView tvDown;                       //已下架

    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;                    //销量

    @BindView(R.id.sl)
    ScrollView sl;                       //截图区域

    @BindView(R.id.web1)
    MyWebView web1;                      //商品详情

    @BindView(R.id.tv_out_tip)
    TextView tvOutTip;                       //商品超出预计发货时间

    @BindView(R.id.ll_other)
    LinearLayout llOther;

    @BindView(R.id.ll_open_goods)
    LinearLayout llOpenGoods;                    //预约线

    @BindView(R.id.tv_open_goods)
    TextView tvOpenGoods;                    //预约线

    @BindView(R.id.ll_pin)
    LinearLayout llPin;                    //拼团

    @BindView(R.id.ll_pin_top)
    LinearLayout llPinTop;                    //拼团烽火台

    @BindView(R.id.ll_pin_bottom_header)
    LinearLayout llPinBottomHeader;                    //拼团烽火台

    @BindView(R.id.bottom_header)    //拼团人数
    ScrollHeaderView bottomHeader;

    @BindView(R.id.tv_pin_content)
    TextView tvPinContent;                    //拼团烽火台

    @BindView(R.id.tv_pin_number)
    TextView tvPinNumber;                    //拼团人数

    @BindView(R.id.tv_pin_num_bottom)
    TextView tvPinNumBottom;                    //拼团人数

    @BindView(R.id.tv_pin_left)
    TextView tvPinLeft;                    //拼团凑到人数

    @BindView(R.id.tv_pin_right)
    TextView tvPinRight;                    //拼团凑到人数

    @BindView(R.id.tv_pin_last_time)
    TextView tvPinLastTime;                //拼团最后时间

    @BindView(R.id.ll_last_time)
    LinearLayout llLastTime;           //最后时间

    @BindView(R.id.iv_last_icon)
    ImageView ivLastIcon;

    @BindView(R.id.fl_last)
    FrameLayout flLast;

    @BindView(R.id.ll_tip)
    LinearLayout llTip;                 //提示

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.ll_sign_last)
    LinearLayout llSignLast;            //签售线

    @BindView(R.id.tv_last_day)
    TextView tvLastDay;              //天

    @BindView(R.id.tv_last_hour)
    TextView tvLastHour;             //小时

    @BindView(R.id.tv_last_min)
    TextView tvLastMin;              //分钟

    @BindView(R.id.tv_last_second)
    TextView tvLastSecond;           //秒

    /**
     * Holds the signing-end countdown, or for presale goods that have not started yet, the
     * countdown to the start time. onDestroy cancels the instance it holds.
     */
    private CountDownTimer timer;    //签售时间

    @BindView(R.id.tv_open_day)
    TextView tvOpenDay;             //天

    @BindView(R.id.tv_open_hour)
    TextView tvOpenHour;             //小时

    @BindView(R.id.tv_open_min)
    TextView tvOpenMin;             //分钟

    @BindView(R.id.tv_open_second)
    TextView tvOpenSecond;          //秒

    @BindView(R.id.tv_open_start)
    TextView tvOpenStart;    //预约开始

    @BindView(R.id.tv_open_end)
    TextView tvOPenEnd;         //预约结束

    @BindView(R.id.ll_open_last)
    LinearLayout llOpenLast;

    @BindView(R.id.ll_fllow)
    LinearLayout llFllow;   //闪购

    @BindView(R.id.tv_reservation)
    TextView tvReservation;     //已预约线

    @BindView(R.id.ll_nomorl_price)
    LinearLayout llNomorlPrice; //商品价格

    @BindView(R.id.ll_nomorl_lock)
    LinearLayout llLock;       //锁

    @BindView(R.id.tv_nomorl_lock)
    TextView tvLock;

    @BindView(R.id.ll_nomorl_unlock)
    LinearLayout llUnLock;          //解锁商品

    //解锁

    @BindView(R.id.ll_discount_unlock)
    LinearLayout llDisCountUnLock;

    @BindView(R.id.ll_discount_lock)
    LinearLayout llDisCountLock;

    @BindView(R.id.tv_discount_lock)
    TextView tvDiscountLock;       //锁的数量

    //活动时间

    @BindView(R.id.ll_fllow_for_discount)
    LinearLayout llFllowForDiscount;


    //数量线
    @BindView(R.id.tv_sale_num_for_discount)
    TextView tvSaleNumForDiscount;


    //时间
    @BindView(R.id.tv_day_for_discount)
    TextView tvDayForDiscount;

    @BindView(R.id.tv_hour_for_discount)
    TextView tvHourForDiscount;

    @BindView(R.id.tv_mine_for_discount)
    TextView tvMineForDiscount;

    @BindView(R.id.tv_second_for_discount)
    TextView tvSecondForDiscount;

    @BindView(R.id.tv_now_price_for_discount)
    TextView tvNowPriceForDiscount;

    @BindView(R.id.id_flowlayout_for_discount)
    TagFlowLayout idFlowlayoutForDiscount;

    //时间
    @BindView(R.id.tv_day_unit_for_discount)
    TextView tvDayUnitForDiscount;

    @BindView(R.id.tv_def_price_for_discount)
    TextView tvDefPriceForDiscount;


    private GoodsDetailImgAdapter goodsImgAdapter;

    private GetGoodsConfigInfoBean configInfoBean;

    /**
     * Group-buy countdown to end_buy_time. Its onFinish switches the bottom bar to the ended
     * state.
     */
    private CountDownTimer timer2;      //拼团时间

    /**
     * Discount countdown started by initGoods. Each tick writes the remaining seconds into
     * discountTimeCurrent, so the popup can start its own timer from that value.
     */
    private CountDownTimer timer3;   //低价时间

    /**
     * Popup copy of the discount countdown. initProperty cancels any earlier instance before it
     * starts a new one from discountTimeCurrent.
     */
    private CountDownTimer timer4;      //降价时间

    /**
     * Chooses the popup's commit action. True means buy now through goodsConfirm and false means
     * add to cart through addCart. Whichever bottom button opened the popup sets it.
     */
    private boolean isBuy = true;   //立即购买或者加入购物车

    /**
     * Last successful detail response. It stays null until getGoodsInfoShow accepts a reply with
     * errorCode 0, and most methods below dereference it, so they may run only after the first
     * load.
     */
    private GetGoodsInfoBean goodsBean = null;

    @BindView(R.id.ll_outbound_tip)
    LinearLayout llOutboundTip;            //预计出库提示文案

    /**
     * Static, so all instances share one Weibo API handle. Each initWeiBo call replaces it, and
     * onActivityResult forwards every result to it for share callbacks.
     */
    private static IWBAPI mWBAPI;

    /**
     * Favorite state taken from is_favorite. addFavorite sends "1" while this is true and "0"
     * while it is false, and addFavoriteShow flips it only after a success reply.
     */
    private boolean isCollect = false;

    /**
     * One TypeBean per option group from propertyAllN, rebuilt by getArray on every load. An empty
     * list means the product has no options, and the popup then uses the product-level price and
     * stock.
     */
    private List<TypeBean> typeList = new ArrayList<>();

    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;

    /**
     * Whether purchases are in ccl mode. It is set from the "isCcl" extra or by tapping the ccl
     * button and is never cleared here. Cart and order requests send it as is_ccl_mode.
     */
    private boolean isCCl = false;

    /**
     * True for a group-buy product that is still open. initGoods resets it to false once the group
     * deadline has passed, and later blocks use it to choose between the group button llPin and
     * tvBuyNow.
     */
    private boolean isGroupStatus = false;          //是否是拼团商品

    /**
     * Picks the group-buy background and caption for the share poster in initPopPic.
     */
    private boolean isPinShare = false;             //是否是拼团商品分享图

    /**
     * A JSON string {"goods_info":{...}} built in initGoods from the product fields. It is passed
     * as news_info_add to the chat screen the first time this product is sent to customer service.
     */
    private String serviceInfo = "";        //传递的商品信息

    /**
     * Seconds left in the timed discount. It stays 0 until a positive remainder is seen, every
     * tick of timer3 refreshes it, and it goes back to 0 when that timer finishes. Any value above
     * 0 makes the popup show discount prices.
     */
    private int discountTimeCurrent = 0;          //低价限时兑换时间

    /**
     * False when the product has a VIP level limit that the user has not reached. canNotBuy then
     * greys the buttons, and the click handlers show a level toast instead of going on.
     */
    private boolean isCanBuy = true;           //是否能购买存在锁,false:不能购买

    @BindView(R.id.ll_discount_info)
    LinearLayout llDiscountInfo;         //降价信息

    /**
     * True when the response carries a non-empty video_url. While it is false, the image/video
     * switch does nothing.
     */
    private boolean isHaveVideo = false;     //是否有视频

    @BindView(R.id.ll_out_tip)
    LinearLayout llOutTip;             //预计出库提示

    @BindView(R.id.tv_out_time)
    TextView tvOutTime;               //预计出库时间

    @BindView(R.id.ll_cart)
    LinearLayout llCart;              //购物车

    @BindView(R.id.view_ccl)
    ImageView ccl;                    //ccl

    @BindView(R.id.iv_chou)
    ImageView ivChou;                   //抽 true ccl抽打开

    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;               //购物车数量

    /**
     * Combination chosen in the popup. It stays null for products without options, so the commit
     * handler reads null as "no options" and an empty id as an incomplete choice.
     */
    private SelectBean selectBean;    //选择

    /**
     * Quantity in the popup. It is reset to 1 on each opening and clamped in the NumSelectView
     * listener before it is sent as count.
     */
    private int selectNum;           //选中的数量

    /**
     * Video address from the response. It is also passed to VideoActivity for full screen.
     */
    private String videoUrl = "";                 //视频链接

    /**
     * One-based index of the visible gallery page, used in the "image n/total" label.
     * initImageView resets it to 1.
     */
    private int curImgPos = 1;                   //当前图片位置

    /**
     * Unit price used for the total on the commit button. It holds the discount price while
     * discountTimeCurrent is above 0, and otherwise the regular price of the product or of the
     * chosen combination.
     */
    private float realPrice = 0.f;            //当前实际价格

    @BindView(R.id.rl_head)                 //保存图片控件
    RelativeLayout rlHead;

    /**
     * System clipboard, used by the copy-link entry of the share popup.
     */
    private ClipboardManager cmb;

    /**
     * Helper recreated by each initPopPic call. The save and share handlers use the instance that
     * is current when they are tapped.
     */
    private SavePhotoFromViewUtil savePhoto;             //保存图片

    /**
     * Capture of the share poster, made on a background thread 500 ms after initPopPic starts.
     * Save and Share use whatever it holds when they are tapped.
     */
    private Bitmap shareBitmap;                          //截图

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.sll)
    SunLineaLayoutView sll;

    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;

    @BindView(R.id.view_pin1)
    View viewPin1;

    @BindView(R.id.view_pin2)
    View viewPin2;

    /**
     * One entry per option group, in typeList order. Each entry holds the chosen value name, or ""
     * when nothing is chosen. initProperty refills it with empty strings before it picks defaults.
     */
    private List<String> listSelect = new ArrayList<>();         //选择的集合

    /**
     * Scratch list in initData. It holds the combinations that agree with every other group's
     * chosen value and is recomputed for each group.
     */
    private List<GetGoodsInfoBean.DataBean.PropertyListBeanX> select = new ArrayList<>();  //当前选择条件下的属性组合

    /**
     * Poster container of the latest initPopPic popup. The background capture reads this field.
     */
    private LinearLayout llShareImage;          //图片分享

    /**
     * Cover view for the player. initGoods builds it, and Glide fills it with the first gallery
     * image.
     */
    private ImageView thumbImageView;   //封面图

    /**
     * Gallery URLs from img_list. If that list arrives empty, the main img_url is added to it, so
     * after initGoods it has at least one entry.
     */
    private List<String> imgUrl;
    /**
     * @param context :上下文
     */
    @SuppressLint("CheckResult")
    public static void getDef(Context context, String id) {
        // Opens this screen for the given goods id. Only the "id" extra is set, so the page starts
        // with ccl mode off.
        Intent mIntent = new Intent();
        mIntent.setClass(context, GoodsDetailActivity.class);
        mIntent.putExtra("id", id);
        context.startActivity(mIntent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // activity's fields.
        DaggerGoodsDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    //布局id
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout id handed to the base activity. Every @BindView id above refers to a view in this
        // layout.
        return R.layout.activity_goods_detail;
    }

    //初始化操作
    @Override
    @SuppressLint("SetTextI18n")
    public void initData(@Nullable Bundle savedInstanceState) {
        // Marks the "isInitBar" extra false, then styles the status bar with dark icons. onResume
        // repeats the same pair each time the screen comes back.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Registers the Weibo SDK so that mWBAPI is ready before any share popup uses it.
        initWeiBo(this);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        id = getIntent().getStringExtra("id");
        // The "isCcl" extra starts the page in ccl mode. The block below applies the same dark
        // buttons, ccl caption and hidden ccl button as the ccl click handler further down.
        isCCl = getIntent().getBooleanExtra("isCcl", false);
        if (isCCl) {
            tvJhonCart.setBackgroundColor(getResources().getColor(R.color.color_5a));
            tvBuyNow.setBackgroundColor(getResources().getColor(R.color.color_5a));
            ivChou.setVisibility(View.VISIBLE);
            tvBuyNow.setText(getResources().getString(R.string.goods_detail_ccl_buy));
            ccl.setVisibility(View.GONE);
            tvJhonCart.setTextColor(getResources().getColor(R.color.white));
            tvBuyNow.setTextColor(getResources().getColor(R.color.white));
        }
        tvTitle.setText(getResources().getString(R.string.goods_detail));

        //视频监听
        GSYVideoManager.instance()
                .setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
                    // Set on the shared GSYVideoManager instance, this listener mutes each player
                    // as it initialises, which keeps the sound toggle's starting state of false
                    // accurate.
                    @Override
                    public void onPlayerInitSuccess(IMediaPlayer iMediaPlayer, GSYModel gsyModel) {
                        //监听视频，消除声音
                        GSYVideoManager.instance().setNeedMute(true);
                    }
                });

        //顶部提示
        String tipAbout = RxSPTool.getString(this, "data.app_top_text_tip");
        // The top banner comes from the stored "data.app_top_text_tip" JSON. An empty value hides
        // it. A value that fails to parse leaves the banner visible, but with no text and no click
        // action.
        if (TextUtils.isEmpty(tipAbout)) {
            llTip.setVisibility(View.GONE);
        } else {
            llTip.setVisibility(View.VISIBLE);
            try {
                JSONObject tipObject = new JSONObject(tipAbout);
                tvTip.setText(tipObject.optString("pub_title"));
                // Selecting the TextView lets its text scroll when the layout uses marquee
                // ellipsizing, because Android runs a marquee only on selected views.
                tvTip.setSelected(true);
                llTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the banner hands the whole parsed object to CommonWebJumpUtil,
                        // which decides where to go.
                        CommonWebJumpUtil.commonJump(GoodsDetailActivity.this, tipObject);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //声音切换
        llSoundChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the mute flag and the icon together, and GSYVideoManager applies the new
                // mute state to the current player.
                if (isSoundOpen) {
                    isSoundOpen = false;
                    ivSoundState.setImageResource(R.mipmap.ic_video_sound_close);
                    GSYVideoManager.instance().setNeedMute(true);
                } else {
                    isSoundOpen = true;
                    ivSoundState.setImageResource(R.mipmap.ic_video_sound_open);
                    GSYVideoManager.instance().setNeedMute(false);
                }
            }
        });

        //视频和图片切换,若有视频则切换，没有则不切换
        llSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a video the switch does nothing. Switching to images pauses a playing
                // video and restores the "image n/total" label. Switching to video runs setUp
                // again with the cover, so the player is prepared from videoUrl once more.
                if (isHaveVideo) {
                    if (isVideo) {  //关闭视频
                        isVideo = false;
                        llVideo.setVisibility(View.GONE);
                        pvImg.setVisibility(View.VISIBLE);
                        llSoundChange.setVisibility(View.GONE);
                        tvImg.setBackgroundResource(R.drawable.shape_round_8_ff_020);
                        tvVideo.setBackgroundResource(R.color.transparent);
                        tvVideo.setTextColor(getResources().getColor(R.color.white));
                        tvImg.setTextColor(getResources().getColor(R.color.black));
                        tvImg.setText(getResources().getString(R.string.image) + " " + curImgPos + "/" + imgUrl.size());
                        if(videoPlayer.isInPlayingState()){
                            videoPlayer.onVideoPause();
                        }
                    } else {     //打开视频
                        isVideo = true;
                        llVideo.setVisibility(View.VISIBLE);
                        pvImg.setVisibility(View.GONE);
                        llSoundChange.setVisibility(View.VISIBLE);
                        videoPlayer.setThumbImageView(thumbImageView);
                        videoPlayer.setUp(videoUrl,true,"");
                        tvImg.setBackgroundResource(R.color.transparent);
                        tvVideo.setBackgroundResource(R.drawable.shape_round_8_ff_020);
                        tvVideo.setTextColor(getResources().getColor(R.color.black));
                        tvImg.setTextColor(getResources().getColor(R.color.white));
                        tvImg.setText(getResources().getString(R.string.image));
                    }
                }
            }
        });

        // Hides the player's own back button.
        videoPlayer.getBackButton().setVisibility(View.GONE);

        // The full-screen button opens VideoActivity with the same URL instead of using the
        // player's built-in full-screen mode.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoActivity.getDef(GoodsDetailActivity.this,videoUrl);
            }
        });

        //购物车
        llCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCartActivity.getDef(GoodsDetailActivity.this);
            }
        });

        //预售预约
        llOpenGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reservation needs the VIP level, so setGoodsPushTip is called only while
                // isCanBuy is true.
                if (!isCanBuy) {
                    RxToast.showToast(getResources().getString(R.string.vip_too_low_yuyue));
                    return;
                }
                setGoodsPushTip();
            }
        });

        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type sent names the action to perform: "1" removes the favorite while
                // isCollect is true, and "0" adds it.
                if (isCollect) {
                    addFavorite("1");
                } else {
                    addFavorite("0");
                }
            }
        });

        //联系客服
        llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored user_id, the login screen opens with request code 1000.
                // onActivityResult reloads the product only if that screen returns result 1000.
                if (TextUtils.isEmpty(RxSPTool.getString(GoodsDetailActivity.this, "user_id"))) {
                    Intent intent = new Intent();
                    intent.setClass(GoodsDetailActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 1000);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(GoodsDetailActivity.this, SerChatActivity.class);
                    intent.putExtra("userId", RxSPTool.getString(GoodsDetailActivity.this, "user_id"));//多渠道客服关联参数
                    intent.putExtra("userName", RxSPTool.getString(GoodsDetailActivity.this, "user_nick"));
                    intent.putExtra("userHeaderImg", RxSPTool.getString(GoodsDetailActivity.this, "user_header"));
                    // ChatUserBean keeps the goods ids already sent to customer service. The
                    // product card serviceInfo is attached only the first time this id is seen,
                    // and the id is then recorded. Example: with list ["12"] and id "15", the card
                    // is attached and the list becomes ["12","15"]; opening the chat again for
                    // "15" attaches nothing.
                    List<String> list = ChatUserBean.getUserIds();
                    if (list == null || list.size() == 0) {
                        intent.putExtra("news_info_add", serviceInfo);
                        List<String> listId = new ArrayList<>();
                        listId.add(id);
                        ChatUserBean.setUserIds(listId);
                    } else {
                        if (!list.contains(id)) {
                            intent.putExtra("news_info_add", serviceInfo);
                            list.add(id);
                            ChatUserBean.setUserIds(list);
                        }
                    }
                    startActivity(intent);
                }
            }
        });

        // Switching to ccl is one-way here. The flag is set and the bottom buttons are restyled,
        // and no control turns it back off.
        ccl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCCl = true;
                tvJhonCart.setBackgroundColor(getResources().getColor(R.color.color_5a));
                tvBuyNow.setBackgroundColor(getResources().getColor(R.color.color_5a));
                ivChou.setVisibility(View.VISIBLE);
                tvBuyNow.setText(getResources().getString(R.string.goods_detail_ccl_buy));
                ccl.setVisibility(View.GONE);
                tvJhonCart.setTextColor(getResources().getColor(R.color.white));
                tvBuyNow.setTextColor(getResources().getColor(R.color.white));
            }
        });

        //初始化监听
        screenManager = ScreenShotListenManager.newInstance(this);
        // Listening starts even before the storage check. The callback that opens the poster is
        // attached only in listenerScreenShot.
        screenManager.startListen();

        // If storage permission is missing, PermissionActivity starts, and both the screenshot
        // callback and getData wait. onActivityResult loads the product only when request 1112
        // comes back with result 1112.
        if (!PermissionUtil.checkStoragePermission(this)) {     //校验存储权限
            Intent intent = new Intent();
            intent.setClass(this, PermissionActivity.class);
            intent.putExtra("type", "1112");
            startActivityForResult(intent, 1112);
        } else {
            listenerScreenShot();
            getData();
        }
    }

    //截屏监听
    protected void listenerScreenShot() {
        // Each detected screenshot opens the share-poster popup anchored to the share icon, using
        // the screenshot file path as the picture. initPopPic reads goodsBean, so the product must
        // already be loaded when a screenshot arrives.
        screenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                try {
                    initPopPic(ivGoodsShare, imagePath);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates the Weibo API from the application context, so the static mWBAPI does not hold this
     * activity. It then registers the API with the app key, redirect URL and scope string, and
     * turns SDK logging on.
     */
    public static void initWeiBo(Context context) {
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://www.shop.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    /**
     * Asks the presenter for this user's cart count. The reply arrives in getCartGoodsCountShow.
     */
    private void getCartNum(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        mPresenter.getCartGoodsCount(map);
    }

    @Override
    protected void onResume() {
        // Coming back to the screen restarts the video only when the video pane was showing. It
        // also refreshes the cart badge when a user is signed in, so items added on other screens
        // show up.
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        if (isHaveVideo && isVideo) {     //有视频进来开启播放
            if (videoPlayer != null) {
                videoPlayer.onVideoResume();
                videoPlayer.startPlayLogic();
            }
        }
        if (!TextUtils.isEmpty(RxSPTool.getString(this, "user_id"))) {
            getCartNum(RxSPTool.getString(this, "user_id"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video whenever the page leaves the foreground, and onResume resumes it.
        videoPlayer.onVideoPause();
    }

    private void getData() {
        // Requests the full product with the current user id, which is empty when signed out. The
        // reply reaches getGoodsInfoShow and then initGoods. This runs at start, after a
        // reservation, after login or order results, and when either discount countdown ends.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("userId", RxSPTool.getString(this, "user_id"));
        mPresenter.getGoodsInfo(map);
    }

    private void setGoodsPushTip() {
        // Sends the reservation for this product. setGoodsPushTipShow handles the reply.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("goods_id", id);
        mPresenter.setGoodsPushTip(map);
    }

    //加入购物车
    private void addCart(String gid, String gpId, String count) {
        // Signed-out users are sent to login without a request code, so no reload follows. gpid is
        // "0" when the product has no options, and is_ccl_mode is "1" or "0" according to isCCl.
        if (TextUtils.isEmpty(RxSPTool.getString(this, "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("uid", RxSPTool.getString(this, "user_id"));
            map.put("gid", gid);
            map.put("gpid", gpId);
            map.put("count", count);
            map.put("is_ccl_mode",isCCl?"1":"0");         //是否是ccl购买
            mPresenter.addCartGoods(map);
        }
    }

    //加入收藏
    private void addFavorite(String type) {
        // Signed-out users go to login. Otherwise the favorite change is sent, and addFavoriteShow
        // applies the new state.
        if (TextUtils.isEmpty(RxSPTool.getString(this, "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", RxSPTool.getString(this, "user_id"));
            map.put("gid", id);
            map.put("type", type);
            mPresenter.addFavorite(map);
        }
    }

    //设置提货提醒
    private void setGoodsInventoryIsokPush(String gid, String gpId, LinearLayout llRemind, TextView tvRemind) {
        // goods_property_id is "" for a product without options, and the chosen combination's id
        // otherwise.
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", gid);
        map.put("goods_property_id", gpId);
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.setGoodsInventoryIsokPush(map, llRemind, tvRemind);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Preconditions.checkNotNull throws on null before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Runs the same null check, then the Arms utility starts the activity.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void getGoodsInfoShow(GetGoodsInfoBean bean) {
        // Only errorCode 0 replaces goodsBean and rebuilds the page. Any other code shows
        // errorInfo and keeps the current screen and data.
        if (bean.getErrorCode() == 0) {
            goodsBean = bean;
            initGoods();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void addCartGoodsShow(AddCartGoodsBean bean) {
        // On success the cart badge is refreshed. When is_hunhe_order_tip is 1, the server's
        // message replaces the standard added-to-cart toast. The property popup closes only on
        // success, so after an error the user can try again.
        if (bean.getErrorCode() == 0) {
            getCartNum(RxSPTool.getString(this, "user_id"));
            if (bean.getData().getIs_hunhe_order_tip() == 1) {
                RxToast.showToast(bean.getData().getIs_hunhe_order_tipmsg());
            } else {
                RxToast.showToast(getResources().getString(R.string.goods_detail_added_cart));
            }
            if (mShowPopWindow != null && mShowPopWindow.isShowing()) {
                mShowPopWindow.dismiss();
            }
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void addFavoriteShow(AddFavoriteBean bean) {
        if (bean.getErrorCode() == 0) {
            // isCollect is flipped here, after the server confirms the change. The toast then
            // reports the change that was asked for, and the icon follows the new value.
            if (isCollect) {
                isCollect = false;
                RxToast.showToast(getResources().getString(R.string.cancel_collection_success));
            } else {
                isCollect = true;
                RxToast.showToast(getResources().getString(R.string.add_collection_success));
            }
            if (isCollect) {
                ivCollect.setImageResource(R.mipmap.ic_collection_ed);
            } else {
                ivCollect.setImageResource(R.mipmap.ic_collection);
            }
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void setGoodsPushTipShow(ResponseBody responseBody) {
        try {
            // The body is read as a string and parsed by hand. If reading or parsing fails, the
            // stack trace is printed and the screen is left as it was.
            String string = responseBody.string();
            JSONObject json = new JSONObject(string);
            int code = json.optInt("errorCode");
            // On success the reserve button is disabled and greyed, then getData reloads so that
            // the counts and is_set_goods_push_tip come from the server.
            if (code == 0) {
                RxToast.showToast(getResources().getString(R.string.yuyue_success));
                llOpenGoods.setClickable(false);
                llOpenGoods.setBackgroundResource(R.drawable.shape_round_6_99);
                getData();
            } else {
                String error = json.optString("errorInfo");
                RxToast.showToast(error);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setGoodsInventoryIsokPushShow(ResponseBody responseBody, LinearLayout llRemind, TextView tvRemind) {
        try {
            String string = responseBody.string();
            JSONObject json = new JSONObject(string);
            int code = json.optInt("errorCode");
            // On success the reminder row is greyed and made unclickable. The flag is also
            // recorded in goodsBean, so a reopened popup shows the reminder as set: at product
            // level when there are no options, otherwise on the property entry whose id matches
            // selectBean.
            if (code == 0) {
                RxToast.showToast(getResources().getString(R.string.set_reminders_success));
                llRemind.setBackgroundResource(R.color.color_b3);
                tvRemind.setText(getResources().getString(R.string.set_reminders_me));
                llRemind.setClickable(false);
                if (typeList.size() == 0) {
                    goodsBean.getData().setIs_push_goods_inventory(1);
                } else {
                    for (int i = 0; i < goodsBean.getData().getPropertyList().size(); i++) {
                        if (selectBean.getId().equals(String.valueOf(goodsBean.getData().getPropertyList().get(i).getId()))) {
                            goodsBean.getData().getPropertyList().get(i).setIs_push_goods_inventory(1);
                        }
                    }
                }
            } else {
                String error = json.optString("errorInfo");
                RxToast.showToast(error);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCartGoodsCountShow(ResponseBody body) {
        try {
            String string = body.string();
            JSONObject json = new JSONObject(string);
            int code = json.optInt("errorCode");
            if (code == 0) {
                // The badge shows only for a positive cart_goods_count, and 0 hides it.
                int count = json.optJSONObject("data").optInt("cart_goods_count");
                if (count > 0) {
                    tvCartNum.setVisibility(View.VISIBLE);
                    tvCartNum.setText(String.valueOf(count));
                } else {
                    tvCartNum.setVisibility(View.GONE);
                }
            } else {
                String error = json.optString("errorInfo");
                RxToast.showToast(error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the frame at time 0 of the video at the given URL, or null when
     * MediaMetadataRetriever throws for any reason.
     */
    private Bitmap extractFirstFrame(String videoUrl){
        try{
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoUrl);
            Bitmap frame = retriever.getFrameAtTime(0); // 获取第一帧
            return frame;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Rebuilds the page from goodsBean. The blocks run in a fixed order, and each can override the
     * button visibility set before it: discount and lock, group-buy, signing, ended, presale,
     * reservation, and finally off-shelf, which wins over all of them. It also binds the purchase
     * and share listeners again.
     */
    @SuppressLint("SetTextI18n")
    private void initGoods() {
        imgUrl = goodsBean.getData().getImg_list();
        // An empty gallery gets the main image, so imgUrl.get(0) and the n/total label always have
        // an entry.
        if (imgUrl.size() == 0) {
            imgUrl.add(goodsBean.getData().getImg_url());
        }
        // The summary for customer service nests sub_station_tag, sale_is_hide, id, price, sale,
        // thumb, sub_station_id and name under "goods_info". A JSONException is rethrown as a
        // RuntimeException.
        JSONObject mainObject = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("sub_station_tag", goodsBean.getData().getSub_station_tag());
            json.put("sale_is_hide",goodsBean.getData().getSale_is_hide());
            json.put("id", id);
            json.put("price", String.valueOf(goodsBean.getData().getPrice()));
            json.put("sale", goodsBean.getData().getSale());
            json.put("thumb", goodsBean.getData().getImg_url());
            json.put("sub_station_id", goodsBean.getData().getSub_station_id());
            json.put("name", goodsBean.getData().getName());

            mainObject.put("goods_info", json);
            serviceInfo = mainObject.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        //读取视频
        videoUrl = goodsBean.getData().getVideo_url();
        // With a video, the page opens on the video pane. Glide loads the first gallery image at
        // full size as the cover, and setUp with caching runs once the cover is ready, or without
        // the cover if the load is cleared. Without a video, the image pager shows and any playing
        // video is paused.
        if (!TextUtils.isEmpty(videoUrl)) {
            thumbImageView = new ImageView(this);
            Glide.with(this)
                    .asBitmap()
                    .load(imgUrl.get(0))
                    .override(Target.SIZE_ORIGINAL)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            thumbImageView.setImageBitmap(resource);
                            videoPlayer.setThumbImageView(thumbImageView);
                            videoPlayer.setUp(videoUrl, true, "");
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            videoPlayer.setUp(videoUrl, true, "");
                        }
                    });
            llSwitch.setBackgroundResource(R.drawable.shape_round_20_00_25);
            isHaveVideo = true;
            tvVideo.setVisibility(View.VISIBLE);    //显示视频
            llSoundChange.setVisibility(View.VISIBLE);
            isVideo = true;
            llVideo.setVisibility(View.VISIBLE);
            pvImg.setVisibility(View.GONE);
            tvImg.setBackgroundResource(R.color.transparent);
            tvVideo.setBackgroundResource(R.drawable.shape_round_8_ff_020);
            tvVideo.setTextColor(getResources().getColor(R.color.black));
            tvImg.setTextColor(getResources().getColor(R.color.white));
            tvImg.setText(getResources().getString(R.string.image));
        } else {
            llSwitch.setBackgroundResource(R.color.transparent);
            isHaveVideo = false;
            tvVideo.setVisibility(View.GONE);
            llSoundChange.setVisibility(View.GONE);
            isVideo = false;
            llVideo.setVisibility(View.GONE);
            pvImg.setVisibility(View.VISIBLE);
            tvImg.setBackgroundResource(R.drawable.shape_round_8_ff_020);
            tvVideo.setBackgroundResource(R.color.transparent);
            tvVideo.setTextColor(getResources().getColor(R.color.white));
            tvImg.setTextColor(getResources().getColor(R.color.black));
            tvImg.setText(getResources().getString(R.string.image) + " " + curImgPos + "/" + imgUrl.size());
            if(videoPlayer.isInPlayingState()){
                videoPlayer.onVideoPause();
            }
        }

        //限时兑换
        long time = RxTimeTool.string2Milliseconds(goodsBean.getData().getDiscount_end_time());
        // The remaining discount time in milliseconds is the end time minus server_now_time, or
        // minus device time when the server time is empty, so the countdown follows the server
        // clock. Example: an end of 12:00:00 with a server time of 10:00:00 gives 7200000 ms, so
        // discountTimeCurrent becomes 7200.
        long currentTime = System.currentTimeMillis();
        time -= TextUtils.isEmpty(goodsBean.getData().getServer_now_time()) ?
                currentTime : RxTimeTool.string2Milliseconds(goodsBean.getData().getServer_now_time());
        // A remainder of zero or less leaves discountTimeCurrent as it was, which is 0 on the
        // first load.
        if (time > 0) { //不是0
            discountTimeCurrent = (int) (time / 1000);
        }
        // The discount panel replaces the normal price only when discount_price is positive and
        // time is left. Otherwise the normal price row shows, with its own lock views.
        if (goodsBean.getData().getDiscount_price() > 0.f && time > 0) {  //限时折扣进来
            llDiscountInfo.setVisibility(View.VISIBLE);
            llNomorlPrice.setVisibility(View.GONE);

            // is_buy_vip 0 means there is no level limit. With a limit, is_buy_vip_ok 1 shows the
            // unlocked badge. Otherwise the lock badge shows the required level and isCanBuy
            // becomes false, which canNotBuy and the click handlers act on.
            if (goodsBean.getData().getIs_buy_vip() == 0) { //等级限制都不存在
                llDisCountLock.setVisibility(View.GONE);
                llDisCountUnLock.setVisibility(View.GONE);
                isCanBuy = true;
            } else if (goodsBean.getData().getIs_buy_vip_ok() == 1) { //等级限制达成
                llDisCountLock.setVisibility(View.GONE);
                llDisCountUnLock.setVisibility(View.VISIBLE);
                isCanBuy = true;
            } else {  //等级限制锁走
                llDisCountLock.setVisibility(View.VISIBLE);
                tvDiscountLock.setText(String.format(getResources().getString(R.string.vip_num_can_buy), goodsBean.getData().getIs_buy_vip() + ""));
                llDisCountUnLock.setVisibility(View.GONE);
                isCanBuy = false;
            }

            timer3 = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long l) {
                    //获得单位时间
                    long second = l / 1000;
                    // Splits the remaining time into fields. Example: 93784000 ms is 93784 s,
                    // which gives 1 day, 26 % 24 = 2 hours, 1563 % 60 = 3 minutes and 4 seconds,
                    // shown as 01 02 03 04.
                    long day = second / (60 * 60 * 24);
                    long hour = second / 3600 % 24;
                    long mine = second / 60 % 60;
                    long mSecond = second % 60;
                    discountTimeCurrent = (int) second;
                    // The labels are written only while the bound views are non-null.
                    if (tvDayForDiscount != null) {
                        tvDayForDiscount.setText(String.format("%02d", day));
                        tvHourForDiscount.setText(String.format("%02d", hour));
                        tvMineForDiscount.setText(String.format("%02d", mine));
                        tvSecondForDiscount.setText(String.format("%02d", mSecond));
                    }
                }

                @Override
                public void onFinish() {
                    discountTimeCurrent = 0;
                    if (tvDayForDiscount != null) {
                        tvDayForDiscount.setText("00");
                        tvHourForDiscount.setText("00");
                        tvMineForDiscount.setText("00");
                        tvSecondForDiscount.setText("00");
                    }
                    // When the discount expires the page reloads, so prices and panels switch to
                    // the server's data after the discount.
                    getData(); //刷新界面数据
                }
            }.start();
            //设置数量线
            if (goodsBean.getData().getSale_is_hide() == 1) {
                // When sale_is_hide is 1, the hidden-sales text replaces the figure. Otherwise the
                // sale count is formatted into circle_sale_price.
                tvSaleNumForDiscount.setText(getResources().getString(R.string.index_hidden_sales));
            } else {
                String sale = getResources().getString(R.string.circle_sale_price);
                tvSaleNumForDiscount.setText(String.format(sale, "" + goodsBean.getData().getSale()));
            }
            // The discount panel shows discount_now_price as the current price and the regular
            // price beside it.
            tvNowPriceForDiscount.setText(getResources().getString(R.string.index_rmb) + goodsBean.getData().getDiscount_now_price());   //实际价格
            tvDefPriceForDiscount.setText(getResources().getString(R.string.index_rmb) + goodsBean.getData().getPrice());
            llFllowForDiscount.setVisibility(View.GONE);         //秒杀
        } else {
            llDiscountInfo.setVisibility(View.GONE);
            llNomorlPrice.setVisibility(View.VISIBLE);
            // Runs the same three-way level check as the discount branch, but on the normal price
            // row's lock views.
            if (goodsBean.getData().getIs_buy_vip() == 0) { //无限制等级
                llLock.setVisibility(View.GONE);
                llUnLock.setVisibility(View.GONE);
                isCanBuy = true;
            } else if (goodsBean.getData().getIs_buy_vip_ok() == 1) { //等级达成
                llLock.setVisibility(View.GONE);
                llUnLock.setVisibility(View.VISIBLE);
                isCanBuy = true;
            } else { //有等级限制
                llLock.setVisibility(View.VISIBLE);
                tvLock.setText(String.format(getResources().getString(R.string.vip_num_can_buy), goodsBean.getData().getIs_buy_vip() + ""));
                llUnLock.setVisibility(View.GONE);
                isCanBuy = false;
            }
            llFllow.setVisibility(View.GONE);
        }

        // Sets a baseline: the type row is hidden, and the service and add-to-cart controls are
        // shown before the state blocks below adjust them.
        llGoodsType.setVisibility(View.GONE);

        llService.setVisibility(View.VISIBLE);
        tvJhonCart.setVisibility(View.VISIBLE);

        //判断是否有专辑
        if (TextUtils.isEmpty(goodsBean.getData().getSub_station_tag())) {
            // A literal "null" string counts as an empty tag, so the album label shows only for a
            // real tag.
            sll.setVisibility(View.GONE);
        } else {
            if (goodsBean.getData().getSub_station_tag().toString().equals("null")) {
                sll.setVisibility(View.GONE);
            } else {
                sll.setVisibility(View.VISIBLE);
                sll.setSunName(goodsBean.getData().getSub_station_tag().toString());
            }

        }

        //预计时间线
        if (TextUtils.isEmpty(goodsBean.getData().getPresale_expected_outbound()) || goodsBean.getData().getPresale_expected_outbound().equals("null")) {
            llOutboundTip.setVisibility(View.GONE);
        } else {
            llOutboundTip.setVisibility(View.VISIBLE);
            tvOutTime.setText(goodsBean.getData().getPresale_expected_outbound());
            List<String> outTips = goodsBean.getData().getPresale_expected_outbound_tiplist();
            if (llOutTip.getChildCount() > 0) {
                llOutTip.removeAllViews();
            }
            for (int i = 0; i < outTips.size(); i++) {
                View view = View.inflate(this, R.layout.item_out_tips, null);
                TextView tvTip = view.findViewById(R.id.tv_out_tip);
                tvTip.setText(Html.fromHtml(outTips.get(i)));
                llOutTip.addView(view);
            }
        }

        //判断是否是ccl模式
        if (goodsBean.getData().getIs_ccl_mode() == 1) {
            // The ccl entry button shows only for ccl-capable goods, and only while ccl mode is
            // not already on.
            if (isCCl) {
                ccl.setVisibility(View.GONE);
            } else {
                ccl.setVisibility(View.VISIBLE);
            }
        } else {
            ccl.setVisibility(View.GONE);
        }

        //销量
        if (goodsBean.getData().getSale_is_hide() == 1) {
            tvSaleNum.setText(getResources().getString(R.string.index_hidden_sales));
        } else {
            String sale = getResources().getString(R.string.circle_sale_price);
            tvSaleNum.setText(String.format(sale, "" + goodsBean.getData().getSale()));
        }

        // Off-shelf goods (updown 0) get a non-clickable off-shelf caption on the buy button. The
        // final off-shelf block later hides the buttons altogether and shows tvDown.
        if (goodsBean.getData().getUpdown() == 0) {
            tvJhonCart.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.VISIBLE);
            tvBuyNow.setText(getResources().getString(R.string.yixiajia));
            tvBuyNow.setClickable(false);
        }
        // group_status 0 means a normal product, with the plain share icon and the buy button. Any
        // other value means group buy, with the group share icon, the progress header, and llPin
        // in place of tvBuyNow.
        if (goodsBean.getData().getGroup_status() == 0) {  //普通商品
            isGroupStatus = false;
            isPinShare = false;
            ivPiunGoodsShare.setVisibility(View.GONE);
            ivGoodsShare.setVisibility(View.VISIBLE);
            llPinTop.setVisibility(View.GONE);  //隐藏拼团上部
            tvBuyNow.setVisibility(View.VISIBLE);   //显示立即购买
            llPin.setVisibility(View.GONE);         //隐藏拼团
        } else {  //拼团商品
            // The remaining group-buy time follows the same server-time rule as the discount:
            // end_buy_time minus server_now_time, or minus device time when the server time is
            // empty.
            long t2 = RxTimeTool.string2Milliseconds(goodsBean.getData().getEnd_buy_time());
            long t3 = System.currentTimeMillis();
            t2 -= TextUtils.isEmpty(goodsBean.getData().getServer_now_time()) ?
                    t3 : RxTimeTool.string2Milliseconds(goodsBean.getData().getServer_now_time());
            ivPiunGoodsShare.setVisibility(View.VISIBLE);
            ivGoodsShare.setVisibility(View.GONE);
            isGroupStatus = true;
            isPinShare = true;
            llPinTop.setVisibility(View.VISIBLE);  //显示拼团上部
            tvBuyNow.setVisibility(View.GONE);   //隐藏立即购买
            llPin.setVisibility(View.VISIBLE);         //显示拼团
            tvPinContent.setText(goodsBean.getData().getGroup_service_info());
            tvPinNumber.setText(goodsBean.getData().getGroup_count_buy() + "");
            // The progress percentage uses integer maths and is capped at 100. Example: 37 of 50
            // gives 3700 / 50 = 74, shown as "74%". 60 of 50 gives 120, shown as "100%".
            int m = (goodsBean.getData().getGroup_count_buy() * 100 / goodsBean.getData().getGroup_count_standard());
            if (m > 100) {
                m = 100;
            }
            tvPinLeft.setText(m + "%");
            tvPinRight.setText(goodsBean.getData().getGroup_count_standard() + "人");

            //规则详情
            tvPinContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(GoodsDetailActivity.this, GoodsPinTipActivity.class);
                    mIntent.putExtra("data", goodsBean.getData().getGroup_service_content());
                    startActivity(mIntent);
                }
            });

            // Bar widths are in pixels. The track is the screen width less 120 dp. The filled part
            // is buy / standard of the track, at least 20 dp and at most the whole track. Example
            // at density 3 on a 1080 px screen: the track is 720; 5 of 50 gives 72; 1 of 50 gives
            // 14, raised to 60; 80 of 50 gives 1152, cut to 720.
            int total = DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(120);
            FrameLayout.LayoutParams fll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            fll.width = total;
            int num = goodsBean.getData().getGroup_count_buy() * total / goodsBean.getData().getGroup_count_standard();
            FrameLayout.LayoutParams fll2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            fll2.width = num < DensityUtil.dp2px(20) ? DensityUtil.dp2px(20) : num;
            fll2.width = fll2.width > total ? total : fll2.width;
            viewPin1.setLayoutParams(fll);
            viewPin2.setLayoutParams(fll2);


            // While the group is open, the avatar strip shows the buyers' head images (hidden when
            // there are none), and timer2 counts down to the deadline.
            if (t2 > 0) {  //可以拼团
                tvPinNumBottom.setText(String.format(getResources().getString(R.string.people_pin_tuan), goodsBean.getData().getGroup_count_buy() + ""));

                if(goodsBean.getData().getGoods_buy_user().size() == 0){
                    bottomHeader.setVisibility(View.GONE);
                }else{
                    bottomHeader.setVisibility(View.VISIBLE);
                    List<String> list = new ArrayList<>();
                    for(int i = 0 ; i < goodsBean.getData().getGoods_buy_user().size() ; i ++){
                        list.add(goodsBean.getData().getGoods_buy_user().get(i).getUser_head_img_url());
                    }
                    bottomHeader.setData(list,30);
                    bottomHeader.start();
                }

                timer2 = new CountDownTimer(t2, 1000) {
                    @Override
                    public void onTick(long l) {
                        //获得单位时间
                        long second = l / 1000;
                        // Uses the same split as the discount timer, shown as days followed by
                        // hh:mm:ss. Example: 93784 s reads "1", the days text, then "02:03:04".
                        long day = second / (60 * 60 * 24);
                        long hour = second / 3600 % 24;
                        long mine = second / 60 % 60;
                        long mSecond = second % 60;
                        String str = "%d" + getResources().getString(R.string.index_days) + "%02d:%02d:%02d";
                        if (tvPinLastTime != null) {
                            tvPinLastTime.setText(String.format(str, day, hour, mine, mSecond));
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onFinish() {
                        String str = "%d" + getResources().getString(R.string.index_days) + "%02d:%02d:%02d";
                        tvPinLastTime.setText(String.format(str, 0, 0, 0, 0));
                        timer2.cancel();
                        //显示活动结束
                        llSignLast.setVisibility(View.GONE);
                        // At the deadline the group and buy controls disappear and the ended label
                        // shows. canNotBuy then greys whatever remains when the user lacks the
                        // level.
                        tvBuyNow.setVisibility(View.GONE);
                        llPin.setVisibility(View.GONE);
                        tvJhonCart.setVisibility(View.GONE);
                        tvActivityEnd.setVisibility(View.VISIBLE);
                        canNotBuy();
                    }
                }.start();
            } else {   //拼团结束
                // An expired group is treated as not group buy, so the later ended and presale
                // blocks choose tvBuyNow rather than llPin. The bottom bar is set to the ended
                // state straight away.
                isGroupStatus = false;
                String str = "%d" + getResources().getString(R.string.index_days) + "%02d:%02d:%02d";
                tvPinLastTime.setText(String.format(str, 0, 0, 0, 0));
                llSignLast.setVisibility(View.GONE);
                tvBuyNow.setVisibility(View.GONE);
                llPin.setVisibility(View.GONE);
                tvJhonCart.setVisibility(View.GONE);
                tvActivityEnd.setVisibility(View.VISIBLE);
                canNotBuy();
            }

        }
        //签售活动
        if (goodsBean.getData().getIs_star_signing() == 0) {
            // The title gets the tag string, plus a signing label for signing goods, through
            // StringUtils.setTopTitleMore.
            StringUtils.setTopTitleMore(tvName, goodsBean.getData().getTag_str(), "", goodsBean.getData().getName());
        } else {
            StringUtils.setTopTitleMore(tvName, goodsBean.getData().getTag_str(), "签售活动", goodsBean.getData().getName());
            tvSaleNum.setText(getResources().getString(R.string.index_hidden_sales));
            tvJhonCart.setVisibility(View.GONE); //隐藏加入购物车
            // Signing goods hide sales and the cart button. The countdown is considered only when
            // end_buy_time and server_now_time are both real values, meaning not empty, "null" or
            // the all-zero date.
            if (goodsBean.getData().getEnd_buy_time().equals("null") || TextUtils.isEmpty(goodsBean.getData().getEnd_buy_time()) || goodsBean.getData().getEnd_buy_time().equals("0000-00-00 00:00:00") || goodsBean.getData().getServer_now_time().equals("null") || TextUtils.isEmpty(goodsBean.getData().getServer_now_time()) || goodsBean.getData().getServer_now_time().equals("0000-00-00 00:00:00")) {
                llSignLast.setVisibility(View.GONE);
            } else {
                long t2 = RxTimeTool.string2Milliseconds(goodsBean.getData().getEnd_buy_time());
                long t3 = System.currentTimeMillis();
                t2 -= TextUtils.isEmpty(goodsBean.getData().getServer_now_time()) ?
                        t3 : RxTimeTool.string2Milliseconds(goodsBean.getData().getServer_now_time());
                if (t2 > 0 && goodsBean.getData().getIs_end_buy_display() == 1) {  //没有过结束期限且显示活动结束时间

                    //显示活动结束时间
                    llSignLast.setVisibility(View.VISIBLE);

                    timer = new CountDownTimer(t2, 1000) {
                        @Override
                        public void onTick(long l) {
                            //获得单位时间
                            long second = l / 1000;
                            long day = second / (60 * 60 * 24);
                            long hour = second / 3600 % 24;
                            long mine = second / 60 % 60;
                            long mSecond = second % 60;
                            if (tvLastDay != null) {
                                // The day field is always shown. Under one day it reads "0"
                                // followed by the days text.
                                if (day > 0) {
                                    tvLastDay.setVisibility(View.VISIBLE);
                                    tvLastDay.setText(day + getResources().getString(R.string.index_days));
                                } else {
                                    tvLastDay.setVisibility(View.VISIBLE);
                                    tvLastDay.setText("0" + getResources().getString(R.string.index_days));
                                }
                                tvLastHour.setText(String.format("%02d", hour));
                                tvLastMin.setText(String.format("%02d", mine));
                                tvLastSecond.setText(String.format("%02d", mSecond));
                            }
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onFinish() {
                            // When the countdown ends only its row hides, and the buttons stay as
                            // they are.
                            timer.cancel();
                            llSignLast.setVisibility(View.GONE);
                        }
                    }.start();
                } else {
                    llSignLast.setVisibility(View.GONE);
                }
            }
        }
        // is_end_buy 1 forces the ended state. Otherwise the ended label is hidden and
        // isGroupStatus chooses between llPin and tvBuyNow, which can make a button visible again
        // after the group block above hid it.
        if (goodsBean.getData().getIs_end_buy() == 1) {     //活动结束
            tvActivityEnd.setVisibility(View.VISIBLE);
            tvBuyNow.setVisibility(View.GONE);
            tvJhonCart.setVisibility(View.GONE);
            llPin.setVisibility(View.GONE);
        } else {
            tvActivityEnd.setVisibility(View.GONE);
            if (isGroupStatus) {
                llPin.setVisibility(View.VISIBLE);
                tvBuyNow.setVisibility(View.GONE);
            } else {
                tvBuyNow.setVisibility(View.VISIBLE);
                llPin.setVisibility(View.GONE);
            }
        }

        // Presale hides the ended label. presale_start_status 0 means selling has not started: the
        // reservation button and count show, the buy and cart buttons hide, and the start time is
        // printed as "MM月dd日 HH:mm" in both the start and end captions.
        if (goodsBean.getData().getIs_presale_goods() == 1) {      //是否开启预售
            tvActivityEnd.setVisibility(View.GONE);
            if (goodsBean.getData().getPresale_start_status() == 0) { //未开始
                //预约
                llOpenGoods.setVisibility(View.VISIBLE);
                tvOpenGoods.setText(getResources().getString(R.string.yuyue_now));

                tvReservation.setText(String.format(getResources().getString(R.string.yuyue_people), goodsBean.getData().getPresale_count() + ""));
                long start = RxTimeTool.string2Milliseconds(goodsBean.getData().getPresale_start_time());
                String startStr = RxTimeTool.milliseconds2String(start, new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()));
                tvOpenStart.setText(startStr + " " + getResources().getString(R.string.start));
                tvOPenEnd.setText(startStr + " " + getResources().getString(R.string.ends));
                tvBuyNow.setVisibility(View.GONE);
                llPin.setVisibility(View.GONE);
                tvJhonCart.setVisibility(View.GONE);
                if (goodsBean.getData().getPresale_start_time().equals("null") || goodsBean.getData().getPresale_start_time().equals("null")) {
                    llOpenLast.setVisibility(View.GONE);
                } else {
                    // Time until the presale starts, measured against the server time.
                    long t2 = RxTimeTool.string2Milliseconds(goodsBean.getData().getPresale_start_time());
                    long t3 = System.currentTimeMillis();
                    t2 -= TextUtils.isEmpty(goodsBean.getData().getPresale_start_time()) ?
                            t3 : RxTimeTool.string2Milliseconds(goodsBean.getData().getServer_now_time());

                    // If the start is still ahead, a countdown runs. Its onFinish, like the case
                    // where no time is left, switches to normal selling: the reservation is
                    // hidden, the buy or group button and the cart show, presale_start_status is
                    // set to 1 in goodsBean, and canNotBuy runs.
                    if (t2 > 0) {  //没有过开始时间，显示倒计时
                        llOpenLast.setVisibility(View.VISIBLE);
                        timer = new CountDownTimer(t2, 1000) {
                            @Override
                            public void onTick(long l) {
                                //获得单位时间
                                long second = l / 1000;
                                long day = second / (60 * 60 * 24);
                                long hour = second / 3600 % 24;
                                long mine = second / 60 % 60;
                                long mSecond = second % 60;
                                if (tvOpenDay != null) {
                                    if (day > 0) {
                                        tvOpenDay.setVisibility(View.VISIBLE);
                                        tvOpenDay.setText(day + getResources().getString(R.string.index_days));
                                    } else {
                                        tvOpenDay.setVisibility(View.VISIBLE);
                                        tvOpenDay.setText("0" + getResources().getString(R.string.index_days));
                                    }

                                    tvOpenHour.setText(String.format("%02d", hour));
                                    tvOpenMin.setText(String.format("%02d", mine));
                                    tvOpenSecond.setText(String.format("%02d", mSecond));
                                }

                            }

                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onFinish() {
                                timer.cancel();
                                llOpenLast.setVisibility(View.GONE);  //关闭预约
                                llOpenGoods.setVisibility(View.GONE);
                                if (isGroupStatus) {   //显示拼团
                                    llPin.setVisibility(View.VISIBLE);
                                    tvBuyNow.setVisibility(View.GONE);
                                } else {
                                    tvBuyNow.setVisibility(View.VISIBLE);
                                    llPin.setVisibility(View.GONE);
                                }
                                tvJhonCart.setVisibility(View.VISIBLE);
                                // Setting the status locally lets initProperty enable the commit
                                // button without a reload.
                                goodsBean.getData().setPresale_start_status(1);
                                llOpenGoods.setClickable(true);
                                llOpenGoods.setBackgroundResource(R.drawable.shape_round_6_14);
                                canNotBuy();
                            }
                        }.start();
                    } else {
                        llOpenLast.setVisibility(View.GONE);
                        llOpenGoods.setVisibility(View.GONE);            //关闭预约
                        if (isGroupStatus) {   //显示拼团
                            llPin.setVisibility(View.VISIBLE);
                            tvBuyNow.setVisibility(View.GONE);
                        } else {
                            tvBuyNow.setVisibility(View.VISIBLE);
                            llPin.setVisibility(View.GONE);
                        }
                        tvJhonCart.setVisibility(View.VISIBLE);
                        goodsBean.getData().setPresale_start_status(1);
                        llOpenGoods.setClickable(true);
                        llOpenGoods.setBackgroundResource(R.drawable.shape_round_6_14);
                        canNotBuy();
                    }
                }

            } else {
                // The presale has already started, so the page makes the same switch to normal
                // selling as when the countdown ends.
                llOpenLast.setVisibility(View.GONE);
                llOpenGoods.setVisibility(View.GONE);            //关闭预约
                if (isGroupStatus) {   //显示拼团
                    llPin.setVisibility(View.VISIBLE);
                    tvBuyNow.setVisibility(View.GONE);
                } else {
                    tvBuyNow.setVisibility(View.VISIBLE);
                    llPin.setVisibility(View.GONE);
                }
                tvJhonCart.setVisibility(View.VISIBLE);
                goodsBean.getData().setPresale_start_status(1);
                llOpenGoods.setClickable(true);
                llOpenGoods.setBackgroundResource(R.drawable.shape_round_6_14);
                canNotBuy();
            }
        }

        //判断是否预约
        if (goodsBean.getData().getIs_set_goods_push_tip() == 1) {
            // Already reserved (is_set_goods_push_tip 1): the reserve button is disabled and shows
            // the reminder-set caption. Otherwise it is enabled again with the normal background.
            // canNotBuy runs afterwards and greys it again when the level is not met.
            llOpenGoods.setClickable(false);
            llOpenGoods.setBackgroundResource(R.drawable.shape_round_6_99);
            tvOpenGoods.setText(getResources().getString(R.string.set_reminder));
        } else {
            llOpenGoods.setClickable(true);
            llOpenGoods.setBackgroundResource(R.drawable.shape_round_6_14);
        }

        //是否上架
        if (goodsBean.getData().getUpdown() == 0) {
            // Off-shelf is applied last, so it overrides every earlier state: of the bottom
            // controls, only tvDown shows.
            tvJhonCart.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);
            llPin.setVisibility(View.GONE);
            tvActivityEnd.setVisibility(View.GONE);
            tvSoldOut.setVisibility(View.GONE);
            tvDown.setVisibility(View.VISIBLE);
        }

        tvPrice.setText(getResources().getString(R.string.index_rmb) + goodsBean.getData().getPrice());

        // Greys the bottom buttons once more, after all the visibility changes, when the level
        // limit is not met.
        canNotBuy();

        // Every entry point opens the same popup. The type row, buy and group buttons use buy
        // mode. The cart button uses cart mode unless the product is a signing item or the level
        // is not met.
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBuy = true;
                initProperty(view);
            }
        });

        tvJhonCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsBean.getData().getIs_star_signing() == 1) {
                    RxToast.showToast(getResources().getString(R.string.qian_goods_not_supply_into_cart));
                } else {
                    if (!isCanBuy) {
                        RxToast.showToast(getResources().getString(R.string.vip_too_low_gouwuche));
                        return;
                    }
                    isBuy = false;
                    initProperty(view);
                }
            }
        });
        tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBuy = true;
                initProperty(view);
            }
        });

        llPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBuy = true;
                initProperty(view);
            }
        });

        //分享
        ivGoodsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both share icons open the same link-share popup. Group status decides which of
                // the two icons is visible.
                initPopupWindow(v);
            }
        });

        //分享
        ivPiunGoodsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupWindow(v);
            }
        });

        // The gallery, guarantees, description, option groups and favorite icon are built last,
        // after all the state blocks.
        initImageView();
    }

    /**
     * This only greys the buttons and never restores the normal style. The buttons stay clickable,
     * and their handlers check isCanBuy themselves.
     */
    private void canNotBuy() {
        if (!isCanBuy) {
            tvJhonCart.setBackgroundResource(R.drawable.shape_round5_f1f1f3);
            tvJhonCart.setTextColor(getResources().getColor(R.color.color_ba));
            tvBuyNow.setBackgroundResource(R.drawable.shape_round5_f1f1f3);
            tvBuyNow.setTextColor(getResources().getColor(R.color.color_ba));
            tvBuyNow.setTypeface(null, Typeface.NORMAL);
            llOpenGoods.setBackgroundResource(R.drawable.shape_round5_f1f1f3);
            llPin.setBackgroundResource(R.drawable.shape_round5_f1f1f3);
        }
    }

    //初始化图片
    @SuppressLint("SetTextI18n")
    private void initImageView() {
        // Each gallery page is a square of screen width holding one image, with the default goods
        // image as placeholder. The pager starts at page 0, labelled "image 1/n".
        List<View> viewList = new ArrayList<>();
        if (imgUrl.size() > 0) {
            //轮播图
            for (int i = 0; i < imgUrl.size(); i++) {
                @SuppressLint("InflateParams")
                LinearLayout llImg = (LinearLayout) View.inflate(this, R.layout.view_picture_show, null);
                ImageView ivHead = llImg.findViewById(R.id.iv);
                ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll.width = DensityUtil.getScreenWidth(this);
                ll.height = DensityUtil.getScreenWidth(this);
                llImg.setLayoutParams(ll);
                GlideWithLineUtils.setImage(this, ivHead, imgUrl.get(i), GlideWithLineUtils.setDefault(R.mipmap.ic_goods_def));
                viewList.add(llImg);
            }
            goodsImgAdapter = new GoodsDetailImgAdapter(viewList);
            pvImg.setAdapter(goodsImgAdapter);
            pvImg.setCurrentItem(0);
            tvImg.setVisibility(View.VISIBLE);
            curImgPos = 1;
            tvImg.setText(getResources().getString(R.string.image) + " " + curImgPos + "/" + imgUrl.size());
            pvImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onPageSelected(int i) {
                    // ViewPager positions start at 0, so index 1 of 5 pages reads "image 2/5".
                    curImgPos = i + 1;
                    tvImg.setText(getResources().getString(R.string.image) + " " + curImgPos + "/" + imgUrl.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            goodsImgAdapter.setOnClickListener(new GoodsDetailImgAdapter.OnClickListener() {
                @Override
                public void onClick(int i) {
                    // Tapping an image opens PictureGalleryActivity over all the gallery URLs,
                    // starting at the tapped index.
                    List<LocalMedia> list = new ArrayList<>();
                    for (int j = 0; j < imgUrl.size(); j++) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(imgUrl.get(j));
                        list.add(media);
                    }
                    PictureGalleryActivity.getDef(GoodsDetailActivity.this, i, list);
                }
            });
        }

        //品质保障
        List<String> commitmentList = goodsBean.getData().getCommitment();
        // Guarantee badges. With no expected-outbound value, each badge uses the clock icon and
        // the color_59CEDB text, and the trailing icon depends on whether there are fewer than two
        // badges. With a value, the badges use the check icon on white text, and the trailing icon
        // is hidden for a single badge. The container is cleared first so that reloads do not
        // duplicate badges.
        if (commitmentList != null) {
            if (commitmentList.size() > 0) {
                if (llLastTime.getChildCount() > 0) {
                    llLastTime.removeAllViews();
                }
                for (int i = 0; i < commitmentList.size(); i++) {
                    View view = View.inflate(this, R.layout.view_goods_socket, null);
                    ImageView ivLogo = view.findViewById(R.id.iv_logo);
                    TextView txName = view.findViewById(R.id.tv_name);
                    txName.setText(commitmentList.get(i));

                    if (TextUtils.isEmpty(goodsBean.getData().getPresale_expected_outbound()) || goodsBean.getData().getPresale_expected_outbound().equals("null")) {
                        ivLogo.setImageResource(R.mipmap.ic_order_clock);
                        tvTitleTime.setVisibility(View.VISIBLE);
                        txName.setTextColor(getResources().getColor(R.color.color_59CEDB));
                        llLastTime.setBackgroundResource(R.drawable.shape_round_8_f0);
                        if (commitmentList.size() < 2) {
                            ivLastIcon.setImageResource(R.mipmap.ic_order_last_icon1);
                        } else {
                            ivLastIcon.setImageResource(R.mipmap.ic_order_last_icon2);
                        }
                    } else {
                        ivLogo.setImageResource(R.mipmap.ic_goods_check);
                        tvTitleTime.setVisibility(View.GONE);
                        txName.setTextColor(getResources().getColor(R.color.white));
                        llLastTime.setBackgroundResource(R.drawable.shape_round_8_59);
                        if (commitmentList.size() == 1) {
                            ivLastIcon.setVisibility(View.GONE);
                            ivLastIcon.setImageResource(R.mipmap.ic_goods_check_icon);
                        } else {
                            ivLastIcon.setVisibility(View.VISIBLE);
                            ivLastIcon.setImageResource(R.mipmap.ic_goods_check_icon);
                        }
                    }
                    llLastTime.addView(view);
                }

            }
        }

        // getNewContent normalises the description HTML, which is then loaded as base64 so that
        // characters such as '#' and '%' in the markup are not read as URL syntax by
        // WebView.loadData.
        String  str = getNewContent(goodsBean.getData().getDetail_desc()) ;
        String base64 = RxEncodeTool.base64Encode2String(str.getBytes(StandardCharsets.UTF_8));
        web1.loadData(base64,"text/html; charset=utf-8", "base64");

        // The option groups must be rebuilt before any popup opens, because initProperty reads
        // typeList.
        getArray();

        //收藏信息
        isCollect = goodsBean.getData().getIs_favorite() != 0;
        // Any nonzero is_favorite counts as collected.
        if (isCollect) {
            ivCollect.setImageResource(R.mipmap.ic_collection_ed);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_collection);
        }
    }

    //获得类型
    private void getArray() {
        //属性列表
        typeList = new ArrayList<>();

        // Turns each propertyAllN group into a TypeBean with two index-aligned lists built from
        // the same value_list. getValue holds UI state (selectable, selected, sold out) and
        // getList holds the raw value data. initData and the marking loops use index j into both,
        // so their order must match. A group with a null or empty value_list gets neither list.
        if (goodsBean.getData().getPropertyAllN() != null) {
            if (goodsBean.getData().getPropertyAllN().size() > 0) {
                for (int i = 0; i < goodsBean.getData().getPropertyAllN().size(); i++) {
                    TypeBean bean = new TypeBean();
                    bean.setName(goodsBean.getData().getPropertyAllN().get(i).getName());

                    if (goodsBean.getData().getPropertyAllN().get(i).getValue_list() != null) {
                        if (goodsBean.getData().getPropertyAllN().get(i).getValue_list().size() > 0) {
                            List<TypeBean.ValueBean> list = new ArrayList<>();
                            for (int j = 0; j < goodsBean.getData().getPropertyAllN().get(i).getValue_list().size(); j++) {
                                TypeBean.ValueBean valueBean = new TypeBean.ValueBean();
                                valueBean.setSunName(goodsBean.getData().getPropertyAllN().get(i).getValue_list().get(j).getValue());
                                valueBean.setImg_url(goodsBean.getData().getPropertyAllN().get(i).getValue_list().get(j).getImg_thumb());
                                valueBean.setGoods_limit(goodsBean.getData().getPropertyAllN().get(i).getValue_list().get(j).getGoods_limit());
                                valueBean.setGoods_num_max(goodsBean.getData().getPropertyAllN().get(i).getValue_list().get(j).getGoods_num_max());
                                valueBean.setView_type(goodsBean.getData().getPropertyAllN().get(i).getView_type());
                                valueBean.setHot_tag(goodsBean.getData().getPropertyAllN().get(i).getValue_list().get(j).getHot_tag());
                                // Every value starts selectable and unselected, and initData
                                // recomputes both flags when the popup opens.
                                valueBean.setIsCanSelect(true);
                                valueBean.setSelect(false);
                                list.add(valueBean);
                                // setValue is called on every iteration with the same growing
                                // list, so the last call leaves the full list.
                                bean.setValue(list);
                            }
                        }
                    }

                    if (goodsBean.getData().getPropertyAllN().get(i).getValue_list() != null) {
                        if (goodsBean.getData().getPropertyAllN().get(i).getValue_list().size() > 0) {
                            List<TypeBean.ValueListBean> list = new ArrayList<>();
                            for (int j = 0; j < goodsBean.getData().getPropertyAllN().get(i).getValue_list().size(); j++) {
                                TypeBean.ValueListBean valueBean = new TypeBean.ValueListBean();
                                valueBean.setValue(goodsBean.getData().getPropertyAllN().get(i).getValue_list().get(j).getValue());
                                valueBean.setGoods_limit(goodsBean.getData().getPropertyAllN().get(i).getValue_list().get(j).getGoods_limit());
                                valueBean.setGoods_num_max(goodsBean.getData().getPropertyAllN().get(i).getValue_list().get(j).getGoods_num_max());
                                valueBean.setImg_thumb(goodsBean.getData().getPropertyAllN().get(i).getValue_list().get(j).getImg_thumb());
                                valueBean.setImg_url(goodsBean.getData().getPropertyAllN().get(i).getValue_list().get(j).getImg_url());
                                valueBean.setView_type(goodsBean.getData().getPropertyAllN().get(i).getView_type());
                                valueBean.setHot_tag(goodsBean.getData().getPropertyAllN().get(i).getValue_list().get(j).getHot_tag());
                                list.add(valueBean);
                            }
                            bean.setList(list);
                        }
                    }
                    typeList.add(bean);

                }
            }

        }
    }


    @Override
    protected void onCreate(@Nullable Bundle s) {
        super.onCreate(s);
        // Binds every @BindView field of this class once the base onCreate has run.
        ButterKnife.bind(this);
    }

    //富文本设置尺寸
    public static String getNewContent(String htmltext) {
        // Rewrites the description HTML to fit the WebView. Each img gets width 100% and auto
        // height. Each p has its style replaced by font-size 5vw. In each span, only the first
        // font-size declaration is replaced and the other declarations are kept. Example: a span
        // styled "color:red;font-size:12px" becomes "color:red;font-size:5vw".
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        Elements elementsP = doc.getElementsByTag("p");
        Elements elementsSpan = doc.getElementsByTag("span");
        if (elements.size() != 0) {
            for (Element element : elements) {
                element.attr("style", "width:100%;height:auto;");
            }
        }
        if (elementsP.size() != 0) {
            for (Element element : elementsP) {
                String style = "font-size:5vw;";
                element.attr("style", style);
            }
        }
        if (elementsSpan.size() != 0) {
            for (Element element : elementsSpan) {
                String oldStyle = element.attr("style");
                String[] styles = oldStyle.split(";");
                for (int i = 0; i < styles.length; i++) {
                    if (styles[i].contains("font-size")) {
                        String style = "font-size:5vw";
                        styles[i] = style;
                        break;
                    }
                }
                // Joining with ";" restores the declaration list. A trailing ";" in the input is
                // dropped, because String.split discards trailing empty strings.
                String join = StringUtil.join(styles, ";");
                element.attr("style", join);
            }
        }
        return doc.toString();
    }

    /**
     * Every option combination from propertyList, each with its own id, price, stock and
     * propertyListN of name/value pairs. initProperty points this at the current goodsBean list
     * before the option grid is computed.
     */
    private List<GetGoodsInfoBean.DataBean.PropertyListBeanX> defList = new ArrayList<>();     //默认属性列表

    /**
     * Builds the purchase popup and shows it at the bottom, anchored to the tapped view. It sets
     * the height, the discount countdown, the commit caption and click rules, and the quantity
     * limits. It then shows either the product-level price and stock (no options) or the default
     * combination from setAdapterData, with a tap listener that recomputes price, stock, limits
     * and image.
     */
    @SuppressLint("SetTextI18n")
    private void initProperty(View view) {
        @SuppressLint("InflateParams")
        View pView = View.inflate(this, R.layout.view_goods_detail_property, null);
        mShowPopWindow = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llBottom = pView.findViewById(R.id.ll_bottom);
        NumSelectView llNum = pView.findViewById(R.id.ll_num);
        TextView tvCommit = pView.findViewById(R.id.tv_commit);
        ImageView ivGoodsImg = pView.findViewById(R.id.iv_goods_img);
        TextView tvPriceT = pView.findViewById(R.id.tv_price);
        ScrollView sv = pView.findViewById(R.id.sv);
        TextView tvSelect = pView.findViewById(R.id.tv_select);
        TextView tvSelectParent = pView.findViewById(R.id.tv_select_parent);
        TextView tvInventory = pView.findViewById(R.id.tv_inventory);
        ListViewChangeView lvType = pView.findViewById(R.id.lv_type);
        ImageView ivClose = pView.findViewById(R.id.iv_close);
        TextView tvRemind = pView.findViewById(R.id.tv_remind_me);
        LinearLayout llRemind = pView.findViewById(R.id.ll_remind_me);
        LinearLayout llCommit = pView.findViewById(R.id.ll_commit);
        View top = pView.findViewById(R.id.view_top);
        LinearLayout llDis = pView.findViewById(R.id.ll_discount_info);
        TextView tvDis = pView.findViewById(R.id.tv_discount_tip);    //折扣价格
        TextView tvGoodsDisCountTime = pView.findViewById(R.id.tv_last_discount);
        ImageView ivView = pView.findViewById(R.id.iv_delete);
        LinearLayout llGoodsInfo = pView.findViewById(R.id.ll_goods_info);

        int hight = DensityUtil.getScreenHight(this);
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.width = DensityUtil.getScreenWidth(this);
        // The bottom area is goods_buybox_hg percent of the screen height. Example: 60 on a 2400
        // px screen gives 0.6 × 2400 = 1440 px.
        linearLayout.height = (int) (goodsBean.getData().getGoods_buybox_hg() * 0.01 * hight);
        llBottom.setLayoutParams(linearLayout);

        // The popup timer starts from discountTimeCurrent seconds, converted to long milliseconds
        // so that large values do not overflow int. Example: 7200 s becomes 7200000 ms. When no
        // discount time is left, the countdown line is hidden.
        if (discountTimeCurrent > 0) {
            if (timer4 != null) {
                timer4.cancel();
                timer4 = null;
            }
            timer4 = new CountDownTimer(discountTimeCurrent * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long second = millisUntilFinished / 1000;
                    long day = second / (60 * 60 * 24);
                    long hour = second / 3600 % 24;
                    long mine = second / 60 % 60;
                    long mSecond = second % 60;

                    if (tvGoodsDisCountTime != null) {
                        tvGoodsDisCountTime.setVisibility(View.VISIBLE);
                        tvGoodsDisCountTime.setText(String.format("还剩 %02d天 %02d:%02d:%02d 恢复原价",day,hour,mine,mSecond));
                    }
                }

                @Override
                public void onFinish() {
                    if(timer4 != null){
                        timer4.cancel();
                        timer4 = null;
                    }
                    if (tvGoodsDisCountTime != null) {
                        tvGoodsDisCountTime.setVisibility(View.GONE);
                    }
                    // When the popup countdown ends the page reloads, just as it does when the
                    // main discount timer ends.
                    getData();
                }
            }.start();
        } else {
            tvGoodsDisCountTime.setVisibility(View.GONE);
        }

        // Tapping the dimmed top area, the delete icon or the close icon dismisses the popup.
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        // The click listener passes these views to the presenter, which later updates them in
        // setGoodsInventoryIsokPushShow.
        llRemind.setOnClickListener(new View.OnClickListener() {   //提醒
            @Override
            public void onClick(View v) {
                // Without options, the reminder is set for the product with an empty property id.
                // With options, selectBean holds the chosen combination, because this row is
                // visible only for a complete choice that is out of stock.
                if (typeList.size() == 0) {  //无属性
                    setGoodsInventoryIsokPush(String.valueOf(goodsBean.getData().getId()), "", llRemind, tvRemind);
                } else {
                    setGoodsInventoryIsokPush(String.valueOf(goodsBean.getData().getId()), selectBean.getId(), llRemind, tvRemind);
                }

            }
        });
        ivView.setOnClickListener(new View.OnClickListener() {   //删除按钮
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        // The caption and colour follow isBuy and isCCl. Without the level the button is greyed
        // but stays clickable, and its handler shows the level toast. Unless ccl mode is on or the
        // level is missing, the end of this method writes the price total over this caption.
        if (isBuy) {
            tvCommit.setText(getResources().getString(R.string.buy_now));
            tvCommit.setBackgroundResource(R.drawable.shape_round_10_000000);
            if (isCCl) {
                tvCommit.setText(getResources().getString(R.string.ccl_buy_now));
            }
            if (!isCanBuy) {
                tvCommit.setBackgroundResource(R.drawable.shape_round5_f1f1f3);
                tvCommit.setTextColor(getResources().getColor(R.color.color_ba));
            }

        } else {
            tvCommit.setText(getResources().getString(R.string.add_cart));
            tvCommit.setBackgroundResource(R.drawable.shape_round_10_000000);
            if (isCCl) {
                tvCommit.setText(getResources().getString(R.string.ccl_add_cart));
            }
            if (!isCanBuy) {
                tvCommit.setBackgroundResource(R.drawable.shape_round5_f1f1f3);
                tvCommit.setTextColor(getResources().getColor(R.color.color_ba));
            }
        }

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null selectBean means the product has no options, so the request uses gpid
                // "0". The checks run in order: for buy, off-shelf then level; for cart, signing,
                // then off-shelf, then level.
                if (selectBean == null) {
                    if (isBuy) {  //立即购买
                        if (goodsBean.getData().getUpdown() == 0) {
                            RxToast.showToast(getResources().getString(R.string.weishangjia_buy));
                            return;
                        } else if (!isCanBuy) {
                            RxToast.showToast(getResources().getString(R.string.vip_too_low_buy));
                            return;
                        }
                        goodsConfirm(id, "0", selectNum + "");
                    } else {
                        if (goodsBean.getData().getIs_star_signing() == 1) {
                            RxToast.showToast(getResources().getString(R.string.qian_goods_not_supply_into_cart));
                            return;
                        } else if (goodsBean.getData().getUpdown() == 0) {
                            RxToast.showToast(getResources().getString(R.string.weishangjia_cart));
                            return;
                        } else if (!isCanBuy) {
                            RxToast.showToast(getResources().getString(R.string.vip_too_low_gouwuche));
                            return;
                        }
                        addCart(id, "0", String.valueOf(selectNum));
                    }
                } else { //有规格
                    // With options, an empty id means not every group has a value, and zero
                    // inventory blocks the request. Once both checks pass, tvType on the page is
                    // updated even when a later toast stops the request.
                    if (TextUtils.isEmpty(selectBean.getId())) {
                        RxToast.showToast(getResources().getString(R.string.select_complete_property));
                        return;
                    }
                    if (selectBean.getInventory() == 0) {
                        RxToast.showToast(getResources().getString(R.string.select_more_than_one_goods));
                        return;
                    }
                    if (isBuy) {
                        if (goodsBean.getData().getUpdown() == 0) {
                            RxToast.showToast(getResources().getString(R.string.weishangjia_buy));
                        } else if (!isCanBuy) {
                            RxToast.showToast(getResources().getString(R.string.vip_too_low_buy));
                        } else {
                            goodsConfirm(id, selectBean.getId(), selectNum + "");
                        }
                    } else {
                        if (goodsBean.getData().getIs_star_signing() == 1) {
                            RxToast.showToast(getResources().getString(R.string.qian_goods_not_supply_into_cart));
                        } else if (goodsBean.getData().getUpdown() == 0) {
                            RxToast.showToast(getResources().getString(R.string.weishangjia_cart));
                        } else if (!isCanBuy) {
                            RxToast.showToast(getResources().getString(R.string.vip_too_low_gouwuche));
                        } else {
                            addCart(id, selectBean.getId(), String.valueOf(selectNum));
                        }
                    }
                    tvType.setText(selectBean.getName());
                }

            }
        });

        // The commit button is enabled by default. It is disabled and faded to 40% when the
        // activity has ended, when the presale has not started, or when the product is off-shelf;
        // the off-shelf case also changes the caption.
        tvCommit.setClickable(true);
        tvCommit.setAlpha(1f);

        if (goodsBean.getData().getIs_end_buy() == 1) {   //活动结束不能购买
            tvCommit.setClickable(false);
            tvCommit.setAlpha(0.4f);
        }
        if (goodsBean.getData().getIs_presale_goods() == 1 && goodsBean.getData().getPresale_start_status() == 0) {   //尚未开始售卖
            tvCommit.setClickable(false);
            tvCommit.setAlpha(0.4f);
        }
        if (goodsBean.getData().getUpdown() == 0) {   //已下架
            tvCommit.setText(getResources().getString(R.string.yixiajia));
            tvCommit.setClickable(false);
            tvCommit.setAlpha(0.4f);
        }

        // The header image starts as the main product image. With options, the combination's image
        // replaces it below.
        GlideWithLineUtils.setImageWithLine(this, ivGoodsImg, goodsBean.getData().getImg_url(), 0, 10, R.color.transparent);

        //查看大图
        ivGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPropertyBigImg();
            }
        });

        selectNum = 1;
        llNum.setDefNum(1);

        llNum.setOnClickListener(new NumSelectView.OnClickListener() {
            @Override
            public void click(int type) {
            }
        });
        llNum.setOnTextChangeListener(new NumSelectView.OnTextChangeListener() {
            @Override
            public void onChange(int key) {
                // Clamps key into selectNum. With options but an incomplete choice, the picker
                // goes back to 1 and the method stops. goods_limit 0 means no per-order limit, and
                // a key above goods_num_max is cut back only when is_goods_num_max is 1, which
                // also shows its message. Any result above the picker's max is reduced to that
                // max.
                if (selectBean != null) {  //有规格
                    if (TextUtils.isEmpty(selectBean.getId())) {
                        RxToast.showToast(getResources().getString(R.string.select_complete_property));
                        if (llNum.getValue() != 1) {
                            llNum.setNum(1);
                        }
                        return;
                    }

                    if (selectBean.getGoods_limit() == 0) {     //没有最大限制数量
                        if (key > selectBean.getGoods_num_max()) {
                            int a = selectBean.getGoods_num_max();
                            if (goodsBean.getData().getIs_goods_num_max() == 1) {
                                RxToast.showToast(goodsBean.getData().getIs_goods_num_max_msg());
                                selectNum = a;
                                llNum.setNum(selectNum);
                                llNum.setFouce(true);
                                return;
                            } else {
                                selectNum = key;
                            }
                        } else {
                            selectNum = key;
                        }

                    } else if (selectBean.getGoods_limit() < selectBean.getInventory()) {     //有限制数量
                        // When the limit exceeds goods_num_max, a key above goods_num_max is
                        // clamped to goods_num_max. Any key at or below it is kept.
                        if (selectBean.getGoods_limit() > selectBean.getGoods_num_max()) { //最大购买数量大于最大限制数量时
                            if (key > selectBean.getGoods_num_max()) {
                                int a = selectBean.getGoods_num_max();
                                if (goodsBean.getData().getIs_goods_num_max() == 1) {
                                    RxToast.showToast(goodsBean.getData().getIs_goods_num_max_msg());
                                    selectNum = a;
                                    llNum.setNum(selectNum);
                                    llNum.setFouce(true);
                                } else {
                                    selectNum = a;
                                }
                            } else {
                                selectNum = key;
                            }
                        } else {
                            // When the limit is not above goods_num_max, a key above the limit
                            // becomes the limit. Example: limit 5, stock 10, max 8 and key 7 give
                            // 5.
                            if (key > selectBean.getGoods_limit()) {
                                selectNum = selectBean.getGoods_limit();
                            } else {
                                selectNum = key;
                            }
                        }

                    } else {
                        // When the limit is at or above the stock, the key is kept here and the
                        // picker max below cuts it.
                        selectNum = key;
                    }

                } else { //属性为空
                    // Without options the key is kept, subject only to the picker max.
                    selectNum = key;
                }
                if (selectNum > llNum.getMax()) {
                    selectNum = llNum.getMax();
                }

                // The total on the button is quantity times unit price with two decimals, and it
                // is skipped in ccl mode or when the level is missing. Example: 3 × 19.9 is
                // 59.699997 as a float, which shows as "￥59.70 | " followed by the buy caption.
                if (!isCCl&&isCanBuy) {
                    if (isBuy) {
                        tvCommit.setText("￥" + String.format("%.2f", selectNum * realPrice) + " | " + getResources().getString(R.string.buy_now));
                    } else {
                        tvCommit.setText("￥" + String.format("%.2f", selectNum * realPrice) + " | " + getResources().getString(R.string.add_cart));
                    }
                }
            }
        });


        if (typeList.size() == 0) {  //无属性

            // Without options, the popup shows the product price or discount price and the product
            // stock, and uses the stock as the picker max. Stock of 0 or less swaps the commit row
            // for the reminder row, which is clickable only if no reminder is set yet.
            sv.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.INVISIBLE);
            tvSelectParent.setVisibility(View.GONE);

            if (discountTimeCurrent > 0) {
                // The label shows the discount price, with the original price beneath it, and
                // realPrice takes the discount price for the total.
                String s = String.valueOf(goodsBean.getData().getDiscount_now_price());
                realPrice = goodsBean.getData().getDiscount_now_price();
                String s2 = TextUtils.isEmpty(s) ? "0" : s;
                if (s.equals("null")) {
                    s2 = "0";
                }
                tvPriceT.setText(getResources().getString(R.string.index_rmb) + s2);
                llDis.setVisibility(View.VISIBLE);
                tvDis.setText(getResources().getString(R.string.yuanjia_price) + goodsBean.getData().getPrice());
            } else {
                tvPriceT.setText(getResources().getString(R.string.index_rmb) + String.valueOf(goodsBean.getData().getPrice()));
                realPrice = goodsBean.getData().getPrice();
                llDis.setVisibility(View.INVISIBLE);
            }
            // Hidden sales and signing goods both show the hidden-sales text instead of the stock.
            if (goodsBean.getData().getSale_is_hide() == 1) {
                tvInventory.setText(getResources().getString(R.string.index_hidden_sales));
            } else {
                tvInventory.setText(getResources().getString(R.string.inventory) + goodsBean.getData().getInventory());
            }
            if (goodsBean.getData().getIs_star_signing() == 1) {
                tvInventory.setText(getResources().getString(R.string.index_hidden_sales));
            }
            llNum.setMax(goodsBean.getData().getInventory());

            if (goodsBean.getData().getInventory() <= 0) {
                llCommit.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
                if (goodsBean.getData().getIs_push_goods_inventory() == 0) {
                    llRemind.setBackgroundResource(R.color.color_59CEDB);
                    tvRemind.setText(getResources().getString(R.string.reminders_me));
                    llRemind.setClickable(true);
                } else {
                    llRemind.setBackgroundResource(R.color.color_b3);
                    tvRemind.setText(getResources().getString(R.string.set_reminders_me));
                    llRemind.setClickable(false);
                }
            } else {
                llCommit.setVisibility(View.VISIBLE);
                llRemind.setVisibility(View.GONE);
            }


        } else {   //有属性

            // With options, listSelect gets one "" per group, defList points at the current
            // combinations, and setAdapterData picks the default values and sets selectBean before
            // the adapter is built. The grid therefore opens with that combination highlighted.
            sv.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.VISIBLE);
            tvSelectParent.setVisibility(View.VISIBLE);

            listSelect = new ArrayList<>();

            //默认选中自定义属性
            for (int i = 0; i < typeList.size(); i++) {
                listSelect.add("");
            }

            defList = goodsBean.getData().getPropertyList();
            setAdapterData();
            popAdapter = new GoodsDetailPopNewAdapter(this, typeList, defList, listSelect, isCCl);
            lvType.setAdapter(popAdapter);
            // Forces a fresh layout and draw of the option list.
            popAdapter.notifyDataSetInvalidated();
            lvType.invalidate();
            tvSelect.setText(getResources().getString(R.string.circle_selected) + selectBean.getName());
            tvSelectParent.setText(goodsBean.getData().getName());
            if (goodsBean.getData().getSale_is_hide() == 1) {
                tvInventory.setText(getResources().getString(R.string.index_hidden_sales));
            } else {
                tvInventory.setText(getResources().getString(R.string.inventory) + selectBean.getInventory());
            }

            if (goodsBean.getData().getIs_star_signing() == 1) {
                tvInventory.setText(getResources().getString(R.string.index_hidden_sales));
            }


            ///计算当前价格
            if (discountTimeCurrent > 0) {
                String s = String.valueOf(selectBean.getDiscount_now_price());
                realPrice = selectBean.getDiscount_now_price();
                String s2 = TextUtils.isEmpty(s) ? "0" : s;
                if (s.equals("null")) {
                    s2 = "0";
                }
                tvPriceT.setText(getResources().getString(R.string.index_rmb) + s2);
                llDis.setVisibility(View.VISIBLE);
                tvDis.setText(getResources().getString(R.string.yuanjia_price) + selectBean.getPrice());
            } else {
                tvPriceT.setText(getResources().getString(R.string.index_rmb) + selectBean.getPrice());
                realPrice = selectBean.getPrice();
                llDis.setVisibility(View.INVISIBLE);
            }
            // Picker max: the stock when there is no limit, the limit when it is below the stock,
            // and the stock otherwise. Example: limit 2 with stock 5 gives 2; limit 8 with stock 5
            // gives 5.
            int a = selectBean.getInventory();
            if (selectBean.getGoods_limit() == 0) {
                a = selectBean.getInventory();
            } else if (selectBean.getGoods_limit() < selectBean.getInventory()) {
                a = selectBean.getGoods_limit();
            }
            llNum.setMax(a);

            // An incomplete default keeps the commit row, so that its handler can ask for a full
            // choice.
            if (TextUtils.isEmpty(selectBean.getId())) {     //未选择完全
                llCommit.setVisibility(View.VISIBLE);
                llRemind.setVisibility(View.GONE);
            } else {
                if (selectBean.getInventory() <= 0) {
                    llCommit.setVisibility(View.GONE);
                    llRemind.setVisibility(View.VISIBLE);
                    if (selectBean.getIs_push_goods_inventory() == 0) {
                        llRemind.setBackgroundResource(R.color.color_59CEDB);
                        tvRemind.setText(getResources().getString(R.string.reminders_me));
                        llRemind.setClickable(true);
                    } else {
                        llRemind.setBackgroundResource(R.color.color_b3);
                        tvRemind.setText(getResources().getString(R.string.set_reminders_me));
                        llRemind.setClickable(false);
                    }
                } else {
                    llCommit.setVisibility(View.VISIBLE);
                    llRemind.setVisibility(View.GONE);
                }
            }

            // Uses the combination's image when it has a real one, otherwise the product image.
            // Both "" and "null" fall back to the product image.
            String img_url = selectBean.getImg_url();
            String url = TextUtils.isEmpty(img_url) ? goodsBean.getData().getImg_url() : img_url;
            if ("null".equals(img_url)) {
                url = goodsBean.getData().getImg_url();
            }
            GlideWithLineUtils.setImageWithLine(this, ivGoodsImg, url, 0, 10, R.color.transparent);

            GoodsDetailPopNewAdapter.OnClickListener o = new GoodsDetailPopNewAdapter.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick() {
                    // On each tap, the adapter's current choice becomes selectBean, and the
                    // labels, price, picker and rows are recomputed as at opening, with two
                    // differences. The quantity is reset to 1 whenever it is not 1. A combination
                    // with no limit and zero stock gets a picker max of 1 instead of 0.
                    selectBean = popAdapter.getSelect();
                    tvSelect.setText(getResources().getString(R.string.circle_selected) + selectBean.getName());
                    tvSelectParent.setText(goodsBean.getData().getName());
                    if (goodsBean.getData().getSale_is_hide() == 1) {
                        tvInventory.setText(getResources().getString(R.string.index_hidden_sales));
                    } else {
                        tvInventory.setText(getResources().getString(R.string.inventory) + selectBean.getInventory());
                    }

                    if (goodsBean.getData().getIs_star_signing() == 1) {
                        tvInventory.setText(getResources().getString(R.string.index_hidden_sales));
                    }

                    //计算当前价格
                    if (discountTimeCurrent > 0) {
                        String s = String.valueOf(selectBean.getDiscount_now_price());
                        realPrice = selectBean.getDiscount_now_price();
                        String s2 = TextUtils.isEmpty(s) ? "0" : s;
                        if (s.equals("null")) {
                            s2 = "0";
                        }
                        tvPriceT.setText(getResources().getString(R.string.index_rmb) + s2);
                        llDis.setVisibility(View.VISIBLE);
                        tvDis.setText(getResources().getString(R.string.yuanjia_price) + selectBean.getPrice());
                    } else {
                        tvPriceT.setText(getResources().getString(R.string.index_rmb) + selectBean.getPrice());
                        realPrice = selectBean.getPrice();
                        llDis.setVisibility(View.INVISIBLE);
                    }

                    tvType.setText(selectBean.getName());

                    if (llNum.getValue() != 1) {
                        selectNum = 1;
                        llNum.setNum(selectNum);
                    }

                    int a;
                    if (selectBean.getGoods_limit() == 0) {
                        a = selectBean.getInventory();
                        if (selectBean.getInventory() == 0) {
                            a = 1;
                        }
                    } else if (selectBean.getGoods_limit() < selectBean.getInventory()) {
                        a = selectBean.getGoods_limit();
                    } else {
                        a = selectBean.getInventory();
                    }
                    llNum.setMax(a);

                    if (TextUtils.isEmpty(selectBean.getId())) {     //未选择完全
                        llCommit.setVisibility(View.VISIBLE);
                        llRemind.setVisibility(View.GONE);
                        // An incomplete choice also hides the product info block and the selected
                        // caption.
                        llGoodsInfo.setVisibility(View.GONE);
                        tvSelect.setVisibility(View.GONE);
                    } else {
                        llGoodsInfo.setVisibility(View.VISIBLE);
                        tvSelect.setVisibility(View.VISIBLE);
                        if (selectBean.getInventory() <= 0) {
                            llCommit.setVisibility(View.GONE);
                            llRemind.setVisibility(View.VISIBLE);
                            if (selectBean.getIs_push_goods_inventory() == 0) {
                                llRemind.setBackgroundResource(R.color.color_59CEDB);
                                tvRemind.setText(getResources().getString(R.string.reminders_me));
                                llRemind.setClickable(true);
                            } else {
                                llRemind.setBackgroundResource(R.color.color_b3);
                                tvRemind.setText(getResources().getString(R.string.set_reminders_me));
                                llRemind.setClickable(false);
                            }
                        } else {
                            llCommit.setVisibility(View.VISIBLE);
                            llRemind.setVisibility(View.GONE);
                        }
                    }
                    if (!isCCl&&isCanBuy) {
                        if (isBuy) {
                            tvCommit.setText("￥" + String.format("%.2f", selectNum * realPrice) + " | " + getResources().getString(R.string.buy_now));
                        } else {
                            tvCommit.setText("￥" + String.format("%.2f", selectNum * realPrice) + " | " + getResources().getString(R.string.add_cart));
                        }
                    }

                    String img = selectBean.getImg_url();
                    String url = TextUtils.isEmpty(img) ? goodsBean.getData().getImg_url() : img;
                    if ("null".equals(img)) {
                        url = goodsBean.getData().getImg_url();
                    }
                    GlideWithLineUtils.setImageWithLine(GoodsDetailActivity.this, ivGoodsImg, url, 0, 10, R.color.transparent);
                }
            };
            popAdapter.setOnClickListener(o);
        }

        // Writes the first total once the starting price is known, and the listeners keep it
        // current after that.
        if (!isCCl&&isCanBuy) {
            if (isBuy) {
                tvCommit.setText("￥" + String.format("%.2f", selectNum * realPrice) + " | " + getResources().getString(R.string.buy_now));
            } else {
                tvCommit.setText("￥" + String.format("%.2f", selectNum * realPrice) + " | " + getResources().getString(R.string.add_cart));
            }
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //查看商品属性大图
    private void showPropertyBigImg() {
        // Chooses what the gallery opens. If the chosen combination has a real image, only that
        // image is shown. Otherwise all gallery images are shown, starting at the main image, or
        // the main image alone when the gallery is empty. indexOf gives -1 when the main image is
        // not in the gallery, so Math.max starts at 0. When no URL is found, nothing opens.
        if (goodsBean == null) return;
        if (goodsBean.getData() == null) return;

        List<String> list = new ArrayList<>();
        String str = "";
        if (typeList.size() > 0 && selectBean != null) {
            str = selectBean.getImg_url();
        }
        int dp = 0;
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            if (imgUrl != null && imgUrl.size() > 0) {
                list.addAll(imgUrl);
                dp = Math.max(list.indexOf(goodsBean.getData().getImg_url()),0);
            } else {
                String s = goodsBean.getData().getImg_url();
                if (!TextUtils.isEmpty(s)) {
                    if (!s.equals("null")) {
                        list.add(goodsBean.getData().getImg_url());
                    }
                }
            }
        } else {
            list.add(str);
        }


        if (list.size() == 0) return;

        List<LocalMedia> listData = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            LocalMedia media = new LocalMedia();
            media.setPath(list.get(j));
            listData.add(media);
        }
        PictureGalleryActivity.getDef(this, dp, listData);
    }

    //去确认订单
    private void goodsConfirm(String gid, String gpid, String count) {
        // Signed-out users go to login. Otherwise the order screen receives the ids, property ids
        // and counts as strings (gpid "0" without options) and the ccl flag as a boolean, under
        // request code 1000; a result of 1000 reloads the product.
        if (TextUtils.isEmpty(RxSPTool.getString(this, "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, OrderSureActivity.class);
            intent.putExtra("gids", gid);
            intent.putExtra("gpids", gpid);
            intent.putExtra("counts", count);
            intent.putExtra("is_ccl_mode",isCCl);
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Recomputes, for every option group, which values can still be chosen given the other groups'
     * current picks, and writes this into the TypeBean value states that the adapter reads. First
     * each group's selectList and selectItemBeans are rebuilt. Then the selectable and sold-out
     * flags are set in one of three ways, depending on whether anything is chosen and how many
     * groups there are.
     */
    private void initData() {
        for (int i = 0; i < typeList.size(); i++) {
            for (int j = 0; j < typeList.get(i).getList().size(); j++) {
                typeList.get(i).setSelectList(new ArrayList<>());
                typeList.get(i).setSelectItemBeans(new ArrayList<>());
            }
        }

        // With one group, its selectList comes from the first combination's property pairs,
        // index-aligned with that group's raw value list for image, limit and hot tag.
        if (typeList.size() == 1) {
            List<String> list1 = new ArrayList<>();
            List<TypeBean.SelectItemBean> list = new ArrayList<>();
            for (int j = 0; j < defList.get(0).getPropertyListN().size(); j++) {
                list1.add(defList.get(0).getPropertyListN().get(j).getValue());
                TypeBean.SelectItemBean itemBean = new TypeBean.SelectItemBean();
                itemBean.setSelectName(defList.get(0).getPropertyListN().get(j).getValue());
                itemBean.setInventory(defList.get(0).getInventory());
                itemBean.setImg_url(typeList.get(0).getList().get(j).getImg_url());
                itemBean.setImg_thumb(typeList.get(0).getList().get(j).getImg_thumb());
                itemBean.setGoods_limit(typeList.get(0).getList().get(j).getGoods_limit());
                itemBean.setView_type(typeList.get(0).getList().get(j).getView_type());
                itemBean.setGoods_num_max(typeList.get(0).getList().get(j).getGoods_num_max());
                itemBean.setHot_tag(typeList.get(0).getList().get(j).getHot_tag());
                list.add(itemBean);
            }
            typeList.get(0).setSelectList(list1);
            typeList.get(0).setSelectItemBeans(list);

        } else {
            // With several groups, for each group i, yy counts how many other groups have a pick.
            // If none do, group i's lists stay empty.
            for (int i = 0; i < typeList.size(); i++) {
                select = new ArrayList<>();      //当前选中集合
                int yy = 0;
                for (int j = 0; j < listSelect.size(); j++) {   //判断是最少一个是有值
                    if (i != j) {
                        if (!TextUtils.isEmpty(listSelect.get(j))) {
                            yy++;
                        }
                    }
                }
                if (yy != 0) {
                    for (int j = 0; j < defList.size(); j++) {
                        int a = 0;
                        // a counts the other groups' picks that appear in combination j under the
                        // same group name, and a combination is kept only when every pick matches
                        // (a == yy). Example: with picks Color=Red and Size=L, while computing
                        // group Style, Red/L/x is kept and Red/S/x is not.
                        for (int k = 0; k < listSelect.size(); k++) {     // 加入条件:父属性相同
                            if (i != k) {     //不判断当前的父属性
                                String s = listSelect.get(k);
                                if (!TextUtils.isEmpty(s)) {
                                    String parentName = typeList.get(k).getName();  //父属性名字
                                    for (int m = 0; m < defList.get(j).getPropertyListN().size(); m++) {
                                        if (defList.get(j).getPropertyListN().get(m).getValue().equals(s)) {
                                            if (defList.get(j).getPropertyListN().get(m).getName().equals(parentName)) {
                                                a++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (a == yy) {  //全部选中才加入集合
                            select.add(defList.get(j));
                        }
                    }

                    //开始刷新当前父类的数组
                    String parentName = typeList.get(i).getName();
                    // Scans the kept combinations for group i's values and pairs each with the raw
                    // value data (image, thumb, limit, view type, max, hot tag) from the matching
                    // getList entry.
                    List<String> list1 = new ArrayList<>();
                    List<TypeBean.SelectItemBean> list = new ArrayList<>();
                    for (int j = 0; j < select.size(); j++) {
                        for (int k = 0; k < select.get(j).getPropertyListN().size(); k++) {
                            if (select.get(j).getPropertyListN().get(k).getName().equals(parentName)) {
                                for (int m = 0; m < typeList.get(i).getList().size(); m++) {
                                    if (typeList.get(i).getList().get(m).getValue()
                                            .equals(select.get(j).getPropertyListN().get(k).getValue())) {
                                        // Several kept combinations can share this group's value,
                                        // so duplicates are skipped. The largest stock among them
                                        // is recorded for that value.
                                        if (!list1.contains(select.get(j).getPropertyListN().get(k).getValue())) {
                                            list1.add(select.get(j).getPropertyListN().get(k).getValue());
                                            TypeBean.SelectItemBean itemBean = new TypeBean.SelectItemBean();
                                            itemBean.setSelectName(select.get(j).getPropertyListN().get(k).getValue());
                                            itemBean.setInventory(select.get(j).getInventory());
                                            itemBean.setImg_url(typeList.get(i).getList().get(m).getImg_url());
                                            itemBean.setImg_thumb(typeList.get(i).getList().get(m).getImg_thumb());
                                            itemBean.setGoods_limit(typeList.get(i).getList().get(m).getGoods_limit());
                                            itemBean.setView_type(typeList.get(i).getList().get(m).getView_type());
                                            itemBean.setGoods_num_max(typeList.get(i).getList().get(m).getGoods_num_max());
                                            itemBean.setHot_tag(typeList.get(i).getList().get(m).getHot_tag());
                                            list.add(itemBean);
                                        } else {
                                            int idx = list1.indexOf(select.get(j).getPropertyListN().get(k).getValue());
                                            if (select.get(j).getInventory() > list.get(idx).getInventory()) {
                                                list.get(idx).setInventory(select.get(j).getInventory());
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }
                    typeList.get(i).setSelectList(list1);
                    typeList.get(i).setSelectItemBeans(list);
                }
            }
        }


        // ww counts the groups that have a pick, and 0 means nothing is chosen yet.
        int ww = 0;
        for (int j = 0; j < listSelect.size(); j++) {
            if (!TextUtils.isEmpty(listSelect.get(j))) {
                ww++;
            }
        }
        if (ww > 0) {
            // One group with a pick: a value is selectable when some combination carries it, and
            // sold out when such a combination has stock of 0 or less. It takes that combination's
            // image, and it is selected when it equals the pick.
            if (typeList.size() == 1) {
                for (int j = 0; j < typeList.get(0).getList().size(); j++) {
                    typeList.get(0).getValue().get(j).setSelect(false);
                    typeList.get(0).getValue().get(j).setIsCanSelect(false);
                    typeList.get(0).getValue().get(j).setSaleOut(false);
                    for (int k = 0; k < defList.size(); k++) {
                        for (int m = 0; m < defList.get(k).getPropertyListN().size(); m++) {
                            if (typeList.get(0).getName()
                                    .equals(defList.get(k).getPropertyListN().get(m).getName())) {
                                if (typeList.get(0).getValue().get(j).getSunName()
                                        .equals(defList.get(k).getPropertyListN().get(m).getValue())) {
                                    if (defList.get(k).getInventory() <= 0) {
                                        typeList.get(0).getValue().get(j).setSaleOut(true);
                                    }

                                    typeList.get(0).getValue().get(j).setIsCanSelect(true);
                                    typeList.get(0).getValue().get(j).setImg_url(defList.get(k).getImg_url());
                                    typeList.get(0).getValue().get(j).setImg_thumb(typeList.get(0).getList().get(j).getImg_thumb());
                                    typeList.get(0).getValue().get(j).setView_type(typeList.get(0).getList().get(j).getView_type());
                                    typeList.get(0).getValue().get(j).setGoods_limit(typeList.get(0).getList().get(j).getGoods_limit());
                                    typeList.get(0).getValue().get(j).setGoods_num_max(typeList.get(0).getList().get(j).getGoods_num_max());
                                    typeList.get(0).getValue().get(j).setHot_tag(typeList.get(0).getList().get(j).getHot_tag());
                                }
                            }
                        }
                    }
                    if (typeList.get(0).getList().get(j).getValue().equals(listSelect.get(0))) {
                        typeList.get(0).getValue().get(j).setSelect(true);
                    }
                }
            } else {
                // Several groups with a pick: a value is selectable only when it is in its group's
                // selectList, and sold out when its entry there has stock of 0 or less. The
                // group's current pick is always selected and selectable, so a group whose
                // selectList stayed empty offers only its current pick.
                for (int i = 0; i < typeList.size(); i++) {
                    for (int j = 0; j < typeList.get(i).getList().size(); j++) {
                        typeList.get(i).getValue().get(j).setSelect(false);
                        typeList.get(i).getValue().get(j).setIsCanSelect(false);
                        typeList.get(i).getValue().get(j).setSaleOut(false);
                        int xxx = 0;
                        for (int k1 = 0; k1 < typeList.get(i).getSelectList().size(); k1++) {
                            if (typeList.get(i).getSelectList().get(k1)
                                    .equals(typeList.get(i).getValue().get(j).getSunName())) {
                                typeList.get(i).getValue().get(j).setIsCanSelect(true);
                                if (typeList.get(i).getSelectItemBeans().get(k1).getInventory() <= 0) {
                                    xxx = 1;
                                }
                            }
                        }
                        if (xxx != 0) {
                            typeList.get(i).getValue().get(j).setSaleOut(true);
                        }

                        if (typeList.get(i).getList().get(j).getValue().equals(listSelect.get(i))) {
                            typeList.get(i).getValue().get(j).setSelect(true);
                            typeList.get(i).getValue().get(j).setIsCanSelect(true);
                        }
                    }
                }
            }
        } else {  //展示所有的商品
            // Nothing chosen: every value carried by some combination is selectable. Sold-out
            // marking applies only when there is a single group.
            for (int i = 0; i < typeList.size(); i++) {
                for (int j = 0; j < typeList.get(i).getList().size(); j++) {
                    typeList.get(i).getValue().get(j).setSelect(false);
                    typeList.get(i).getValue().get(j).setIsCanSelect(false);
                    typeList.get(i).getValue().get(j).setSaleOut(false);
                    for (int k = 0; k < defList.size(); k++) {
                        for (int m = 0; m < defList.get(k).getPropertyListN().size(); m++) {
                            if (typeList.get(i).getName().equals(defList.get(k).getPropertyListN().get(m).getName())) {
                                if (typeList.get(i).getValue().get(j).getSunName().equals(defList.get(k).getPropertyListN().get(m).getValue())) {

                                    if (typeList.size() == 1) {
                                        if (defList.get(k).getInventory() <= 0) {
                                            typeList.get(i).getValue().get(j).setSaleOut(true);
                                        }
                                    }

                                    typeList.get(i).getValue().get(j).setIsCanSelect(true);
                                    typeList.get(i).getValue().get(j).setImg_url(defList.get(k).getImg_url());
                                    typeList.get(i).getValue().get(j).setImg_thumb(typeList.get(i).getList().get(j).getImg_thumb());
                                    typeList.get(i).getValue().get(j).setView_type(typeList.get(i).getList().get(j).getView_type());
                                    typeList.get(i).getValue().get(j).setGoods_limit(typeList.get(i).getList().get(j).getGoods_limit());
                                    typeList.get(i).getValue().get(j).setGoods_num_max(typeList.get(i).getList().get(j).getGoods_num_max());
                                    typeList.get(i).getValue().get(j).setHot_tag(typeList.get(i).getList().get(j).getHot_tag());
                                }
                            }
                        }
                    }
                    if (typeList.get(i).getList().get(j).getValue().equals(listSelect.get(i))) {
                        typeList.get(i).getValue().get(j).setSelect(true);
                    }
                }
            }
        }
    }

    //确定默认的属性值
    private void setAdapterData() {
        // Picks defaults greedily, group by group. The first selectable value of group i becomes
        // its pick, then initData runs again so later groups see only compatible values. Example:
        // for groups Color [Red, Blue] and Size [S, L] with combinations Blue-S, Blue-L and Red-L,
        // Color takes Red, Size then offers only L, and the default is Red - L. A group with no
        // selectable value keeps "".
        initData();
        for (int i = 0; i < listSelect.size(); i++) {
            for (int j = 0; j < typeList.get(i).getValue().size(); j++) {
                if (typeList.get(i).getValue().get(j).isIsCanSelect()) {
                    Log.e("===============j>>>", typeList.get(i).getValue().get(j).getSunName());
                    listSelect.set(i, typeList.get(i).getValue().get(j).getSunName());
                    initData();
                    break;
                }
            }
        }
        selectBean = getSelect();
    }

    //获得当前最新的信息
    public SelectBean getSelect() {
        // Returns the full combination for the current picks, or a blank bean (empty id and name,
        // price and stock 0) while any group has no pick. A combination matches when its first
        // property value equals the first pick and each property j equals pick j by position, so
        // propertyListN must list groups in typeList order. Example: picks Red and L give "Red -
        // L" and "Color - Size". If several combinations match, the last one in defList wins.
        SelectBean selectBean = new SelectBean();
        int hh = 0;
        for (int i = 0; i < listSelect.size(); i++) {
            if (TextUtils.isEmpty(listSelect.get(i))) {
                hh++;
            }
        }
        if (hh > 0) {
            selectBean.setParentName("");
            selectBean.setName("");
            selectBean.setId("");
            selectBean.setPrice(0);
            selectBean.setInventory(0);
        } else {
            selectBean.setParentName("");
            selectBean.setName("");
            selectBean.setId("");
            selectBean.setPrice(0);
            selectBean.setInventory(0);
            for (int i = 0; i < defList.size(); i++) {     //随便去找一个父类相等的属性名字
                if (defList.get(i).getPropertyListN().get(0).getValue().equals(listSelect.get(0))) {
                    String name = "";                  //子属性用 - 连接
                    String parentName = "";            //父属性用 - 连接
                    int xx = 0;
                    for (int j = 0; j < defList.get(i).getPropertyListN().size(); j++) {

                        if (listSelect.get(j).equals(defList.get(i).getPropertyListN().get(j).getValue())) {
                            xx++;
                            if (TextUtils.isEmpty(name)) {
                                name = listSelect.get(j);
                            } else {
                                name = name + " - " + listSelect.get(j);
                            }

                            if (TextUtils.isEmpty(parentName)) {
                                parentName = defList.get(i).getPropertyListN().get(j).getName();
                            } else {
                                parentName = parentName + " - " + defList.get(i).getPropertyListN().get(j).getName();
                            }

                            //找到了完整的属性列表，开始赋值
                            if (xx == listSelect.size()) {
                                selectBean.setName(name);
                                selectBean.setParentName(parentName);
                                selectBean.setInventory(defList.get(i).getInventory());
                                selectBean.setPrice(defList.get(i).getPrice());
                                selectBean.setId(String.valueOf(defList.get(i).getId()));
                                selectBean.setImg_thumb(defList.get(i).getImg_thumb());
                                selectBean.setImg_url(defList.get(i).getImg_url());
                                selectBean.setIs_push_goods_inventory(defList.get(i).getIs_push_goods_inventory());
                                selectBean.setOri_price(defList.get(i).getOri_price());
                                selectBean.setGoods_limit(defList.get(i).getGoods_limit());
                                selectBean.setGoods_num_max(defList.get(i).getGoods_num_max());
                                selectBean.setDiscount_now_price(defList.get(i).getDiscount_now_price());
                                selectBean.setHot_tag(defList.get(i).getHot_tag());
                            }

                        }

                    }
                }
            }
        }

        return selectBean;
    }

    //分享
    private void initPopupWindow(View v) {
        // Link-share popup using the share link, title, text and image from the response. It
        // offers two WeChat entries that differ only in the boolean passed, QQ, Weibo (title and
        // link joined by four tabs), copy-link to the clipboard, and a poster entry that opens
        // initPopPic and closes this popup. The window is local, so it is not the field that
        // addCartGoodsShow dismisses.
        @SuppressLint("InflateParams")
        View qrView = View.inflate(this, R.layout.view_pop_share, null);
        final PopupWindow mShowPopWindow = new PopupWindow(qrView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llWeChat = qrView.findViewById(R.id.ll_we_chat);
        LinearLayout llFriend = qrView.findViewById(R.id.ll_we_);
        LinearLayout llQq = qrView.findViewById(R.id.ll_qq);
        LinearLayout llSina = qrView.findViewById(R.id.ll_sina);
        LinearLayout llReport = qrView.findViewById(R.id.ll_report);
        LinearLayout ll_des = qrView.findViewById(R.id.ll_pic);

        llReport.setVisibility(View.VISIBLE);

        TextView tvCancel = qrView.findViewById(R.id.tv_cancel);

        //分享信息
        String linkUrl = goodsBean.getData().getShareLink();
        String title = goodsBean.getData().getShareTitle();       //标题
        String content = goodsBean.getData().getShareContent();
        String img = goodsBean.getData().getShareImg();

        ll_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Passing "" makes initPopPic capture the page's scroll view instead of
                    // loading a screenshot file.
                    initPopPic(v, "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mShowPopWindow.dismiss();
            }
        });

        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.weChatShare(GoodsDetailActivity.this, "YOUR_WECHAT_APP_ID", linkUrl, title, content, img, true);
            }
        });
        llFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.weChatShare(GoodsDetailActivity.this, "YOUR_WECHAT_APP_ID", linkUrl, title, content, img, false);
            }
        });
        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.qqShare(GoodsDetailActivity.this, title, content, linkUrl, img);
            }
        });
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.weboShare(GoodsDetailActivity.this, mWBAPI, title + "\t\t\t\t" + linkUrl, img);
            }
        });
        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmb.setText(linkUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    //分享图片
    @SuppressLint("SetTextI18n")
    private void initPopPic(View v, String path) throws ParseException {
        // Builds the poster popup. Its background and caption come from isPinShare, the QR code is
        // 480×480 and encodes the share link, and the picture is either a capture of the scroll
        // view sl (empty path) or the bitmap at the given screenshot path. The
        // SavePhotoFromViewUtil calls can throw ParseException, which both callers catch and
        // print.
        @SuppressLint("InflateParams")
        View qrView = View.inflate(this, R.layout.view_pop_share_pic, null);
        final PopupWindow mShowPopWindow = new PopupWindow(qrView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        ImageView ivTwo = qrView.findViewById(R.id.img_orc);   //二维码

        String linkUrl = goodsBean.getData().getShareLink();

        TextView tvCancel = qrView.findViewById(R.id.tv_cancel);
        TextView tvContent = qrView.findViewById(R.id.tv_share_text);
        llShareImage = qrView.findViewById(R.id.ll_share_img);  //图片

        //显示不同的分享图
        if (isPinShare) {
            llShareImage.setBackgroundResource(R.mipmap.ic_pin_goods_share_bg);
            tvContent.setText(getResources().getString(R.string.pin_and_scan));
        } else {
            llShareImage.setBackgroundResource(R.mipmap.ic_share_new_bg);
            tvContent.setText(getResources().getString(R.string.identify_xing_more_activity));
        }

        LinearLayout llSave = qrView.findViewById(R.id.ll_pop_save);
        LinearLayout llShare = qrView.findViewById(R.id.ll_pop_share);
        ivTwo.setImageBitmap(QRCodeUtil.createQRCodeBitmap(linkUrl, 480, 480));

        ImageView ivCurt = qrView.findViewById(R.id.img_curt);  //截图
        savePhoto = new SavePhotoFromViewUtil(this);
        ivCurt.setImageBitmap(TextUtils.isEmpty(path) ? savePhoto.getBitmap(sl) : savePhoto.returnLocalBitmap(path));

        // A background thread waits 500 ms, giving the popup time to lay out, then captures the
        // poster container into shareBitmap.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                    shareBitmap = savePhoto.getBitmap(llShareImage);
                } catch (InterruptedException | ParseException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save writes shareBitmap to storage and then shows the success toast
                // unconditionally.
                savePhoto.saveBitWithData(shareBitmap);
                RxToast.showToast(getResources().getString(R.string.save_success));
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share writes shareBitmap to a file and hands that file to shareImg.
                shareImg(savePhoto.saveSingleFile(shareBitmap));
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Setting the header to GONE and back to VISIBLE makes it lay out again after the
                // popup closes.
                rlHead.setVisibility(View.GONE);
                rlHead.setVisibility(View.VISIBLE);
            }
        });

        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private void shareImg(File file) {
        if (!file.exists()) {
            return;
        }

        Uri contentUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", file);
        } else {
            contentUri = Uri.fromFile(file);
        }

        if (contentUri == null) {
            return;
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(Intent.createChooser(shareIntent,
                getResources().getString(R.string.share)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1112 from the permission screen means storage access was granted, so screenshot
        // listening restarts and the product loads.
        if (requestCode == 1112 && resultCode == 1112) {
            screenManager.startListen();
            getData();
        }
        // Every result is also passed to the Weibo SDK, whose callback reports completion, error
        // or cancel of a share with the matching toast.
        if (mWBAPI != null) {
            mWBAPI.doResultIntent(data, new WbShareCallback() {
                @Override
                public void onComplete() {
                    RxToast.showToast(getResources().getString(R.string.share_success));
                }

                @Override
                public void onError(UiError uiError) {
                    RxToast.showToast(getResources().getString(R.string.share_fail_tip));
                }

                @Override
                public void onCancel() {
                    RxToast.showToast(getResources().getString(R.string.share_cancel));
                }
            });
        }
        // Result 1000 comes back from login or the order screen, and the product is fetched again
        // with the current user id.
        if (requestCode == 1000 && resultCode == 1000) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Every way out (back or killMyself) ends here: the countdowns stop and the player is
        // released before the views are unbound.
        if (timer != null) {
            // Each timer is checked for null first, because each one is created only when its
            // state applies.
            timer.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        if (timer3 != null) {
            timer3.cancel();
        }
        if (timer4 != null) {
            timer4.cancel();
        }
        // Releases the player before the base class tears down the activity.
        videoPlayer.release();
        super.onDestroy();
        screenManager.stopListen();
    }

    /**
     * This screen shows no loading indicator, so both loading callbacks do nothing.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

}
