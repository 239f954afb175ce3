/*
 * Shows a circle's settings screen: it reads the circle id and share texts from the launching
 * intent, asks the presenter for the user's notification setting, and flips that setting when the
 * notification row is tapped. Both presenter callbacks parse the JSON reply, keep its data object
 * in obj and redraw the toggle row, so each tap sends the opposite of whatever the server last
 * returned. The my-circle, zan and collect rows open one list screen with different numbers, and
 * the black-list row opens its own screen. Sharing runs through two popups: the first records the
 * chosen target in shareType or copies the link, and the second renders a poster with a QR code of
 * shareUrl, captures it as a bitmap and hands it to the matching ShareUtils call.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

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
import com.jess.arms.base.BaseActivity;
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

public class CircleSettingActivity extends BaseActivity<CircleSettingPresenter> implements CircleSettingContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    /**
     * Circle channel id from the intent extra "id"; sent as circle_channel_id in both the get and
     * the set request.
     */
    private String id;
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
    /**
     * Clipboard service, fetched in initData; the copy-link option in the first popup writes
     * shareUrl into it.
     */
    private ClipboardManager cmb;
    /**
     * Latest data object from a successful get or set reply; setSetting reads its message_status
     * to decide what to send, and it stays null until the first successful reply arrives.
     */
    private JSONObject obj;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    private String shareTitle = "";//分享标题
    private String shareContent = "";//分享内容
    private String shareUrl = "";//分享网页链接
    private String shareImage = "";//分享图片
    /**
     * Static, so every instance shares one API object; each initWeiBo call replaces it, and the
     * poster popup passes it to weboShareBit.
     */
    private static IWBAPI mWBAPI;
    /**
     * Option picked in the first popup: 0 for the weChat row, 1 for sina, 2 for ll_report (copy
     * link), 3 for xhs; the poster button reads it later.
     */
    private int shareType;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Poster container of the poster popup; reassigned each time that popup opens and captured
     * into shareFrendBitmap when its share button is tapped.
     */
    private View llShareFriend;
    private SavePhotoFromViewUtil saveFriendPhoto;
    private Bitmap shareFrendBitmap;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection is where mPresenter comes from, and getSetting and setSetting both call
        // through it.
        DaggerCircleSettingComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout id to the base class instead of inflating it here.
        return R.layout.activity_circle_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks the activity's own intent with isInitBar=false and then sets dark status-bar text
        // with 0.2f; onResume repeats both steps so the same status-bar setup is applied again
        // each time the screen returns.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // Each getStringExtra gives null when the caller left that extra out, which replaces the
        // empty-string defaults of the share fields.
        id = getIntent().getStringExtra("id");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareContent = getIntent().getStringExtra("shareContent");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareImage = getIntent().getStringExtra("shareImage");
        tvTitle.setText("圈子设置");

        // Asks for the current notification setting; the reply arrives in
        // getCircleChannelUserSetShow, which is what fills obj.
        getSetting();

        llMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSetting();
            }
        });

        // Registers the Weibo API here, before any share popup can be opened, because the sina
        // option of the poster popup uses mWBAPI.
        initWeiBo(this);
        cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);

        llInvate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true, so the weChat, sina and xhs rows all go on to the poster popup
                // anchored on this same row.
                initSharePop(llInvate, true);
            }
        });

        llMyCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three list rows open the same screen, told apart only by the number 1, 2 or
                // 3 passed to setDef.
                CircleMyCircleListActivity.setDef(CircleSettingActivity.this, 1);
            }
        });

        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircleMyCircleListActivity.setDef(CircleSettingActivity.this, 2);
            }
        });
        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircleMyCircleListActivity.setDef(CircleSettingActivity.this, 3);
            }
        });
        llBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CircleSettingActivity.this, CircleBlackListActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Creates the API on the application context and registers it with an AuthInfo built from the
     * app key, a redirect URL and a comma-separated scope list, then turns logging on. Being
     * static it needs no instance, but it writes the shared mWBAPI.
     */
    public static void initWeiBo(Context context) {
        AuthInfo authInfo = new AuthInfo(context, "YOUR_SINA_APP_KEY", "https://www.shop.example", "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }


    /**
     * Sends the saved user_id and the circle id; when the intent had no "id" extra,
     * circle_channel_id goes into the map as null.
     */
    private void getSetting() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_channel_id", id);
        mPresenter.getCircleChannelUserSet(map);
    }

    /**
     * Sends the opposite of the last server value: a message_status of 0 sends "1", anything else
     * sends "0". It reads obj, so a tap before getSetting's response has stored it sends nothing.
     */
    private void setSetting() {
        if (obj == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_channel_id", id);
        map.put("message_status", obj.optInt("message_status") == 0 ? "1" : "0");
        mPresenter.setCircleChannelUserSet(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // checkNotNull throws on a null message before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Same null check as showMessage, applied to the intent before it is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Reads the body once with string(), since an OkHttp body can be consumed only one time. On
     * errorCode 0 it stores data in obj and draws the row: message_status 0 gives the closed icon
     * with shape_round5_ff, any other value the open icon with shape_round5_14cee2. A nonzero
     * errorCode shows errorInfo as a toast and leaves obj and the row as they were; IO and JSON
     * errors are only printed.
     */
    @Override
    public void getCircleChannelUserSetShow(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                obj = object.optJSONObject("data");
                if (obj.optInt("message_status") == 0) {
                    ivMessage.setImageResource(R.mipmap.ic_circle_setting_close);
                    llMessage.setBackgroundResource(R.drawable.shape_round5_ff);
                    tvMessage.setText("信息通知（关闭）");
                } else {
                    ivMessage.setImageResource(R.mipmap.ic_circle_open);
                    llMessage.setBackgroundResource(R.drawable.shape_round5_14cee2);
                    tvMessage.setText("信息通知（打开）");
                }
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the setSetting reply exactly like the get reply, so the row shows what the server
     * saved, not what was sent. Example: obj holds status 0, the tap sends "1", a reply with
     * message_status 1 switches the row to the open icon, and the next tap sends "0".
     */
    @Override
    public void setCircleChannelUserSetShow(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                obj = object.optJSONObject("data");
                if (obj.optInt("message_status") == 0) {
                    ivMessage.setImageResource(R.mipmap.ic_circle_setting_close);
                    llMessage.setBackgroundResource(R.drawable.shape_round5_ff);
                    tvMessage.setText("信息通知（关闭）");
                } else {
                    ivMessage.setImageResource(R.mipmap.ic_circle_open);
                    llMessage.setBackgroundResource(R.drawable.shape_round5_14cee2);
                    tvMessage.setText("信息通知（打开）");
                }
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base onCreate has run.
        ButterKnife.bind(this);


    }

    /**
     * Opens a bottom sheet of share targets anchored on views. The weChat, sina and xhs rows set
     * shareType, close the sheet and, when isFriend is true, open the poster popup on the same
     * anchor; the ll_report row, made visible here, copies shareUrl to the clipboard and shows a
     * toast instead.
     */
    private void initSharePop(View views, boolean isFriend) {
        View view = View.inflate(CircleSettingActivity.this, R.layout.view_circle_pop_friend_share, null);
        // Full width and content height; the true argument makes the popup focusable so it takes
        // key input while shown.
        PopupWindow mShowPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llWeChat = view.findViewById(R.id.ll_we_chat);
        LinearLayout llSina = view.findViewById(R.id.ll_sina);
        LinearLayout llXhs = view.findViewById(R.id.ll_xhs);
        LinearLayout llReport = view.findViewById(R.id.ll_report);
        llReport.setVisibility(View.VISIBLE);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 0;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(views);
                }
            }
        });
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(views);
                }
            }
        });
        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = 2;
                mShowPopWindow.dismiss();
                cmb.setText(shareUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });
        llXhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 3;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(views);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        //显示PopupWindow
        mShowPopWindow.showAtLocation(views, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows a full-screen poster with the saved nickname and avatar, shareTitle and a 480 by 480
     * QR code of shareUrl. The share button captures the ll_share_img container as a bitmap,
     * closes the popup and sends the bitmap to the target chosen by shareType.
     */
    private void initPopShare(View v) {
        View view = View.inflate(this, R.layout.view_pop_circle_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = view.findViewById(R.id.ll_all);
        ImageView ivCloseShare = view.findViewById(R.id.iv_close_share);
        ImageView ivHeader = view.findViewById(R.id.iv_header);
        TextView tvNick = view.findViewById(R.id.tv_title);
        TextView tvShareText = view.findViewById(R.id.tv_share_text);
        ImageView imgCurt = view.findViewById(R.id.img_curt);
        TextView tvShareFriend = view.findViewById(R.id.tv_share_friend);
        llShareFriend = view.findViewById(R.id.ll_share_img);
        tvNick.setText(RxSPTool.getString(this, "user_nick"));
        GlideWithLineUtils.setImage(this, ivHeader, RxSPTool.getString(this, "user_header"));
        tvShareText.setText(shareTitle);
        imgCurt.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480));
        // One instance per popup; it both captures the poster bitmap and, for option 3, writes
        // that bitmap to a file.
        saveFriendPhoto = new SavePhotoFromViewUtil(this);
        tvShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster is captured on the main thread as it shows at the tap.
                try {
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mShowPopWindow.dismiss();
                // No case 2 is needed, since this popup only opens from the three rows that set 0,
                // 1 or 3 just before.
                switch (shareType) {
                    case 0:
                        ShareUtils.weChatShareBit(CircleSettingActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareFrendBitmap, true);
                        break;
                    case 1:
                        // Title and URL are joined by four tab characters into one text sent along
                        // with the bitmap.
                        ShareUtils.weboShareBit(CircleSettingActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareFrendBitmap);
                        break;
                    case 3:
                        // The saved file is wrapped in a one-item list because xhsShareFile takes
                        // a list of files.
                        File shareFile = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        List<File> images = new ArrayList<>();
                        images.add(shareFile);
                        ShareUtils.xhsShareFile(CircleSettingActivity.this, images, shareTitle, shareContent);
                        break;
                }
            }
        });
        ivCloseShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        //显示PopupWindow
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
