/*
 * Shows a proxy-purchase screen. It places the "url" extra in etUrl and keeps etR and etK in
 * two-way conversion through the ratio rmbWonRatio. It also requests a config from the presenter. The
 * response fills in the two rate labels, the goods card and the default price. It also supplies an
 * HTML description, which is restyled with Jsoup and loaded into the web view. Each tap on ivClick
 * increments num and launches a numbered label that rises along a random curve while fading out;
 * flView caps how many labels it keeps.
 */
package com.obraria.brickcoltd.mvp.ui.broker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxEncodeTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerBrokerApplyComponent;
import com.obraria.brickcoltd.mvp.contract.BrokerApplyContract;
import com.obraria.brickcoltd.mvp.presenter.BrokerApplyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.utils.CurveEvaluator;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.MyWebView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BrokerApplyActivity extends MyBaseActivity<BrokerApplyPresenter> implements BrokerApplyContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_charge1)
    TextView tvCharge1;
    @BindView(R.id.tv_charge2)
    TextView tvCharge2;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.et_r)
    EditText etR;
    @BindView(R.id.et_k)
    EditText etK;
    @BindView(R.id.web1)
    MyWebView web1;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_content)
    TextView tvGoodsContent;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.iv_click)
    ImageView ivClick;
    @BindView(R.id.fl_view)
    FrameLayout flView;

    @BindView(R.id.iv_goods_new)
    ImageView ivGoodsNew;
    @BindView(R.id.ll_goods_new)
    LinearLayout llGoodsNew;

    private String url = "";
    /**
     * Set from rmb_won_ratio when the config response arrives, and stays 0 until then; etK holds
     * etR × rmbWonRatio.
     */
    private double rmbWonRatio = 0F;
    /**
     * The two focus flags make only the field being edited drive the other one, so the setText
     * inside each watcher does not bounce back through the opposite watcher.
     */
    private boolean isKFouse = false;
    private boolean isRFouse = false;
    /**
     * Tap counter appended to each floating label's text.
     */
    private int num = 0;
    private String goodsId = "";

    /**
     * These dp sizes are converted to pixels once and form the coordinate space for the curve's
     * start, end and control points.
     */
    private int mViewWidth = DensityUtil.dp2px(150);
    private int mViewHeight = DensityUtil.dp2px(300);

    private int mPicWidth = DensityUtil.dp2px(75);
    private int mPicHeight = DensityUtil.dp2px( 36);


    /**
     * One shared source of randomness for the end-point offset and the control points.
     */
    private Random mRandom = new Random();
    private int mChildViewHeight = DensityUtil.dp2px(190);


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBrokerApplyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_broker_apply;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        url = getIntent().getStringExtra("url");
        etUrl.setText(url);

        etR.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With rmbWonRatio = 200, typing "5" gives etK = 5 × 200 = 1000, formatted by
                // doubleSaveTwo. The partial inputs listed below become "0" first, because "." and
                // ".0"-style text is not a complete number here.
                if (isRFouse){
                    String text = editable.toString();
                    if (TextUtils.isEmpty(editable)){
                        etK.setText("");
                    }else
                    if (text.equals("0")||text.equals("0.")||text.equals(".")||text.equals(".0")||text.equals(".00")){
                        etK.setText("0");
                    }else{
                        double r = Double.parseDouble(text);
                        etK.setText(""+ StringUtils.doubleSaveTwo(r*rmbWonRatio));
                    }
                }
            }
        });
        etK.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isKFouse){
                    String text = editable.toString();
                    if (TextUtils.isEmpty(editable)){
                        etR.setText("");
                    }else if (text.equals("0")||text.equals("0.")||text.equals(".")||text.equals(".0")||text.equals(".00")){
                        etR.setText("0");
                    }else{
                        // The reverse direction divides and formats with doubleSaveZero; for
                        // example, 1000 / 200 = 5.
                        double k = Double.parseDouble(text);
                        etR.setText(rmbWonRatio == 0 ? "" : ""+ StringUtils.doubleSaveZero(k/rmbWonRatio));
                    }
                }
            }
        });

        // Focus state is tracked per field and drives the guards in the watchers above.
        etK.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                isKFouse = b;
            }
        });
        etR.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                isRFouse = b;
            }
        });

        ivClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter rises before play, so the first label reads num = 1.
                num=num+1;
                play();
            }
        });

        ivGoodsNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodsId is empty until the config response has been handled.
                GoodsDetailActivity.getDef(BrokerApplyActivity.this,goodsId);
            }
        });
        getData();
    }

    private void getData() {
        // The config request is sent with no parameters.
        HashMap<String,String> map = new HashMap<>();
        mPresenter.getProxySolicitationConfig(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar",false);
        // Repeated on every resume so the dark status-bar font is applied again when the screen
        // returns to the front.
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getProxySolicitationConfigShow(ResponseBody body) {
        try {
            // body.string() consumes the body, so it is read only once. IO and JSON errors are
            // only printed, and the screen stays unfilled.
            String string = body.string();
            JSONObject object = new JSONObject(string);
            // An errorCode of 0 means success; any other code shows errorInfo as a toast.
            if (object.optInt("errorCode")==0){
                tvCharge1.setText(String.format(getResources().getString(R.string.daili_krw_to_cny),object.optJSONObject("data").optString("won_rmb_ratio")));
                tvCharge2.setText(String.format(getResources().getString(R.string.daili_cny_to_krw),object.optJSONObject("data").optString("rmb_won_ratio")));

                goodsId = object.optJSONObject("data").optJSONObject("goods_info").optString("goods_id");

                tvGoodsName.setText(object.optJSONObject("data").optJSONObject("goods_info").optString("goods_name"));
                tvGoodsContent.setText(object.optJSONObject("data").optJSONObject("goods_info").optString("goods_tag"));
                String goodsImg = object.optJSONObject("data").optJSONObject("goods_info").optString("goods_img");
                GlideWithLineUtils.setImageWithLine(BrokerApplyActivity.this, ivGoods, goodsImg,0f,6f,R.color.transparent);

                // The ratio is stored before the two setText calls below. Those calls fire the
                // watchers, which act only when their field has focus.
                rmbWonRatio =  object.optJSONObject("data").optDouble("rmb_won_ratio");
                etK.setText(object.optJSONObject("data").optString("won_default_price"));
                // The initial etR is the default won price divided by rmbWonRatio; for example, 10000 /
                // 200 = 50.
                etR.setText(""+StringUtils.doubleSaveTwo(object.optJSONObject("data").optDouble("won_default_price")/rmbWonRatio));

                String s = getNewContent(object.optJSONObject("data").optString("description"));
                // Base64 data keeps characters such as '#' and '%' in the HTML from being misread
                // by WebView.loadData.
                String encode = RxEncodeTool.base64Encode2String(s.getBytes(StandardCharsets.UTF_8));
                web1.loadData(encode, "text/html; charset=utf-8", "base64");


            }else{
                RxToast.showToast(object.optString("errorInfo"));

            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置图片最大宽度及字体大小
     */
    public static String getNewContent(String htmlText) {
        // Every img is forced to full width. Every p has its whole style replaced with
        // font-size:3vw, dropping its other declarations. Each span keeps its declarations except
        // the first font-size, which is rewritten. For example, "color:red;font-size:14px" becomes
        // "color:red;font-size:3vw". A span without font-size only loses a trailing ";", because
        // split drops trailing empty parts.
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        Elements elementsByTag = doc.getElementsByTag("p");
        Elements span = doc.getElementsByTag("span");

        if (elements.size() != 0) {
            for (Element element : elements) {
                    //设置图片最大宽度
                    element.attr("style", "width:100%;height:auto;");//设置style属性
            }
        }
        if (elementsByTag.size() != 0) {
            for (Element element : elementsByTag) {
                //设置字体大小
                element.attr("style", "font-size:3vw;");//设置style属性
            }
        }
        if (span.size() != 0) {
            for (Element element : span) {
                //替换字体大小
                String style = element.attr("style");
                String[] split = style.split(";");
                for (int i =0;i<split.length;i++){
                    if (split[i].contains("font-size")){
                        split[i] = "font-size:3vw";
                        break;
                    }
                }
                style = StringUtil.join(split,";");
                element.attr("style", style);//设置style属性
            }
        }
        // Returns the whole parsed document, including the html, head and body wrappers that Jsoup
        // adds.
        return  doc.toString();
    }




    /*******************************
     * 点赞动画
     *******************************
     */
    private void play() {
        //1、创建View对象
        View model = View.inflate(this, R.layout.view_item_gong_de, null);

        TextView textView = model.findViewById(R.id.tv);
        // The label text is the localized string followed by the current tap count.
        textView.setText(getResources().getString(R.string.daili_xuyuan)+num);

        // Finished labels are only hidden, never removed, so this check keeps at most 11 children
        // by dropping the oldest before each add.
        if (flView.getChildCount()>10){
            flView.removeViewAt(0);
        }

        flView.addView(model);

        //2、进入动画集合
        AnimatorSet enterSet = generateEnterAnimation(model);
        //3、使用外部摆进动画
        ValueAnimator bezierValueAnimator = generateCurveAnimation(model);
        //4、再開一个动画集合
        AnimatorSet set = new AnimatorSet();
        // The entry set runs first, then the 3000 ms curve, and the end listener hides the label.
        set.setTarget(model);
        //5、设置整个动画集合的流程：进入动画->摆进动画
        set.playSequentially(enterSet,bezierValueAnimator);
        //6、设置整个动画集合进行的监听
        set.addListener(new AnimationEndListener(model));
        //7、开始动画
        set.start();
    }
    /**
     * 生成进入动画集合（缩放与透明度动画已创建但未加入集合）
     * @param target 目标View
     * @return 设置好的属性动画
     */
    private AnimatorSet generateEnterAnimation(View target) {
        //缩放
        final ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 1.0f);
        final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 1.0f);
        // The returned set's duration is 150 ms, and play places it before the curve.
        final ObjectAnimator scaleHideAnim = ObjectAnimator.ofFloat(target, "alpha", 1.0f ,0.8f);
        //缩放动画集合
        AnimatorSet scaleAnimSet = new AnimatorSet();
        scaleAnimSet.setDuration(150);
        scaleAnimSet.setTarget(target);

        return scaleAnimSet;
    }
    /**
     * 生成贝塞尔摆进的动画
     *
     * @param target 目标
     * @return 属性动画
     */
    private ValueAnimator generateCurveAnimation(final View target) {
        // Assuming a density of 2, the start is (300/2+50, 600−72−380) = (200, 148). The end is at
        // y = 0, with x equal to 200 ± 0..99. The +50 and the offset are raw pixels, not dp.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(
                new CurveEvaluator(generateCTRLPointF(0.1F), generateCTRLPointF(0.2F),new Random().nextBoolean()),
                new PointF(mViewWidth / 2+50, mViewHeight - mPicHeight-mChildViewHeight),
                new PointF(mViewWidth / 2 +50+ (mRandom.nextBoolean() ? 1 : -1) * mRandom.nextInt(100), 0));
        // The fade in CurveUpdateLister spans this whole 3000 ms.
        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new CurveUpdateLister(target));
        valueAnimator.setTarget(target);
        return valueAnimator;
    }

    /**
     * 产生一个随机的控制点，y在0到高度*rate之间随机取值
     * @param rate 高度的分数
     * @return 一个控制点
     */
    private PointF generateCTRLPointF(float rate) {
        PointF pointF = new PointF();
        // Assuming a density of 2, x falls in 201..300; y falls in [0, mViewHeight × rate), for
        // example 0..59 when rate is 0.1. nextInt needs mViewHeight × rate to be at least 1.
        pointF.x = mViewWidth / 2+150 - mRandom.nextInt(100);
        pointF.y = (float) (mRandom.nextInt((int) (mViewHeight * rate)));
        // Logs each control point's y with its rate.
        Log.e("========>>>",rate+"=======>>"+pointF.y);
        return pointF;
    }

    /**
     * 整个动画结束时隐藏target
     */
    private class AnimationEndListener extends AnimatorListenerAdapter {
        /**
         * The label stays in flView after it is hidden; only the cap in play removes it.
         */
        private View target;
        public AnimationEndListener(View target) {
            this.target = target;
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            //隐藏
               target.setVisibility(View.GONE);
        }
    }


    /**
     * 外部摆进动画的监听
     */
    private class CurveUpdateLister implements ValueAnimator.AnimatorUpdateListener {
        private View target;
        public CurveUpdateLister(View target) {
            this.target = target;
        }
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each frame places the label at the evaluated point, relative to flView, and lowers
            // alpha linearly from 1 to 0 as the fraction runs from 0 to 1.
            PointF pointF = (PointF) animation.getAnimatedValue();
            ViewCompat.setX(target, pointF.x);
            ViewCompat.setY(target, pointF.y);
            ViewCompat.setAlpha(target, 1 - animation.getAnimatedFraction());
        }
    }
}
