/*
 * Drives a screen where the user changes the delivery address of an existing order and pays any
 * fee for the change. Three choices must be made: a reason, a delivery number and a new address.
 * The reason and delivery lists are fetched from the presenter on first tap and shown in bottom
 * popups, while the address comes back from the address manager through onActivityResult. The
 * confirm button opens a reminder popup. Its pay action requests the fee config, and that callback
 * opens the payment popup, whose button submits the change and, on success, opens a payment web
 * page. The fields reasonType, deliveryPos, newAddressId and payType carry the choices between
 * these callbacks.
 */
package com.obraria.brickcoltd.mvp.ui.order;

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

import com.base.baselibrary.rxkit.RxActivityTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.StringUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOrderDeliveryEditAddressComponent;
import com.obraria.brickcoltd.mvp.contract.OrderDeliveryEditAddressContract;
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAdDeliveryNumBean;
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAddressConfigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetUpOrderAddressReasonBean;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.model.entity.SubPayOrderAddressBean;
import com.obraria.brickcoltd.mvp.presenter.OrderDeliveryEditAddressPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewAddressActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeliveryEditAddressActivity extends MyBaseActivity<OrderDeliveryEditAddressPresenter> implements OrderDeliveryEditAddressContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.ll_delivery)
    LinearLayout llDelivery;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Index into typeList of the chosen reason. -1 means none, which stops both getConfig and
     * subPayOrderAddress with a toast.
     */
    private int reasonType = -1;
    /**
     * Replaced by getUpOrderAddressReasonShow. While it is empty, tapping the reason row fetches
     * the list instead of opening the popup.
     */
    private List<GetUpOrderAddressReasonBean.DataBean.ListBean> typeList = new ArrayList<>();
    private boolean isSelectNew = false;
    private String orderId = "";
    private String newAddressId = "";
    /**
     * Set only by a successful config response. initPayPop reads it for the price and for the old
     * and new receiver lines, so that popup must not open before this is set.
     */
    private GetPayOrderAddressConfigBean configBean = null;
    /**
     * Changed only by the payment popup's rows. It is sent as pay_type on submit and mapped again
     * when the payment URL is built.
     */
    private int payType = 1; //1-微信 2-支付宝
    /**
     * Replaced by getPayOrderAdDeliveryNumShow. While it is empty, tapping the delivery row
     * fetches instead of showing the popup.
     */
    private List<GetPayOrderAdDeliveryNumBean.DataBean> deliveryBean = new ArrayList<>();
    /**
     * Index into deliveryBean of the chosen delivery number, or -1 for none.
     */
    private int deliveryPos = -1;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view and injects it, which supplies
        // mPresenter through the members injector below.
        DaggerOrderDeliveryEditAddressComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_delivery_edit_address;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers this screen with RxActivityTool. onDestroy removes it again.
        RxActivityTool.addActivity(this);

        // The flag is written into this activity's own intent, and the dark status-bar font is
        // applied. onResume repeats both, so they are reapplied whenever the screen returns.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.change_receive_address));
        orderId = getIntent().getStringExtra("orderId");
        // Fired once on entry. A successful reply shows the tip popup anchored on ivBack.
        getPayOrderAddressTipContent();
        // The screen starts in the no-address state until onActivityResult delivers a picked
        // address.
        llNoAddress.setVisibility(View.VISIBLE);
        llAddress.setVisibility(View.GONE);
        llReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only fetches, and the response callback opens the popup itself. So
                // a fetch repeats only when an earlier one failed or returned an empty list.
                if (typeList.size() == 0) {
                    getReason();
                } else {
                    initPop(llReason);
                }
            }
        });
        llDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same lazy pattern as the reason row: fetch when empty, otherwise reopen the
                // popup with the cached list.
                if (deliveryBean.size() == 0) {
                    getPayOrderAdDeliveryNum();
                } else {
                    initDeliveryPop(llDelivery);
                }
            }
        });
        llNoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both address rows open the same picker with request code 1000. onActivityResult
                // matches that code.
                Intent intent = new Intent();
                intent.setClass(OrderDeliveryEditAddressActivity.this, AddressManagerNewActivity.class);
                intent.putExtra("isFromOrder", true);
                intent.putExtra("isDeliveEdit", true);
                startActivityForResult(intent, 1000);
            }
        });
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderDeliveryEditAddressActivity.this, AddressManagerNewActivity.class);
                intent.putExtra("isFromOrder", true);
                intent.putExtra("isDeliveEdit", true);
                startActivityForResult(intent, 1000);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only shows the reminder. The checks on the three choices run in
                // getConfig once the user accepts there.
                initConfigPop(tvSure);
            }
        });

    }

    /**
     * The reason list request carries no parameters.
     */
    private void getReason() {
        HashMap<String, String> param = new HashMap<>();
        mPresenter.getUpOrderAddressReason(param);
    }

    private void getPayOrderAddressTipContent() {
        HashMap<String, String> param = new HashMap<>();
        mPresenter.getPayOrderAddressTipContent(param);
    }

    /**
     * Needs orderId from the launching intent and the user_id held in RxSPTool's stored values.
     */
    private void getPayOrderAdDeliveryNum() {
        Map<String, String> param = new HashMap<>();
        param.put("order_id", orderId);
        param.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getPayOrderAdDeliveryNum(param);
    }

    /**
     * Checks the choices in the order reason, delivery number, address. It toasts the first one
     * missing and sends nothing. When all are set it asks for the fee config, and the reply comes
     * to getPayOrderAddressConfigShow.
     */
    private void getConfig() {
        if (reasonType == -1) {
            RxToast.showToast(getResources().getString(R.string.change_address_reason));
            return;
        }
        if (deliveryPos == -1) {
            RxToast.showToast(getResources().getString(R.string.change_address_num));
            return;
        }
        if (TextUtils.isEmpty(newAddressId)) {
            RxToast.showToast(getResources().getString(R.string.select_change_address));
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("order_id", orderId);
        param.put("new_address_id", newAddressId);
        mPresenter.getPayOrderAddressConfig(param);
    }

    /**
     * Runs the same three checks as getConfig before building the submit request. The result
     * arrives at subPayOrderAddressShpow.
     */
    private void subPayOrderAddress() {
        if (reasonType == -1) {
            RxToast.showToast(getResources().getString(R.string.change_address_reason));
            return;
        }
        if (deliveryPos == -1) {
            RxToast.showToast(getResources().getString(R.string.change_address_num));
            return;
        }
        if (TextUtils.isEmpty(newAddressId)) {
            RxToast.showToast(getResources().getString(R.string.select_change_address));
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("user_id", RxSPTool.getString(this, "user_id"));
        param.put("order_id", orderId);
        // The reason is sent as its title text, not as its index in typeList.
        param.put("up_reason", String.valueOf(typeList.get(reasonType).getTitle()));
        param.put("new_address_id", newAddressId);
        param.put("pay_type", String.valueOf(payType));
        // A main delivery (is_main 1) is sent as type "0" and any other as "1". For example,
        // is_main 0 sends "1".
        param.put("up_delivery_num_type", deliveryBean.get(deliveryPos).getIs_main()== 1?"0":"1");
        param.put("up_delivery_num", deliveryBean.get(deliveryPos).getNum());
        mPresenter.subPayOrderAddress(param);
    }


    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here before any snackbar is shown.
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

    /**
     * Shows a full-screen, focusable popup from the bottom listing typeList. The adapter is primed
     * with reasonType, so reopening highlights the earlier pick. Closing via the icon or the
     * backdrop leaves reasonType unchanged. Only the popup's confirm commits the adapter's
     * selection.
     */
    private void initPop(View v) {
        View popView = View.inflate(this, R.layout.view_order_edit_address, null);
        final PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = (LinearLayout) popView.findViewById(R.id.ll_all);
        ImageView ivClose = (ImageView) popView.findViewById(R.id.iv_close);
        ListViewChangeView lvReason = (ListViewChangeView) popView.findViewById(R.id.lv_reason);
        TextView tvSure = (TextView) popView.findViewById(R.id.tv_sure);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        OrderEditAddressAdapter adapter = new OrderEditAddressAdapter(this, typeList);
        adapter.setSelectPos(reasonType);
        lvReason.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvReason.invalidate();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copied even when it is -1. In that case the popup stays open and a toast asks
                // for a reason.
                reasonType = adapter.getSelectPos();
                if (reasonType != -1) {
                    tvReason.setText(typeList.get(reasonType).getTitle());
                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast(getResources().getString(R.string.change_address_reason));
                }
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        //显示PopupWindow
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reuses the reason popup layout with a new title, backed by deliveryBean. The selection is
     * committed into deliveryPos only by the popup's confirm.
     */
    private void initDeliveryPop(View v) {
        View popView = View.inflate(this, R.layout.view_order_edit_address, null);
        final PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = (LinearLayout) popView.findViewById(R.id.ll_all);
        ImageView ivClose = (ImageView) popView.findViewById(R.id.iv_close);
        ListViewChangeView lvReason = (ListViewChangeView) popView.findViewById(R.id.lv_reason);
        TextView tvSure = (TextView) popView.findViewById(R.id.tv_sure);
        TextView tvTitle = (TextView) popView.findViewById(R.id.tv_title);

        tvTitle.setText(getResources().getString(R.string.select_change_address_num));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        OrderEditAddressDeliveryAdapter adapter = new OrderEditAddressDeliveryAdapter(this, deliveryBean);
        adapter.setSelectPos(deliveryPos);
        lvReason.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvReason.invalidate();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deliveryPos = adapter.getSelectPos();
                if (deliveryPos != -1) {
                    // The row shows the chosen entry's num, which is also what subPayOrderAddress
                    // sends as up_delivery_num.
                    tvDelivery.setText(deliveryBean.get(deliveryPos).getNum());

                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast(getResources().getString(R.string.change_address_num));
                }
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        //显示PopupWindow
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * On errorCode 0 it replaces typeList and opens the popup at once, so the first tap both loads
     * and shows the list. Other codes toast the server's errorInfo.
     */
    @Override
    public void getUpOrderAddressReasonShow(GetUpOrderAddressReasonBean listBeans) {
        if (listBeans.getErrorCode() == 0) {
            typeList = listBeans.getData().getList();
            initPop(llReason);
        } else {
            RxToast.showToast(listBeans.getErrorInfo());
        }
    }

    /**
     * The config is stored before initPayPop runs, because that method reads configBean.getData()
     * straight away.
     */
    @Override
    public void getPayOrderAddressConfigShow(GetPayOrderAddressConfigBean listBean) {
        if (listBean.getErrorCode() == 0) {
            configBean = listBean;
            initPayPop(tvSure);
        } else {
            RxToast.showToast(listBean.getErrorInfo());
        }
    }

    /**
     * On success it caches the list and opens the delivery popup immediately, mirroring the reason
     * flow.
     */
    @Override
    public void getPayOrderAdDeliveryNumShow(GetPayOrderAdDeliveryNumBean listBean) {
        if (listBean.getErrorCode() == 0) {
            deliveryBean = listBean.getData();
            initDeliveryPop(llDelivery);
        } else {
            RxToast.showToast(listBean.getErrorInfo());
        }

    }

    /**
     * Parses the raw body by hand. optInt yields 0 when errorCode is absent, so a body without
     * that key is treated as success. IO or JSON failures only print a stack trace, and no tip is
     * shown.
     */
    @Override
    public void getPayOrderAddressTipContentShow(ResponseBody listBean) {
        String json = null;
        JSONObject jsonObject = null;
        try {
            // The body can be read only once here, so the string is kept in json for parsing.
            json = listBean.string();
            jsonObject = new JSONObject(json);
            if (jsonObject.optInt("errorCode") == 0) {
                JSONObject objcet = jsonObject.optJSONObject("data");
                // The data object may be null if the key is missing. initTipPop reads title and
                // content from it.
                initTipPop(ivBack, objcet);
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * On success it formats HostBean's edit-address pay URL with orderId, the new pay order id and
     * a pay type code. It then opens the URL in WebViewAddressActivity, passing orderId again.
     */
    @Override
    public void subPayOrderAddressShpow(SubPayOrderAddressBean listBean) {
        if (listBean.getErrorCode() == 0) {

            String payOrderId = listBean.getData().getId();
            String payTypeTemp = String.valueOf(payType);
            // The URL uses a different code from the submit request. payType 2 becomes "4" here,
            // while payType 1 stays "1".
            if (payType == 2){
                payTypeTemp = "4";
            }
            WebViewAddressActivity.getDefault(OrderDeliveryEditAddressActivity.this, String.format(HostBean.getEditAddressPayUrl(), orderId, payOrderId,payTypeTemp), orderId);
        } else {
            RxToast.showToast(listBean.getErrorInfo());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Acts only for request 1000 with result 1000 and a non-empty id. Any other outcome keeps the
     * previously picked address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("id"))) {
                String receiver = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String addresss = data.getStringExtra("address");
                String addresss2 = data.getStringExtra("address_detail");
                data.getStringExtra("id_num");
                String id = data.getStringExtra("id");
                // This id is what makes the address check in getConfig and subPayOrderAddress
                // pass.
                newAddressId = id;

                // The receiver name is followed by the masked phone from StringUtil.phoneHidden.
                tvName.setText(receiver + " " + StringUtil.phoneHidden(phone));
                // The region and the detail are joined with no separator.
                tvAddress.setText(addresss + addresss2);
                isSelectNew = true;

                // Swaps the placeholder row for the filled address row. The two rows open the same
                // picker, so the user can pick again.
                llAddress.setVisibility(View.VISIBLE);
                llNoAddress.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds the reminder popup. Its right button calls getConfig and then dismisses the popup,
     * even when a check fails and only a toast appears. Cancel and the backdrop just dismiss it.
     */
    private void initConfigPop(View v) {
        View popView = View.inflate(this, R.layout.view_order_edit_address_sure, null);
        final PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = (LinearLayout) popView.findViewById(R.id.ll_all);
        LinearLayout llDialog = (LinearLayout) popView.findViewById(R.id.ll_dialog);
        TextView tvTitle = (TextView) popView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) popView.findViewById(R.id.tv_content);
        TextView tvLeft = (TextView) popView.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) popView.findViewById(R.id.tv_right);
        TextView tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tvRight.setText(getResources().getString(R.string.got_and_pay));
        tvTitle.setText(getResources().getString(R.string.kind_reminder));
        tvContent.setText(getResources().getString(R.string.chang_address_tip));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConfig();
                mShowPopWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });


        //显示PopupWindow
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the payment popup from configBean: the price, on its own and inside the pay button
     * text, plus the old and new receiver and address. Choosing a payment row updates both icons
     * and payType.
     */
    private void initPayPop(View v) {
        View popView = View.inflate(this, R.layout.view_order_edit_address_pay, null);
        final PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = (LinearLayout) popView.findViewById(R.id.ll_all);
        ImageView ivClose = (ImageView) popView.findViewById(R.id.iv_close);

        TextView tvPrice = (TextView) popView.findViewById(R.id.tv_price);
        TextView tvOldName = (TextView) popView.findViewById(R.id.tv_old_name);
        TextView tvOldAddress = (TextView) popView.findViewById(R.id.tv_old_address);
        TextView tvNewName = (TextView) popView.findViewById(R.id.tv_new_name);
        TextView tvNewAddress = (TextView) popView.findViewById(R.id.tv_new_address);
        TextView tvSure = (TextView) popView.findViewById(R.id.tv_sure);
        tvSure.setText(getResources().getString(R.string.pay_now) + " " + getResources().getString(R.string.index_rmb) + configBean.getData().getPay_price());
        LinearLayout llWeChat = (LinearLayout) popView.findViewById(R.id.ll_we_chat);
        LinearLayout llAlipay = (LinearLayout) popView.findViewById(R.id.ll_alipay);
        ImageView ivWeChat = (ImageView) popView.findViewById(R.id.iv_we_chat);
        ImageView ivAlipy = (ImageView) popView.findViewById(R.id.iv_alipay);

        tvPrice.setText(String.valueOf(configBean.getData().getPay_price()));
        tvOldName.setText(configBean.getData().getOld_name() + " " + configBean.getData().getOld_send_phone());
        tvOldAddress.setText(configBean.getData().getOld_address());
        tvNewName.setText(configBean.getData().getNew_name() + " " + configBean.getData().getNew_send_phone());
        tvNewAddress.setText(configBean.getData().getNew_address());
        ivWeChat.setImageResource(payType == 1 ? R.mipmap.ic_cart_selected : R.mipmap.ic_cart_no_select);
        ivAlipy.setImageResource(payType == 2 ? R.mipmap.ic_cart_selected : R.mipmap.ic_cart_no_select);

        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivWeChat.setImageResource(R.mipmap.ic_cart_selected);
                ivAlipy.setImageResource(R.mipmap.ic_cart_no_select);
                // Per the field, 1 means WeChat Pay and 2 means Alipay.
                payType = 1;

            }
        });
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivAlipy.setImageResource(R.mipmap.ic_cart_selected);
                ivWeChat.setImageResource(R.mipmap.ic_cart_no_select);
                payType = 2;

            }
        });

        // Submitting leaves this popup open. The next step is opening the payment page in
        // subPayOrderAddressShpow.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subPayOrderAddress();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        //显示PopupWindow
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the RxActivityTool list that initData added it to.
        RxActivityTool.finishActivity(this);
    }

    /**
     * Shows the server-supplied tip as a full-screen popup from the bottom. Only the "got it"
     * button closes it.
     */
    private void initTipPop(View v, JSONObject object) {
        View popView = View.inflate(this, R.layout.view_edit_address_tip, null);
        final PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = (LinearLayout) popView.findViewById(R.id.ll_all);
        LinearLayout llDialog = (LinearLayout) popView.findViewById(R.id.ll_dialog);
        TextView tvTitle = (TextView) popView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) popView.findViewById(R.id.tv_content);
        TextView tvLeft = (TextView) popView.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) popView.findViewById(R.id.tv_right);
        tvTitle.setText(object.optString("title"));
        tvContent.setText(object.optString("content"));
        tvRight.setText(getResources().getString(R.string.got_it));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        // The empty listener takes taps on the backdrop, so unlike the other popups here a
        // background tap does not dismiss the tip.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        //显示PopupWindow
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


}
