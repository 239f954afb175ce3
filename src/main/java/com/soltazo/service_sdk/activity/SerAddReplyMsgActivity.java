/*
 * Screen for adding or editing a quick reply. The "id" extra picks the mode: empty means add,
 * posting customer_id and content to user/addQuickReplyInfo; non-empty means edit, posting id and
 * content to user/updateQuickReply. The confirm button stays dimmed and unclickable while the
 * field is empty or its trimmed text equals the original content, and a counter out of 1000
 * follows every edit. When the response has code "0", the screen returns result 1111 to its opener
 * and finishes.
 */
package com.soltazo.service_sdk.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.call_back.ObjectBackData;
import com.soltazo.service_sdk.common.ServiceSdkHttp;
import com.soltazo.service_sdk.utils.WebUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SerAddReplyMsgActivity extends BaseActivity {

    private ImageView serIvBack;
    private TextView serTvTitle;
    private EditText edContent;
    private TextView tvNum;
    private TextView tvSure;
    /**
     * Reply id from the intent; null or empty selects add mode for the title, the button label and
     * the submit call.
     */
    private String id_2;
    /**
     * Original reply text; edits that trim back to it keep the button disabled.
     */
    private String content;
    /**
     * Owner of the reply, sent only when adding.
     */
    private String customerId;

    @Override
    public int getLayout() {
        return R.layout.ser_activity_add_reply;
    }

    @Override
    public void initView() {
        serIvBack = (ImageView) findViewById(R.id.ser_iv_back);
        serTvTitle = (TextView) findViewById(R.id.ser_tv_title);
        edContent = (EditText) findViewById(R.id.ed_content);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvSure = (TextView) findViewById(R.id.tv_sure);
    }

    @Override
    public void initData() {
        id_2 = getIntent().getStringExtra("id");
        content = getIntent().getStringExtra("content");
        customerId = getIntent().getStringExtra("customerId");
        edContent.setText(content);
        serTvTitle.setText(TextUtils.isEmpty(id_2) ? getResources().getString(R.string.ser_add_new_reply) : getResources().getString(R.string.ser_edit_new_reply));
        tvSure.setText(TextUtils.isEmpty(id_2) ? getResources().getString(R.string.ser_sure) : getResources().getString(R.string.ser_save_edit));
        serIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(id_2)) {
                    addReply();
                } else {
                    updateReply();
                }
            }
        });

        // A missing "content" extra (add mode) counts as zero characters.
        tvNum.setText((content == null ? 0 : content.length()) + "/1000");

        // With no original content the field starts empty, so the button starts disabled.
        // Otherwise the field holds the original text, and the button starts enabled only if
        // trimming changes it, e.g. content " hi" trims to "hi", which differs from " hi".
        if (TextUtils.isEmpty(content)) {
            tvSure.setAlpha(0.4f);
            tvSure.setClickable(false);
        } else {
            if (edContent.getText().toString().trim().equals(content)) {
                tvSure.setAlpha(0.4f);
                tvSure.setClickable(false);
            } else {
                tvSure.setAlpha(1.0f);
                tvSure.setClickable(true);
            }
        }

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // The counter shows the untrimmed length, e.g. "ab " gives 3/1000.
                tvNum.setText(str.length() + "/1000");
                // The empty check uses the raw text, so "   " passes it; in add mode content is
                // null, the trimmed "" is not equal to it, the button turns on, and addReply then
                // rejects the blank text with a toast.
                if (TextUtils.isEmpty(str)) {
                    tvSure.setClickable(false);
                    tvSure.setAlpha(0.4f);
                } else {
                    if (edContent.getText().toString().trim().equals(content)) {
                        tvSure.setAlpha(0.4f);
                        tvSure.setClickable(false);
                    } else {
                        tvSure.setAlpha(1.0f);
                        tvSure.setClickable(true);
                    }
                }
            }
        });
    }


    /**
     * 添加快速回复
     */
    private void addReply() {
        // The trimmed text is what gets sent; this local shadows the field that keeps the original
        // content.
        String content = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, getResources().getString(R.string.ser_reply_empty_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        String url = ServiceSdkHttp.BaseHttpUrl + "user/addQuickReplyInfo";
        Map<String, Object> map = new HashMap<>();
        map.put("customer_id", customerId);
        map.put("content", content);
        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String result, int w) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both code and msg are required: if either is absent or the body is not JSON,
                    // the JSONException is rethrown as a RuntimeException.
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    jsonObject.optJSONObject("data");

                    // Code "0" means success: result 1111 goes back to the opener before the
                    // screen finishes; any other code shows the server's msg and keeps the screen
                    // open.
                    if (code.equals("0")) {
                        setResult(1111);
                        finish();
                        Toast.makeText(SerAddReplyMsgActivity.this, "添加快速回复成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SerAddReplyMsgActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            // WebUtil itself toasts network failures; the screen stays open.
            @Override
            public void Fail(String canshu, String error, int w) {

            }
        });
    }

    /**
     * 编辑快速回复
     */
    private void updateReply() {
        // Same blank-text check as addReply, but the request names the reply by id_2 and sends no
        // customer_id.
        String content = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, getResources().getString(R.string.ser_reply_empty_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        String url = ServiceSdkHttp.BaseHttpUrl + "user/updateQuickReply";
        Map<String, Object> map = new HashMap<>();
        map.put("id", id_2);
        map.put("content", content);
        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String result, int w) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    jsonObject.optJSONObject("data");

                    if (code.equals("0")) {
                        setResult(1111);
                        finish();
                        Toast.makeText(SerAddReplyMsgActivity.this, getResources().getString(R.string.ser_edit_reply_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SerAddReplyMsgActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void Fail(String canshu, String error, int w) {

            }
        });
    }
}
