/*
 * Shows the current user's orders that match a keyword and an order state taken from the Intent.
 * Orders are fetched page by page from the server into one growing JSONArray, and an
 * OrderListAdapter displays that array. getData builds each paging request from pageIndex,
 * pageSize, key and state, and pagingOrderV2Show either replaces or appends rows. Row buttons call
 * back into listener methods here, which open other screens or ask for confirmation in a bottom
 * PopupWindow before sending a presenter request. Each reply arrives in a matching ...Show method,
 * which patches the affected row in place or resets pageIndex to 1 and reloads. The fields oid,
 * deliveryGoodsType and isCCl hold the order last touched, so that later callbacks act on it.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOrderListSearchComponent;
import com.obraria.brickcoltd.mvp.contract.OrderListSearchContract;
import com.obraria.brickcoltd.mvp.model.entity.AliPayH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.model.entity.OnlineH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateOrderAddressBean;
import com.obraria.brickcoltd.mvp.presenter.OrderListSearchPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.goods.MyCartActivity;
import com.obraria.brickcoltd.weight.MyDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListSearchActivity extends MyBaseActivity<OrderListSearchPresenter> implements OrderListSearchContract.View {
    /**
     * Page number sent to the server, starting at 1. Load-more raises it, and refresh or any
     * reload after a change sets it back to 1. A failed page steps it back down, so the next pull
     * asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Page length. A page that comes back with fewer rows than this is taken as the last one, and
     * load-more is switched off in pagingOrderV2Show.
     */
    private int pageSize = 20;
    /**
     * Order state filter read from the Intent extra "state", or -1 when that extra is absent. It
     * is sent to the server as text.
     */
    private int state = -1;
    /**
     * Every row loaded so far, in server order. Adapter positions index straight into this array,
     * so it is only replaced when a first-page reply arrives.
     */
    private JSONArray array = new JSONArray();
    private OrderListAdapter adapter;
    private ClipboardManager cmb;
    /**
     * Id of the order whose row button was tapped last. updateOrderAddress, the pay replies and
     * the confirm-receipt popup read it later, so it must be set before they run.
     */
    private String oid = "";
    /**
     * Search keyword from the Intent extra "key". It is null if that extra is missing, and it is
     * sent unchanged as "keyword".
     */
    private String key = "";
    /**
     * Choice made in the fee popup. It is reset to "1" each time the popup opens, and the popup's
     * other two rows change it to "4" or "5".
     */
    private String payType = "1";
    /**
     * True when the row last used for paying had a nonzero is_ccl_order. The value is handed on to
     * WebViewActivity.
     */
    private boolean isCCl = false;
    /**
     * delivery_goods_type of the row last touched. It is 0 until a row button sets it.
     */
    private int deliveryGoodsType = 0;
    /**
     * Only the most recent cancel request is remembered here. Every cancel reply therefore updates
     * the rows whose id equals this value.
     */
    private String cancelOrderId = "";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the contract View and injects
        // mPresenter. getData and every other request method rely on that injected presenter.
        DaggerOrderListSearchComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_list_search;//如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The flag is written into this activity's own Intent, and the status bar is then set up
        // with dark icons. onResume repeats both steps.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.my_order));
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Both values come from the launching screen. state falls back to -1 and key to null.
        state = getIntent().getIntExtra("state",-1);
        key = getIntent().getStringExtra("key");
        tvSearch.setText(key);
        // The first request goes out with pageIndex 1, and the refresh layout is hidden until its
        // reply arrives. pagingOrderV2Show then shows either the list or the empty view.
        getData();
        smart.setVisibility(View.GONE);
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. If that page fails, pagingOrderV2Show steps
                // pageIndex back so a retry repeats it. Example: on page 2 a pull requests page 3,
                // and an error sets pageIndex back to 2.
                pageIndex++;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, and that reply replaces array instead of
                // appending to it.
                pageIndex = 1;
                getData();
            }
        });

    }
    /**
     * Builds the paging request from the current fields, so callers must set pageIndex first.
     * Every value is sent as a string. Example: pageIndex 2, pageSize 20 and state -1 are sent as
     * "2", "20" and "-1".
     */
    private void getData(){
        Map<String,String> map = new HashMap<>();
        map.put("pageIndex",String.valueOf(pageIndex));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("user_id",RxSPTool.getString(OrderListSearchActivity.this,"user_id"));
        map.put("keyword",key);
        map.put("state",String.valueOf(state));
        mPresenter.pagingOrderV2(map);
    }
    /**
     * The row position is passed along to the presenter, and the order id is kept so that
     * cancelOrderStateShow can find that row and update it in place.
     */
    private void cancelOrder(int position,String orderId){
        cancelOrderId = orderId;
        Map<String,String> map = new HashMap<>();
        map.put("user_id",RxSPTool.getString(OrderListSearchActivity.this,"user_id"));
        map.put("oid",orderId);
        mPresenter.cancelOrderState(map,position);
    }
    /**
     * Sends only the user and the order id. The reply in deleteOrderShow reloads from page 1
     * rather than removing the row locally.
     */
    private void deleteOrder(String orderId){
        Map<String,String> map = new HashMap<>();
        map.put("user_id",RxSPTool.getString(OrderListSearchActivity.this,"user_id"));
        map.put("oid",orderId);
        mPresenter.deleteOrder(map);
    }
    /**
     * The order id comes from the oid field rather than a parameter. The chosen address is
     * therefore applied to the order whose edit-address button was tapped last.
     */
    private void updateOrderAddress(String addressId){
        Map<String,String> map = new HashMap<>();
        map.put("user_id",RxSPTool.getString(OrderListSearchActivity.this,"user_id"));
        map.put("order_id",oid);
        map.put("address_id",addressId);
        mPresenter.updateOrderAddress(map);
    }

    @Override
    protected void onResume() {
        // The status bar setup runs again on every resume, so it is restored after returning from
        // screens started here, such as web pay, order details or the address picker.
        super.onResume();
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
    /**
     * 使用在线支付
     * @param orderId
     */
    private void onlineH5Pay(String orderId){
        // Sends only the order id. onlineH5PayShow builds the pay page from the oid field, not
        // from this argument.
        Map<String,String> map = new HashMap<>();
        map.put("oid",orderId);
        mPresenter.onlineH5Pay(map);
    }
    /**
     * 使用支付宝支付
     * @param orderId
     */
    private void aliPayH5Pay(String orderId){
        // The reply in aliPayH5PayShow opens the returned data as a web page, paired with the
        // saved oid.
        Map<String,String> map = new HashMap<>();
        map.put("oid",orderId);
        mPresenter.aliPayH5Pay(map);
    }
    /**
     * 确定收货
     * @param orderId
     */
    private void setOrderConfirmReceipt(String orderId){
        // Called from the confirm-receipt popup with oid. A successful reply reloads page 1.
        Map<String,String> map = new HashMap<>();
        map.put("oid",orderId);
        map.put("user_id",RxSPTool.getString(OrderListSearchActivity.this,"user_id"));
        mPresenter.setOrderConfirmReceipt(map);
    }

    @Override
    public void aliPayH5PayShow(AliPayH5PayBean aliPayH5PayBean) {
        // When errorCode is 0, the response data is opened in WebViewActivity together with oid.
        // Any other code only shows errorInfo.
        if(aliPayH5PayBean.getErrorCode() == 0){
            WebViewActivity.getDefault(OrderListSearchActivity.this,aliPayH5PayBean.getData(),oid);
        }else {
            RxToast.showToast(aliPayH5PayBean.getErrorInfo());
        }
    }

    @Override
    public void onlineH5PayShow(OnlineH5PayBean onlineH5PayBean) {
        // The reply body is not checked. The page url is the pay url template filled with oid and
        // a fixed "1" as its two format arguments.
        WebViewActivity.getDefault(OrderListSearchActivity.this,String.format(HostBean.getPayUrl(),oid,"1"),oid);
    }

    @Override
    public void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean setOrderConfirmReceiptBean) {
        // Success reloads from page 1, so the order's new state comes from the server.
        // pagingOrderV2Show also scrolls back to the top when that first page arrives.
        if(setOrderConfirmReceiptBean.getErrorCode() == 0){
            RxToast.showToast(getResources().getString(R.string.make_sure_receive_success));
            pageIndex = 1;
            getData();
        }else {
            RxToast.showToast(setOrderConfirmReceiptBean.getErrorInfo());
        }
    }
    /**
     * 再次购买
     */
    private void againBuy(String orderId){
        // Asks the server to put this order's goods in the cart. On success, buyOrderGoodsListShow
        // opens the cart.
        Map<String,String> map = new HashMap<>();
        map.put("order_id",orderId);
        map.put("user_id",RxSPTool.getString(OrderListSearchActivity.this,"user_id"));
        mPresenter.buyOrderGoodsList(map);
    }

    /**
     * 再次购买前置接口
     */
    private void getOrderGoodsIsAddCart(String orderId){
        // Check made before buying again. The order id is passed along to
        // getOrderGoodsIsAddCartShow, which decides whether to buy again at once, ask first, or
        // show an error.
        Map<String,String> map = new HashMap<>();
        map.put("order_id",orderId);
        map.put("user_id",RxSPTool.getString(OrderListSearchActivity.this,"user_id"));
        mPresenter.getOrderGoodsIsAddCart(map,orderId);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message fails here, before the snackbar call is made.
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
        // Binds the @BindView fields to the content view set up by the superclass.
        ButterKnife.bind(this);
    }

    @Override
    public void cancelOrderStateShow(CancelOrderStateBean cancelOrderStateBean,int position) {
        // errorCode 0 means success. Only then is the state returned in data copied into the
        // matching row.
        if(cancelOrderStateBean.getErrorCode() == 0){
            RxToast.showToast(getResources().getString(R.string.cancel_order_success));
            try {
                // Only the cancelled row's state is changed in place instead of reloading. The
                // row is found by the cancelled order id, since the list may have been reloaded
                // before the reply arrives.
                for (int i = 0; i < array.length(); i++) {
                    if(cancelOrderId.equals(array.optJSONObject(i).optString("id"))){
                        array.optJSONObject(i).put("state",cancelOrderStateBean.getData().getState());
                    }
                }
                // adapter stays null until a page with rows has been shown, so the redraw is
                // skipped before that.
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            RxToast.showToast(cancelOrderStateBean.getErrorInfo());
        }
    }

    @Override
    public void deleteOrderShow(DeleteOrderBean deleteOrderBean) {
        // The deleted row is not removed locally. A reload from page 1 rebuilds array without it.
        if(deleteOrderBean.getErrorCode() == 0){
            RxToast.showToast(getResources().getString(R.string.order_delet_success));
            pageIndex = 1;
            getData();
        }else {
            RxToast.showToast(deleteOrderBean.getErrorInfo());
        }
    }

    @Override
    public void updateOrderAddressShow(UpdateOrderAddressBean updateOrderAddressBean) {
        // Only a toast is shown and the list is not reloaded. The row keeps its old address until
        // the next refresh.
        if(updateOrderAddressBean.getErrorCode() == 0){
            RxToast.showToast(getResources().getString(R.string.change_success));
        }else {
            RxToast.showToast(updateOrderAddressBean.getErrorInfo());
        }
    }

    @Override
    public void pagingOrderV2Show(ResponseBody responseBody) {
        // Both loaders are closed first, so the header or footer stops spinning even when the
        // reply fails below.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            // Reading the body can throw IOException, and parsing can throw JSONException. Both
            // are handled by the catch below.
            String json = responseBody.string();
            JSONObject jsonObject = new JSONObject(json);
            if(jsonObject.optInt("errorCode") == 0){
                // A first-page reply starts a new array and scrolls to the top, so refreshes and
                // reloads replace rows while later pages append.
                if(pageIndex == 1){
                    array = new JSONArray();
                    sv.scrollTo(0,0);
                }
                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("dataList");
                // A missing or empty dataList leaves array and the load-more setting unchanged.
                if(jsonArray != null && jsonArray.length() > 0){
                    // Load-more stays enabled only while pages come back full. Example: with
                    // pageSize 20, a page of 20 rows enables it, while a page of 7 rows is the
                    // last one and disables it.
                    if(jsonArray.length() == pageSize){
                        smart.setEnableLoadMore(true);
                    }else {
                        smart.setEnableLoadMore(false);
                    }
                    // Rows are appended in order, so adapter position i always matches array index
                    // i.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        array.put(jsonArray.get(i));
                    }
                }
                if(array.length() > 0){
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter over the whole array is created and set on every successful
                    // page, and the listener below is attached to it. The adapter field therefore
                    // always refers to the adapter on screen.
                    adapter = new OrderListAdapter(OrderListSearchActivity.this,array);
                    lvOrder.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvOrder.invalidate();
                    // Each callback looks up its row in array by position at click time, so it
                    // sees any in-place changes made after the page loaded.
                    adapter.setOnClickListener(new OrderListAdapter.OnClickListener() {
                        @Override
                        public void againClick(int position) {
                            // Buying again first runs the cart check instead of adding to the cart
                            // directly.
                            getOrderGoodsIsAddCart(array.optJSONObject(position).optString("id"));
                        }

                        @Override
                        public void allClick(int position) {
                            Intent intent = new Intent();
                            intent.setClass(OrderListSearchActivity.this,OrderDetailActivity.class);
                            intent.putExtra("oid",array.optJSONObject(position).optString("id"));
                            startActivity(intent);
                        }

                        @Override
                        public void cancelClick(View view,int position) {
                            // type 1 makes initPop show the cancel prompt, and type 2 in
                            // deleteClick shows the delete prompt.
                            initPop(view,position,1);
                        }

                        @Override
                        public void deleteClick(View view,int position) {
                            initPop(view,position,2);
                        }

                        @Override
                        public void orderSaleClick(int position) {
                            // oid is saved before the after-sale screen opens. A result code of
                            // 10001 in onActivityResult then reloads page 1.
                            oid = array.optJSONObject(position).optString("id");
                            deliveryGoodsType = array.optJSONObject(position).optInt("delivery_goods_type");
                            Intent intent = new Intent();
                            intent.setClass(OrderListSearchActivity.this,OrderSaleApplyActivity.class);
                            intent.putExtra("orderId",oid);
                            startActivityForResult(intent,10001);
                        }

                        @Override
                        public void orderSaleDetailClick(int position) {
                            String saleId = array.optJSONObject(position).optString("sales_after_id");
                            OrderSaleDetailActivity.getDef(OrderListSearchActivity.this,saleId);
                        }

                        @Override
                        public void makeSureClick(View view,int position) {
                            // The confirm popup reads oid only when its button is tapped, so oid
                            // must be set here first.
                            oid = array.optJSONObject(position).optString("id");
                            deliveryGoodsType = array.optJSONObject(position).optInt("delivery_goods_type");
                            initPop(view);
                        }

                        @Override
                        public void payClick(int position) {
                            oid = array.optJSONObject(position).optString("id");
                            deliveryGoodsType = array.optJSONObject(position).optInt("delivery_goods_type");
                            // Any nonzero is_ccl_order counts as true. A missing key is read as 0
                            // and gives false.
                            if(array.optJSONObject(position).optInt("is_ccl_order") == 0){
                                isCCl = false;
                            }else {
                                isCCl = true;
                            }
                            // This local payType shadows the field. The row's pay_method, not the
                            // popup choice, becomes the second format argument.
                            String payType = array.optJSONObject(position).optString("pay_method");
                            String url = String.format(HostBean.getPayUrl(),oid,payType);
                            WebViewActivity.getDefault(OrderListSearchActivity.this,url,oid,isCCl,deliveryGoodsType);

                        }

                        @Override
                        public void editAddressClick(int position) {
                            // The address picker is started with request code 1000.
                            // onActivityResult then sends the picked address id for this oid.
                            oid = array.optJSONObject(position).optString("id");
                            deliveryGoodsType = array.optJSONObject(position).optInt("delivery_goods_type");
                            Intent intent = new Intent();
                            intent.setClass(OrderListSearchActivity.this,AddressManagerNewActivity.class);
                            intent.putExtra("isFromOrder",true);
                            startActivityForResult(intent,1000);
                        }

                        @Override
                        public void editDeliveAddressClick(int position) {
                            oid = array.optJSONObject(position).optString("id");
                            deliveryGoodsType = array.optJSONObject(position).optInt("delivery_goods_type");
                            Intent intent = new Intent();
                            // Delivery-address edits happen on their own screen, with the order id
                            // passed along. No result is awaited here.
                            intent.setClass(OrderListSearchActivity.this,OrderDeliveryEditAddressActivity.class);
                            intent.putExtra("isFromOrder",true);
                            intent.putExtra("orderId",oid);
                            startActivity(intent);

                        }

                        @Override
                        public void copyClick(String data) {
                            // Whatever string the adapter passes replaces the clipboard's text.
                            cmb.setText(data);
                            RxToast.showToast(getResources().getString(R.string.order_num_copy_success));
                        }

                        @Override
                        public void onSignClick(View view, int position) {
                            // The id is passed to the sign popup directly as well as saved in oid.
                            oid = array.optJSONObject(position).optString("id");
                            initPop(view,oid);
                        }

                        @Override
                        public void payJiYunClick(View view, int position) {
                            oid = array.optJSONObject(position).optString("id");
                            deliveryGoodsType = array.optJSONObject(position).optInt("delivery_goods_type");
                            if(array.optJSONObject(position).optInt("is_ccl_order") == 0){
                                isCCl = false;
                            }else {
                                isCCl = true;
                            }
                            // The fee popup gets the row's delivery_fee_jy string as the price to
                            // show, plus the order id. isCCl and deliveryGoodsType are set above
                            // for the web page that popup opens.
                            initPayJiYunFee(view,oid,array.optJSONObject(position).optString("delivery_fee_jy"));
                        }
                    });
                }else {
                    // array is empty at this point, as after a first-page reply with no rows. The
                    // list is hidden and the empty view is shown.
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            }else {
                // A server error keeps the rows already loaded and steps pageIndex back, so a
                // failed load-more retries the same page. Example: page 3 fails and pageIndex
                // becomes 2, while page 1 stays at 1.
                RxToast.showToast(jsonObject.optString("errorInfo"));
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            // Read or parse failures undo the page step in the same way as a server error.
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
        }
    }

    @Override
    public void buyOrderGoodsListShow(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject jsonObject = new JSONObject(json);
            // On success the cart opens with isFromOrder set, and then the added-to-cart toast is
            // shown.
            if(jsonObject.optInt("errorCode") == 0){
                Intent intent = new Intent();
                intent.setClass(OrderListSearchActivity.this,MyCartActivity.class);
                intent.putExtra("isFromOrder",true);
                startActivity(intent);
                RxToast.showToast(getResources().getString(R.string.added_cart_success));
            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOrderGoodsIsAddCartShow(ResponseBody responseBody,String orderId) {
        try {
            String json = responseBody.string();
            Log.e("=================22>>>",json);
            JSONObject jsonObject = new JSONObject(json);
            if(jsonObject.optInt("errorCode") == 0){
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                // is_add_cart picks the path. 0 buys again at once, 1 asks first through
                // showDialog, and 2 shows errorInfo. Any other value does nothing.
                if(jsonObject1.optInt("is_add_cart") == 0){
                    againBuy(orderId);
                }else if (jsonObject1.optInt("is_add_cart") == 1){
                    showDialog(orderId);
                }else if(jsonObject1.optInt("is_add_cart") == 2){
                    RxToast.showToast(jsonObject.optString("errorInfo"));

                }
            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 签收
     */
    private void setSign(String orderId){
        // The order id travels with the request, so setOrderSignAdrShow can mark the right row.
        Map<String,String> map = new HashMap<>();
        map.put("user_id",RxSPTool.getString(OrderListSearchActivity.this,"user_id"));
        map.put("oid",orderId);
        mPresenter.setOrderSignAdr(map,orderId);
    }

    @Override
    public void setOrderSignAdrShow(ResponseBody responseBody,String orderId) {
        try {
            String json = responseBody.string();
            JSONObject jsonObject = new JSONObject(json);
            if(jsonObject.optInt("errorCode") == 0){
                // Every row with this id gets is_set_sign_adr_order set to 2 locally instead of
                // reloading, and then the list is redrawn.
                for (int i = 0; i < array.length(); i++) {
                    if(  array.optJSONObject(i).optString("id").equals(orderId)){
                        array.optJSONObject(i).put("is_set_sign_adr_order",2);
                    }
                }
                adapter.notifyDataSetChanged();
            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled. Only its positive button buys again; the negative button's
     * listener does nothing itself.
     */
    private void showDialog(String orderId){
        new MyDialog(this).setCancelable(false).setMessage(getResources().getString(R.string.order_sale_out_add_cart))
                .setMessageColor(R.color.color_text_9)
                .setTitle(getResources().getString(R.string.kind_reminder))
                .setTitleStyleBold()
                .setTitleColor(R.color.color_text_3)
                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        againBuy(orderId);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButtonColor(R.color.white)
                .setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white)
                .builder()
                .show();
    }
    /**
     * Shows a full-screen, focusable popup anchored at the bottom. type 1 prompts for cancel and
     * type 2 for delete. Any other type leaves both texts unset, and the right button then only
     * dismisses.
     */
    private void initPop(View vie,int pos,int type){
        View view = View.inflate(OrderListSearchActivity.this, R.layout.view_person_pop_new, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = view.findViewById(R.id.ll_all);
        LinearLayout llDialog = view.findViewById(R.id.ll_dialog);
        TextView tvPopTitle = view.findViewById(R.id.tv_title);
        TextView tvPopContent = view.findViewById(R.id.tv_content);
        TextView tvPopLeft = view.findViewById(R.id.tv_left);
        TextView tvPopRight = view.findViewById(R.id.tv_right);

        if(type == 1){
            tvPopTitle.setText(getResources().getString(R.string.kind_reminder));
            tvPopContent.setVisibility(View.VISIBLE);
            tvPopContent.setText(getResources().getString(R.string.cancel_order_tip));
        }else if(type == 2){
            tvPopTitle.setText(getResources().getString(R.string.kind_reminder));
            tvPopContent.setVisibility(View.VISIBLE);
            tvPopContent.setText(getResources().getString(R.string.delete_order_tip));
        }
        tvPopLeft.setVisibility(View.VISIBLE);
        tvPopRight.setVisibility(View.VISIBLE);

        tvPopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tvPopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is read at confirm time, so whichever row sits at that position now is the
                // one acted on.
                if(type == 1){
                    String orderId = array.optJSONObject(pos).optString("id");
                    cancelOrder(pos,orderId);
                }else if(type == 2){
                    String orderId = array.optJSONObject(pos).optString("id");
                    deleteOrder(orderId);
                }
                mShowPopWindow.dismiss();
            }
        });
        // A click on the root layout also dismisses the popup without acting.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(vie, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Confirm-receipt popup with its own layout. Only the right button is made visible here, and
     * it confirms receipt for the saved oid.
     */
    private void initPop(View vie){
        View view = View.inflate(OrderListSearchActivity.this, R.layout.view_account_distory, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = view.findViewById(R.id.ll_all);
        LinearLayout llDialog = view.findViewById(R.id.ll_dialog);
        TextView tvPopTitle = view.findViewById(R.id.tv_title);
        TextView tvPopContent = view.findViewById(R.id.tv_content);
        TextView tvPopLeft = view.findViewById(R.id.tv_left);
        TextView tvPopRight = view.findViewById(R.id.tv_right);

        tvPopTitle.setText(getResources().getString(R.string.receive_goods_sure));
        tvPopContent.setText(getResources().getString(R.string.receive_goods_tips));
        tvPopRight.setVisibility(View.VISIBLE);

        tvPopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrderConfirmReceipt(oid);
                mShowPopWindow.dismiss();
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(vie, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pair 1000/1000 is the address picker's answer. Only its id extra is used, and it is
        // sent together with the saved oid. A missing or empty id does nothing.
        if(requestCode == 1000 && resultCode == 1000){
            if(data != null && !TextUtils.isEmpty(data.getStringExtra("id"))){
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String address = data.getStringExtra("address");
                String addressDetail = data.getStringExtra("address_detail");
                String addressId = data.getStringExtra("id");
                String idNum = data.getStringExtra("id_num");
                updateOrderAddress(addressId);
            }
        }else if(requestCode == 10001 && resultCode == 10001){
            pageIndex = 1;
            sv.scrollTo(0,0);
            getData();
        }
    }
    /**
     * Sign popup. It keeps orderId in its listener, so it does not depend on oid staying unchanged
     * while the popup is open.
     */
    private void initPop(View vie,String orderId){
        View view = View.inflate(OrderListSearchActivity.this, R.layout.view_person_pop_new, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = view.findViewById(R.id.ll_all);
        LinearLayout llDialog = view.findViewById(R.id.ll_dialog);
        TextView tvPopTitle = view.findViewById(R.id.tv_title);
        TextView tvPopContent = view.findViewById(R.id.tv_content);
        TextView tvPopLeft = view.findViewById(R.id.tv_left);
        TextView tvPopRight = view.findViewById(R.id.tv_right);

        tvPopTitle.setText(getResources().getString(R.string.set_sign_order));
        tvPopContent.setText(getResources().getString(R.string.set_sign_order_tip));
        tvPopLeft.setText(getResources().getString(R.string.think_again));
        tvPopRight.setText(getResources().getString(R.string.confirm_setting));
        tvPopLeft.setTextColor(getResources().getColor(R.color.white));
        tvPopRight.setTextColor(getResources().getColor(R.color.white));
        tvPopRight.setBackgroundResource(R.drawable.shape_round_2_14);
        tvPopLeft.setBackgroundResource(R.drawable.shape_round_2_c1);

        tvPopLeft.setVisibility(View.VISIBLE);
        tvPopRight.setVisibility(View.VISIBLE);
        tvPopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tvPopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSign(orderId);
                mShowPopWindow.dismiss();
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(vie, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Fee popup that opens with the first payment row checked and payType "1". Each row moves the
     * check image and sets payType, and the sure button opens the fee page. The oid parameter
     * shadows the field.
     */
    private void initPayJiYunFee(View vie,String oid,String price){
        payType = "1";
        View view = View.inflate(OrderListSearchActivity.this, R.layout.view_pop_pay_ji_yun, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = view.findViewById(R.id.ll_all);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        LinearLayout llDialog = view.findViewById(R.id.ll_dialog);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        LinearLayout llWeChat = view.findViewById(R.id.ll_we_chat);
        LinearLayout llAlipay = view.findViewById(R.id.ll_alipay);
        LinearLayout llAlipayInter = view.findViewById(R.id.ll_alipay_inter);
        tvPrice.setText(price);
        ImageView ivWeChat = view.findViewById(R.id.iv_we_chat);
        ImageView ivAlipay = view.findViewById(R.id.iv_alipay);
        ImageView ivAlipayInter = view.findViewById(R.id.iv_alipay_inter);
        ivWeChat.setImageResource(R.mipmap.ic_cart_selected_new);
        ivAlipay.setImageResource(R.mipmap.ic_cart_no_select_new);
        ivAlipayInter.setImageResource(R.mipmap.ic_cart_no_select_new);
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWeChat.setImageResource(R.mipmap.ic_cart_selected_new);
                ivAlipay.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipayInter.setImageResource(R.mipmap.ic_cart_no_select_new);
                payType = "1";
            }
        });
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWeChat.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipay.setImageResource(R.mipmap.ic_cart_selected_new);
                ivAlipayInter.setImageResource(R.mipmap.ic_cart_no_select_new);
                payType = "4";
            }
        });
        llAlipayInter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWeChat.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipay.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipayInter.setImageResource(R.mipmap.ic_cart_selected_new);
                payType = "5";
            }
        });
        // This empty listener takes taps on the dialog body, so they are consumed there and do not
        // reach ll_all, which would close the popup.
        llDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parameter oid fills the first two format slots and payType fills the third.
                String url = String.format(HostBean.getPayJiYunUrl(),oid,oid,payType);
                WebViewActivity.getDefault(OrderListSearchActivity.this,url,oid,isCCl,deliveryGoodsType);
                mShowPopWindow.dismiss();
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(vie, Gravity.BOTTOM, 0, 0);
    }

}
