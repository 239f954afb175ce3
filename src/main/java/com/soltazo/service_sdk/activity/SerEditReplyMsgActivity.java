/*
 * Shows a customer's quick replies, fetched by POSTing to the getQuickReplyList endpoint, and lets
 * the user add, edit or delete them. Adding and editing both open SerAddReplyMsgActivity with
 * request code 1111, and a return with result code 1111 fetches the whole list again. Deleting
 * goes through a confirmation dialog and then a delete request; on success the row is removed from
 * array1 in place and the adapter gets the shortened array. array1 and adapter are shared by the
 * fetch and delete callbacks, and delete is only reachable after a fetch has filled both.
 */
package com.soltazo.service_sdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.call_back.ObjectBackData;
import com.soltazo.service_sdk.common.ServiceSdkHttp;
import com.soltazo.service_sdk.utils.WebUtil;
import com.soltazo.service_sdk.weight.SerListView;
import com.soltazo.service_sdk.weight.SerMyDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷回复编辑页面
 */
public class SerEditReplyMsgActivity extends BaseActivity {

    private ImageView serIvBack;
    private TextView serTvTitle;
    private SerListView lvData;
    private TextView tvAdd;
    /**
     * Starts empty and is replaced on each fetch, becoming null when the response has no list;
     * delete removes rows from it by position.
     */
    private JSONArray array1=new JSONArray();
    /**
     * Built only when a fetch returns a non-empty list, and rebuilt on every such fetch.
     */
    private SerEditReplyMsgAdapter adapter;
    /**
     * Read from the launching intent in initData and only forwarded to the add/edit screen, never
     * sent in the list request.
     */
    private String customerId;
    @Override
    public int getLayout() {
        return R.layout.ser_activity_edit_reply_msg;
    }

    @Override
    public void initView() {
        serIvBack = (ImageView) findViewById(R.id.ser_iv_back);
        serTvTitle = (TextView) findViewById(R.id.ser_tv_title);
        lvData=findViewById(R.id.lv_data);
        tvAdd=findViewById(R.id.tv_add);
        serIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(SerEditReplyMsgActivity.this, SerAddReplyMsgActivity.class);
                // Unlike the edit launch, no "id" extra is sent and content is empty.
                intent.putExtra("customerId",customerId);
                intent.putExtra("content","");
                // The same request code is used for add and edit, so onActivityResult reloads
                // after either.
                startActivityForResult(intent,1111);
            }
        });
    }
    @Override
    public void initData() {
        serTvTitle.setText(getResources().getString(R.string.ser_edit_reply));
        customerId=getIntent().getStringExtra("customerId");
        getData();
    }

    /**
     * 获取列表数据
     */
    private void getData(){
        String url= ServiceSdkHttp.BaseHttpUrl+"user/getQuickReplyList";
        // The map stays empty, so the list request carries no parameters.
        Map<String, Object> hashMap=new HashMap<String, Object>();
        WebUtil.getInstance().PostOk(null,0, url, hashMap, new ObjectBackData() {
            @Override
            public void Success(String result, int stutes) {
                try {
                    JSONObject js=new JSONObject(result);
                    // getString throws JSONException when "code" or "msg" is absent, so these
                    // reads check that both are present even though the values are dropped.
                    js.getString("code");
                    js.getString("msg");
                    JSONObject data=js.optJSONObject("data");
                    // A missing "data" or "list" only leaves array1 null and hides the
                    // list.
                    array1=data!=null?data.optJSONArray("list"):null;
                    // A new adapter is created on every non-empty fetch, so a reload after add or
                    // edit replaces the old adapter and binds the click listener again.
                    if(array1!=null&&array1.length()>0){
                        lvData.setVisibility(View.VISIBLE);
                        adapter=new SerEditReplyMsgAdapter(SerEditReplyMsgActivity.this,array1);
                        lvData.setAdapter(adapter);
                        lvData.invalidate();
                        adapter.notifyDataSetChanged();
                        adapter.setOnClickListener(new SerEditReplyMsgAdapter.OnClickListener() {
                            @Override
                            public void editClick(String id,String content) {
                                Intent intent=new Intent();
                                intent.setClass(SerEditReplyMsgActivity.this, SerAddReplyMsgActivity.class);
                                intent.putExtra("customerId",customerId);
                                intent.putExtra("id",id);
                                intent.putExtra("content",content);
                                startActivityForResult(intent,1111);
                            }

                            @Override
                            public void deleteClick(int pos,String id) {
                                // Deletion is not sent here; it waits for the user to confirm in
                                // the dialog.
                                deleteDialog(pos,id);
                            }
                        });
                    }else{
                        // The previous adapter stays in the field while the list is hidden.
                        lvData.setVisibility(View.GONE);
                    }


                } catch (JSONException e) {
                    // A response that is not JSON or lacks code or msg is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void Fail(String error, String msg, int stutes) {

            }
        });
    }

    /**
     * 删除快捷回复
     */
    private void delete(int pos,String id){
        // Only the id goes to the server; pos is the row's index in array1 when it was clicked and
        // is used locally after success.
        String url = ServiceSdkHttp.BaseHttpUrl + "user/deleteQuickReply";
        Map<String, Object> map=new HashMap<>();
        map.put("id",id);
        WebUtil.getInstance().PostOk(null, 0, url, map,  new ObjectBackData() {
            @Override
            public void Success(String result, int stutes) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String code=jsonObject.getString("code");
                    jsonObject.getString("msg");
                    jsonObject.optJSONObject("data");
                    // Only code "0" counts as success; any other code leaves the list unchanged
                    // and shows no message.
                    if (code.equals("0")){
                        // JSONArray.remove shifts later entries down, keeping indexes aligned with
                        // list rows; removing pos 1 from three items moves the former index 2 to
                        // index 1.
                        array1.remove(pos);
                        if (array1.length()>0){
                            lvData.setVisibility(View.VISIBLE);
                            // The same array object is handed back so the adapter shows the
                            // shortened list.
                            adapter.setData(array1);
                        }else{
                            lvData.setVisibility(View.GONE);
                        }

                        Toast.makeText(SerEditReplyMsgActivity.this, getResources().getString(R.string.ser_delete_success), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void Fail(String error, String msg, int stutes) {

            }
        });
    }

    /**
     * 删除提示框
     */
    private void deleteDialog(int pos,String id) {
        // Only the confirm button leads to delete; the cancel handler does nothing itself.
        new SerMyDialog(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.ser_delete_smart_reply))
                .setTitleStyleBold()
                .setTitleColor(R.color.ser_color_text_3)
                .setPositiveButton(getResources().getString(R.string.ser_sure_delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(pos,id);
                    }
                })
                .setPositiveButtonColor(R.color.ser_color_25)
                .setPositiveButtonBackGround(R.drawable.ser_shape_theme_bottom_right_button_white)
                .setNegativeButton(getResources().getString(R.string.ser_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setNegativeButtonBackGround(R.drawable.ser_shape_theme_bottom_left_button_white)
                .builder().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1111, so leaving the add screen without that result code does not
        // reload the list.
        if (requestCode==1111&&resultCode==1111){
            getData();
        }
    }
}
