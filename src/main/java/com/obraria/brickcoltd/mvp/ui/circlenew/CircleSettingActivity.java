/*
 * Runs a circle channel's per-user settings screen. On start it reads the channel id and share
 * texts from the launching Intent and asks the presenter for the user's message setting; a tap on
 * the message row later asks it to flip that setting. Both presenter callbacks parse the JSON
 * reply, keep its data object in obj and redraw the row. Three rows open
 * CircleMyCircleListActivity with different modes, one opens the black list, and the invite row
 * starts a two-step share: a chooser popup records shareType, then a poster popup with a QR code
 * of shareUrl is captured as a bitmap and sent to the ShareUtils helper picked by shareType.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCircleSettingComponent;
import com.obraria.brickcoltd.mvp.contract.CircleSettingContract;
import com.obraria.brickcoltd.mvp.presenter.CircleSettingPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.circle.CircleBlackListActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.QRCodeUtil;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;
import com.obraria.brickcoltd.utils.ShareUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleSettingActivity extends MyBaseActivity<CircleSettingPresenter> implements CircleSettingContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_invate)
    LinearLayout llInvate;
    @BindView(R.id.ll_my_circle)
    LinearLayout llMyCircle;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_black)
    LinearLayout llBlack;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    /**
     * Channel id from the "id" extra, sent as circle_channel_id in both the read and the toggle
     * request.
     */
    private String id;
    /**
     * Latest "data" object from a successful reply; null until the first one arrives, which
     * setSetting relies on to ignore early taps.
     */
    private JSONObject obj;
    /**
     * initData overwrites all four with Intent extras, and getStringExtra gives null for a missing
     * extra, so these empty defaults do not survive startup.
     */
    private String shareTitle = "",shareContent = "",shareUrl = "",shareImage = "";
    private ClipboardManager cmb;
    /**
     * Poster area of the most recent poster popup; each initPopShare call replaces it, and the
     * share tap captures whatever it holds at that moment.
     */
    private View llShareFriend;
    /**
     * 保存图片的工具类
     */
    private SavePhotoFromViewUtil saveFriendPhoto;
    /**
     * Bitmap captured from llShareFriend; if getBitmap throws ParseException it keeps the value
     * from the previous share.
     */
    private Bitmap shareFrendBitmap;
    /**
     * Set by the chooser popup (0, 1, 2 or 3) and read later by the poster popup's share tap, so
     * it carries the choice between the two popups.
     */
    private int shareType;
    /**
     * Static, so it is shared by every instance of this screen and replaced each time initWeiBo
     * runs.
     */
    private static IWBAPI mWBAPI;//微博分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCircleSettingComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_circle_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // The extras are read before getSetting below, because that request sends id.
        id = getIntent().getStringExtra("id");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareContent = getIntent().getStringExtra("shareContent");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareImage = getIntent().getStringExtra("shareImage");

        tvTitle.setText(getResources().getString(R.string.community_settings));
        getSetting();

        llMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSetting();
            }
        });

        // Registers the Weibo client before any share can be started, so mWBAPI is set by the time
        // the poster tap uses it in case 1.
        initWeiBo(this);
        //获取剪切板管理器
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        llInvate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true makes each share target in the chooser go on to open the poster
                // popup.
                initSharePop(llInvate,true);
            }
        });
        llMyCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row passes mode 1; the llZan and llCollect rows open the same screen with 2
                // and 3.
                CircleMyCircleListActivity.setDef(CircleSettingActivity.this,1);
            }
        });
        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleMyCircleListActivity.setDef(CircleSettingActivity.this,2);
            }
        });
        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleMyCircleListActivity.setDef(CircleSettingActivity.this,3);
            }
        });
        llBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CircleSettingActivity.this,CircleBlackListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the auth data from an app key, a redirect URL and a comma-separated scope list, then
     * creates and registers the client with the application context and stores it in the static
     * mWBAPI.
     */
    public static void initWeiBo(Context context){
        AuthInfo authInfo = new AuthInfo(context,"YOUR_WEIBO_APP_KEY","https://www.app-site.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    /**
     * Sends the stored user_id and this channel's id; the reply comes back through
     * getCircleChannelUserSetShow.
     */
    private void getSetting(){
        Map<String,String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        map.put("circle_channel_id",id);
        mPresenter.getCircleChannelUserSet(map);
    }

    /**
     * Requests the opposite of the current message_status: a stored 0 sends "1", and any other
     * value sends "0". For example, obj with message_status 1 sends "0"; the reply then replaces
     * obj, so the next tap sends "1" again.
     */
    private void setSetting(){
        // Until getCircleChannelUserSetShow has stored the current state there is nothing to
        // switch, so a tap before that sends nothing.
        if (obj==null){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("user_id",RxSPTool.getString(this,"user_id"));
        map.put("circle_channel_id",id);
        map.put("message_status",obj.optInt("message_status")==0?"1":"0");
        mPresenter.setCircleChannelUserSet(map);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status bar setup from initData each time the screen comes back to the
        // foreground.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getCircleChannelUserSetShow(ResponseBody response) {
        try {
            String result = response.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode")==0){
                obj = object.optJSONObject("data");
                // message_status 0, or a missing key since optInt then gives 0, draws the closed
                // state; any other number draws the open state.
                if (obj.optInt("message_status")==0){
                    ivMessage.setImageResource(R.mipmap.ic_circle_setting_close);
                    llMessage.setBackgroundResource(R.drawable.shape_round5_ff);
                    tvMessage.setText(getResources().getString(R.string.poster_msg_close));
                }else {
                    ivMessage.setImageResource(R.mipmap.ic_circle_open);
                    llMessage.setBackgroundResource(R.drawable.shape_round5_14cee2);
                    tvMessage.setText(getResources().getString(R.string.poster_msg_open));
                }
            }else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCircleChannelUserSetShow(ResponseBody response) {
        try {
            String result = response.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode")==0){
                obj = object.optJSONObject("data");
                if (obj.optInt("message_status")==0){
                    ivMessage.setImageResource(R.mipmap.ic_circle_setting_close);
                    llMessage.setBackgroundResource(R.drawable.shape_round5_ff);
                    tvMessage.setText(getResources().getString(R.string.poster_msg_close));
                }else {
                    ivMessage.setImageResource(R.mipmap.ic_circle_open);
                    llMessage.setBackgroundResource(R.drawable.shape_round5_14cee2);
                    tvMessage.setText(getResources().getString(R.string.poster_msg_open));
                }
            }else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享弹窗
     */
    private void initSharePop(View view, boolean initPop) {
        //1.加载布局
        View pop_layout =  View.inflate(this, R.layout.view_circle_pop_friend_share, null);
        //2.获取popWindows的实例
        PopupWindow mShowPopWindow = new PopupWindow(pop_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Each call inflates a fresh popup anchored to the bottom of the given view; the true
        // argument above makes it focusable.
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout weChat,sina,report,xhs;
        TextView cancel;

        weChat = pop_layout.findViewById(R.id.ll_we_chat);
        sina = pop_layout.findViewById(R.id.ll_sina);
        xhs = pop_layout.findViewById(R.id.ll_xhs);
        report = pop_layout.findViewById(R.id.ll_report);
        // This row is shown here as the copy-link target; unlike the others it never opens the
        // poster popup.
        report.setVisibility(View.VISIBLE);

        cancel = pop_layout.findViewById(R.id.tv_cancel);

        weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareType is recorded before dismissing, because the poster popup opened next
                // reads it only when its share button is tapped.
                shareType = 0;
                mShowPopWindow.dismiss();
                if (initPop){
                    initPopShare(view);
                }
            }
        });

        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                mShowPopWindow.dismiss();
                if (initPop){
                    initPopShare(view);
                }
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 2;
                mShowPopWindow.dismiss();
                // Copies shareUrl to the clipboard and confirms with a toast; no poster is made
                // for this choice.
                cmb.setText(shareUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });

        xhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 3;
                mShowPopWindow.dismiss();
                if (initPop){
                    initPopShare(view);
                }
            }
        });

        // Cancel only dismisses, leaving shareType as it was.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        //3.显示PopupWindow窗体
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM,0, 0);
    }

    /**
     * 开始分享
     */
    private void initPopShare(View view) {

        //1.加载布局
        View pop_layout =  View.inflate(this, R.layout.view_pop_circle_share, null);
        //2.获取popWindows的实例
        PopupWindow mShowPopWindow = new PopupWindow(pop_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // This popup fills the screen, so the poster covers the settings page until it is shared
        // or closed.
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout ll_all = pop_layout.findViewById(R.id.ll_all);
        ImageView iv_close_share = pop_layout.findViewById(R.id.iv_close_share);
        ImageView iv_header = pop_layout.findViewById(R.id.iv_header);
        TextView tv_title = pop_layout.findViewById(R.id.tv_title);
        TextView tv_share_text = pop_layout.findViewById(R.id.tv_share_text);
        ImageView img_curt = pop_layout.findViewById(R.id.img_curt);
        TextView tv_share_friend = pop_layout.findViewById(R.id.tv_share_friend);
        llShareFriend = pop_layout.findViewById(R.id.ll_share_img);

        // The poster shows the stored nickname and avatar with shareTitle, so the captured image
        // carries the current user's details.
        tv_title.setText(RxSPTool.getString(this,"user_nick"));
        GlideWithLineUtils.setImage(this,iv_header,RxSPTool.getString(this,"user_header"));
        tv_share_text.setText(shareTitle);

        // Encodes shareUrl as a 480 by 480 pixel QR code on the poster.
        Bitmap bitmapQR = QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480);
        img_curt.setImageBitmap(bitmapQR);

        //保存的工具类
        saveFriendPhoto = new SavePhotoFromViewUtil(this);

        // A new save helper is made for each poster; the share tap uses it both to capture the
        // view and, for case 3, to write the file.
        tv_share_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster is captured on the main thread as it shows at the tap.
                try {
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mShowPopWindow.dismiss();
                // Case 0 passes the URL, texts and bitmap to the weChat helper; case 1 sends
                // shareTitle and shareUrl separated by four tabs with the bitmap through mWBAPI.
                // shareType 2 never arrives here, because the copy-link row does not open this
                // popup.
                switch (shareType){
                    case 0:
                        ShareUtils.weChatShareBit(CircleSettingActivity.this, "YOUR_WECHAT_APP_ID",shareUrl,shareTitle,shareContent,shareFrendBitmap,true);
                        break;
                    case 1:
                        ShareUtils.weboShareBit(CircleSettingActivity.this,mWBAPI,shareTitle+"\t\t\t\t"+shareUrl,shareFrendBitmap);
                        break;
                    case 3:
                        // The helper for case 3 takes a list of files, so the bitmap is saved to
                        // one file and wrapped in a one-element list.
                        File file = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        List<File> fileList = new ArrayList<>();
                        fileList.add(file);
                        ShareUtils.xhsShareFile(CircleSettingActivity.this,fileList,shareTitle,shareContent);
                        break;
                }
            }
        });

        // Closing dismisses the poster without sharing.
        iv_close_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        //3.显示PopupWindow窗体
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM,0, 0);
    }
}
