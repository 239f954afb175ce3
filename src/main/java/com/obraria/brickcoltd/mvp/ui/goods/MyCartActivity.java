/*
 * Shows the user's shopping cart and lets them select rows, delete them and change quantities,
 * then passes the selection to the order confirmation screen. Each request goes through the
 * injected presenter, and its reply comes back through a matching Show callback. Those callbacks
 * rewrite the shared list field and call isSelectAll to redraw the count, the total and the
 * select-all icon. The pay click fills the four comma-joined id strings before calling isCanBuy,
 * and cartIsCanBuyShow reads them later to build the order intent. Cart and goods config are
 * requested in initData and again in every onResume.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerMyCartComponent;
import com.obraria.brickcoltd.mvp.contract.MyCartContract;
import com.obraria.brickcoltd.mvp.model.entity.CartIsCanBuyBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.EventCartNum;
import com.obraria.brickcoltd.mvp.model.entity.GetCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.GetGoodsConfigInfoBean;
import com.obraria.brickcoltd.mvp.presenter.MyCartPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSureActivity;
import com.obraria.brickcoltd.weight.NumSelectView;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车界面
 */

public class MyCartActivity extends MyBaseActivity<MyCartPresenter> implements MyCartContract.View {

    /**
     * These views are injected by ButterKnife; onCreate calls ButterKnife.bind right after
     * super.onCreate.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.lv_goods)
    ListViewChangeView lvGoods;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_cart_tip)
    LinearLayout llCartTip;
    @BindView(R.id.tv_cart_tip)
    TextView tvCartTip;

    /**
     * Created only when a non-empty cart reply arrives, so it is null until then; every use sits
     * behind a non-empty list check.
     */
    private MyCartAdapter adapter;
    /**
     * Holds the last goods-config reply; the row-tap handler reads its mixing rule and message.
     */
    private GetGoodsConfigInfoBean configInfoBean=null;

    /**
     * Replaced on each successful cart reply, and the adapter built in that same reply wraps this
     * instance, so select flags set here show up in the rows.
     */
    private List<GetCartGoodsBean.DataBean.DataListBean> list = new ArrayList<>();
    /**
     * Recomputed by isSelectAll(): true only when every row is selected. The select-all click
     * reads it to decide whether to clear or fill all rows.
     */
    private boolean isSelectAll = false;
    /**
     * Taken from the launch intent; when true, every cart load marks all rows as selected.
     */
    private boolean isFromOrder = false;
    /**
     * Keeps getData from opening more than one login screen; only onActivityResult clears it, and
     * only for result code 1000.
     */
    private boolean isLoginShown = false;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_cart;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, and injects the
        // mPresenter that sends every request below.
        DaggerMyCartComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Writes isInitBar=false into this activity's own intent, then sets dark status-bar text
        // through ImmersionBar; onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        tvTitle.setText(getResources().getString(R.string.cart_name));

        isFromOrder = getIntent().getBooleanExtra("isFromOrder", false);

        // Both requests are asynchronous; their replies land in getCartGoodsShow and
        // getGoodsConfigInfoShow.
        getData();
        getGoodsConfig();

        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select-all toggle: if every row is already selected, all are cleared; otherwise
                // all are selected. For example, with 2 of 3 selected, all 3 become selected. The
                // adapter is non-null here because a non-empty list exists only after
                // getCartGoodsShow built it.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (isSelectAll) {
                            list.get(i).setSelect(false);
                        } else {
                            list.get(i).setSelect(true);
                        }
                    }
                    isSelectAll();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the ids of the selected rows; bs counts them so a tap with nothing
                // selected only shows a tip.
                List<String> l = new ArrayList<>();
                if (list.size() > 0) {
                    int bs = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelect()) {
                            bs++;
                            l.add(String.valueOf(list.get(i).getId()));
                        }
                    }

                    if (bs == 0) {
                        RxToast.showToast(getResources().getString(R.string.cart_delete_tip));
                    } else {
                        // Joins the ids with commas; for example, selected ids 5 and 8 give "5,8".
                        // The joined string goes to the confirmation popup, not straight to the
                        // server.
                        String ids = "";
                        for (int i = 0; i < l.size(); i++) {
                            if (TextUtils.isEmpty(ids)) {
                                ids = l.get(i);
                            } else {
                                ids = ids + "," + l.get(i);
                            }
                        }

                        //删除购物车商品
                        initPop(tvDelete, ids);
                    }
                }
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pay click: gathers the selected rows and counts those with is_ccl_mode 0
                // (putong) against all others (chou). A selection mixing both kinds is refused
                // with a toast.
                List<GetCartGoodsBean.DataBean.DataListBean> l = new ArrayList<>();
                if (list.size() > 0) {
                    int bs = 0;
                    int putong=0;
                    int chou=0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelect()) {
                            bs++;
                            l.add(list.get(i));

                            if(list.get(i).getIs_ccl_mode()==0){
                                putong++;
                            }else {
                                chou++;
                            }

                        }
                    }

                    if (bs == 0) {
                        RxToast.showToast(getResources().getString(R.string.cart_buy_tip));
                    } else {
                        if(putong>0&&chou>0){
                            RxToast.showToast(getResources().getString(R.string.cart_buy_and_chou_tip));
                        }else {
                            // isCcl records which kind of selection is being bought;
                            // cartIsCanBuyShow later passes it to the order screen.
                            if(chou>0){
                                isCcl=true;
                            }else {
                                isCcl=false;
                            }
                            // The four fields are reset before each pay click and rebuilt in the
                            // same row order, so the i-th entries all describe one row. For
                            // example, two rows give ids "5,8" and counts "1,3".
                            ids = "";
                            gids = "";
                            gpids = "";
                            counts = "";
                            for (int i = 0; i < l.size(); i++) {
                                if (TextUtils.isEmpty(ids)) {
                                    ids = String.valueOf(l.get(i).getId());
                                    gids = String.valueOf(l.get(i).getGid());
                                    gpids = String.valueOf(l.get(i).getGpid());
                                    counts = String.valueOf(l.get(i).getGoods_count());
                                } else {
                                    ids = ids + "," + l.get(i).getId();
                                    gids = gids + "," + l.get(i).getGid();
                                    gpids = gpids + "," + l.get(i).getGpid();
                                    counts = counts + "," + String.valueOf(l.get(i).getGoods_count());
                                }
                            }

                            //判断是否可以购买
                            isCanBuy();

                        }
                    }
                }
            }
        });
    }

    /**
     * 获取购物车列表
     */
    private void getData() {
        // Without a stored user_id the login screen opens once for a result with request code 1000
        // instead of loading the cart.
        if (TextUtils.isEmpty(RxSPTool.getString(MyCartActivity.this, "user_id"))) {
            if (!isLoginShown) {
                isLoginShown = true;
                Intent intent = new Intent();
                intent.setClass(MyCartActivity.this, LoginActivity.class);
                startActivityForResult(intent, 1000);
            }
        } else {
            // The cart is fetched by the stored user_id; the reply arrives in getCartGoodsShow.
            Map<String, String> params = new HashMap<>();
            params.put("user_id", RxSPTool.getString(MyCartActivity.this, "user_id"));

            mPresenter.getCartGoods(params);
        }
    }

    /**
     * 删除购物车商品
     */
    private void deleteGoods(String ids) {
        // Unlike getData, this opens the login screen without the isLoginShown guard.
        if (TextUtils.isEmpty(RxSPTool.getString(MyCartActivity.this, "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(MyCartActivity.this, LoginActivity.class);
            startActivityForResult(intent, 1000);
        } else {
            Map<String, String> params = new HashMap<>();
            // ids is either a single row id from a row's delete button or a comma-joined list from
            // the bottom delete button. The user key here is "uid", not "user_id".
            params.put("ids", ids);
            params.put("uid", RxSPTool.getString(MyCartActivity.this, "user_id"));

            mPresenter.deleteCartGoods(params);
        }
    }

    /**
     * 获取商品配置
     */
    private void getGoodsConfig() {
        // The config request is sent with an empty parameter map.
        HashMap<String, String> params = new HashMap<>();

        mPresenter.getGoodsConfigInfo(params);
    }

    @Override
    public void showMessage(String message) {
        // A null message fails the precondition check; otherwise it is shown as a snackbar.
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
     * Static launcher that adds no extras, so isFromOrder stays false.
     */
    public static void getDef(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyCartActivity.class);
        context.startActivity(intent);
    }


    /**
     * Written by the pay click and read by isCanBuy and cartIsCanBuyShow; they keep the values
     * from the last pay click.
     */
    String ids="";
    String gids="";
    String gpids="";
    String counts="";
    private boolean isCcl=false;
    
    @Override
    public void getCartGoodsShow(GetCartGoodsBean getCartGoodsBean) {

        // errorCode 0 means success; any other code shows errorInfo and leaves the current list
        // and adapter untouched.
        if (getCartGoodsBean.getErrorCode() == 0) {
            //购物车数量
            EventBusManager.getInstance().post(new EventCartNum());

            // A null list becomes an empty one, so isSelectAll below shows a count of zero and a
            // total of "0.00".
            list = getCartGoodsBean.getData().getDataList();
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list != null && list.size() != 0) {
                llAll.setVisibility(View.VISIBLE);

                // The adapter is rebuilt around the new list on each load, and its listeners are
                // attached again.
                adapter = new MyCartAdapter(MyCartActivity.this, list);
                lvGoods.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                lvGoods.invalidate();

                adapter.setOnClickListener(new MyCartAdapter.OnClickListener() {
                    @Override
                    public void onClick(int position) {

                        // Before toggling the tapped row, counts the rows already selected by
                        // mode: 0 counts as putong, any other mode as chou.
                        int putong=0;
                        int chou=0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isSelect()) {
                                if(list.get(i).getIs_ccl_mode()==0){
                                    putong++;
                                }else {
                                    chou++;
                                }
                            }
                        }

                        // configInfoBean is set only by getGoodsConfigInfoShow; a row tap that
                        // comes before the config reply arrives applies no gid-mixing rule.
                        if(configInfoBean != null && configInfoBean.getIs_order_hunhe().equals("0")){
                            //不允许混合选购
                            String select_gid="0";
                            // When mixing is not allowed, select_gid ends up as the gid of the
                            // last selected row, or "0" if none is selected. The tap goes through
                            // only if nothing is selected or the tapped row has the same gid. For
                            // example, with gid "12" selected, tapping a gid "15" row shows
                            // is_order_hunhe_msg.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).isSelect()) {
                                    select_gid=list.get(i).getGid();
                                }
                            }

                            if(select_gid.equals("0")||select_gid.equals(list.get(position).getGid())){
                                // Deselecting is always allowed. Selecting is refused when the
                                // row's mode clashes with what is already selected, such as a
                                // mode-1 row while a mode-0 row is selected.
                                if(list.get(position).isSelect()){
                                    list.get(position).setSelect(false);
                                }else {
                                    if((list.get(position).getIs_ccl_mode()==0&&chou>0)||(list.get(position).getIs_ccl_mode()==1&&putong>0)){
                                        RxToast.showToast(getResources().getString(R.string.cart_buy_and_chou_tip));
                                    }else {
                                        list.get(position).setSelect(true);
                                    }
                                }

                                isSelectAll();
                                adapter.notifyDataSetChanged();
                            }else {
                                RxToast.showToast(configInfoBean.getIs_order_hunhe_msg());
                            }
                        }else {
                            // With no mixing rule in force, only the mode clash check decides
                            // whether the row can be selected.
                            if(list.get(position).isSelect()){
                                list.get(position).setSelect(false);
                            }else {
                                if((list.get(position).getIs_ccl_mode()==0&&chou>0)||(list.get(position).getIs_ccl_mode()==1&&putong>0)){
                                    RxToast.showToast(getResources().getString(R.string.cart_buy_and_chou_tip));
                                }else {
                                    list.get(position).setSelect(true);
                                }
                            }

                            isSelectAll();
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void deleteClick(View view, int position) {
                        //删除购物车商品
                        initPop(view, String.valueOf(list.get(position).getId()));
                    }

                    @Override
                    public void numClick(int position, int num) {
                    }

                    @Override
                    public void onItemClick(int position) {
                        // Opens the goods detail screen for the row's gid.
                        GoodsDetailActivity.getDef(MyCartActivity.this, list.get(position).getGid());
                    }
                });

                adapter.setOnTextChangeListener(new MyCartAdapter.OnTextChangeListener() {
                    @Override
                    public void textChange(NumSelectView view, int position, int text) {
                        // A typed quantity above goods_num_max is clamped to the max locally and
                        // sent to no server. The toast shows only when is_goods_num_max is 1. For
                        // example, with max 5, typing 8 sets the count to 5. Other values go to
                        // the server through setCartGoodsInfo.
                        int num_max=list.get(position).getGoods_num_max();
                        int is_goods_num_max=list.get(position).getIs_goods_num_max();
                        String is_goods_num_max_msg=list.get(position).getIs_goods_num_max_msg();
                        if(text>num_max){
                            //超过最大值
                            if(is_goods_num_max==1){
                                RxToast.showToast(is_goods_num_max_msg);
                            }

                            //保存焦点位置
                            int itemPosition = adapter.getFocusedPosition();

                            list.get(position).setGoods_count(num_max);
                            adapter.notifyDataSetChanged();

                            //恢复焦点位置
                            if (itemPosition != -1) {
                                adapter.setFocusedPosition(itemPosition);
                                // The field is reset to the max only when a focused row was saved.
                                view.setNum(num_max);
                            }

                            isSelectAll();
                        }else {
                            setCartGoodsInfo(list.get(position).getId(), list.get(position).getGid(), list.get(position).getGpid(), text, position,view);
                        }
                    }
                });
            } else {
                llAll.setVisibility(View.GONE);
            }

            if(isFromOrder){
                // Coming from an order marks every row as selected; isSelectAll() then sets the
                // count, the total and the icon.
                isSelectAll = true;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (isSelectAll) {
                            list.get(i).setSelect(true);
                        } else {
                            list.get(i).setSelect(false);
                        }
                    }
                    isSelectAll();
                    adapter.notifyDataSetChanged();
                }
            }else {
                isSelectAll();
            }

        } else {
            RxToast.showToast(getCartGoodsBean.getErrorInfo());
        }
    }

    /**
     * position and the NumSelectView pass through the presenter to setCartGoodsInfoShow, so the
     * reply updates the same row.
     */
    private void setCartGoodsInfo(String cart_id, String gids, String gpids, int num, int position, NumSelectView numSelectView) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(MyCartActivity.this, "user_id"));
        params.put("cart_id", cart_id);
        params.put("cart_googs_id", gids);
        params.put("cart_googs_p_id", gpids);
        params.put("cart_googs_count", String.valueOf(num));

        mPresenter.setCartGoodsInfo(params, position, numSelectView);
    }

    @Override
    protected void onResume() {
        // Reloads the cart and config each time the screen returns, for example after the login,
        // detail or order screens.
        super.onResume();

        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        getData();
        getGoodsConfig();
    }

    /**
     * Only gids and gpids are checked; ids and counts are held back for the order intent.
     */
    private void isCanBuy() {
        Map<String, String> params = new HashMap<>();
        params.put("gids", gids);
        params.put("gpids", gpids);

        mPresenter.cartIsCanBuy(params);
    }

    private void isSelectAll() {
        // Recounts the footer. The total is the sum of price × count over the selected rows,
        // computed in BigDecimal. Float.toString turns 19.9f into "19.9" rather than its binary
        // expansion, so 3 × 19.9 shows "59.70" after rounding half up to 2 places. An empty list
        // resets the display but leaves the isSelectAll flag unchanged.
        String buy_num=getResources().getString(R.string.gong_s_jian);
        if (list.size() == 0) {
            ivSelectAll.setImageResource(R.mipmap.ic_cart_no_select_new);

            tvNum.setText(String.format(buy_num, "0"));
            tvAllPrice.setText("0.00");
        } else {
            int num = 0;
            //商品金额
            BigDecimal decimalPrice = BigDecimal.ZERO;

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    num++;
                    //计算所有商品金额
                    decimalPrice = decimalPrice.add(new BigDecimal(Float.toString(list.get(i).getPrice())).multiply
                            (new BigDecimal(list.get(i).getGoods_count())));
                }
            }

            tvNum.setText(String.format(buy_num, num + ""));
            tvAllPrice.setText(decimalPrice.setScale(2, RoundingMode.HALF_UP).toPlainString());

            // The flag and icon become "all selected" only when the selected count equals the list
            // size.
            if (num == list.size()) {
                isSelectAll = true;
                ivSelectAll.setImageResource(R.mipmap.ic_cart_selected_new);
            } else {
                isSelectAll = false;
                ivSelectAll.setImageResource(R.mipmap.ic_cart_no_select_new);
            }
        }
    }

    @Override
    public void deleteCartGoodsShow(DeleteCartGoodsBean deleteCartGoodsBean) {
        // The server message is shown whether or not the delete worked; only success reloads the
        // cart.
        RxToast.showToast(deleteCartGoodsBean.getErrorInfo());
        if (deleteCartGoodsBean.getErrorCode() == 0) {
            getData();
        }
    }

    @Override
    public void getGoodsConfigInfoShow(GetGoodsConfigInfoBean getGoodsConfigInfoBean) {

        // The stored config is what the row-tap handler checks for the mixing rule.
        configInfoBean=getGoodsConfigInfoBean;

        //是否显示底部提示
        if (getGoodsConfigInfoBean.getCart_bottom_tip_status().equals("1")&&!TextUtils.isEmpty(getGoodsConfigInfoBean.getCart_bottom_tip_msg())) {
            llCartTip.setVisibility(View.VISIBLE);
            tvCartTip.setText(getGoodsConfigInfoBean.getCart_bottom_tip_msg());
        } else {
            llCartTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void cartIsCanBuyShow(CartIsCanBuyBean cartIsCanBuyBean) {

        // When the server approves, the order screen gets the row ids as cgids, plus the parallel
        // gids, gpids and counts strings built by the last pay click.
        if(cartIsCanBuyBean.getErrorCode()==0){
            Intent intent = new Intent();
            intent.setClass(MyCartActivity.this, OrderSureActivity.class);
            intent.putExtra("cgids", ids);
            intent.putExtra("gids", gids);
            intent.putExtra("gpids", gpids);
            intent.putExtra("counts", counts);
            intent.putExtra("isFromCart", true);
            intent.putExtra("is_ccl_mode", isCcl);
            startActivity(intent);
        }else {
            RxToast.showToast(cartIsCanBuyBean.getErrorInfo());
        }


    }

    @Override
    public void setCartGoodsInfoShow(ResponseBody responseBody, int position, NumSelectView numSelectView) {
        // The reply is parsed as raw JSON. On success the row takes the server's data.goods_count,
        // which may differ from the typed value, and the footer is recomputed. Read or parse
        // failures are only logged, and the row keeps what it shows.
        try {
            String res = responseBody.string();

            JSONObject jsonObject = new JSONObject(res);
            if (jsonObject.optInt("errorCode") == 0) {

                //购物车数量
                EventBusManager.getInstance().post(new EventCartNum());

                //保存焦点位置
                int itemPosition = adapter.getFocusedPosition();

                list.get(position).setGoods_count(jsonObject.optJSONObject("data").optInt("goods_count"));
                adapter.notifyDataSetChanged();

                //恢复焦点位置
                if (itemPosition != -1) {
                    adapter.setFocusedPosition(itemPosition);
                }

                isSelectAll();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields declared above.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1000 for the login request clears the guard and reloads; any other
        // result leaves isLoginShown true, so getData will not open login again.
        if (requestCode == 1000 && resultCode == 1000) {
            isLoginShown = false;
            getData();
        }
    }

    private void initPop(View parent, String id) {
        View menuView = View.inflate(this, R.layout.view_person_pop_new, null);
        // A full-screen, focusable popup anchored at the bottom. The left button or a tap on the
        // background dismisses it; the right button runs deleteGoods with the given id or
        // comma-joined ids, then dismisses it.
        PopupWindow mShowPopWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = menuView.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = menuView.findViewById(R.id.ll_dialog);
        TextView tv_title = menuView.findViewById(R.id.tv_title);
        TextView tv_content = menuView.findViewById(R.id.tv_content);
        TextView tv_left = menuView.findViewById(R.id.tv_left);
        TextView tv_right = menuView.findViewById(R.id.tv_right);

        tv_title.setText(getResources().getString(R.string.cart_delete_goods_sure));
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGoods(id);
                mShowPopWindow.dismiss();
            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
