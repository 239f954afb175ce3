/*
 * Runs one chat conversation in either of two roles chosen by SendInfoBean.isIsUser(): an end user
 * talking to the service side, or a service agent talking to the user whose id arrives in the
 * intent. History pages come from HTTP and are merged into the shared JSONArray array, which
 * SerChatAdapter renders inside a ScrollView. Live messages arrive through EventBus WebSocketEvent
 * and are appended to the same array, while every outgoing message goes through sendMeg onto the
 * websocket. Order and goods panels page through HTTP lists and send the picked id as a message.
 * Picked images or videos are uploaded with credentials fetched at start, and the resulting URL is
 * then sent. In the user role, getUserInfo must finish before getHistory(true) runs, and only that
 * call opens the websocket.
 */
package com.soltazo.service_sdk.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.PopupWindowCompat;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.call_back.ObjectBackData;
import com.soltazo.service_sdk.chat.NsApplication;
import com.soltazo.service_sdk.chat.WebSocketEvent;
import com.soltazo.service_sdk.chat.WebSocketFristEvent;
import com.soltazo.service_sdk.common.ActivityManagerJumpImp;
import com.soltazo.service_sdk.common.SendInfoBean;
import com.soltazo.service_sdk.common.ServiceSdkHttp;
import com.soltazo.service_sdk.utils.SerAliyunUploadFile;
import com.soltazo.service_sdk.utils.SerDataTool;
import com.soltazo.service_sdk.utils.SerGlideEngine;
import com.soltazo.service_sdk.utils.SerGlideWithLineUtils;
import com.soltazo.service_sdk.utils.SerKeyboardTool;
import com.soltazo.service_sdk.utils.SerLoadingUtil;
import com.soltazo.service_sdk.utils.SerRxSPTool;
import com.soltazo.service_sdk.utils.SerStringUtil;
import com.soltazo.service_sdk.utils.WebUtil;
import com.soltazo.service_sdk.weight.SerListView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

/**
 * Overrides the BaseActivity hooks getLayout, initView and initData, and subscribes to EventBus
 * between initView and onDestroy.
 */
@SuppressLint("LongLogTag")
public class SerChatActivity extends BaseActivity {

    private ImageView ivSerIvBack, ivTopOrder, ivTopOrderChange;
    private TextView tvSerTvTitle;
    private EditText etInput;
    private LinearLayout llMore, llCamera, llPicture, llOrder, llGoods;
    private SerListView lvData;
    /**
     * Messages shown in the chat, oldest first: history pages are put before the existing entries,
     * live messages are appended after them, and changeService replaces the array with an empty
     * one.
     */
    private JSONArray array = new JSONArray();
    /**
     * Stays null until the first non-empty history page or the first accepted live message
     * arrives; each of those paths either creates it or calls setData on the existing instance.
     */
    private SerChatAdapter adapter = null;

    private LinearLayout llSend;
    private ImageView ivMore;
    /**
     * Mirrors the visibility of llMoreMessage; the global layout listener reads that visibility to
     * decide how much bottom padding the send bar needs.
     */
    private boolean isSendMore = false;
    private LinearLayout llMoreMessage;
    private TextView tvReplyMsg, tvEditReply;
    private LinearLayout llPop;
    private ImageView ivPopDelete;
    private ScrollView popSv;
    private SerListView popLvData;

    private ScrollView sv;

    private LinearLayout llOrderPop, llGoodsPop, llRecommend;
    private TextView tvOrderTitle, tvGoodsTitle;
    private ImageView ivOrderDelete, ivGoodsDelete;
    private SmartRefreshLayout orderSmart;
    private SerListView orderLvData;

    private SmartRefreshLayout goosdSmart;
    private SerListView goosdLvData;

    /**
     * userId comes from the intent in both roles and is the chat user sent to every history, order
     * and mark-read request; token is read only in the agent role and is used only to fetch upload
     * credentials.
     */
    private String userId = "", token = "";//用户ID
    /**
     * Filled from the intent only in the agent role; it stays empty in the user role.
     */
    private String customerId = "";

    private CircleImageView ivTopLogo;
    private SmartRefreshLayout smart;
    /**
     * Paging cursor for history: "0" asks for the newest page, and otherwise it holds the
     * news_info_id of array[0], the oldest message loaded so far.
     */
    private String newsInfoId = "0";
    /**
     * Page size for history, goods and orders alike; a page returned exactly this full is taken as
     * a sign that more rows may exist.
     */
    private int pageSize = 10;

    /**
     * These three credential fields stay null until getUserAliYunInfo or getCustomAliYunInfo
     * succeeds, and onActivityResult passes them unchanged to the uploader.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    /**
     * picSelect and videoSelect both request code 188, so this flag is the only thing that tells
     * onActivityResult which kind of media came back.
     */
    private boolean isVideo = false;
    private ArrayList<LocalMedia> selectListVideo = new ArrayList<>();
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    private ClipboardManager cmb;

    /**
     * Page indexes start at 1; each panel-open click resets its index to 1, and page 1 clears the
     * accumulated list before the new rows are added.
     */
    private int goodsPageIndex = 1, orderPageIndex = 1, goodsPageSize = 20;
    private String goodsName = "";
    private String orderState = "-1";
    private JSONArray ordersArray = new JSONArray();
    private JSONArray goodsArray = new JSONArray();
    /**
     * Quick-reply entries from getReplyMsg; the adapter's click position indexes into this array
     * to pick the text that is sent.
     */
    private JSONArray messageArray;
    /**
     * Extra "news_info_add" from the intent; when present it is sent once as a type 8 message on
     * the first WebSocketFristEvent.
     */
    private String serviceInfo;
    private boolean isFristSend = true;

    /**
     * Filled by getUserInfo: customerIdZs of 0 hides the switch button, and comparing it with
     * customerIdCur picks both the icon and the change_type that changeService sends.
     */
    private int customerIdZs = 0;
    private int customerIdPt = 0;
    private int customerIdCur = 0;

    @Override
    public int getLayout() {
        return R.layout.ser_activity_chat;
    }

    @SuppressLint({"NewApi", "UseCompatLoadingForDrawables"})
    @Override
    public void initView() {
        // Must be registered before the socket starts so onMessageEvent and onReceiveMsg can
        // receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Adds the keyboard watcher that moves the send bar; onDestroy removes the same listener
        // instance.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ivSerIvBack = findViewById(R.id.ser_iv_back);
        ivTopOrder = findViewById(R.id.iv_top_order);
        ivTopOrderChange = findViewById(R.id.iv_top_order_change);
        tvSerTvTitle = findViewById(R.id.ser_tv_title);
        etInput = findViewById(R.id.et_input);
        llMore = findViewById(R.id.ll_more);
        ivMore = findViewById(R.id.iv_more);
        llCamera = findViewById(R.id.ll_camera);
        llPicture = findViewById(R.id.ll_picture);
        llOrder = findViewById(R.id.ll_order);
        llGoods = findViewById(R.id.ll_goods);
        lvData = findViewById(R.id.lv_data);
        llSend = findViewById(R.id.ll_send);
        llMoreMessage = findViewById(R.id.ll_more_message);
        llRecommend = findViewById(R.id.ll_recommend);
        ivTopLogo = findViewById(R.id.iv_top_logo);
        tvReplyMsg = findViewById(R.id.tv_reply_msg);
        smart = findViewById(R.id.smart);
        sv = findViewById(R.id.sv);
        // The chat list pages only through pull-down refresh, because older messages sit at the
        // top of the list.
        smart.setEnableLoadMore(false);
        tvEditReply = findViewById(R.id.tv_edit_reply);
        llOrderPop = findViewById(R.id.ll_order_pop);
        tvOrderTitle = findViewById(R.id.tv_order_title);
        ivOrderDelete = findViewById(R.id.iv_order_delete);
        orderSmart = findViewById(R.id.order_smart);
        orderLvData = findViewById(R.id.order_lv_data);
        llGoodsPop = findViewById(R.id.ll_goods_pop);
        tvGoodsTitle = findViewById(R.id.tv_goods_title);
        ivGoodsDelete = findViewById(R.id.iv_goods_delete);
        goosdSmart = findViewById(R.id.goods_smart);
        goosdLvData = findViewById(R.id.goods_lv_data);
        llPop = findViewById(R.id.ll_pop);
        ivPopDelete = findViewById(R.id.iv_pop_delete);
        popSv = findViewById(R.id.pop_sv);
        popLvData = findViewById(R.id.pop_lv_data);

        serviceInfo = getIntent().getStringExtra("news_info_add");
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Uses the oldest loaded message as the cursor: with array[0] having news_info_id
                // 57, the next request asks for messages before 57. With nothing loaded, "0"
                // fetches the newest page again.
                if (array != null && array.length() > 0) {
                    JSONObject object = array.optJSONObject(0);
                    newsInfoId = object.optString("news_info_id");
                } else {
                    newsInfoId = "0";
                }
                // The role picks the endpoint; getHistory(false) loads a page without reconnecting
                // the websocket.
                if (SendInfoBean.isIsUser()) {
                    getHistory(false);
                } else {
                    getServiceHistory();
                }

            }
        });
        orderSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down reloads from page 1, and getOrders then clears ordersArray before
                // adding the new rows.
                orderPageIndex = 1;
                getOrders();
            }
        });
        orderSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page, and getOrders appends its rows to ordersArray.
                orderPageIndex++;
                getOrders();
            }
        });
        // User role: order and goods buttons are shown, with a fixed title. Agent role: the order
        // shortcut, recommend button and quick replies are shown, with the user's name and avatar
        // in the header.
        if (SendInfoBean.isIsUser()) {
            ivTopOrder.setVisibility(View.GONE);
            llRecommend.setVisibility(View.GONE);
            llGoods.setVisibility(View.VISIBLE);
            llOrder.setVisibility(View.VISIBLE);
            tvReplyMsg.setVisibility(View.GONE);
            ivTopLogo.setVisibility(View.GONE);
            tvSerTvTitle.setText(getResources().getString(R.string.ser_yeti_service));

            tvOrderTitle.setText(getResources().getString(R.string.ser_select_consult_order));
            tvGoodsTitle.setText(getResources().getString(R.string.ser_select_consult_goods));
        } else {
            ivTopOrder.setVisibility(View.VISIBLE);
            llRecommend.setVisibility(View.VISIBLE);
            llGoods.setVisibility(View.GONE);
            llOrder.setVisibility(View.INVISIBLE);
            tvSerTvTitle.setText(SendInfoBean.getUser_name());
            tvReplyMsg.setVisibility(View.VISIBLE);
            ivTopLogo.setVisibility(View.VISIBLE);


            SerGlideWithLineUtils.setImage(this, ivTopLogo, SendInfoBean.getUser_head_img());

            etInput.setHint(getResources().getString(R.string.ser_input_reply_tip));
            tvOrderTitle.setText(getResources().getString(R.string.ser_order_in_my_store));
            tvGoodsTitle.setText(getResources().getString(R.string.ser_select_goods));
        }

        // Starts hidden so the panel matches isSendMore being false.
        llMoreMessage.setVisibility(View.GONE);
        eventInit();
    }

    private void eventInit() {
        ivSerIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME send action sends anything; returning true consumes every editor
                // action. The field is cleared even when sendMeg rejects blank text.
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    String content = etInput.getText().toString().trim();
                    sendMeg(content, "", 1);
                    etInput.setText("");
                }
                return true;
            }
        });

        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the input and hides the keyboard before the panel toggles; both branches
                // set the same icon.
                etInput.setText("");
                SerKeyboardTool.hideSoftInput(etInput);
                if (isSendMore) {
                    llMoreMessage.setVisibility(View.GONE);
                    ivMore.setImageResource(R.mipmap.ser_ic_add);
                    isSendMore = false;
                } else {
                    llMoreMessage.setVisibility(View.VISIBLE);
                    ivMore.setImageResource(R.mipmap.ser_ic_add);
                    isSendMore = true;
                }
            }
        });

        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picSelect();
            }
        });
        llPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoSelect();
            }
        });
        llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to page 1 makes getGoods open the goods panel and replace the previous
                // list instead of appending to it.
                goodsPageIndex = 1;
                getGoods();
            }
        });
        llRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agent-side recommend button opens the same goods list as llGoods does in the
                // user role.
                goodsPageIndex = 1;
                getGoods();
            }
        });
        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to page 1 makes getOrders open the order panel and start a fresh list.
                orderPageIndex = 1;
                getOrders();
            }
        });
        ivTopOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderPageIndex = 1;
                getOrders();
            }
        });

        ivOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either close button hides both panels, because at most one of them is meant to
                // be open.
                llOrderPop.setVisibility(View.GONE);
                llGoodsPop.setVisibility(View.GONE);
            }
        });
        ivGoodsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llOrderPop.setVisibility(View.GONE);
                llGoodsPop.setVisibility(View.GONE);
            }
        });
        // An empty listener still makes the panel clickable, so taps on it are consumed instead of
        // reaching the views behind it.
        llPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvReplyMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing quick replies hides the input bar and both picker panels; ivPopDelete
                // restores the input bar.
                llPop.setVisibility(View.VISIBLE);
                llMore.setVisibility(View.GONE);
                llOrderPop.setVisibility(View.GONE);
                llGoodsPop.setVisibility(View.GONE);
            }
        });

        ivPopDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llPop.setVisibility(View.GONE);
                llMore.setVisibility(View.VISIBLE);
                llOrderPop.setVisibility(View.GONE);
                llGoodsPop.setVisibility(View.GONE);
            }
        });

        tvEditReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SerChatActivity.this, SerEditReplyMsgActivity.class);
                intent.putExtra("customerId", customerId);
                // Request code 5555 is handled in onActivityResult, which reloads the quick
                // replies whatever the result code is.
                startActivityForResult(intent,5555);
                llPop.setVisibility(View.GONE);
                llMore.setVisibility(View.VISIBLE);
                llOrderPop.setVisibility(View.GONE);
                llGoodsPop.setVisibility(View.GONE);
            }
        });

        ivTopOrderChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until getUserInfo has set a nonzero customerIdZs; it sends "1" when
                // the current customer equals customerIdZs and "2" otherwise.
                if (customerIdZs != 0) {
                    if (customerIdZs == customerIdCur) {
                        changeService("1");
                    } else {
                        changeService("2");
                    }
                }
            }
        });
    }

    /**
     * After any successful response it drops all loaded messages, resets the cursor to "0" and
     * calls getUserInfo(true). That call refreshes the customer ids and header, reloads history
     * and connects again, and then unread messages are cleared.
     */
    private void changeService(String type) {
        String url = ServiceSdkHttp.BaseHttpUrl + "user/user_change_customer";
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("change_type", type);

        WebUtil.getInstance().PostOkWithFormat(null, 1, url, map, "x-www-form-urlencoded", new ObjectBackData() {
            @Override
            public void Success(String response, int code) {
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws when code or msg is missing, and the catch rethrows that
                    // unchecked; their values are not compared before the reload starts.
                    String code1 = object.getString("code");
                    String msg = object.getString("msg");
                    JSONObject dataObject = object.optJSONObject("data");
                    // The adapter is kept, so the reload in getHistory takes its setData path with
                    // the new array.
                    array = new JSONArray();
                    newsInfoId = "0";
                    getUserInfo(true);
                    clearUserMessage();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void Fail(String errorCode, String str, int code) {

            }
        });
    }

    @Override
    public void initData() {
        // Both roles need userId before any request below is built.
        userId = getIntent().getStringExtra("userId");
        if (SendInfoBean.isIsUser()) {
            // User role: load config, which chains into history and the websocket, then fetch
            // upload credentials and mark messages read. These three requests run concurrently.
            getUserInfo(true);
            getUserAliYunInfo();
            clearUserMessage();
        } else {
            // Agent role: read token and customerId first, because every request on this branch
            // sends one of them; this branch never calls connect.
            token = getIntent().getStringExtra("token");
            customerId = getIntent().getStringExtra("customerId");
            getCustomAliYunInfo();
            getServiceHistory();
            clearServiceMessage();
            getReplyMsg();
        }
    }

    /**
     * Checks the payload for the type, builds the wire JSON and writes it to the websocket.
     * Nothing is added to array here; the list changes only when a WebSocketEvent delivers the
     * message.
     */
    private void sendMeg(String msg, String extra, int type) {
        // Types 1 to 4 and 10 need msg; for example, type 2 carries the uploaded image URL in msg.
        if (type == 1 || type == 2 || type == 3 || type == 4 || type == 10) {
            if (TextUtils.isEmpty(msg)) {
                Toast.makeText(SerChatActivity.this, getResources().getString(R.string.ser_msg_not_empty), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Types 5 to 10 need extra, so type 10 needs both fields; for example, type 5 carries an
        // order id and type 7 carries {"msg_id":…}.
        if (type == 5 || type == 6 || type == 7 || type == 8 || type == 9 || type == 10) {
            if (TextUtils.isEmpty(extra)) {
                Toast.makeText(SerChatActivity.this, getResources().getString(R.string.ser_msg_not_empty), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        JSONObject object = new JSONObject();
        try {
            // send_type is "1" for the user role and "2" for the agent role; user_id and
            // to_user_id are swapped between roles, so the sender always comes first.
            object.put("send_type", SendInfoBean.isIsUser() ? "1" : "2");
            // The ids come from SendInfoBean, which getUserInfo fills in the user role; a send
            // before that response arrives uses whatever SendInfoBean already holds.
            object.put("user_id", SendInfoBean.isIsUser() ? SendInfoBean.getUser_id() : SendInfoBean.getCustomer_id());
            object.put("to_user_id", SendInfoBean.isIsUser() ? SendInfoBean.getCustomer_id() : SendInfoBean.getUser_id());
            object.put("news_type", type);

            object.put("news_info", msg);
            object.put("news_info_add", extra);
            object.put("send_time", System.currentTimeMillis());

            NsApplication.getInstance().mWebSocketService.sendMsg(object.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void getGoods() {
        // The host prefix is read from SharedPreferences key "sp_host_header", unlike the chat
        // endpoints, which use ServiceSdkHttp.BaseHttpUrl.
        String baseUrl = SerRxSPTool.getString(this, "sp_host_header");
        String url = baseUrl + "public/home/PubApi/getCateGoodsPage";
        Map<String, Object> map = new HashMap<>();
        map.put("name", goodsName);
        map.put("pageIndex", String.valueOf(goodsPageIndex));
        map.put("pageSize", String.valueOf(pageSize));

        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String response, int code) {
                // Both spinner states are ended before parsing, so a refresh or load-more
                // indicator never stays active after a reply.
                goosdSmart.finishRefresh();
                goosdSmart.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(response);
                    String errorCode = object.getString("errorCode");
                    String errorInfo = object.getString("errorInfo");
                    // errorCode "0" means success; any other value shows errorInfo as a toast and
                    // leaves the panel unchanged.
                    if (errorCode.equals("0")) {
                        JSONObject dataObject = object.optJSONObject("data");
                        JSONArray dataArray = dataObject.optJSONArray("dataList");
                        // Page 1 opens the goods panel, closes the order panel and resets the
                        // list.
                        if (goodsPageIndex == 1) {
                            llOrderPop.setVisibility(View.GONE);
                            llGoodsPop.setVisibility(View.VISIBLE);
                            goodsArray = new JSONArray();
                        }
                        // An empty page leaves goodsArray unchanged; otherwise the new rows go
                        // after the existing ones.
                        if (dataArray.length() > 0) {
                            if (goodsArray.length() == 0) {
                                goodsArray = dataArray;
                            } else {
                                goodsArray = SerDataTool.joinJSONArray(goodsArray, dataArray);
                            }
                        }
                        // With pageSize 10, a first page of 10 rows enables load-more; a second
                        // page of 4 rows leaves 14 rows and disables it.
                        if (dataArray.length() == pageSize) {
                            goosdSmart.setEnableLoadMore(true);
                        } else {
                            goosdSmart.setEnableLoadMore(false);
                        }

                        // A new adapter is built over the whole accumulated array on every
                        // response, so the list always shows all pages so far.
                        SerChatGoodsAdapter adapter = new SerChatGoodsAdapter(SerChatActivity.this, goodsArray);
                        goosdLvData.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        goosdLvData.invalidate();
                        adapter.setOnClickListener(new SerChatGoodsAdapter.OnClickListener() {
                            @Override
                            public void itemClick(String goodsId) {
                                // Picking a goods row sends its id as a type 6 message in extra
                                // and closes the panel.
                                sendMeg("", goodsId, 6);
                                llGoodsPop.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        Toast.makeText(SerChatActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void Fail(String errorCode, String str, int code) {
                goosdSmart.finishRefresh();
                goosdSmart.finishLoadMore();
            }
        });
    }

    private void getOrders() {
        String baseUrl = SerRxSPTool.getString(this, "sp_host_header");
        String url = baseUrl + "public/home/PubApi/pagingOrder";
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        // orderState is sent as the "state" filter, with a fixed value of "-1" in this class.
        map.put("state", orderState);
        map.put("pageIndex", String.valueOf(orderPageIndex));
        map.put("pageSize", String.valueOf(pageSize));

        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String response, int code) {
                orderSmart.finishRefresh();
                orderSmart.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(response);
                    String errorCode = object.getString("errorCode");
                    String errorInfo = object.getString("errorInfo");
                    if (errorCode.equals("0")) {
                        JSONObject dataObject = object.optJSONObject("data");
                        JSONArray dataArray = dataObject.optJSONArray("dataList");

                        // Page 1 opens the order panel, closes the goods panel and starts a fresh
                        // list.
                        if (orderPageIndex == 1) {
                            llOrderPop.setVisibility(View.VISIBLE);
                            llGoodsPop.setVisibility(View.GONE);
                            ordersArray = new JSONArray();
                        }
                        if (dataArray.length() > 0) {
                            if (ordersArray.length() == 0) {
                                ordersArray = dataArray;
                            } else {
                                ordersArray = SerDataTool.joinJSONArray(ordersArray, dataArray);
                            }
                        }
                        // Load-more is enabled only after a page that came back full.
                        if (dataArray.length() == pageSize) {
                            orderSmart.setEnableLoadMore(true);
                        } else {
                            orderSmart.setEnableLoadMore(false);
                        }

                        SerChatOrderAdapter adapter = new SerChatOrderAdapter(SerChatActivity.this, ordersArray);
                        orderLvData.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        orderLvData.invalidate();
                        adapter.setOnClickListener(new SerChatOrderAdapter.OnClickListener() {
                            @Override
                            public void itemClick(String orderId) {
                                // Picking an order sends its id as a type 5 message in extra and
                                // closes the panel.
                                sendMeg("", orderId, 5);
                                llOrderPop.setVisibility(View.GONE);
                            }

                            @Override
                            public void copyClick(String code) {
                                // Copies the order code to the system clipboard.
                                cmb.setText(code);
                                Toast.makeText(SerChatActivity.this, getResources().getString(R.string.ser_order_copy_success), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(SerChatActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void Fail(String errorCode, String str, int code) {
                orderSmart.finishRefresh();
                orderSmart.finishLoadMore();
                // On failure the order panel is still opened, showing whatever list it held
                // before.
                llOrderPop.setVisibility(View.VISIBLE);
                llGoodsPop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the user's name and avatar from the intent and stores the returned config in
     * SendInfoBean's static setters. sendMeg later reads those values as sender and receiver, so
     * they must be set before the user role can send. When isHistory is true, the first history
     * page loads next, and that load then connects the websocket.
     */
    private void getUserInfo(boolean isHistory) {
        String userName = getIntent().getStringExtra("userName");
        String userHeadImg = getIntent().getStringExtra("userHeaderImg");
        String url = ServiceSdkHttp.BaseHttpUrl + "user/get_customer_config";
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("user_name", userName);
        map.put("user_head_img", userHeadImg);
        WebUtil.getInstance().PostOk(null, 1, url, map, new ObjectBackData() {
            @Override
            public void Success(String response, int code) {
                try {
                    JSONObject object = new JSONObject(response);
                    String code1 = object.getString("code");
                    String msg = object.getString("msg");
                    JSONObject dataObject = object.optJSONObject("data");
                    // optInt yields 0 for a missing key, so an absent customer_id_zs hides the
                    // switch button below.
                    customerIdZs = dataObject.optInt("customer_id_zs");
                    customerIdPt = dataObject.optInt("customer_id_pt");
                    customerIdCur = dataObject.optInt("customer_id");
                    SendInfoBean.setId(dataObject.optString("id"));
                    SendInfoBean.setUser_id(dataObject.optString("user_id"));
                    SendInfoBean.setUser_name(dataObject.optString("user_name"));
                    SendInfoBean.setUser_head_img(dataObject.optString("user_head_img"));
                    SendInfoBean.setCustomer_id(dataObject.optString("customer_id"));
                    SendInfoBean.setCustomer_name(dataObject.optString("customer_name"));
                    SendInfoBean.setCustomer_head_img(dataObject.optString("customer_head_img"));
                    SendInfoBean.setCreated_at(dataObject.optString("created_at"));
                    SendInfoBean.setUpdated_at(dataObject.optString("updated_at"));

                    // Only the agent role shows the user in the header; the user role keeps the
                    // fixed title set in initView.
                    if (!SendInfoBean.isIsUser()) {
                        tvSerTvTitle.setText(SendInfoBean.getUser_name());
                        SerGlideWithLineUtils.setImage(SerChatActivity.this, ivTopLogo, SendInfoBean.getUser_head_img());
                    }

                    if (customerIdZs == 0) {
                        ivTopOrderChange.setVisibility(View.GONE);
                    } else {
                        ivTopOrderChange.setVisibility(View.VISIBLE);
                        if (customerIdZs == customerIdCur) {
                            // The icon shows the option to switch to; its variant depends on
                            // whether the saved language equals "zh".
                            if(SerRxSPTool.getLanguage(SerChatActivity.this).equals("zh")) {
                                ivTopOrderChange.setImageResource(R.mipmap.ser_ic_change_normal_service);
                            }else {
                                ivTopOrderChange.setImageResource(R.mipmap.ser_ic_change_normal_service_en);
                            }
                        } else {
                            if(SerRxSPTool.getLanguage(SerChatActivity.this).equals("zh")) {
                                ivTopOrderChange.setImageResource(R.mipmap.ser_ic_change_vip_service);
                            }else {
                                ivTopOrderChange.setImageResource(R.mipmap.ser_ic_change_vip_service_en);
                            }
                        }
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                // Runs after the try block, so history loads only after the customer fields are
                // stored; a failed request never loads history or connects.
                if (isHistory) {
                    getHistory(true);
                }
            }

            @Override
            public void Fail(String errorCode, String str, int code) {
            }
        });

    }

    private void getReplyMsg() {
        String url = ServiceSdkHttp.BaseHttpUrl + "user/getQuickReplyKf";
        Map<String, Object> map = new HashMap<>();
        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String response, int code) {
                try {
                    JSONObject object = new JSONObject(response);
                    String code1 = object.getString("code");
                    String msg = object.getString("msg");
                    JSONObject dataObject = object.optJSONObject("data");
                    // The list is read as plain strings: the click handler passes
                    // messageArray.optString(position) straight to sendMeg as text.
                    messageArray = dataObject.optJSONArray("list");
                    SerMoreReplyAdapter adapter = new SerMoreReplyAdapter(SerChatActivity.this, messageArray);
                    popLvData.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    popLvData.invalidate();
                    adapter.setOnClickListener(new SerMoreReplyAdapter.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            // A quick reply is sent as an ordinary type 1 text, and the input bar
                            // then comes back.
                            sendMeg(messageArray.optString(position), "", 1);
                            llPop.setVisibility(View.GONE);
                            llMore.setVisibility(View.VISIBLE);
                        }
                    });

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void Fail(String errorCode, String str, int code) {
            }
        });

    }

    private void connect() {
        // Starts the websocket service; onDestroy closes it again only in the user role.
        NsApplication.getInstance().startWebSocketService();
    }

    /**
     * User role: requests temporary upload credentials by user_id and keeps them for
     * onActivityResult. A failure leaves the fields null.
     */
    private void getUserAliYunInfo() {
        String baseUrl = SerRxSPTool.getString(this, "sp_host_header");
        String url = baseUrl + "public/home/Kefu/getAliyunStsTokenWeb";
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);

        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String response, int code) {
                try {
                    JSONObject object = new JSONObject(response);
                    String errorCode = object.getString("errorCode");
                    String errorInfo = object.getString("errorInfo");
                    JSONObject dataObject = object.optJSONObject("data");
                    accessKeyId = dataObject.optString("AccessKeyId");
                    accessKeySecret = dataObject.optString("AccessKeySecret");
                    securityToken = dataObject.optString("SecurityToken");

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void Fail(String errorCode, String str, int code) {
            }
        });

    }

    /**
     * Agent role: requests the same credential fields, identified by token instead of user_id.
     */
    private void getCustomAliYunInfo() {
        String baseUrl = SerRxSPTool.getString(this, "sp_host_header");
        String url = baseUrl + "public/home/Kefu/getAliyunStsTokenAdmin";
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);

        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String response, int code) {
                try {
                    JSONObject object = new JSONObject(response);
                    String errorCode = object.getString("errorCode");
                    String errorInfo = object.getString("errorInfo");
                    JSONObject dataObject = object.optJSONObject("data");
                    accessKeyId = dataObject.optString("AccessKeyId");
                    accessKeySecret = dataObject.optString("AccessKeySecret");
                    securityToken = dataObject.optString("SecurityToken");

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void Fail(String errorCode, String str, int code) {
            }
        });

    }

    private void picSelect() {
        // Cleared before the picker opens so onActivityResult takes the image branch when code 188
        // comes back.
        isVideo = false;
        // Opens the image gallery for one compressed image, with the camera available; the result
        // returns to onActivityResult with request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(SerGlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)//动画效果
                .imageFormat(PictureMimeType.PNG)
                .enableCrop(false)
                .compress(true)
                .compressQuality(50)
                .synOrAsy(true)//同步or异步
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .videoMinSecond(3)
                .videoMaxSecond(0)
                .recordVideoSecond(30)
                .forResult(188);

    }

    private void videoSelect() {
        // Set before the picker opens so the shared result code 188 is routed to the video branch
        // with its size check.
        isVideo = true;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(SerGlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_default_style)// 主题样式
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)// 比例
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时设为false
                .openClickSound(false)// 是否开启点击声音
                .videoMinSecond(0)// 查询多少秒以内的视频
                .minimumCompressSize(150)// 小于多大 不压缩，单位为kb
                .videoQuality(1)// 视频录制质量 0 or 1
                .recordVideoSecond(1200)// 录制视频秒数
                .forResult(188);
    }

    /**
     * Loads one history page older than newsInfoId and merges it in front of array. A page that
     * comes back full (10 rows) leaves pull-down enabled for the next older page; a shorter page
     * disables it. When isConnect is true, the websocket is started after a successful response.
     */
    private void getHistory(boolean isConnect) {
        String url = ServiceSdkHttp.BaseHttpUrl + "user/user_get_msg_list";
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("msg_info_id", newsInfoId);
        map.put("page_size", String.valueOf(pageSize));
        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String response, int code) {
                smart.finishLoadMore();
                smart.finishRefresh();
                Log.e("============历史=>>>", response);
                try {
                    JSONObject object = new JSONObject(response);
                    String code1 = object.getString("code");
                    String msg = object.getString("msg");
                    JSONObject dataObject = object.optJSONObject("data");
                    JSONArray dataArray = dataObject == null ? null : dataObject.optJSONArray("data");
                    // A full page means older messages may remain, so pull-down stays on; a short
                    // page marks the start of the conversation.
                    if (dataArray != null && dataArray.length() == pageSize) {
                        smart.setEnableRefresh(true);
                    } else {
                        smart.setEnableRefresh(false);
                    }
                    JSONArray nArray = new JSONArray();
                    if (dataArray != null && dataArray.length() > 0) {
                        // The page is walked from its last element to its first, so nArray holds
                        // it in reverse order before it is put in front of the existing messages.
                        for (int i = dataArray.length() - 1; i >= 0; i--) {
                            // msg_type 4 entries are dropped here, as onMessageEvent drops
                            // news_type 4 live messages.
                            if (dataArray.optJSONObject(i).optInt("msg_type") != 4) {
                                JSONObject object1 = new JSONObject();
                                // Server field names are renamed to the websocket names
                                // (user_type→send_type, msg_type→news_type, msg_content→news_info,
                                // id→news_info_id), so the adapter reads one format.
                                object1.put("send_type", dataArray.optJSONObject(i).optString("user_type"));
                                object1.put("user_id", dataArray.optJSONObject(i).optString("user_id"));
                                object1.put("news_type", dataArray.optJSONObject(i).optInt("msg_type"));
                                object1.put("news_info", dataArray.optJSONObject(i).optString("msg_content"));
                                object1.put("send_time", dataArray.optJSONObject(i).optString("created_at"));//时间
                                object1.put("news_info_id", dataArray.optJSONObject(i).optString("id"));
                                object1.put("news_info_add", dataArray.optJSONObject(i).optString("msg_content_add"));
                                nArray.put(object1);
                            }

                        }
                        if (nArray.length() > 0) {
                            if (array.length() == 0) {
                                array = nArray;
                            } else {
                                // The new older rows go first: 10 loaded plus 10 new gives 20,
                                // with the new ten at indexes 0–9.
                                array = SerDataTool.joinJSONArray(nArray, array);
                            }
                        }
                        // The first load creates the adapter and scrolls to the newest message;
                        // later loads keep the reading position instead.
                        if (adapter == null) {
                            adapter = new SerChatAdapter(SerChatActivity.this, array);
                            lvData.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            lvData.invalidate();
                            scrollListViewToBottom();
                        } else {
                            adapter.setData(array);
                            // Targets the first previously loaded row, so with 10 new rows
                            // position 10 is scrolled into view. The bound keeps the index within
                            // the array, and an empty nArray gives position 0.
                            int lastPos = nArray.length();
                            if (lastPos > array.length() - 1) {
                                lastPos = array.length() - 1;
                            }
                            scrollListViewToPos(lastPos);
                        }
                        // Listeners are attached again on every response; each one opens a viewer,
                        // opens order or goods details, or sends a question as type 10.
                        adapter.setOnClickListener(new SerChatAdapter.OnClickListener() {
                            @Override
                            public void picClick(String picUrl) {
                                List<LocalMedia> list = new ArrayList<>();
                                LocalMedia media = new LocalMedia();
                                media.setPath(picUrl);
                                list.add(media);
                                SerPictureGalleryActivity.getDef(SerChatActivity.this, 0, list);
                            }

                            @Override
                            public void videoClick(String videoUrl) {
                                SerVideoActivity.getDef(SerChatActivity.this, videoUrl);
                            }

                            @Override
                            public void orderClick(String orderId) {
                                ActivityManagerJumpImp.getIntance().startOrderDetail(SerChatActivity.this, orderId);
                            }

                            @Override
                            public void goodsClick(String goodsId) {
                                ActivityManagerJumpImp.getIntance().startGoodsDetail(SerChatActivity.this, goodsId);
                            }

                            @Override
                            public void questionClick(String id, String title) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("common_question_id", id);
                                    // A question is sent with its title as msg and
                                    // {"common_question_id":id} as extra, which satisfies both
                                    // checks in sendMeg.
                                    sendMeg(title, object.toString(), 10);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        adapter.setOnLongClickListener(new SerChatAdapter.OnLongClickListener() {
                            @Override
                            public void longClickClick(View view, String content, String msg, int type, boolean isUser) {
                                initTip(view, content, msg, type, isUser);
                            }
                        });
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // Runs only on success, including when the page was empty, so the user role
                // connects only after its first history request answers.
                if (isConnect) {
                    connect();
                }
            }

            @Override
            public void Fail(String errorCode, String str, int code) {
                smart.finishLoadMore();
                smart.finishRefresh();
            }
        });
    }

    /**
     * Marks the user's messages as read; the response is ignored. It is called from initData,
     * changeService and onDestroy.
     */
    private void clearUserMessage() {
        String url = ServiceSdkHttp.BaseHttpUrl + "user/user_msg_set_read";
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String response, int code) {
            }

            @Override
            public void Fail(String errorCode, String str, int code) {
            }
        });
    }

    /**
     * Agent-side counterpart: marks as read the messages between customerId and the user.
     */
    private void clearServiceMessage() {
        String url = ServiceSdkHttp.BaseHttpUrl + "user/customer_msg_set_read";
        Map<String, Object> map = new HashMap<>();
        map.put("customer_id", customerId);
        map.put("to_user_id", userId);
        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String response, int code) {
            }

            @Override
            public void Fail(String errorCode, String str, int code) {
            }
        });
    }

    /**
     * Agent role counterpart of getHistory, using customer_id and to_user_id. It never changes
     * whether pull-down is enabled and never connects the websocket.
     */
    private void getServiceHistory() {
        String url = ServiceSdkHttp.BaseHttpUrl + "user/customer_get_msg_list";
        Map<String, Object> map = new HashMap<>();
        map.put("to_user_id", userId);
        map.put("customer_id", customerId);
        map.put("msg_info_id", newsInfoId);
        map.put("page_size", String.valueOf(pageSize));
        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String response, int code) {
                smart.finishRefresh();
                smart.finishLoadMore();
                Log.e("============历史=>>>", response);
                try {
                    JSONObject object = new JSONObject(response);
                    String code1 = object.getString("code");
                    String msg = object.getString("msg");
                    JSONObject dataObject = object.optJSONObject("data");
                    JSONArray dataArray = dataObject == null ? null : dataObject.optJSONArray("data");
                    JSONArray nArray = new JSONArray();
                    if (dataArray != null && dataArray.length() > 0) {
                        // Same reversal and msg_type 4 filter as getHistory, so both roles build
                        // array in the same order.
                        for (int i = dataArray.length() - 1; i >= 0; i--) {
                            if (dataArray.optJSONObject(i).optInt("msg_type") != 4) {
                                JSONObject object1 = new JSONObject();
                                object1.put("send_type", dataArray.optJSONObject(i).optString("user_type"));
                                object1.put("user_id", dataArray.optJSONObject(i).optString("user_id"));
                                object1.put("news_type", dataArray.optJSONObject(i).optInt("msg_type"));
                                object1.put("news_info", dataArray.optJSONObject(i).optString("msg_content"));
                                object1.put("send_time", dataArray.optJSONObject(i).optString("created_at"));//时间
                                object1.put("news_info_id", dataArray.optJSONObject(i).optString("id"));
                                object1.put("news_info_add", dataArray.optJSONObject(i).optString("msg_content_add"));
                                nArray.put(object1);
                            }

                        }
                        if (nArray.length() > 0) {
                            if (array.length() == 0) {
                                array = nArray;
                            } else {
                                array = SerDataTool.joinJSONArray(nArray, array);
                            }
                        }
                        if (adapter == null) {
                            adapter = new SerChatAdapter(SerChatActivity.this, array);
                            lvData.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            lvData.invalidate();
                            scrollListViewToBottom();
                        } else {
                            adapter.setData(array);
                            // Keeps the first previously loaded message in view after older rows
                            // are put in front, within the array's bounds.
                            int lastPos = nArray.length();
                            if (lastPos > array.length() - 1) {
                                lastPos = array.length() - 1;
                            }
                            scrollListViewToPos(lastPos);
                        }
                        adapter.setOnClickListener(new SerChatAdapter.OnClickListener() {
                            @Override
                            public void picClick(String picUrl) {
                                List<LocalMedia> list = new ArrayList<>();
                                LocalMedia media = new LocalMedia();
                                media.setPath(picUrl);
                                list.add(media);
                                SerPictureGalleryActivity.getDef(SerChatActivity.this, 0, list);
                            }

                            @Override
                            public void videoClick(String videoUrl) {
                                SerVideoActivity.getDef(SerChatActivity.this, videoUrl);
                            }

                            @Override
                            public void orderClick(String orderId) {
                                ActivityManagerJumpImp.getIntance().startOrderDetail(SerChatActivity.this, orderId);
                            }

                            @Override
                            public void goodsClick(String goodsId) {
                                ActivityManagerJumpImp.getIntance().startGoodsDetail(SerChatActivity.this, goodsId);
                            }

                            @Override
                            public void questionClick(String id, String title) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("common_question_id", id);
                                    sendMeg(title, object.toString(), 10);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        adapter.setOnLongClickListener(new SerChatAdapter.OnLongClickListener() {
                            @Override
                            public void longClickClick(View view, String content, String msg, int type, boolean isUser) {
                                initTip(view, content, msg, type, isUser);
                            }
                        });
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void Fail(String errorCode, String str, int code) {
                smart.finishRefresh();
                smart.finishLoadMore();
            }
        });
    }

    /**
     * Code 188 uploads the picked media and sends its URL; code 5555 reloads the quick replies.
     * Neither branch checks resultCode.
     */
    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188://选择的图片、语音、视频的返回码
                // The callback is built before the branch so images and videos share it: success
                // sends type 2 (first image URL) or type 3 (video URL), and failure shows the
                // error code.
                SerAliyunUploadFile serAliyunUploadFile = new SerAliyunUploadFile(new SerAliyunUploadFile.AliyunUploadView() {
                    @Override
                    public void UploadSuccess(List<String> urls) {
                        SerLoadingUtil.closeDialog();
                        // The selection lists are emptied after each upload ends, because the
                        // image branch below adds to selectList rather than replacing it.
                        selectList = new ArrayList<>();
                        sendMeg(urls.get(0), "", 2);
                        Log.e("=====2222=>>",urls.get(0));
                    }

                    @Override
                    public void UploadVideoSuccess(String videoUrl) {
                        SerLoadingUtil.closeDialog();
                        selectListVideo = new ArrayList<>();
                        sendMeg(videoUrl, "", 3);
                    }

                    @Override
                    public void Uploaddefeated(String errorCode) {
                        SerLoadingUtil.closeDialog();
                        selectList = new ArrayList<>();
                        // The toast is posted through runOnUiThread so it shows whichever thread
                        // reports the failure.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SerChatActivity.this, errorCode, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                if (isVideo) {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // A cancelled or empty video pick returns before any dialog or upload starts.
                    if (list==null || list.size()==0) {
                        return;
                    }
                    long s = list.get(0).getSize();
                    // The limit is 1024×1024×1024 = 1,073,741,824 bytes, which still fits in an
                    // int; a 1.2 GB video is refused with a toast.
                    if (s > 1024 * 1024 * 1024) {
                        Toast.makeText(SerChatActivity.this, getResources().getString(R.string.ser_video_max_limite), Toast.LENGTH_SHORT).show();
                    } else {
                        // The loading dialog is shown only when a result intent exists; the upload
                        // callbacks close it.
                        if (data != null) {
                            SerLoadingUtil.createLoadingDialog(SerChatActivity.this, getResources().getString(R.string.ser_updataing));
                        }
                        selectListVideo = new ArrayList<>();
                        selectListVideo.addAll(PictureSelector.obtainMultipleResult(data));
                        // Uploads with the stored credentials and the saved host header, passing
                        // true for video.
                        serAliyunUploadFile.UploadFile(SerChatActivity.this, accessKeyId, accessKeySecret, securityToken, SerRxSPTool.getString(SerChatActivity.this, ServiceSdkHttp.hostHeader), "yetimall", selectListVideo, "", isVideo, 2);
                    }
                } else {
                    if (data != null) {
                        SerLoadingUtil.createLoadingDialog(SerChatActivity.this, getResources().getString(R.string.ser_updataing));
                    }
                    // Adds to the existing selectList, which the upload callbacks reset
                    // afterwards.
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    serAliyunUploadFile.UploadFile(SerChatActivity.this, accessKeyId, accessKeySecret, securityToken, SerRxSPTool.getString(SerChatActivity.this, ServiceSdkHttp.hostHeader), "yetimall", selectList, "", false, 2);
                }

                break;
            case 5555://编辑快捷回复后返回

                getReplyMsg();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks messages read once more on leaving, so messages that arrived while the screen was
        // open are not left unread.
        if (SendInfoBean.isIsUser()) {
            clearUserMessage();
        } else {
            clearServiceMessage();
        }
        // Removes the same listener instance added in initView.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        EventBus.getDefault().unregister(this);
        // Only the user role closes the socket; the agent role never opens it from here and leaves
        // it running.
        if (SendInfoBean.isIsUser()) {
            NsApplication.getInstance().closeWebSocketService();
        }

        // Drops a pending message 1 so the handler cannot call sendMeg after the screen is gone.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
    }

    /**
     * Handles each socket frame on the main thread. Frames that look like JSON objects and carry
     * both code and news_type are used, except type 4. Type 7 changes existing rows in place;
     * other types are appended. The list is then refreshed and scrolled to the bottom.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        if (event != null) {
            String response = event.getMessage();
            // Frames that do not start with "{" and end with "}" are ignored without parsing.
            if (response.startsWith("{") && response.endsWith("}")) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("code") && object.has("news_type") && object.optInt("news_type") != 4) {
                        if (object.optInt("news_type") != 7) {
                            // The user role accepts every frame. The agent role keeps only frames
                            // whose user_id or to_user_id equals this chat's userId, so other
                            // conversations stay out.
                            if (SendInfoBean.isIsUser()) {
                                array.put(object);
                            } else {
                                if (object.optString("user_id").equals(userId) || object.optString("to_user_id").equals(userId)) {
                                    array.put(object);
                                }
                            }
                        } else {
                            // Type 7 carries {"msg_id":…} in news_info_add; every row whose
                            // news_info_id matches has its news_type set to 7. For example, msg_id
                            // "88" changes the row with id "88".
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    String newsInfoAdd = object.optString("news_info_add");
                                    JSONObject newsObject = new JSONObject(newsInfoAdd);
                                    String msgId = newsObject.optString("msg_id");
                                    if (array.optJSONObject(i).optString("news_info_id").equals(msgId)) {
                                        array.optJSONObject(i).put("news_type", 7);
                                    }
                                }

                            }
                        }
                        // A live message can arrive before any history has loaded, so the adapter
                        // may be created here.
                        if (adapter == null) {
                            adapter = new SerChatAdapter(SerChatActivity.this, array);
                            lvData.setAdapter(adapter);
                            lvData.invalidate();
                        } else {
                            adapter.setData(array);
                        }
                        adapter.notifyDataSetChanged();
                        scrollListViewToBottom();
                        adapter.setOnClickListener(new SerChatAdapter.OnClickListener() {
                            @Override
                            public void picClick(String picUrl) {
                                List<LocalMedia> list = new ArrayList<>();
                                LocalMedia media = new LocalMedia();
                                media.setPath(picUrl);
                                list.add(media);
                                SerPictureGalleryActivity.getDef(SerChatActivity.this, 0, list);
                            }

                            @Override
                            public void videoClick(String videoUrl) {
                                SerVideoActivity.getDef(SerChatActivity.this, videoUrl);
                            }

                            @Override
                            public void orderClick(String orderId) {
                                ActivityManagerJumpImp.getIntance().startOrderDetail(SerChatActivity.this, orderId);
                            }

                            @Override
                            public void goodsClick(String goodsId) {
                                ActivityManagerJumpImp.getIntance().startGoodsDetail(SerChatActivity.this, goodsId);
                            }

                            @Override
                            public void questionClick(String id, String title) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("common_question_id", id);
                                    sendMeg(title, object.toString(), 10);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        adapter.setOnLongClickListener(new SerChatAdapter.OnLongClickListener() {
                            @Override
                            public void longClickClick(View view, String content, String msg, int type, boolean isUser) {
                                initTip(view, content, msg, type, isUser);
                            }
                        });
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    //通知时会先收到消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(WebSocketFristEvent event) {
        // Sends serviceInfo as a type 8 message at most once, on the first WebSocketFristEvent,
        // and only when the intent supplied it.
        if (!TextUtils.isEmpty(serviceInfo) && isFristSend) {
            sendMeg("", serviceInfo, 8);
            Log.e("==========>>", "收到推送,发送消息");
            isFristSend = false;
        }
    }

    private void scrollListViewToBottom() {
        // Posting waits until the new rows have been laid out, so the scroll reaches the real
        // bottom.
        sv.post(new Runnable() {
            @Override
            public void run() {
                // Scroll to the bottom of the chat
                sv.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    private void scrollListViewToPos(int position) {
        sv.post(new Runnable() {
            // scrollToDescendant needs API 29, so on older systems this call does nothing.
            @RequiresApi(api = Build.VERSION_CODES.Q)
            @Override
            public void run() {
                // Scroll the row at the given position into view
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Scrolls the ScrollView so the list child at that index becomes visible; the
                    // index counts from the top of array.
                    sv.scrollToDescendant(lvData.getChildAt(position));
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // ivSerIvBack is non-null only after initView has run, so this guards against
                // sending before setup.
                if (ivSerIvBack != null) {
                    sendMeg("", serviceInfo, 8);
                }

            }
        }
    };

    /**
     * Visible window height recorded on the first layout pass; 0 means no height has been recorded
     * yet.
     */
    private int mWindowHeight = 0;

    /**
     * Compares the visible frame height with the first recorded height. Any difference is treated
     * as keyboard height and becomes the send bar's bottom padding; equal heights restore 8dp. For
     * example, a 2000px baseline and a 1200px frame give 800px of padding.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //获取当前窗口实际的可见区域
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int height = r.height();
            if (mWindowHeight == 0) { //首次记录窗口可见高度
                mWindowHeight = height;
            } else {
                if (mWindowHeight != height) {//两次高度不一致,说明软键盘弹出
                    int navight = mWindowHeight - height;
                    if (llMoreMessage.getVisibility() == View.VISIBLE) {
                        if (SendInfoBean.isIsUser()) {
                            // An open more panel already takes some of that space, so its height
                            // is subtracted: 120dp in the user role, 160dp in the agent role. At
                            // density 3 in the user role, 800 − 360 = 440px.
                            navight = mWindowHeight - height - DensityUtil.dip2px(120f);
                        } else {
                            navight = mWindowHeight - height - DensityUtil.dip2px(160f);
                        }
                    }

                    // Focus goes back to the input whenever the visible height has shrunk, so
                    // typing continues in the field.
                    etInput.setFocusable(true);
                    etInput.setFocusableInTouchMode(true);
                    etInput.requestFocus();

                    llSend.setPadding(DensityUtil.dip2px(12f), DensityUtil.dip2px(8f), DensityUtil.dip2px(12f), navight);
                } else {
                    llSend.setPadding(DensityUtil.dip2px(12f), DensityUtil.dip2px(8f), DensityUtil.dip2px(12f), DensityUtil.dip2px(8f));
                }
            }
        }

    };

    /**
     * Shows a small popup for a long-pressed message. The adapter's content argument arrives as
     * msgId and its msg argument as copyData. Copy is offered only for type 1; the back action,
     * which sends type 7 with msg_id, is hidden when isUser is true.
     */
    private void initTip(View showView, String msgId, String copyData, int type, boolean isUser) {
        View contentView = View.inflate(SerChatActivity.this, R.layout.ser_view_order_tip, null);
        TextView tvCopy = contentView.findViewById(R.id.tv_copy);
        TextView tvBack = contentView.findViewById(R.id.tv_back);

        if (type == 1) {
            tvCopy.setVisibility(View.VISIBLE);
        } else {
            tvCopy.setVisibility(View.GONE);
        }
        if (isUser) {
            tvBack.setVisibility(View.GONE);
        } else {
            tvBack.setVisibility(View.VISIBLE);
        }
        // true makes the popup focusable; together with outside touch it closes when the user taps
        // elsewhere.
        final PopupWindow mShowPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(true);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cmb.setText(copyData);
                Toast.makeText(SerChatActivity.this, getResources().getString(R.string.ser_msg_copy_success), Toast.LENGTH_SHORT).show();
                mShowPopWindow.dismiss();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("msg_id", msgId);
                    sendMeg("", jsonObject.toString(), 7);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mShowPopWindow.dismiss();
            }
        });

        // The content is measured first, because its height is needed for the offset before the
        // popup is shown.
        contentView.measure(SerStringUtil.makeDropDownMeasureSpec(mShowPopWindow.getWidth()),
                SerStringUtil.makeDropDownMeasureSpec(mShowPopWindow.getHeight()));


        // The offsets move the popup left by the anchor's width and up by its own height plus the
        // anchor's. A 300×100 anchor and an 80px popup give xoff −300 and yoff −180, so the popup
        // ends at the anchor's top edge.
        int xoff = -Math.abs(showView.getWidth());
        int yoff = -(mShowPopWindow.getContentView().getMeasuredHeight() + showView.getHeight());
        // When neither button applies, the popup is never shown.
        if (tvCopy.getVisibility() == View.VISIBLE || tvBack.getVisibility() == View.VISIBLE) {
            PopupWindowCompat.showAsDropDown(mShowPopWindow, showView, xoff, yoff, Gravity.RIGHT);
        }

    }
}
