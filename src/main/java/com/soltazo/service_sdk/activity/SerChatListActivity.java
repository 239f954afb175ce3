/*
 * Shows a customer's paged list of chat users, with pull-to-refresh and load-more. The customer
 * id, name, avatar and token arrive as intent extras, and each load posts them along with the page
 * number and page size. A successful response stores the customer identity in SendInfoBean, merges
 * the page into the shared array and binds a new SerChatListAdapter. The first load also starts
 * the app's WebSocket service, and onDestroy closes it. Tapping a row stores that user's id, name
 * and avatar in SendInfoBean and opens SerChatActivity.
 */
package com.soltazo.service_sdk.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.call_back.ObjectBackData;
import com.soltazo.service_sdk.chat.NsApplication;
import com.soltazo.service_sdk.common.SendInfoBean;
import com.soltazo.service_sdk.common.ServiceSdkHttp;
import com.soltazo.service_sdk.utils.WebUtil;
import com.soltazo.service_sdk.weight.SerListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerChatListActivity extends BaseActivity {
    private RelativeLayout rlDoing, rlFinish;
    private TextView tvDoing, tvFinish;
    private ImageView ivDoing, ivFinish;
    private SmartRefreshLayout smart;
    private SerListView lvData;
    /**
     * Holds every row loaded so far across pages. The adapter and the click handler both read from
     * it.
     */
    private JSONArray array = new JSONArray();
    /**
     * Page numbering starts at 1. Refresh resets the page to 1, and load-more raises it before
     * requesting.
     */
    private int pageIndex = 1, pageSize = 20;
    private String customerId, customerName, customerHeadImg, token;

    @Override
    public int getLayout() {
        return R.layout.ser_activity_chat_list;
    }

    @Override
    public void initView() {
        rlDoing = ((RelativeLayout) findViewById(R.id.rl_doing));
        tvDoing = ((TextView) findViewById(R.id.tv_doing));
        ivDoing = ((ImageView) findViewById(R.id.iv_doing));
        rlFinish = ((RelativeLayout) findViewById(R.id.rl_finish));
        tvFinish = ((TextView) findViewById(R.id.tv_finish));
        ivFinish = ((ImageView) findViewById(R.id.iv_finish));
        smart = ((SmartRefreshLayout) findViewById(R.id.smart));
        lvData = ((SerListView) findViewById(R.id.lv_data));

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getUserList(false);
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes Success replace the array instead of appending to it.
                pageIndex = 1;
                getUserList(false);
            }
        });
    }

    @Override
    public void initData() {
        customerId = getIntent().getStringExtra("customerId");
        customerName = getIntent().getStringExtra("customerName");
        customerHeadImg = getIntent().getStringExtra("customerHeadImg");
        token = getIntent().getStringExtra("token");

        // Only this first load passes true, so only it may start the WebSocket service.
        getUserList(true);
    }

    private SerChatListAdapter adapter;

    private void getUserList(boolean isWebSocket) {
        String url = ServiceSdkHttp.BaseHttpUrl + "user/customer_get_user_list";
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("customer_id", customerId);
        paramsMap.put("customer_name", customerName);
        paramsMap.put("customer_head_img", customerHeadImg);
        paramsMap.put("page", String.valueOf(pageIndex));
        paramsMap.put("page_size", String.valueOf(pageSize));
        WebUtil.getInstance().PostOk(null, 1, url, paramsMap, new ObjectBackData() {
            @Override
            public void Success(String data, int id) {
                Log.e("========1111=>>", data);
                // Both calls run on every response, so whichever indicator is active, refresh or
                // load-more, stops.
                smart.finishRefresh();
                smart.finishLoadMore();

                // The customer fields are stored before the body is parsed, so other screens that
                // read SendInfoBean get them even when the code is non-zero.
                SendInfoBean.setCustomer_id(customerId);
                SendInfoBean.setCustomer_name(customerName);
                SendInfoBean.setCustomer_head_img(customerHeadImg);
                JSONObject object = null;
                try {
                    object = new JSONObject(data);
                    String codeStr = object.getString("code");
                    String msgStr = object.getString("msg");
                    // A non-zero code or a response without a "data" object leaves the list as is.
                    JSONObject jsonObject = object.optJSONObject("data");
                    if (!"0".equals(codeStr) || jsonObject == null)
                        return;
                    // A first-page response replaces the array; later pages are appended to
                    // earlier rows.
                    JSONArray pageArray = jsonObject.optJSONArray("data");
                    if (pageIndex == 1)
                        array = new JSONArray();
                    // Example: 20 rows from page 1 and then 7 from page 2 leave 27 rows; a later
                    // refresh rebuilds the list from page 1 alone.
                    if (pageArray != null)
                        for (int i = 0; i < pageArray.length(); i++)
                            array.put(pageArray.opt(i));

                    // The adapter is rebuilt and rebound for every page, so the list always shows
                    // the whole accumulated array.
                    adapter = new SerChatListAdapter(SerChatListActivity.this, array);
                    lvData.setAdapter(adapter);
                    lvData.invalidate();
                    adapter.notifyDataSetChanged();
                    adapter.setOnClickListener(new SerChatListAdapter.OnClickListener() {
                        @Override
                        public void click(int position) {

                            // The handler reads the activity's array field at click time, which is
                            // the array the latest adapter was built from.
                            SendInfoBean.setUser_id(array.optJSONObject(position).optString("user_id"));
                            SendInfoBean.setUser_name(array.optJSONObject(position).optString("user_name"));
                            SendInfoBean.setUser_head_img(array.optJSONObject(position).optString("user_head_img"));

                            Intent intent = new Intent();
                            intent.setClass(SerChatListActivity.this, SerChatActivity.class);
                            intent.putExtra("userId", array.optJSONObject(position).optString("user_id"));
                            intent.putExtra("customerId", customerId);
                            intent.putExtra("token", token);

                            startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    // A missing "code" or "msg" surfaces here as a RuntimeException.
                    throw new RuntimeException(e);
                }

                // This is reached only when the response parses with code "0" and a data object.
                // The early return above skips it, so a rejected first load does not start the
                // WebSocket service.
                if (isWebSocket)
                    NsApplication.getInstance().startWebSocketService();
            }

            @Override
            public void Fail(String data, String except, int id) {
                // A failure only stops the indicators; the array and pageIndex stay as they are.
                smart.finishRefresh();
                smart.finishLoadMore();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the WebSocket service that the first successful load started.
        NsApplication.getInstance().closeWebSocketService();
    }
}
