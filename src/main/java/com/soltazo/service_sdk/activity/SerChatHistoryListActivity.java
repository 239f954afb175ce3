/*
 * Lists the conversations whose messages contain a keyword passed in the "key" intent extra.
 * initData reads the customer id from SendInfoBean, shows the keyword in the search bar and posts
 * both to the server. A zero code with a non-empty data array shows the rows through
 * SerChatHistoryAdapter, an empty result shows the no-data layout, and any other code shows the
 * server message as a toast. Tapping a row stores that user's id, name and avatar in SendInfoBean
 * and opens SerChatActivity.
 */
package com.soltazo.service_sdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.call_back.ObjectBackData;
import com.soltazo.service_sdk.common.SendInfoBean;
import com.soltazo.service_sdk.common.ServiceSdkHttp;
import com.soltazo.service_sdk.utils.WebUtil;
import com.soltazo.service_sdk.weight.SerListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerChatHistoryListActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvSearch;
    private SerListView lvData;
    private LinearLayout llCommonNoData;
    private ScrollView sv;
    /**
     * Both are set in initData. The key is sent as the search term and is also handed to the
     * adapter for highlighting.
     */
    private String customerId, key;

    @Override
    public int getLayout() {
        return R.layout.ser_activity_chat_history_list;
    }

    @Override
    public void initView() {
        ivBack = ((ImageView) findViewById(R.id.iv_back));
        tvSearch = ((TextView) findViewById(R.id.tv_search));
        sv = ((ScrollView) findViewById(R.id.sv));
        lvData = ((SerListView) findViewById(R.id.lv_data));
        llCommonNoData = ((LinearLayout) findViewById(R.id.ll_common_no_data));
    }

    @Override
    public void initData() {
        // The customer id is read from shared SendInfoBean state, so it holds a value only after
        // something has stored one there, such as SerChatListActivity after a successful list
        // load.
        customerId = SendInfoBean.getCustomer_id();
        key = getIntent().getStringExtra("key");
        tvSearch.setText(key);
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("customer_id", customerId);
        map.put("msg_keyword", key);
        WebUtil.getInstance().PostOk(null, 0, ServiceSdkHttp.BaseHttpUrl + "user/get_msgkey_user_list", map, new ObjectBackData() {
            @Override
            public void Success(String data, int id) {
                try {
                    JSONObject object = new JSONObject(data);
                    // getString throws JSONException when "code" or "msg" is missing, and the
                    // catch below rethrows it as a RuntimeException.
                    String codeStr = object.getString("code");
                    String msgStr = object.getString("msg");
                    // "0" is the success code; any other code only shows msg as a toast and leaves
                    // the views unchanged.
                    if (codeStr.equals("0")) {
                        JSONArray array = object.optJSONArray("data");
                        // A missing or empty data array hides the ScrollView and shows the no-data
                        // layout instead.
                        if (array != null && array.length() > 0) {
                            sv.setVisibility(View.VISIBLE);
                            llCommonNoData.setVisibility(View.GONE);
                            // A fresh adapter is built for each response, and it receives the same
                            // keyword that was searched.
                            SerChatHistoryAdapter adapter = new SerChatHistoryAdapter(SerChatHistoryListActivity.this, array, key);
                            lvData.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            lvData.invalidate();
                            adapter.setOnClickListener(new SerChatHistoryAdapter.OnClickListener() {
                                @Override
                                public void itemClick(JSONObject data) {
                                    // For user_type 1 the other party's id is user_id; otherwise
                                    // it is to_user_id. Name and avatar always come from user_name
                                    // and user_head_img.
                                    if (data.optInt("user_type") == 1) {
                                        SendInfoBean.setUser_id(data.optString("user_id"));
                                    } else {
                                        SendInfoBean.setUser_id(data.optString("to_user_id"));
                                    }
                                    SendInfoBean.setUser_name(data.optString("user_name"));
                                    SendInfoBean.setUser_head_img(data.optString("user_head_img"));
                                    SendInfoBean.setIsUser(false);
                                    Intent intent = new Intent();
                                    intent.setClass(SerChatHistoryListActivity.this, SerChatActivity.class);
                                    // The extras are read back from SendInfoBean, so userId is the
                                    // id chosen just above.
                                    intent.putExtra("userId", SendInfoBean.getUser_id());
                                    intent.putExtra("customerId", SendInfoBean.getCustomer_id());
                                    intent.putExtra("token", SendInfoBean.getToken());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            sv.setVisibility(View.GONE);
                            llCommonNoData.setVisibility(View.VISIBLE);
                        }
                    } else
                        Toast.makeText(SerChatHistoryListActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            // A failed request changes nothing, so the screen keeps whatever layout it had before.
            @Override
            public void Fail(String data, String except, int id) {

            }
        });
    }
}
