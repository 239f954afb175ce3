/*
 * Shows the detail screen of a draw-card order: the goods summary, a grid of cards loaded through
 * the presenter, two action buttons and sharing popups. When opened after payment (isFromPay), it
 * requests the card info, shows the cards face-down and starts a 60-second countdown. Either the
 * left button or the countdown ending then requests the flip result. That result callback clears
 * isFromPay and stops the timer, and initCardView re-renders the buttons and rebuilds the cards;
 * when not opened from the order page, the cards flip one after another through chained animators.
 * Sharing uses ShareUtils, the clipboard, or view bitmaps sent through the static Weibo API
 * registered in initWeiBo.
 */
package com.obraria.brickcoltd.mvp.ui.chou;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerChouOrderDetaailComponent;
import com.obraria.brickcoltd.mvp.contract.ChouOrderDetaailContract;
import com.obraria.brickcoltd.mvp.presenter.ChouOrderDetaailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDetailActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.QRCodeUtil;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;
import com.obraria.brickcoltd.utils.ShareUtils;

import de.hdodenhof.circleimageview.CircleImageView;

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
 * 描述 抽一抽
 */
public class ChouOrderDetaailActivity extends MyBaseActivity<ChouOrderDetaailPresenter> implements ChouOrderDetaailContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_last_second)
    TextView tvLastSecond;
    @BindView(R.id.ll_last)
    LinearLayout llLast;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_content)
    TextView tvStateContent;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.sl)
    LinearLayout sl;
    /**
     * Clipboard service fetched in initData; the copy-link option in the share popup writes the
     * share URL into it.
     */
    private ClipboardManager cmb;
    /**
     * View-to-bitmap helper, recreated each time a share image is captured in initShareTip or
     * initPopPic.
     */
    private SavePhotoFromViewUtil savePhoto;
    /**
     * Card width-to-height ratio; a card's pixel height is its pixel width divided by this, so a
     * 200 dp wide card is about 275 dp tall.
     */
    private double scale = 0.72686;
    /**
     * Card width in dp, recomputed by getViewSize from the number of cards before each rebuild.
     */
    private int itemWidth = 0;
    private int centerWidth = 0;
    /**
     * Text sizes in dip for the count labels, chosen together with itemWidth in getViewSize.
     */
    private int bottomSize = 0;
    private int numSize = 0;
    /**
     * Margin in dp applied to all four sides of every card.
     */
    private int allMargin = 0;
    /**
     * Cleared by getCclFlipCardResShow once a flip result arrives, which switches both buttons and
     * the card faces to the post-flip layout.
     */
    private boolean isFromPay = false;//是否是支付成功跳转的
    private boolean isFromOrder = true;//是否是订单详情跳转的
    private String orderId;
    /**
     * The "data" object of the latest successful response; initCardView reads the screen from it
     * and the share popups read its ccl_card_share object.
     */
    private JSONObject dataObj = new JSONObject();
    /**
     * The card_list array from dataObj; initCard builds the grid from it.
     */
    private JSONArray cardArray = new JSONArray();
    /**
     * Countdown length in milliseconds, 60000 = 60 seconds.
     */
    private int time = 60000;
    private CountDownTimer timer;

    /**
     * Popup built by initPopPic; onResume dismisses it when the screen comes back to the front.
     */
    private PopupWindow sharePopWindow = null;
    private PopupWindow sharePop;
    /**
     * flipOutList, flipInList, countList, nameList and viewList are parallel: index k in each
     * refers to the same animated card. initAnimation replaces all five together.
     */
    private List<ObjectAnimator> flipOutList = new ArrayList<>();
    private List<ObjectAnimator> flipInList = new ArrayList<>();
    private List<String> countList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    /**
     * Index of the card whose flip is running; every animator listener reads and advances this
     * single shared value rather than its own loop index.
     */
    private int num = 0;
    /**
     * Static, so the share threads reach it through the class; initWeiBo replaces it each time it
     * runs.
     */
    private static IWBAPI mWBAPI;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerChouOrderDetaailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }
    /**
     * Builds the Weibo AuthInfo and registers it on a new API instance created from the
     * application context, so the static field does not hold this activity.
     */
    public static  void initWeiBo(Context context){
        //设置应用信息
        AuthInfo authInfo = new AuthInfo(context,
                "YOUR_WEIBO_APP_KEY",
                "https://www.store.example",
                "email,direct_messages_read,direct_messages_write," +
                        "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                        "follow_app_official_microblog," + "invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_chou_order_detaail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Puts isInitBar=false into the intent, then configures the status bar here with dark
        // text.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        tvTitle.setText(getResources().getString(R.string.order_detail));
        initWeiBo(this);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Defaults: not from payment, and from the order page. With no extras the screen requests
        // the flip result at once and shows the cards face-up without animation.
        isFromPay = getIntent().getBooleanExtra("isFromPay", false);
        isFromOrder = getIntent().getBooleanExtra("isFromOrder", true);
        orderId = getIntent().getStringExtra("oid");
        // The payment path shows the pre-flip card counts first and lets the user or the timer
        // trigger the result; the other path loads the result directly.
        if(isFromPay){
            getCclFlipCardInfo();//若是从支付来的则获取卡片详情
            //开始倒计时
            initTimer();
        }else{
            getCclFlipCardRes();//若是从订单详情过来则直接获取卡片翻拍结果
        }

        // Left button. In pay mode it is labelled "turn over" and fetches the flip result.
        // Otherwise it either closes the screen (isFromOrder) or opens OrderDetailActivity for the
        // same oid.
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFromPay){
                    //翻牌
                    showLoading();
                    //再次获取卡片翻拍结果
                    getCclFlipCardRes();
                }else{
                    if(isFromOrder){
                        finish();
                    }else{
                        //查看订单信息
                        Intent intent = new Intent();
                        intent.setClass(ChouOrderDetaailActivity.this, OrderDetailActivity.class);
                        intent.putExtra("oid",orderId);
                        startActivity(intent);
                    }
                }
            }
        });
        // Right button. In pay mode it closes the screen or opens the order detail, depending on
        // isFromOrder; after the flip it opens the share popup anchored on the button.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFromPay){
                    if(isFromOrder){
                        finish();
                    }else{
                        //查看订单信息
                        Intent intent = new Intent();
                        intent.setClass(ChouOrderDetaailActivity.this, OrderDetailActivity.class);
                        intent.putExtra("oid",orderId);
                        startActivity(intent);
                    }
                }else{
                    //分享
                    initPopupWindow(v);
                }
            }
        });

    }

    /**
     * 开始倒计时
     */
    private void initTimer() {
        // Shows the countdown row; getCclFlipCardResShow and onFinish hide it again.
        llLast.setVisibility(View.VISIBLE);
        // Ticks every 1000 ms. Only the seconds part modulo 60 is shown, padded to two digits:
        // 59400 ms left shows "59" and 5000 ms shows "05".
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                // Null check on the bound view so a tick arriving after the views are gone does
                // not write to them.
                if(tvLastSecond != null) {
                    long second = (l / 1000) % 60;
                    tvLastSecond.setText(String.format("%02d", second));
                }
            }

            @Override
            public void onFinish() {
                if(tvLastSecond != null) {
                    // When the time runs out the result is requested automatically, so the flip
                    // happens even without a tap.
                    timer.cancel();
                    //获取卡片翻拍结果
                    llLast.setVisibility(View.GONE);
                    getCclFlipCardRes();
                }
            }
        }.start();
    }

    /**
     * 根据需求显示具体信息
     * @param state
     */
    private void initViewShow(int state) {
        // Pay mode offers "click to turn over" with an icon on the left and "see order info" on
        // the right. After the flip the left becomes "see order info" in white and the right
        // becomes "share". Both buttons are shown only from here, once data has arrived.
        if (isFromPay){
            llLeft.setBackground(getResources().getDrawable(R.drawable.shape_round_6_59));
            tvLeft.setText(getResources().getString(R.string.click_turn_over));
            ivLeft.setVisibility(View.VISIBLE);
            tvRight.setBackground(getResources().getDrawable(R.drawable.shape_round_6_04));
            tvRight.setText(getResources().getString(R.string.see_order_info));
        }else{
            llLeft.setBackground(getResources().getDrawable(R.drawable.shape_round_6_04));
            tvLeft.setText(getResources().getString(R.string.see_order_info));
            tvLeft.setTextColor(getResources().getColor(R.color.white));
            ivLeft.setVisibility(View.GONE);
            tvRight.setBackground(getResources().getDrawable(R.drawable.shape_round_6_59));
            tvRight.setText(getResources().getString(R.string.share));
        }
        tvRight.setVisibility(View.VISIBLE);
        llLeft.setVisibility(View.VISIBLE);
    }
    /**
     * 功能描述:获取抽抽卡片信息
     */
    private void getCclFlipCardInfo() {
        // Sends order_id and the stored user_id; the presenter replies through
        // getCclFlipCardInfoShow.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        mPresenter.getCclFlipCardInfo(map);
    }

    /**
     * 功能描述:获取抽抽翻拍结果
     */
    private void getCclFlipCardRes() {
        // Same parameters as the info request; the presenter replies through
        // getCclFlipCardResShow. The left button, the timer's end and the non-pay start all use
        // it.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        mPresenter.getCclFlipCardRes(map);
    }

    /**
     * Rebuilds the card grid from cardArray, so it can be called again after each response without
     * leaving duplicate rows.
     */
    private void initCard() {
        if(llCard.getChildCount() > 0){
            llCard.removeAllViews();
        }
        llCard.setGravity(Gravity.CENTER);
        // With no cards the grid is hidden and no sizes or animators are set up.
        if(cardArray.length() == 0){
            llCard.setVisibility(View.GONE);
            return;
        }
        getViewSize();
        JSONArray countArray = new JSONArray();
        JSONArray cArray = new JSONArray();
        // Cards are grouped into rows of 3 when there are fewer than 10, else rows of 4. Seven
        // cards give rows of 3, 3, 1; ten give 4, 4, 2. A row that fills on the last card is added
        // by the first branch only, so six cards give exactly 3, 3 with no empty row.
        if(cardArray.length() < 10){
            for(int i = 0; i < cardArray.length(); i++){
                cArray.put(cardArray.optJSONObject(i));
                if (cArray.length() == 3){
                    countArray.put(cArray);
                    cArray = new JSONArray();
                }else if(i == cardArray.length() - 1){
                    countArray.put(cArray);
                }
            }
        }else{
            for(int i = 0; i < cardArray.length(); i++){
                cArray.put(cardArray.optJSONObject(i));
                if (cArray.length() == 4){
                    countArray.put(cArray);
                    cArray = new JSONArray();
                }else if(i == cardArray.length() - 1){
                    countArray.put(cArray);
                }
            }
        }
        // Cancels and clears the previous animators before new cards are built, so the parallel
        // lists hold only this build's cards.
        initAnimation();
        for(int i = 0; i < countArray.length(); i++){
            final View cardAllView = View.inflate(this, R.layout.view_one_card_all, null);
            LinearLayout llAllBg = cardAllView.findViewById(R.id.ll_all_bg);
            for(int j = 0; j < countArray.optJSONArray(i).length(); j++){
                final View cardView = View.inflate(this, R.layout.view_one_card, null);
                FrameLayout flAll = cardView.findViewById(R.id.fl_all);
                ImageView ivBg = cardView.findViewById(R.id.iv_bg);
                LinearLayout llAll = cardView.findViewById(R.id.ll_all);
                TextView tvBottom = cardView.findViewById(R.id.tv_bottom);
                TextView tvNum = cardView.findViewById(R.id.tv_num);
                TextView tvContent = cardView.findViewById(R.id.tv_content);
                TextView tvAttribute = cardView.findViewById(R.id.tv_attribute);
                tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, numSize);
                tvNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, numSize);
                tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bottomSize);
                // Pre-flip face: front image with the card count and the "张" suffix; the name and
                // "x count" label stay hidden.
                if(isFromPay){
                    //翻牌
                    GlideWithLineUtils.setImage(this, ivBg, getString(R.string.server_url) + "images/ccl_card/card_front.png");
                    llAll.setBackground(getResources().getDrawable(R.mipmap.ic_front_bg));
                    tvNum.setText(countArray.optJSONArray(i).optJSONObject(j).optString("count") + "张");
                    tvContent.setVisibility(View.GONE);
                    tvNum.setVisibility(View.VISIBLE);
                    tvBottom.setVisibility(View.INVISIBLE);
                }else{
                    //已经翻牌
                    if(isFromOrder){
                        GlideWithLineUtils.setImage(this, ivBg, getString(R.string.server_url) + "images/ccl_card/card_back.png");
                        llAll.setBackground(getResources().getDrawable(R.mipmap.ic_chou_back_bg));
                        tvNum.setVisibility(View.INVISIBLE);
                        tvBottom.setVisibility(View.VISIBLE);
                        tvContent.setVisibility(View.VISIBLE);
                        tvBottom.setText("x " + countArray.optJSONArray(i).optJSONObject(j).optString("count"));
                        tvContent.setText(countArray.optJSONArray(i).optJSONObject(j).optString("member_name"));
                    }else{
                        GlideWithLineUtils.setImage(this, ivBg, getString(R.string.server_url) + "images/ccl_card/card_front.png");
                        tvNum.setVisibility(View.INVISIBLE);
                        tvContent.setVisibility(View.GONE);
                        tvNum.setVisibility(View.INVISIBLE);
                        tvBottom.setVisibility(View.INVISIBLE);
                        //设置摄像头距离
                        int distance = 10000;
                        // Camera distance is densityDpi times 10000, e.g. 440 dpi gives 4,400,000,
                        // keeping the Y-axis rotation from looking stretched.
                        float scale = Resources.getSystem().getDisplayMetrics().densityDpi * distance;
                        cardView.setCameraDistance(scale);
                        // The flip is two 500 ms halves: rotate to 90°, where the card is edge-on
                        // and its content can be swapped unseen, then back to 0°.
                        ObjectAnimator flipOut = ObjectAnimator.ofFloat(cardView, "rotationY", 0f, 90f);
                        flipOut.setDuration(500);
                        ObjectAnimator flipIn = ObjectAnimator.ofFloat(cardView, "rotationY", 90f, 0f);
                        flipIn.setDuration(500);
                        flipOutList.add(flipOut);
                        flipInList.add(flipIn);
                        countList.add("x " + countArray.optJSONArray(i).optJSONObject(j).optString("count"));
                        nameList.add(countArray.optJSONArray(i).optJSONObject(j).optString("member_name"));
                        viewList.add(cardView);
                    }
                }
                LinearLayout.LayoutParams mparmas = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Width is itemWidth dp in pixels and height is that divided by scale; the margin
                // of allMargin dp goes on every side.
                mparmas.width = DensityUtil.dp2px(itemWidth);
                mparmas.height = (int) (DensityUtil.dp2px(itemWidth)/scale);
                mparmas.setMargins(DensityUtil.dp2px(allMargin), DensityUtil.dp2px(allMargin), DensityUtil.dp2px(allMargin), DensityUtil.dp2px(allMargin));
                flAll.setLayoutParams(mparmas);
                tvAttribute.setText(countArray.optJSONArray(i).optJSONObject(j).optString("title"));
                llAllBg.addView(cardView);
            }
            llCard.addView(cardAllView);
        }
        // Runs only when some cards were queued for flipping, i.e. in the post-flip,
        // not-from-order case.
        if(flipOutList.size() > 0){
            startAnimation();
        }
    }
    /**
     * Starts the first flip and attaches listeners to every pair. The end of flipOut k shows card
     * num's revealed face and starts flipIn num. The end of flipIn advances num and starts the
     * next flipOut until the last card. So the cards turn one at a time, about one second each.
     */
    private void startAnimation() {
        // Resets the shared index so the chain begins at the first queued card.
        num = 0;
        flipOutList.get(0).start();
        for(int i = 0; i < flipOutList.size(); i++){
             flipOutList.get(i).addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // No-op
                }
                @Override
                public void onAnimationEnd(Animator animator) {
                    // 动画结束事件，执行切换布局的逻辑
                    LinearLayout llAll = viewList.get(num).findViewById(R.id.ll_all);
                    TextView tvBottom = viewList.get(num).findViewById(R.id.tv_bottom);
                    TextView tvNum = viewList.get(num).findViewById(R.id.tv_num);
                    TextView tvContent = viewList.get(num).findViewById(R.id.tv_content);
                    llAll.setBackground(getResources().getDrawable(R.mipmap.ic_chou_back_bg));
                    tvNum.setVisibility(View.INVISIBLE);
                    tvBottom.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvBottom.setText(countList.get(num));
                    tvContent.setText(nameList.get(num));
                    flipInList.get(num).start(); // 开始翻转动画
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // No-op
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    // No-op
                }
            });
            flipInList.get(i).addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // No-op
                }
                @Override
                public void onAnimationEnd(Animator animator) {
                    // 翻转下一张卡片
                    if(num < flipOutList.size()-1){
                        ++num;
                        flipOutList.get(num).start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // No-op
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    // No-op
                }
            });
        }
    }
    /**
     * Cancels any animators still running from an earlier build, then gives all five parallel
     * lists fresh empty instances.
     */
    private void initAnimation() {
        if(flipOutList.size() > 0){
            for(int i = 0; i < flipOutList.size(); i++){
                flipOutList.get(i).cancel();
            }
        }
        if(flipInList.size() > 0){
            for(int i = 0; i < flipInList.size(); i++){
                flipInList.get(i).cancel();
            }
        }
         flipOutList = new ArrayList<>();
         flipInList = new ArrayList<>();
         viewList = new ArrayList<>();
         countList = new ArrayList<>();
         nameList = new ArrayList<>();
    }
    /**
     * One card is 200 dp wide. Two cards are (340 - 20) / 2 = 160 dp. Three to nine use (340 -
     * n*10) / 3 with integer division, e.g. 3 gives 103 and 9 gives 83. Ten or more are 75 dp. The
     * text sizes shrink in the same steps.
     */
    private void getViewSize() {
        allMargin = 3;
        if(cardArray.length() == 1){
            itemWidth = 200;
            bottomSize = 20;
            numSize = 16;
        }else if(cardArray.length() == 2){
            itemWidth =  (340 - (cardArray.length()*5*2))/2;
            bottomSize = 16;
            numSize = 14;
        }else if(cardArray.length() > 2 && cardArray.length() < 10){
            itemWidth =  (340 - (cardArray.length()*5*2))/3;
            bottomSize = 14;
            numSize = 12;
        }else{
            itemWidth = 75;
            bottomSize = 12;
            numSize = 10;
        }
        // Three fifths of the card width in integer arithmetic, e.g. 160 gives 96.
        centerWidth = itemWidth*3/5;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the status-bar settings and closes the picture-share popup when the screen
        // resumes, e.g. after returning from a share.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        if(sharePopWindow != null){
            sharePopWindow.dismiss();
        }
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Rejects a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Rejects a null intent before starting it.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Stops the countdown first so its onFinish cannot fire a request after the screen has
        // closed.
        if(timer != null){
            timer.cancel();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so a pending onFinish does not touch views or send a request after
        // destruction.
        if(timer != null){
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void getCclFlipCardInfoShow(ResponseBody result) {
        try {
            String res = result.string();
            JSONObject mygroup = new JSONObject(res);
            if(mygroup.optInt("errorCode") == 0){
                dataObj = mygroup.optJSONObject("data");
                initCardView();
            }else {
                RxToast.showToast(mygroup.optString("errorInfo"));
            }
        }  catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initCardView() {
        // Sets up the buttons before the cards, because initCard reads the same isFromPay flag
        // that the result callback may just have cleared.
        initViewShow(dataObj.optInt("state"));//初始化按钮
        cardArray = dataObj.optJSONArray("card_list");//获取卡片数组
        JSONObject cardObj = cardArray.optJSONObject(0);
        tvState.setText(dataObj.optString("status_title"));
        tvStateContent.setText(dataObj.optString("status_describe"));
        String imgStr = dataObj.optString("goods_img");
        GlideWithLineUtils.setImage(this,ivHeader,imgStr);
        tvName.setText(dataObj.optString("goods_name"));
        // Price is the currency string from resources followed by total_price; the count is shown
        // as "x" plus goods_counts.
        tvPrice.setText(getResources().getString(R.string.index_rmb) + dataObj.optString("total_price"));
        tvCount.setText("x"+ dataObj.optString("goods_counts"));
        initCard();//初始化卡片
    }

    @Override
    public void getCclFlipCardResShow(ResponseBody result) {
        hideLoading();
        try {
            String res = result.string();
            JSONObject mygroup = new JSONObject(res);
            if(mygroup.optInt("errorCode") == 0){
                isFromPay = false;
                llLast.setVisibility(View.GONE);
                if(timer != null){
                    timer.cancel();
                }
                dataObj = mygroup.optJSONObject("data");
                initCardView();
            }else {
                RxToast.showToast(mygroup.optString("errorInfo"));
            }
        }  catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Bottom popup with the share options; it takes focus, and touches outside do not dismiss it.
     * All options read the title, text, link and image from dataObj's ccl_card_share, so that
     * object must be present before this opens.
     */
    private void initPopupWindow(View anchor) {
        View pview = View.inflate(this, R.layout.view_pop_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(pview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);// 点击窗口外边窗口不消失
        LinearLayout llWeChat = pview.findViewById(R.id.ll_we_chat);
        LinearLayout llWeChatFriend = pview.findViewById(R.id.ll_we_);
        LinearLayout llQq = pview.findViewById(R.id.ll_qq);
        LinearLayout llSina = pview.findViewById(R.id.ll_sina);
        LinearLayout llReport = pview.findViewById(R.id.ll_report);
        LinearLayout llPic = pview.findViewById(R.id.ll_pic);
        llReport.setVisibility(View.VISIBLE);
        TextView tvCancel = pview.findViewById(R.id.tv_cancel);

        String shareUrl = dataObj.optJSONObject("ccl_card_share").optString("share_weburl");
        String shareTitle = dataObj.optJSONObject("ccl_card_share").optString("share_title");
        String shareContent = dataObj.optJSONObject("ccl_card_share").optString("share_content");
        String shareImage = dataObj.optJSONObject("ccl_card_share").optString("share_img");
        // Picture option: closes this popup and opens the poster popup from initShareTip.
        llPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShareTip(anchor);
                mShowPopWindow.dismiss();
            }
        });
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two WeChat options differ only in the final flag, true for the first button
                // and false for the second.
                ShareUtils.weChatShare(ChouOrderDetaailActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareImage, true);
            }
        });
        llWeChatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.weChatShare(ChouOrderDetaailActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareImage, false);
            }
        });
        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.qqShare(ChouOrderDetaailActivity.this, shareTitle, shareContent, shareUrl, shareImage);
            }
        });
        // The Sina option builds the screenshot-plus-QR image in initPopPic and sends it through
        // the Weibo API.
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopPic(anchor);
            }
        });
        // Copies the share web URL to the clipboard and confirms with a toast.
        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmb.setText(shareUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Full-screen poster popup with the stored nickname and avatar, a fixed centre image and the
     * share title. Its share button captures the poster area and sends it with the title through
     * Weibo.
     */
    private void initShareTip(View anchor) {
        View pview = View.inflate(this, R.layout.view_free_draw_share, null);
        sharePop = new PopupWindow(pview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        sharePop.setOutsideTouchable(false);
        ImageView ivClose = pview.findViewById(R.id.iv_close);
        LinearLayout llAll = pview.findViewById(R.id.ll_all);
        LinearLayout llShareBtn = pview.findViewById(R.id.ll_share_btn);
        LinearLayout llPopShare = pview.findViewById(R.id.ll_share);
        ImageView icSharePic = pview.findViewById(R.id.ic_share_pic);
        TextView tvNick = pview.findViewById(R.id.tv_nick);
        CircleImageView icHead = pview.findViewById(R.id.ic_head);
        TextView tvContent = pview.findViewById(R.id.tv_content);
        tvNick.setText(RxSPTool.getString(this,"user_nick"));
        GlideWithLineUtils.setImage(this, icHead, RxSPTool.getString(this,"user_header"));
        icSharePic.setImageDrawable(getResources().getDrawable(R.mipmap.ic_share_center));
        String shareContent = dataObj.optJSONObject("ccl_card_share").optString("share_title");
        tvContent.setText(shareContent);
        llShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capture and sharing run on a new thread that waits 500 ms first, so the poster
                // has had time to draw before llPopShare is turned into a bitmap.
                savePhoto = new SavePhotoFromViewUtil(ChouOrderDetaailActivity.this);
                new Thread(){
                    Bitmap shareBitmap = null;
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(500);
                            shareBitmap = savePhoto.getBitmap(llPopShare);
                            String shareContentItem = shareContent;
                            ShareUtils.weboShareBit(ChouOrderDetaailActivity.this,mWBAPI, shareContentItem,shareBitmap);
                        } catch (ParseException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
        // Tapping the backdrop or the close icon dismisses the poster.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePop.dismiss();
            }
        });
        sharePop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Composes a full-screen share image from a screenshot of the sl area and a 480×480 QR code of
     * share_weburl. After 500 ms, a background thread captures it and shares it through Weibo with
     * the title followed by the URL.
     */
    private void initPopPic(View anchor) {
        View pview = View.inflate(this, R.layout.view_pop_share_chou_pic, null);
        sharePopWindow = new PopupWindow(pview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        sharePopWindow.setOutsideTouchable(false);// 点击窗口外边窗口不消失
        ImageView imgOrc = pview.findViewById(R.id.img_orc);
        ImageView imgCurt = pview.findViewById(R.id.img_curt);
        String shareImage = dataObj.optJSONObject("ccl_card_share").optString("share_weburl");
        LinearLayout llShare = pview.findViewById(R.id.ll_share_img);
        LinearLayout.LayoutParams mparmas1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The share layout is sized to the full screen in pixels, so the captured bitmap has the
        // screen's dimensions.
        mparmas1.width = DensityUtil.getScreenWidth(this);
        mparmas1.height = DensityUtil.getScreenHight(this);
        llShare.setLayoutParams(mparmas1);
        // Fully transparent, so the composed image is laid out for capture without being seen by
        // the user.
        llShare.setAlpha(0f);
        imgOrc.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareImage, 480, 480));
        savePhoto = new SavePhotoFromViewUtil(this);
        Bitmap curtBitmap = null;
        try {
            // The current screen area sl is captured on the calling thread before the popup covers
            // it; if capture throws ParseException the image is left empty.
            curtBitmap = savePhoto.getBitmap(sl);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        imgCurt.setImageBitmap(curtBitmap);
        String shareContent = dataObj.optJSONObject("ccl_card_share").optString("share_title");
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Bitmap shareBitmap;
                    Thread.sleep(500);
                    shareBitmap = savePhoto.getBitmap(llShare);
                    String shareContentItem = shareContent + shareImage;
                    ShareUtils.weboShareBit(ChouOrderDetaailActivity.this,mWBAPI, shareContentItem,shareBitmap);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // Dismisses before showing, then displays the popup anchored at the bottom of the anchor's
        // window.
        sharePopWindow.dismiss();
        sharePopWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);


    }
}
