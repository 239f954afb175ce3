/*
 * Shows the logged-in user's cart: fetches the items through the presenter and lists them with
 * per-row select, quantity and delete controls. It keeps the bottom bar's selected quantity, total
 * price and select-all icon in step. Each cart reply replaces list and builds a new adapter whose
 * callbacks change that same list, and every change ends with isSelectAll() recomputing the bar.
 * Checkout runs in two steps: the pay click fills the fields ids, gids, gpids and counts, isCanBuy
 * asks the server, and cartIsCanBuyShow passes those same fields to OrderSureActivity. Deleting
 * goes through a confirmation popup, and a successful reply reloads the cart.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCartComponent;
import com.obraria.brickcoltd.mvp.contract.CartContract;
import com.obraria.brickcoltd.mvp.model.entity.CartIsCanBuyBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.EventCartNum;
import com.obraria.brickcoltd.mvp.model.entity.GetCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.GetGoodsConfigInfoBean;
import com.obraria.brickcoltd.mvp.presenter.CartPresenter;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.goods.MyCartAdapter;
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

//我的购物车
public class CartFragment extends BaseFragment<CartPresenter> implements CartContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_goods)
    ListViewChangeView lvGoods;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_cart_tip)
    LinearLayout llCartTip;
    @BindView(R.id.tv_cart_tip)
    TextView tvCartTip;

    /**
     * Stays null until getGoodsConfigInfoShow runs; an item tap before the config reply arrives
     * applies no gid-mixing rule.
     */
    private GetGoodsConfigInfoBean configInfoBean = null;
    /**
     * Replaced whole by each successful cart reply; the adapter gets this same reference, and the
     * callbacks index into it by row position.
     */
    private List<GetCartGoodsBean.DataBean.DataListBean> list = new ArrayList<>();
    private MyCartAdapter adapter;
    /**
     * These four hold comma-joined values for the checkout selection, all in the same item order.
     * The pay click writes them and cartIsCanBuyShow reads them after the server's reply.
     */
    String ids = "";
    String gids = "";
    String gpids = "";
    String counts = "";
    /**
     * Written only by isSelectAll(); the select-all click reads it to decide whether to select or
     * clear every row.
     */
    private boolean isSelectAll = false;
    /**
     * True when the checkout selection holds only items whose is_ccl_mode is not 0; sent to the
     * order screen.
     */
    private boolean isCcl = false;

    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // initData and every request method call mPresenter, so they depend on this injection
        // having filled it.
        DaggerCartComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.cart_name));
        // The cart and config requests run independently, so their replies can arrive in either
        // order.
        getData();
        getGoodsConfig();
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If every row was selected this clears all of them, otherwise it selects all.
                // Unlike a row tap, it does not check for mixed ccl and normal items; the pay
                // click rejects a mixed selection later.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (isSelectAll) {
                            list.get(i).setSelect(false);
                        } else {
                            list.get(i).setSelect(true);
                        }
                    }
                    // Recomputes the isSelectAll flag, so the next tap on this control goes the
                    // other way.
                    isSelectAll();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> checkIds = new ArrayList<>();
                // Collects the ids of the selected rows (for example, ids 12 and 15 give "12,15")
                // and asks for confirmation. With nothing selected it only shows a tip.
                if (list.size() > 0) {
                    int num = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelect()) {
                            num += 1;
                            checkIds.add(String.valueOf(list.get(i).getId()));
                        }
                    }
                    if (num == 0) {
                        RxToast.showToast(getResources().getString(R.string.cart_delete_tip));
                    } else {
                        // This local ids hides the field of the same name, so a delete never
                        // changes the checkout values.
                        String ids = "";
                        for (int j = 0; j < checkIds.size(); j++) {
                            if (TextUtils.isEmpty(ids)) {
                                ids = checkIds.get(j);
                            } else {
                                ids += "," + checkIds.get(j);
                            }
                        }
                        initPop(tvDelete, ids);
                    }
                }
            }
        });
        // Counts the selected rows by is_ccl_mode. It refuses an empty selection or one that mixes
        // both kinds; only then does it build the checkout fields and ask the server.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<GetCartGoodsBean.DataBean.DataListBean> checkIds = new ArrayList<>();
                if (list.size() > 0) {
                    int num = 0;
                    int cclCount = 0;
                    int normalCount = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelect()) {
                            num += 1;
                            checkIds.add(list.get(i));
                            if (list.get(i).getIs_ccl_mode() == 0) {
                                normalCount += 1;
                            } else {
                                cclCount += 1;
                            }
                        }
                    }
                    if (num == 0) {
                        RxToast.showToast(getResources().getString(R.string.cart_buy_tip));
                    } else {
                        if (normalCount > 0 && cclCount > 0) {
                            RxToast.showToast(getResources().getString(R.string.cart_buy_and_chou_tip));
                        } else {
                            if (cclCount > 0) {
                                isCcl = true;
                            } else {
                                isCcl = false;
                            }
                            // The fields are cleared first so values from an earlier checkout do
                            // not carry over. Rows with (id 7, gid 3, gpid 5, count 2) and (id 9,
                            // gid 4, gpid 6, count 1) give ids "7,9", gids "3,4", gpids "5,6" and
                            // counts "2,1".
                            ids = "";
                            gids = "";
                            gpids = "";
                            counts = "";
                            for (int j = 0; j < checkIds.size(); j++) {
                                // The first item is detected by ids still being empty; the other
                                // three strings follow the same branch.
                                if (TextUtils.isEmpty(ids)) {
                                    ids = String.valueOf(checkIds.get(j).getId());
                                    gids = String.valueOf(checkIds.get(j).getGid());
                                    gpids = String.valueOf(checkIds.get(j).getGpid());
                                    counts = String.valueOf(checkIds.get(j).getGoods_count());
                                } else {
                                    ids += "," + checkIds.get(j).getId();
                                    gids += "," + checkIds.get(j).getGid();
                                    gpids += "," + checkIds.get(j).getGpid();
                                    counts += "," + String.valueOf(checkIds.get(j).getGoods_count());
                                }
                            }
                            isCanBuy();
                        }
                    }
                }
            }
        });
    }

    /**
     * Only gids and gpids go to the server; on success, cartIsCanBuyShow reads all four fields.
     */
    private void isCanBuy() {
        Map<String, String> params = new HashMap<>();
        params.put("gids", gids);
        params.put("gpids", gpids);
        mPresenter.cartIsCanBuy(params);
    }

    /**
     * Sends an empty parameter map; the reply goes to getGoodsConfigInfoShow.
     */
    private void getGoodsConfig() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getGoodsConfigInfo(map);
    }

    /**
     * Sends the new quantity for one cart row. pos and numSelectView go through the presenter so
     * setCartGoodsInfoShow can update the same row.
     */
    private void setCartGoodsInfo(String cartId, String gid, String gpid, int count, int pos, NumSelectView numSelectView) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
        params.put("cart_id", cartId);
        params.put("cart_googs_id", gid);
        params.put("cart_googs_p_id", gpid);
        params.put("cart_googs_count", String.valueOf(count));
        mPresenter.setCartGoodsInfo(params, pos, numSelectView);
    }

    /**
     * Reloads the cart on every resume, including the return from the login screen that getData
     * opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        getData();
    }

    /**
     * With no stored user_id, this opens LoginActivity with request code 1000 instead of loading;
     * otherwise it requests the cart for that user.
     */
    public void getData() {
        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 1000);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
            mPresenter.getCartGoods(params);
        }
    }

    /**
     * id is either one cart id or a comma-joined list from the delete button; it needs the same
     * login check as getData.
     */
    private void deleteGoods(String id) {
        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 1000);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("ids", id);
            params.put("uid", RxSPTool.getString(getActivity(), "user_id"));
            mPresenter.deleteCartGoods(params);
        }
    }

    /**
     * On errorCode 0 this posts EventCartNum and replaces list. An empty result hides the content
     * and leaves the previous adapter in place. Any other code only shows errorInfo.
     */
    @Override
    public void getCartGoodsShow(GetCartGoodsBean bean) {
        if (bean.getErrorCode() == 0) {
            EventBusManager.getInstance().post(new EventCartNum());
            list = bean.getData().getDataList();
            if (list == null || list.size() == 0) {
                llAll.setVisibility(View.GONE);
            } else {
                llAll.setVisibility(View.VISIBLE);
                // A fresh adapter per reply; selection lives on the beans, so a reload starts from
                // the select state of the newly parsed items.
                adapter = new MyCartAdapter(getActivity(), list);
                lvGoods.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                lvGoods.invalidate();
                adapter.setOnClickListener(new MyCartAdapter.OnClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        GoodsDetailActivity.getDef(getActivity(), list.get(pos).getGid());
                    }

                    @Override
                    public void onClick(int position) {
                        // Counts the current selection by is_ccl_mode before the tapped row
                        // changes.
                        int normalCount = 0;
                        int cclCount = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isSelect()) {
                                if (list.get(i).getIs_ccl_mode() == 0) {
                                    normalCount += 1;
                                } else {
                                    cclCount += 1;
                                }
                            }
                        }

                        // When the config's is_order_hunhe is "0", all selected rows must share
                        // one gid. selectGid ends as the gid of the last selected row, or "0" if
                        // none is selected. With gid "3" selected, tapping a row with gid "4" only
                        // shows the config message, while tapping a gid "3" row toggles it.
                        if (configInfoBean != null && configInfoBean.getIs_order_hunhe().equals("0")) {
                            String selectGid = "0";
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).isSelect()) {
                                    selectGid = list.get(i).getGid();
                                }
                            }
                            if (!selectGid.equals("0") && !selectGid.equals(list.get(position).getGid())) {
                                RxToast.showToast(configInfoBean.getIs_order_hunhe_msg());
                            } else {
                                // A selected row is always deselected. An unselected row is
                                // selected unless that would mix kinds: with one ccl row selected
                                // (cclCount 1), tapping a normal row shows the tip and changes
                                // nothing.
                                if (list.get(position).isSelect()) {
                                    list.get(position).setSelect(false);
                                } else {
                                    if ((list.get(position).getIs_ccl_mode() == 0 && cclCount > 0) || (list.get(position).getIs_ccl_mode() == 1 && normalCount > 0)) {
                                        RxToast.showToast(getResources().getString(R.string.cart_buy_and_chou_tip));
                                    } else {
                                        list.get(position).setSelect(true);
                                    }
                                }
                                isSelectAll();
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (list.get(position).isSelect()) {
                                list.get(position).setSelect(false);
                            } else {
                                if ((list.get(position).getIs_ccl_mode() == 0 && cclCount > 0) || (list.get(position).getIs_ccl_mode() == 1 && normalCount > 0)) {
                                    RxToast.showToast(getResources().getString(R.string.cart_buy_and_chou_tip));
                                } else {
                                    list.get(position).setSelect(true);
                                }
                            }
                            isSelectAll();
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void deleteClick(View view, int pos) {
                        // Deletes a single row through the same confirmation popup as the bottom
                        // delete button.
                        initPop(view, String.valueOf(list.get(pos).getId()));
                    }

                    @Override
                    public void numClick(int pos, int num) {
                    }
                });
                adapter.setOnTextChangeListener(new MyCartAdapter.OnTextChangeListener() {
                    @Override
                    public void textChange(NumSelectView numSelectView, int position, int text) {
                        // A value above goods_num_max is clamped on the device and no request is
                        // sent; the message appears only when is_goods_num_max is 1. With max 5,
                        // typing 8 stores 5 and shows 5. A valid value is sent to the server, and
                        // the stored count changes only when the reply arrives.
                        int maxNum = list.get(position).getGoods_num_max();
                        int isNumMax = list.get(position).getIs_goods_num_max();
                        String isNumMaxMsg = list.get(position).getIs_goods_num_max_msg();
                        if (text > maxNum) {
                            if (isNumMax == 1) {
                                RxToast.showToast(isNumMaxMsg);
                            }
                            // The focused position is read before notifyDataSetChanged and set
                            // again afterwards, so the adapter's focus marker survives the redraw;
                            // -1 means no row had focus.
                            int pos = adapter.getFocusedPosition();
                            list.get(position).setGoods_count(maxNum);
                            adapter.notifyDataSetChanged();
                            if (pos != -1) {
                                adapter.setFocusedPosition(pos);
                                numSelectView.setNum(maxNum);
                            }
                            isSelectAll();
                        } else {
                            setCartGoodsInfo(list.get(position).getId(), list.get(position).getGid(), list.get(position).getGpid(), text, position, numSelectView);
                        }
                    }
                });
            }
            // Runs for both empty and non-empty results, so the bar shows zeros after the last
            // item is removed.
            isSelectAll();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Quantity is the sum of goods_count over selected rows, not the row count. The total is the
     * sum of price times count, rounded HALF_UP to 2 places: 12.5 x 2 plus 3.33 x 1 gives 28.33
     * with quantity 3. An empty list shows zeros and the unselected icon but leaves the
     * isSelectAll flag as it was.
     */
    private void isSelectAll() {
        String numStr = getResources().getString(R.string.gong_s_jian);
        if (list == null || list.size() == 0) {
            //未全选
            ivSelectAll.setImageResource(R.mipmap.ic_cart_no_select_new);
            //商品数量
            tvNum.setText(String.format(numStr, "0"));
            //合计
            tvAllPrice.setText("0.00");
        } else {
            BigDecimal amount = BigDecimal.ZERO;
            //判断是否都选中
            int allNum = 0;
            int allCount = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    allNum += 1;
                    allCount += list.get(i).getGoods_count();
                    // Building the BigDecimal from Float.toString keeps a price like 0.1f as 0.1
                    // rather than its full binary expansion.
                    BigDecimal price = new BigDecimal(Float.toString(list.get(i).getPrice()));
                    price = price.multiply(new BigDecimal(list.get(i).getGoods_count()));
                    // 相加
                    amount = amount.add(price);
                }
            }

            //商品数量
            tvNum.setText(String.format(numStr, allCount + ""));
            //合计
            tvAllPrice.setText(amount.setScale(2, RoundingMode.HALF_UP).toPlainString());

            // The icon and flag show "all selected" only when every row is selected.
            if (allNum == list.size()) {
                //全选
                isSelectAll = true;
                ivSelectAll.setImageResource(R.mipmap.ic_cart_selected_new);
            } else {
                //未全选
                isSelectAll = false;
                ivSelectAll.setImageResource(R.mipmap.ic_cart_no_select_new);
            }

        }
    }

    /**
     * The server's message is shown in both cases; only a success reloads the cart.
     */
    @Override
    public void deleteCartGoodsShow(DeleteCartGoodsBean bean) {
        RxToast.showToast(bean.getErrorInfo());
        if (bean.getErrorCode() == 0) {
            getData();
        }
    }

    /**
     * Stores the config for row taps. The bottom tip appears only when cart_bottom_tip_status is
     * "1" and the message is not empty.
     */
    @Override
    public void getGoodsConfigInfoShow(GetGoodsConfigInfoBean configInfoBean) {
        this.configInfoBean = configInfoBean;
        if (configInfoBean.getCart_bottom_tip_status().equals("1")) {
            if (!TextUtils.isEmpty(configInfoBean.getCart_bottom_tip_msg())) {
                llCartTip.setVisibility(View.VISIBLE);
                tvCartTip.setText(configInfoBean.getCart_bottom_tip_msg());
            } else {
                llCartTip.setVisibility(View.GONE);
            }
        } else {
            llCartTip.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the values built by the pay click; the cart row ids travel as "cgids".
     */
    @Override
    public void cartIsCanBuyShow(CartIsCanBuyBean bean) {
        if (bean.getErrorCode() == 0) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), OrderSureActivity.class);
            intent.putExtra("cgids", ids);
            intent.putExtra("gids", gids);
            intent.putExtra("gpids", gpids);
            intent.putExtra("counts", counts);
            intent.putExtra("isFromCart", true);
            intent.putExtra("is_ccl_mode", isCcl);
            startActivity(intent);
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Parses the raw body. On success it stores the server's goods_count, which may differ from
     * the typed value, and posts EventCartNum. If reading or parsing fails, the stack trace is
     * printed and the row keeps its old count.
     */
    @Override
    public void setCartGoodsInfoShow(ResponseBody body, int pos, NumSelectView numSelectView) {
        try {
            String result2 = body.string();
            JSONObject jsonObject = new JSONObject(result2);
            if (jsonObject.optInt("errorCode") == 0) {
                EventBusManager.getInstance().post(new EventCartNum());
                int position = adapter.getFocusedPosition();
                list.get(pos).setGoods_count(jsonObject.optJSONObject("data").optInt("goods_count"));
                adapter.notifyDataSetChanged();
                if (position != -1) {
                    adapter.setFocusedPosition(position);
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // checkNotNull throws on a null message, so nothing null reaches the snackbar.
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

    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Confirmation popup for deleting the given id or comma-joined ids. The right button deletes
     * and then dismisses; the left button and a tap on the background layout ll_all only dismiss.
     */
    private void initPop(View view, String id) {
        View savePopView = View.inflate(getActivity(), R.layout.view_person_pop_new, null);
        // MATCH_PARENT in both directions; focusable is true so the popup takes touches away
        // from the list behind it.
        final PopupWindow mShowPopWindow = new PopupWindow(savePopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The popup fills the screen, so closing by touch goes through the ll_all listener below.
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = (LinearLayout) savePopView.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = (LinearLayout) savePopView.findViewById(R.id.ll_dialog);

        TextView tv_title = (TextView) savePopView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) savePopView.findViewById(R.id.tv_content);
        tv_title.setText(getResources().getString(R.string.cart_delete_goods_sure));

        TextView tv_left = (TextView) savePopView.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) savePopView.findViewById(R.id.tv_right);
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteGoods(id);

                mShowPopWindow.dismiss();
            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });

        // The anchor view only supplies the window; the content goes to the bottom of it.
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
