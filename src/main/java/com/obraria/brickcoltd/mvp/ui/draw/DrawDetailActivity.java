/*
 * Drives a prize-draw screen. On start it requests the draw's info and the user's draw count. Once
 * the info arrives it requests the prize list, which fills the description list and the LuckView
 * wheel. Drawing or buying more draws first asks the presenter whether the user has set an
 * address; the reply opens the address prompt, asks for the draw result, or opens the buy panel. A
 * draw result is matched by prize id to spin the wheel to that slot before the prize panel opens.
 * A purchase returns an order id, which is formatted into a pay URL shown in a web view. Every
 * reply arrives as a raw JSON body, where errorCode 0 takes the success branch and any other code
 * shows errorInfo as a toast.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerDrawDetailComponent;
import com.obraria.brickcoltd.mvp.contract.DrawDetailContract;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.presenter.DrawDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewDrawActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.weight.LuckView;
import com.obraria.brickcoltd.weight.NumSelectView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽奖详情
 */
public class DrawDetailActivity extends MyBaseActivity<DrawDetailPresenter> implements DrawDetailContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.lk_view)
    LuckView lkView;
    @BindView(R.id.tv_rule_title)
    TextView tvRuleTitle;
    @BindView(R.id.tv_rule_content)
    TextView tvRuleContent;
    @BindView(R.id.tv_buy_title)
    TextView tvBuyTitle;
    @BindView(R.id.tv_buy_content)
    TextView tvBuyContent;
    @BindView(R.id.tv_buy_size)
    TextView tvBuySize;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.lv_des)
    ListViewChangeView lvDes;
    @BindView(R.id.ll_address_set)
    LinearLayout llAddressSet;
    @BindView(R.id.iv_address_close)
    ImageView ivAddressClose;
    @BindView(R.id.ll_address_set_content)
    LinearLayout llAddressSetContent;
    @BindView(R.id.tv_address_set)
    TextView tvAddressSet;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.num_select)
    NumSelectView numSelect;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_we_chat)
    ImageView ivWeChat;
    @BindView(R.id.ll_we_chat)
    LinearLayout llWeChat;
    @BindView(R.id.ll_backage)
    LinearLayout llBackage;
    @BindView(R.id.ll_buy_content)
    LinearLayout llBuyContent;
    @BindView(R.id.ll_prize)
    LinearLayout llPrize;
    @BindView(R.id.ll_prize_content)
    LinearLayout llPrizeContent;
    @BindView(R.id.iv_prize)
    ImageView ivPrize;
    @BindView(R.id.tv_prize_content)
    TextView tvPrizeContent;
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_draw_des)
    TextView tvDrawDes;


    /**
     * Stays null until getCclInfoShow succeeds; the prize click handlers read its status and ignore
     * taps before that response arrives.
     */
    private JSONObject CclInfoObject;
    /**
     * Prize list in server order, where slot i of the wheel is entry i. It starts empty, so a draw
     * result that arrives before the list matches nothing.
     */
    private JSONArray array=new JSONArray();
    /**
     * Draw id from the launching intent, sent as ccl_id in every request and passed on to the
     * screens this one opens.
     */
    private String id;

    /**
     * Builds this screen's Dagger component from the app component and this view, then injects,
     * which fills mPresenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDrawDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Puts the draw id under the same "id" key that initData reads back.
     */
    public static void getDef(Context context, String id) {
        Intent intent = new Intent();
        intent.setClass(context, DrawDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets isInitBar to false on the intent and then sets up dark status-bar icons here;
        // onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(DrawDetailActivity.this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Must be read before the requests below, since each one sends it as ccl_id.
        id = getIntent().getStringExtra("id");
        RxActivityTool.addActivity(this);
        // The info reply is what triggers the prize-list request, so the wheel and list only fill
        // after this call succeeds.
        getCcInfo();
        getUserLotteryCount();
        initEvent();
    }

    /**
     * Wires every tap on the screen and, at the end, resets the buy count to 1 and fetches the
     * price for one draw.
     */
    private void initEvent() {
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawRecordActivity.getDef(DrawDetailActivity.this,id);
            }
        });
        ivAddressClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAddressSet.setVisibility(View.GONE);
            }
        });
        tvAddressSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawBuyActivity.getDef(DrawDetailActivity.this,id);
            }
        });
        tvBuySize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2: once an address is confirmed, the buy panel opens instead of a draw.
                getUserIsSetAddress(2);
            }
        });
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Alipay row stores "2" and the WeChat row stores "1". The value is sent as
                // pay_method and also formatted into the pay URL.
                payType = "2";
                ivAlipay.setImageResource(R.mipmap.ic_cart_selected);
                ivWeChat.setImageResource(R.mipmap.ic_cart_no_select);
            }
        });
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "1";
                ivAlipay.setImageResource(R.mipmap.ic_cart_no_select);
                ivWeChat.setImageResource(R.mipmap.ic_cart_selected);
            }
        });
        llBackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawBuyActivity.getDef(DrawDetailActivity.this,id);
            }
        });
        // Tapping the dimmed backdrop of an overlay closes it. The empty listeners on each
        // overlay's content make that content clickable, so taps inside the panel are consumed
        // there and do not close it.
        llAddressSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAddressSet.setVisibility(View.GONE);
            }
        });
        llAddressSetContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llBuy.setVisibility(View.GONE);
            }
        });
        llBuyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llPrize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPrize.setVisibility(View.GONE);
            }
        });
        llPrizeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvPrize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CclInfoObject==null){
                    return;
                }
                // A status of 3 blocks the draw with the lottery-ended toast; any other status
                // goes on to the address check with type 1.
                if (CclInfoObject.optInt("status")==3){
                    RxToast.showToast(getResources().getString(R.string.lottery_has_ended));
                    return;
                }
                getUserIsSetAddress(1);
            }
        });
        tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buys the count last reported by the number selector, using the currently chosen
                // pay method.
                subBuyLotterysNum(selectNum);
            }
        });
        // Starting at 1 and requesting the price for one draw means the price text is already
        // filled when the buy panel first opens.
        selectNum=1;
        numSelect.setDefNum(1);
        getBuyLotterysPrice(1);
    }

    /**
     * Called only from getCclInfoShow, so prizes are requested only after the draw info has
     * loaded.
     */
    private void getPrizeList() {
        Map<String,String> param=new HashMap<>();
        param.put("ccl_id",id);
        mPresenter.getCclPrizeList(param);

    }
    /**
     * Reached only after the address check with type 1 succeeds; the reply is handled by
     * getLotteryResultShow.
     */
    private void getPrizeResult() {
        Map<String,String> param=new HashMap<>();
        param.put("ccl_id",id);
        param.put("user_id", RxSPTool.getString(this,"user_id"));
        mPresenter.getLotteryResult(param);

    }

    /**
     * The type goes to the presenter with the params, and getUserIsSetAddressShow branches on the
     * type it receives: 1 draws, anything else opens the buy panel.
     */
    private void getUserIsSetAddress(int type) {
        Map<String,String> param=new HashMap<>();
        param.put("ccl_id",id);
        param.put("user_id", RxSPTool.getString(this,"user_id"));
        mPresenter.getUserIsSetAddress(param,type);

    }
    private void getCcInfo() {
        Map<String,String> param=new HashMap<>();
        param.put("ccl_id",id);
        param.put("user_id", RxSPTool.getString(this,"user_id"));
        mPresenter.getCclInfo(param);

    }
    private void getUserLotteryCount() {
        Map<String,String> param=new HashMap<>();
        param.put("ccl_id",id);
        param.put("user_id", RxSPTool.getString(this,"user_id"));
        mPresenter.getUserLotteryCount(param);
    }

    /**
     * Sent once from initEvent and again on every text change of the number selector. The reply
     * only updates the price label.
     */
    private void getBuyLotterysPrice(int count) {
        Map<String,String> param=new HashMap<>();
        param.put("ccl_id",id);
        param.put("user_id", RxSPTool.getString(this,"user_id"));
        param.put("count", String.valueOf(count));
        mPresenter.getBuyLotterysPrice(param);
    }
   /**
    * Count of draws to buy. Only the number selector's click listener changes it, and each opening
    * of the buy panel resets it to 1.
    */
   private int selectNum=1;
    /**
     * terminal_type is always the fixed value "1". The reply carries the order id that
     * subBuyLotterysNumShow turns into the pay URL.
     */
    private void subBuyLotterysNum(int count) {
        Map<String,String> param=new HashMap<>();
        param.put("ccl_id",id);
        param.put("user_id", RxSPTool.getString(this,"user_id"));
        param.put("count", String.valueOf(count));
        param.put("pay_method",payType);
        param.put("terminal_type","1");
        mPresenter.subBuyLotterysNum(param);
    }
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(DrawDetailActivity.this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_draw_detail;
    }

    /**
     * No loading indicator is shown for any request on this screen.
     */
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

    private String payType="1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getCclPrizeListShow(ResponseBody body) {
        try {
            String result = body.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode")==0){
                // Replacing the array here keeps the list, the wheel slots and the later id match
                // on the same indices.
                array = jsonObject.optJSONObject("data").optJSONArray("dataList");
                DrawDesListAdapter adapter = new DrawDesListAdapter(this, array);
                lvDes.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                lvDes.invalidate();
                // The wheel is only given prizes when at least one exists, but its start listener
                // is registered either way.
                if (array.length()>0){
                    lkView.setView(this, array);
                }
                // The wheel's start button repeats the same status-3 check as the draw text
                // button, then runs the address check with type 1.
                lkView.setOnClickListener(new LuckView.OnStartClickListener() {
                    @Override
                    public void startClick() {
                        if (CclInfoObject.optInt("status")==3){
                            RxToast.showToast(getResources().getString(R.string.lottery_has_ended));
                            return;
                        }
                        getUserIsSetAddress(1);
                    }
                });
            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getLotteryResultShow(ResponseBody body) {
        try {
            String result = body.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode")==0){
                JSONObject object = jsonObject.optJSONObject("data").optJSONObject("prize_info");
                for (int i=0;i<array.length();i++){
                    if (object.optString("id").equals(array.optJSONObject(i).optString("id"))){
                        lkView.setLuckState(0);
                        lkView.setLuckPosition(i);
                        lkView.startDraw();
                        lkView.setAddListener(new LuckView.OnAddListener() {
                            @Override
                            public void onEnd() {
                                // When the spin ends, the other two overlays are hidden so that
                                // only the prize panel is visible.
                                llAddressSet.setVisibility(View.GONE);
                                llBuy.setVisibility(View.GONE);
                                llPrize.setVisibility(View.VISIBLE);
                                GlideWithLineUtils.setImageWithLine(DrawDetailActivity.this,ivPrize,object.optString("thumb"),1,3,R.color.transparent);
                                tvPrizeContent.setText(object.optString("name"));
                            }
                        });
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
    public void getUserIsSetAddressShow(ResponseBody body, int type) {
        llPrize.setVisibility(View.GONE);
        try {
            String result = body.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode")==0){
                // optInt gives 0 for a missing field, so a missing or zero ccl_address_id shows
                // the address prompt; any nonzero id lets the flow continue.
                if (jsonObject.optJSONObject("data").optInt("ccl_address_id")!=0){
                    if (type==1){//参与抽奖
                       getPrizeResult();
                    }else {
                        llBuy.setVisibility(View.VISIBLE);
                        // Each opening resets the count to 1 and registers the selector listeners
                        // again, replacing the ones set on the previous opening.
                        selectNum=1;
                        numSelect.setDefNum(1);
                        numSelect.setOnClickListener(new NumSelectView.OnClickListener() {
                            @Override
                            public void click(int num) {
                                // Only the count is stored on click; the price is refreshed by the
                                // text-change listener below.
                                selectNum=num;
                            }
                        });
                        numSelect.setOnTextChangeListener(new NumSelectView.OnTextChangeListener() {
                            @Override
                            public void onChange(int num) {
                                getBuyLotterysPrice(num);
                            }
                        });
                    }
                }else {
                    // Without an address, only the address prompt is left visible; tapping its set
                    // button leads to DrawBuyActivity.
                    llAddressSet.setVisibility(View.VISIBLE);
                    llPrize.setVisibility(View.GONE);
                    llBuy.setVisibility(View.GONE);
                }

            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCclInfoShow(ResponseBody body) {
        try {
            String result = body.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode")==0){
                CclInfoObject = jsonObject.optJSONObject("data");
                if (CclInfoObject.optInt("status")==3){
                    ivRight.setVisibility(View.VISIBLE);
                }else {
                    ivRight.setVisibility(View.INVISIBLE);
                }
                getPrizeList();
                String rule_title = CclInfoObject.optString("lottery_rule_title");
                String rule_content = CclInfoObject.optString("lottery_rule_content");
                String end_time = CclInfoObject.optString("end_time");

                tvRuleTitle.setText(rule_title);
                // The rule, purchase and prize texts are rendered from HTML, so their markup is
                // shown as formatted text.
                tvRuleContent.setText(Html.fromHtml(rule_content));

                // The purchase texts are read under the keys "boy_rule_title" and
                // "boy_rule_content", which must stay as written to match the reply.
                String buy_title = CclInfoObject.optString("boy_rule_title");
                String buy_content = CclInfoObject.optString("boy_rule_content");
                tvBuyTitle.setText(buy_title);
                tvBuyContent.setText(Html.fromHtml(buy_content));
                // The end time is shown unchanged after the last_time label, so it appears in
                // whatever format the server sends.
                tvEndTime.setText(getResources().getString(R.string.last_time) + end_time);
                tvDrawDes.setText(Html.fromHtml(CclInfoObject.optString("prize_content")));

            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserLotteryCountShow(ResponseBody body) {
        try {
            String result = body.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode")==0){
                int count = jsonObject.optJSONObject("data").optInt("lottery_count");
                tvBuySize.setText(String.format(getResources().getString(R.string.buy_lottery_times), count+""));
            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBuyLotterysPriceShow(ResponseBody body) {
        try {
            String result = body.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode")==0){
                // The price is shown as the server sends it, so a price of 9.5 keeps its fraction.
                String priceSum = jsonObject.optJSONObject("data").optString("price_sum");
                tvPrice.setText(String.format(getResources().getString(R.string.index_yuan), priceSum));
            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void subBuyLotterysNumShow(ResponseBody body) {
        try {
            String result = body.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode")==0){
                String orderId = jsonObject.optJSONObject("data").optString("id");
                WebViewDrawActivity.getDefault(DrawDetailActivity.this,String.format(HostBean.getCclPayUrl(),orderId,id,payType),id);

            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cclH5PayShow(ResponseBody body) {
        try {
            String result = body.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode")==0){
               String payinfo = jsonObject.optJSONObject("data").optString("payinfo");
                WebViewDrawActivity.getDefault(DrawDetailActivity.this,payinfo,id);
            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getLotteryRuleInfoShow(ResponseBody body) {

    }
}
