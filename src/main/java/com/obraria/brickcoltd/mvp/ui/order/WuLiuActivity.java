/*
 * Shows the delivery details of one order, identified by the "oid" extra that getDef sets.
 * initData sets up a dark-font status bar, fetches the clipboard service and calls getData.
 * getData sends the order id and the stored user_id to the presenter and wires the copy button.
 * The presenter replies through getOrderInfoTrajectoryShow with a raw JSON body. When errorCode is
 * 0, the "data" object replaces the shared obj field, fills the text views and, when it holds a
 * non-empty "trajectory" array, feeds that array to a WuLiuAdapter.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerWuLiuComponent;
import com.obraria.brickcoltd.mvp.contract.WuLiuContract;
import com.obraria.brickcoltd.mvp.presenter.WuLiuPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WuLiuActivity extends MyBaseActivity<WuLiuPresenter> implements WuLiuContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lv_list)
    ListViewChangeView lvList;
    @BindView(R.id.tv_compty)
    TextView tvCompty;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Set in initData; the copy handler in getData relies on it.
     */
    private ClipboardManager cmb;
    private  String oid;
    /**
     * Starts empty so the copy button can read it before any reply arrives; optString then yields
     * an empty string for delivery_num.
     */
    private JSONObject obj=new JSONObject() ;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWuLiuComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_wu_liu;
    }
    /**
     * The "oid" key here must match the one that initData reads.
     */
    public static void getDef(Context context,String str){
        Intent intent=new Intent();
        intent.setClass(context,WuLiuActivity.class);
        intent.putExtra("oid",str);
        context.startActivity(intent);
        return;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // The flag is written to this activity's own intent and the status bar font is set dark;
        // onResume repeats both steps, so the bar settings are reapplied each time the screen
        // returns.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            oid = getIntent().getStringExtra("oid");
            getData();
    }
    private  void getData(){
        // The request carries exactly two keys, oid and user_id, and a null oid is passed through
        // unchanged.
        Map<String ,String> map=new HashMap<>();
        map.put("oid",oid);
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        mPresenter.getOrderInfoTrajectory(map);
        // The listener is attached right after the request is sent, so a tap before the reply
        // copies the empty string from the initial obj.
        tvCopy.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // 将文本内容放到系统剪贴板里。
                cmb.setText(obj.optString("delivery_num"));
                RxToast.showToast(getResources().getString(R.string.kuaidi_num_copy_success));
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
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

    @Override
    public void getOrderInfoTrajectoryShow( ResponseBody t) {

        try {
            // string() reads the whole body; an IOException here or malformed JSON is only
            // printed, and the screen keeps its previous contents.
            String result = t.string();
            JSONObject object=new JSONObject(result);
            // optInt returns 0 when errorCode is missing, so such a reply is handled as a success.
            if(object.optInt("errorCode")==0){
                    // A missing "data" object is treated as an empty one.
                    obj=object.optJSONObject("data");
                    if(obj==null) obj=new JSONObject();
                // The copy button becomes visible only after a successful reply.
                tvCopy.setVisibility(View.VISIBLE);
                JSONArray arr=obj.optJSONArray("trajectory");

                // Each label is resource text followed by a field, and a missing field appends an
                // empty string; for example, a reply without delivery_num shows only the tracking
                // label and its colon.
                tvTime.setText(getResources().getString(R.string.shipped_on)+obj.optString("delivery_time"));
                tvCompty.setText(obj.optString("express_name"));
                tvNum.setText(getResources().getString(R.string.tracking_num)+"："+obj.optString("delivery_num"));
                tvAddress.setText(getResources().getString(R.string.recevie_address)+"："+obj.optString("address_detail"));

                // A null or empty trajectory leaves any adapter from an earlier reply on the list.
                if(arr!=null&&arr.length()>0){
                    WuLiuAdapter adapter=new WuLiuAdapter(this,arr);
                    lvList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvList.invalidate();
                }
            }
            else
                RxToast.showToast(object.optString("errorInfo"));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// Binds the annotated view fields, including lvList and tvCopy, to this activity's layout.
ButterKnife.bind(this);
    }
}
