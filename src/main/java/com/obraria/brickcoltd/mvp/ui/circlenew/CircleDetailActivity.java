/*
 * Shows one circle article with its author, its content, an attached image, goods item or order,
 * and a paged, threaded comment list. From here the user can like, collect, follow, comment,
 * reply, share, complain, shield, blacklist or delete. Each action builds a string map that
 * carries the stored user_id and passes it to the injected presenter. The presenter answers
 * through the matching ...Show callback, which parses the JSON body and patches the views. The
 * article JSON in obj is shared state: handlers read it and callbacks update it in place. Comment
 * rows carry their ids and list positions in view tags, which onClick and onLongClick decode.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxKeyboardTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCircleDetailComponent;
import com.obraria.brickcoltd.mvp.contract.CircleDetailContract;
import com.obraria.brickcoltd.mvp.presenter.CircleDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.PictureGalleryActivity;
import com.obraria.brickcoltd.mvp.ui.circle.CIrcleOrderGoodsAdapter;
import com.obraria.brickcoltd.mvp.ui.circle.CircleComplaintActivity;
import com.obraria.brickcoltd.mvp.ui.circle.CircleRvZanAdapter;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.QRCodeUtil;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;
import com.obraria.brickcoltd.utils.ShareUtils;
import com.obraria.brickcoltd.weight.MyDialog;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the contract's View for the presenter. It is also the single click and long-click
 * listener for every comment and reply row inflated at runtime, which is why onClick and
 * onLongClick dispatch on tag keys instead of view ids.
 */
public class CircleDetailActivity extends MyBaseActivity<CircleDetailPresenter> implements CircleDetailContract.View, View.OnClickListener, View.OnLongClickListener {


    /**
     * The paired buttons ll_back_1/ll_back_2 and ll_share_1/ll_share_2 get identical handlers in
     * initClick.
     */
    @BindView(R.id.ll_back_1)
    LinearLayout llBack1;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.ll_share_1)
    LinearLayout llShare1;
    @BindView(R.id.ic_header)
    CircleImageView icHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level_type)
    ImageView ivLevelType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_circle_img)
    ImageView ivCircleImg;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.iv_goods_header)
    ImageView ivGoodsHeader;
    @BindView(R.id.sll)
    SunLineaLayoutView sll;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.lv_order_goods)
    ListViewChangeView lvOrderGoods;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_delivery_fee)
    TextView tvDeliveryFee;
    @BindView(R.id.ic_logo)
    ImageView icLogo;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_pinglun_num)
    TextView tvPinglunNum;
    @BindView(R.id.iv_more_do)
    ImageView ivMoreDo;
    @BindView(R.id.tv_pinglun_num_title)
    TextView tvPinglunNumTitle;
    @BindView(R.id.ll_pinglun)
    LinearLayout llPinglun;
    @BindView(R.id.ic_header_2)
    CircleImageView icHeader2;
    @BindView(R.id.ll_pinglun_list)
    LinearLayout llPinglunList;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.iv_cmt_header)
    CircleImageView ivCmtHeader;
    @BindView(R.id.et_cmt_send)
    EditText etCmtSend;
    @BindView(R.id.rl_cmt)
    RelativeLayout rlCmt;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_title_guanzhu)
    ImageView ivTitleGuanzhu;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.tv_shoucangnum)
    TextView tvShoucangnum;
    @BindView(R.id.ll_back_2)
    LinearLayout llBack2;
    @BindView(R.id.ll_share_2)
    LinearLayout llShare2;
    /**
     * Its manually measured height becomes scrollHeight, the scroll offset at which the two title
     * bars swap.
     */
    @BindView(R.id.ll_scroll_header)
    LinearLayout llScrollHeader;
    /**
     * view_title1 and view_title2 are set to opposite visibilities by the scroll listener, so
     * after any scroll event exactly one of them is shown.
     */
    @BindView(R.id.view_title1)
    LinearLayout view_title1;
    @BindView(R.id.view_title2)
    LinearLayout view_title2;
    @BindView(R.id.sc_view)
    ScrollView scView;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.ll_order_goods)
    LinearLayout llOrderGoods;
    /**
     * Poster area inside the image-share popup. It is held in a field so that the delayed capture
     * thread and the share button snapshot the same view.
     */
    private View llShareFriend;

    /**
     * Article id taken from the launching intent's "id" extra. It is sent with every article-level
     * request and put back into the result intents.
     */
    private String id;

    /**
     * The "data" object from the last info response with errorCode 0, and null until one arrives;
     * article-level handlers return early while it is null. The like, collect, follow, share-count
     * and complaint callbacks edit it in place, so the next toggle reads the updated state.
     */
    private JSONObject obj;
    /**
     * The four share fields are copied from obj's share_info whenever a share button is tapped,
     * then read by the popup handlers.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImage = "";
    /**
     * Static, so all instances share one SDK handle; initWeiBo replaces it on every initData.
     */
    private static IWBAPI mWBAPI;
    /**
     * Channel picked in the share popup: 0 weChatShare, 1 weboShare, 2 copy link, 3 xhsShare. The
     * poster popup's share button switches on it.
     */
    private int shareType;
    private JSONArray zanList = new JSONArray();
    /**
     * Author id, set on every successful info load. Used as the target of the shield and blacklist
     * requests.
     */
    private String userId = "";
    private CircleRvZanAdapter adapter;
    /**
     * Stays 0 until the first info response. Until then, any positive scroll offset shows the
     * second title bar.
     */
    private int scrollHeight = 0;
    /**
     * Comment page number, starting at 1. Load-more increments it. Refresh, a posted comment and a
     * deleted comment reset it to 1, so the next list response discards cmtArray.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Target of the next comment. "0" together with replyUserId set to the author means a
     * top-level comment. A comment or reply id together with its writer's id means a reply to that
     * entry.
     */
    private String circleCmtId;
    private String replyUserId;
    /**
     * Every comment loaded so far, across all pages. Index i here is also the index of that
     * comment's row in llPinglunList, because the rows are rebuilt in array order. The like
     * callbacks rely on this pairing.
     */
    private JSONArray cmtArray = new JSONArray();
    /**
     * Set when the last page came back shorter than pageSize. It decides whether the last row
     * shows the "no more" marker.
     */
    private boolean isLoadEnd = false;
    /**
     * Current keyboard height in pixels, or 0 when the keyboard is treated as closed.
     */
    private int keyboardHeight;
    private SavePhotoFromViewUtil saveFriendPhoto;
    /**
     * Written by the background capture thread and read on the UI thread when share is tapped.
     * volatile makes the thread's write visible to that read.
     */
    private volatile Bitmap shareFrendBitmap;
    /**
     * Used only by the copy-link entry of the share popup.
     */
    private ClipboardManager cmb;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the screen's Dagger component from the app-wide component and this view, then
        // injects it. This supplies mPresenter, which every request method below calls.
        DaggerCircleDetailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_circle_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Runs once per creation in this order: status bar, article id, share SDK, refresh layout,
        // keyboard watcher, article request, click handlers. Handlers attached after the request
        // still see obj as null until the response arrives, and they check for that.
        getIntent().putExtra("isInitBar", false);
        // The first argument asks for dark status-bar icons; 0.2f is the bar alpha ImmersionBar
        // applies where dark icons are not supported.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        id = getIntent().getStringExtra("id");

        CircleDetailActivity.initWeiBo(CircleDetailActivity.this);

        cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Load-more requests the next page only. The callback appends it to cmtArray and
        // re-renders the whole list.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getCircleArticleCmtList();
            }
        });

        // Refresh reloads the article first. The comment list is reloaded from
        // getCircleArticleInfoShow only when comment_count is above zero, and pageIndex is already
        // 1 by then, so that response replaces the list instead of appending to it.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getInfo();
            }
        });

        monitorKeyboardHeight();

        getInfo();

        initClick();


    }

    /**
     * Each request map reads the stored user_id at call time, next to the ids the call needs.
     */
    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("circle_article_id", id);
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getCircleArticleInfo(map);
    }

    /**
     * Called by the share popup just before it hands off to an external share. The counter request
     * therefore goes out whatever happens in the other app, and addArticleShareShow raises the
     * local count on success.
     */
    private void addShareCount() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", id);
        mPresenter.addArticleShare(map);
    }

    /**
     * Reached through the confirmation dialog with type 1. On success deleteArticleShow closes the
     * screen.
     */
    private void deleteCircle() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", id);
        mPresenter.deleteArticle(map);
    }

    /**
     * Reached through the dialog with type 3. It targets userId, the author cached by the last
     * info response.
     */
    private void blackUser() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("blacklist_user_id", userId);
        mPresenter.subBlackUser(map);
    }


    /**
     * Reached through the dialog with type 2. Like blackUser, it uses the cached author id.
     */
    private void subShieldUser() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("shield_user_id", userId);
        mPresenter.subShieldUser(map);
    }


    /**
     * Registers the Weibo SDK into a static field shared across instances; each screen creation
     * re-registers it with the application context.
     */
    public static void initWeiBo(Context context) {
        // The third argument is the comma-separated permission scope requested at authorization.
        // The SDK handle is created and registered with the application context, and its logging
        // is turned on.
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://www.app.example", "email,direct_messages_read,direct_messages_write," +
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                "follow_app_official_microblog," + "invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }


    /**
     * Sends the current pageIndex and pageSize. getCircleArticleCmtListShow works out from the
     * page length whether more pages exist.
     */
    private void getCircleArticleCmtList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", id);
        mPresenter.getCircleArticleCmtList(map);
    }

    /**
     * circleCmtId and replyUserId must be set by a focus handler or a reply button before the send
     * key is pressed. Together they decide whether the text becomes a top-level comment or a
     * reply.
     */
    private void addCircleArticleCmt(String cmt) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", id);
        map.put("circle_article_cmt_id", circleCmtId);
        map.put("reply_user_id", replyUserId);
        map.put("content", cmt);
        mPresenter.addCircleArticleCmt(map);
    }

    /**
     * Watches every global layout pass of the window's root view to learn how much of it the soft
     * keyboard covers.
     */
    private void monitorKeyboardHeight() {
        View rootView = getWindow().getDecorView().getRootView();
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getHeight();
            // The difference between the root height and the bottom of the visible frame is the
            // covered part. For example, a root 2400 px tall whose visible frame ends at 1500
            // gives 900.
            int keyboardHeight = screenHeight - r.bottom;
            // Differences of 200 px or less count as no keyboard, so a small inset such as a
            // navigation bar of about 130 px leaves the bar where it is.
            if (keyboardHeight > 200) {
                // 软键盘弹出
                this.keyboardHeight = keyboardHeight;
            } else {
                // 软键盘收起
                this.keyboardHeight = 0;
            }
            // 移动 bottomLayout 视图的位置
            llBottom.setTranslationY(-this.keyboardHeight);
        });
    }


    /**
     * 关注他人
     */
    private void subFollowUser(String userId, int flag) {//flag 当前关注状态：0 未关注  1 已关注
        // flag is not part of the request. It goes to the presenter, and subFollowUserShow
        // receives a flag back to decide which way to flip the icon.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("follow_user_id", userId);
        mPresenter.subFollowUser(map, flag);
    }


    private void initClick() {
        // Attaches handlers to the bound views. Most of them read obj and return early until the
        // first info response has set it.
        llBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llShare1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the share fields from obj's share_info, then opens the share popup
                // anchored on llShare whichever share button was tapped. needImg false selects the
                // direct link-sharing path.
                if (obj == null) {
                    return;
                }
                JSONObject shareObj = obj.optJSONObject("share_info");
                shareTitle = shareObj.optString("share_title");
                shareContent = shareObj.optString("share_content");
                shareUrl = shareObj.optString("share_weburl");
                shareImage = shareObj.optString("share_img");
                initSharePop(llShare, false);
            }
        });

        llShare2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj == null) {
                    return;
                }
                JSONObject shareObj = obj.optJSONObject("share_info");
                shareTitle = shareObj.optString("share_title");
                shareContent = shareObj.optString("share_content");
                shareUrl = shareObj.optString("share_weburl");
                shareImage = shareObj.optString("share_img");
                initSharePop(llShare, false);
            }
        });

        // Opens the same confirmation as the delete item of the more menu.
        // getCircleArticleInfoShow shows this button for the reader's own article and hides it
        // otherwise.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(1);
            }
        });

        ivTitleGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj == null) {
                    return;
                }
                // user_is_follow is read from obj, which subFollowUserShow updates, so repeated
                // taps alternate between follow and unfollow.
                int flag = obj.optInt("user_is_follow");
                subFollowUser(obj.optJSONObject("user_info").optString("id"), flag);
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // bars are never swapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // For example, with scrollHeight 600, scrolling to 601 shows the second bar,
                    // and scrolling back to 600 or less restores the first.
                    if (scrollY > scrollHeight) {
                        view_title2.setVisibility(View.VISIBLE);
                        view_title1.setVisibility(View.GONE);
                    } else {
                        view_title2.setVisibility(View.GONE);
                        view_title1.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


        // Only the IME send action is consumed. Other editor actions return false and get the
        // keyboard's default handling.
        etCmtSend.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String cmt = v.getText().toString().trim();
                // Blank or whitespace-only text shows a prompt and is not sent. The event is still
                // consumed, so the keyboard stays open.
                if (cmt.isEmpty()) {
                    RxToast.showToast(getResources().getString(R.string.circle_input_content));
                    return true;
                }
                addCircleArticleCmt(cmt);
                RxKeyboardTool.hideSoftInput(etCmtSend);
                return true;
            }
            return false;
        });

        rlCmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj == null) {
                    return;
                }
                // Tapping the comment bar sets up a top-level comment: cmt id "0", addressed to
                // the article's author.
                circleCmtId = "0";
                replyUserId = obj.optJSONObject("user_info").optString("id");
                etCmtSend.requestFocus();
                RxKeyboardTool.showSoftInput(CircleDetailActivity.this, etCmtSend);
            }
        });

        // The touch listener returns false so the EditText still handles the touch and places the
        // cursor. Every touch resets the target to a top-level comment, so a reply target chosen
        // with a reply button lasts only until the field is touched.
        etCmtSend.setClickable(false);
        etCmtSend.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (obj == null) {
                    return false;
                }
                circleCmtId = "0";
                replyUserId = obj.optJSONObject("user_info").optString("id");
                etCmtSend.requestFocus();
                RxKeyboardTool.showSoftInput(CircleDetailActivity.this, etCmtSend);
                return false;
            }
        });
        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj == null) {
                    return;
                }
                circleCmtId = "0";
                replyUserId = obj.optJSONObject("user_info").optString("id");
                etCmtSend.requestFocus();
                RxKeyboardTool.showSoftInput(CircleDetailActivity.this, etCmtSend);
            }
        });


        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj == null) {
                    return;
                }
                JSONObject shareObj = obj.optJSONObject("share_info");
                shareTitle = shareObj.optString("share_title");
                shareContent = shareObj.optString("share_content");
                shareUrl = shareObj.optString("share_weburl");
                shareImage = shareObj.optString("share_img");
                initSharePop(llShare, false);
            }
        });

        // Opens the author's user center, passing the author id as the "userId" extra.
        icHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj == null) {
                    return;
                }
                if (obj.optJSONObject("user_info") != null) {
                    Intent intent = new Intent();
                    intent.setClass(CircleDetailActivity.this, CircleUserCenterActivity.class);
                    intent.putExtra("userId", obj.optJSONObject("user_info").optString("id"));
                    startActivity(intent);
                }
            }
        });

        // Wraps img_url in a one-item LocalMedia list and opens the gallery at index 0.
        ivCircleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj == null) {
                    return;
                }
                List<LocalMedia> img = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(obj.optString("img_url"));
                img.add(localMedia);
                PictureGalleryActivity.getDef(CircleDetailActivity.this, 0, img);
            }
        });

        // Opens goods details with an empty id when the article has no goods_info.
        llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj == null) {
                    return;
                }
                GoodsDetailActivity.getDef(CircleDetailActivity.this, obj.optJSONObject("goods_info") == null ? "" : obj.optJSONObject("goods_info").optString("id"));
            }
        });

        ivMoreDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj == null) {
                    return;
                }
                // The reader owns the article when the author id equals the stored user_id. This
                // choice switches the more menu between delete-only and complain/shield/blacklist.
                boolean isSelf = obj.optJSONObject("user_info") != null && obj.optJSONObject("user_info").optString("id").equals(RxSPTool.getString(CircleDetailActivity.this, "user_id"));
                initPop(ivMoreDo, isSelf);
            }
        });

        icHeader2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(CircleDetailActivity.this, CircleUserCenterActivity.class);
                intent.putExtra("userId", obj.optJSONObject("user_info").optString("id"));
                startActivity(intent);
            }
        });


        llShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCollect();
            }
        });

        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                articlePraise();
            }
        });

    }

    /**
     * Measures with the exact screen width and an unspecified height, so the view reports its full
     * natural height even before layout. For example, a 1080 px wide screen with a header that
     * wraps to 600 px returns 600.
     */
    private int measureViewManually(View view) {
        view.measure(
                View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        return view.getMeasuredHeight();
    }

    /**
     * Uses circle_article_id from obj rather than the intent's id.
     */
    private void setCollect() {
        if (obj == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", obj.optString("circle_article_id"));
        // set_type asks for the opposite of the current state: user_is_collect 0 sends 1
        // (collect), and any other value sends 0 (remove).
        map.put("set_type", String.valueOf(obj.optInt("user_is_collect") == 0 ? 1 : 0));
        mPresenter.setArticleCollect(map);
    }

    private void articlePraise() {
        if (obj == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", obj.optString("circle_article_id"));
        // user_is_praise 1 sends 0 (unlike), and any other value sends 1 (like). Article likes
        // send an empty praise_type_id, while comment likes send "0".
        map.put("set_type", String.valueOf(obj.optInt("user_is_praise") == 1 ? 0 : 1));
        map.put("praise_type_id", "");
        mPresenter.articlePraise(map);
    }

    /**
     * isPraiseVal is the comment's like state at tap time ("1" liked). It is sent inverted as
     * set_type and passed, with both positions, to articlePraiseCmtShow so the right row can be
     * updated.
     */
    private void setarticlePraise(String cmtId, String isPraiseVal, int position, int childPosition) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", id);
        map.put("set_type", isPraiseVal.equals("1") ? "0" : "1");
        map.put("circle_article_cmt_id", cmtId);
        map.put("praise_type_id", "0");
        mPresenter.articlePraiseCmt(map, isPraiseVal, position, childPosition);
    }

    /**
     * Reached from the long-press delete popup. On success deleteArticleCmtShow reloads the first
     * comment page.
     */
    private void articleCmtDelet(String cmtId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", id);
        map.put("circle_article_cmt_id", cmtId);
        mPresenter.deleteArticleCmt(map);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applies the status-bar setup again whenever the screen returns to the foreground, for
        // example after the user center or complaint screen.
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
    public void showMessage(@NonNull String message) {
        // checkNotNull rejects a null message before it is shown as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Fills the whole header from the article payload. obj is replaced only on errorCode 0; the
     * click handlers do nothing while obj is still null.
     */
    @Override
    public void getCircleArticleInfoShow(ResponseBody response) {
        // Ends the pull-to-refresh spinner before parsing, so it stops on failures too.
        smart.finishRefresh();
        try {
            // ResponseBody.string() reads and closes the body, so each callback can read it only
            // once. An IOException or JSONException is only printed, and the screen keeps its
            // earlier state.
            String res = response.string();
            JSONObject jb = new JSONObject(res);
            if (jb.optInt("errorCode") == 0) {
                obj = jb.optJSONObject("data");
                // ivCmtHeader shows the reader's own stored avatar beside the input, not the
                // author's.
                GlideWithLineUtils.setImage(this, icHeader2, obj.optJSONObject("user_info").optString("head_img_url"));
                GlideWithLineUtils.setImage(this, ivCmtHeader, RxSPTool.getString(this, "user_header"));
                tvTitle2.setText(obj.optJSONObject("user_info").optString("nick_name"));
                //自己大于删除 他人大于关注
                if (RxSPTool.getString(this, "user_id").equals(obj.optJSONObject("user_info").optString("id"))) {//自己发的
                    tvDelete.setVisibility(View.VISIBLE);
                    ivTitleGuanzhu.setVisibility(View.GONE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                    ivTitleGuanzhu.setVisibility(View.VISIBLE);
                    if (obj.optInt("user_is_follow") == 1) {
                        ivTitleGuanzhu.setImageResource(R.mipmap.ic_cicle_yiguanzhu);
                    } else {
                        ivTitleGuanzhu.setImageResource(R.mipmap.ic_cicle_guanzhu);
                    }
                }
                tvContent.setText(obj.optString("content"));
                tvShareNum.setText(obj.optString("share_count"));
                userId = obj.optJSONObject("user_info").optString("id");
                int commentCount = obj.optInt("comment_count");
                // Comments are requested only when comment_count is positive. With zero, the list
                // is neither fetched nor cleared here.
                if (commentCount > 0)
                    getCircleArticleCmtList();
                tvPinglunNum.setText(commentCount + getResources().getString(R.string.comment));
                tvPinglunNumTitle.setText(String.valueOf(commentCount));
                // user_is_praise may hold an int from the server or the strings "0"/"1"; optInt
                // coerces both, so the icon choice works either way.
                if (obj.optInt("user_is_praise") == 0) {
                    ivZan.setImageResource(R.mipmap.ic_circle_zan_new);
                } else {
                    ivZan.setImageResource(R.mipmap.ic_circle_zaned_new);
                }
                int zanCount = obj.optInt("praise_count");
                // A positive count is prefixed to the label, for example 12 gives "12" followed by
                // the like text. Zero or less shows the bare label.
                if (zanCount <= 0) {
                    tvZanNum.setText(getResources().getString(R.string.circle_like));
                } else {
                    tvZanNum.setText((zanCount) + getResources().getString(R.string.circle_like));
                }

                if (obj.optInt("user_is_collect") == 0) {
                    ivShoucang.setImageResource(R.mipmap.ic_circle_shoucang_new);
                } else {
                    ivShoucang.setImageResource(R.mipmap.ic_circle_shoucanged_new);
                }
                int shouCount = obj.optInt("collect_count");
                if (shouCount <= 0) {
                    tvShoucangnum.setText(getResources().getString(R.string.collection));
                } else {
                    tvShoucangnum.setText((shouCount) + getResources().getString(R.string.collection));
                }

                if (obj.optJSONObject("user_info") != null) {
                    GlideWithLineUtils.setImage(this, icHeader, obj.optJSONObject("user_info").optString("head_img_url"));
                    tvName.setText(obj.optJSONObject("user_info").optString("nick_name"));
                    int levelType = obj.optJSONObject("user_info").optInt("grade_level");
                    int drawableId = 0;
                    // grade_level 0 is treated as level 1. Levels 1 to 5 each set a badge
                    // background and a vip image. Any other value, such as 7, falls to default,
                    // leaving the badge background untouched.
                    switch (levelType == 0 ? 1 : levelType) {
                        case 1:
                            tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_1);
                            drawableId = R.mipmap.vip_01;
                            break;
                        case 2:
                            tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_2);
                            drawableId = R.mipmap.vip_02;
                            break;
                        case 3:
                            tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_3);
                            drawableId = R.mipmap.vip_03;
                            break;
                        case 4:
                            tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_4);
                            drawableId = R.mipmap.vip_04;
                            break;
                        case 5:
                            tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_5);
                            drawableId = R.mipmap.vip_05;
                            break;
                        default:
                            break;
                    }

                    // drawableId is still 0 for out-of-range levels, and setImageResource(0)
                    // leaves the level image empty.
                    ivLevelType.setImageResource(drawableId);
                }
                tvTime.setText(getResources().getString(R.string.publish_at) + obj.optString("add_time"));
                tvType.setText(obj.optString("type_name"));
                // type_id values other than 1 to 4 and 10 leave ivType showing whatever it had
                // before.
                switch (obj.optInt("type_id")) {
                    case 1:
                        ivType.setImageResource(R.mipmap.ic_circle_zhuanmai); //转卖
                        break;
                    case 2:
                        ivType.setImageResource(R.mipmap.ic_circle_pinche);  //拼车
                        break;

                    case 3:
                        ivType.setImageResource(R.mipmap.ic_circle_chuwu);  //出物
                        break;
                    case 4:
                        ivType.setImageResource(R.mipmap.ic_circle_shouwu);  //收物
                        break;
                    case 10:
                        ivType.setImageResource(R.mipmap.ic_circle_guangfang);  //官方
                        break;
                    default:
                        break;
                }


                // link_type_id decides which single attachment block is visible: 1 image, 2 goods,
                // anything else the order block.
                if (obj.optInt("link_type_id") == 1) {//关联 1 图片
                    llImage.setVisibility(View.VISIBLE);
                    llGoods.setVisibility(View.GONE);
                    llOrder.setVisibility(View.GONE);
                    icLogo.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Both sides are set to the screen width, so the image is a square; a 1080 px
                    // wide screen gives 1080 × 1080.
                    params.height = DensityUtil.getScreenWidth(CircleDetailActivity.this);
                    params.width = DensityUtil.getScreenWidth(CircleDetailActivity.this);
                    ivCircleImg.setLayoutParams(params);
                    GlideWithLineUtils.setImage(this, ivCircleImg, obj.optString("img_url"));
                } else if (obj.optInt("link_type_id") == 2) {//2    商品信息
                    llImage.setVisibility(View.GONE);
                    llGoods.setVisibility(View.VISIBLE);
                    llOrder.setVisibility(View.GONE);
                    icLogo.setVisibility(View.GONE);
                    if (obj.optJSONObject("goods_info") != null) {
                        GlideWithLineUtils.setImageWithLine(this, ivGoodsHeader, obj.optJSONObject("goods_info").optString("thumb"), 0, 8, R.color.transparent);
                        // optString turns a JSON null into the text "null", so that text is
                        // treated as empty and the tag view is hidden.
                        if (!TextUtils.isEmpty(obj.optJSONObject("goods_info").optString("sub_station_tag")) && !obj.optJSONObject("goods_info").optString("sub_station_tag").equals("null")) {
                            sll.setVisibility(View.VISIBLE);
                            sll.setSunName(obj.optJSONObject("goods_info").optString("sub_station_tag"));
                        } else {
                            sll.setVisibility(View.GONE);
                        }
                        tvGoodsName.setText(obj.optJSONObject("goods_info").optString("name"));
                        tvSalePrice.setText(getResources().getString(R.string.index_rmb) + " " + obj.optJSONObject("goods_info").optString("price"));
                        // sale_is_hide "1" replaces the sales count with the hidden-sales text.
                        if (obj.optJSONObject("goods_info").optString("sale_is_hide").equals("1")) {
                            tvSaleNum.setText(getResources().getString(R.string.index_hidden_sales));
                        } else {
                            tvSaleNum.setText(String.format(getResources().getString(R.string.circle_sale_price), obj.optJSONObject("goods_info").optString("sale")));
                        }
                    }

                } else {
                    // This branch covers any link_type_id other than 1 or 2, including a missing
                    // one, for which optInt returns 0.
                    llImage.setVisibility(View.GONE);
                    llGoods.setVisibility(View.GONE);
                    llOrder.setVisibility(View.VISIBLE);
                    icLogo.setVisibility(View.VISIBLE);
                    if (obj.optJSONObject("order_info") != null) {
                        tvOrderNum.setText(obj.optJSONObject("order_info").optString("order_num"));
                        tvOrderState.setText(obj.optJSONObject("order_info").optString("order_state_text"));
                        int orderState = obj.optJSONObject("order_info").optInt("order_state");
                        JSONArray goodsList = obj.optJSONObject("order_info").optJSONArray("goods_list");
                        // A new adapter is built on each load from the order's goods_list and
                        // order_state. A tapped goods row opens that item's details.
                        CIrcleOrderGoodsAdapter orderAdapter = new CIrcleOrderGoodsAdapter(CircleDetailActivity.this, goodsList, orderState);
                        lvOrderGoods.setAdapter(orderAdapter);
                        orderAdapter.notifyDataSetChanged();
                        lvOrderGoods.invalidate();
                        orderAdapter.setOnClickListener(new CIrcleOrderGoodsAdapter.OnClickListener() {
                            @Override
                            public void allClick(String goodsId) {
                                GoodsDetailActivity.getDef(CircleDetailActivity.this, goodsId);
                            }
                        });
                        tvTotalNum.setText(String.format(getResources().getString(R.string.order_total_num), obj.optJSONObject("order_info").optString("goods_counts")));
                        tvAllPrice.setText(obj.optJSONObject("order_info").optString("total_price"));
                        tvDeliveryFee.setText(String.format(getResources().getString(R.string.order_fee_contain), obj.optJSONObject("order_info").optString("delivery_fee")));
                    }

                }


                // Measured after every section has been filled, so the threshold matches the
                // attachment block that is actually shown.
                scrollHeight = measureViewManually(llScrollHeader);
            } else {
                RxToast.showToast(jb.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addArticleShareShow(ResponseBody response) {
        try {
            String res = response.string();
            JSONObject jb = new JSONObject(res);
            if (jb.optInt("errorCode") == 0) {
                // Adds one to the local count instead of reloading, so 3 becomes 4 on screen.
                obj.put("share_count", obj.optInt("share_count") + 1);
                tvShareNum.setText(obj.optString("share_count"));
            } else {
                RxToast.showToast(jb.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteArticleShow(ResponseBody response) {
        try {
            String res = response.string();
            JSONObject jb = new JSONObject(res);
            // On success, returns result code 1000 with the article id in the "id" extra, then
            // closes.
            if (jb.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.common_delet_success));
                Intent intent = new Intent();
                intent.putExtra("id", id);
                setResult(1000, intent);
                finish();
            } else {
                RxToast.showToast(jb.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArticleCollectShow(ResponseBody response) {
        try {
            String res = response.string();
            JSONObject jb = new JSONObject(res);
            // errorInfo is shown as a toast whatever the code; the state flips only on errorCode
            // 0.
            RxToast.showToast(jb.optString("errorInfo"));
            if (jb.optInt("errorCode") == 0) {
                // The flip follows obj's current state, not the response. A collect moves 4 to 5,
                // and an uncollect moves it back to 4.
                if (obj.optInt("user_is_collect") == 0) {
                    obj.put("user_is_collect", 1);
                    obj.put("collect_count", obj.optInt("collect_count") + 1);
                    ivShoucang.setImageResource(R.mipmap.ic_circle_shoucanged_new);
                } else {
                    obj.put("user_is_collect", 0);
                    obj.put("collect_count", obj.optInt("collect_count") - 1);
                    ivShoucang.setImageResource(R.mipmap.ic_circle_shoucang_new);
                }

                int shouCount = obj.optInt("collect_count");
                if (shouCount <= 0) {
                    tvShoucangnum.setText(getResources().getString(R.string.collection));
                } else {
                    tvShoucangnum.setText((shouCount) + getResources().getString(R.string.collection));
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void subShieldUserShow(ResponseBody response) {
        try {
            String res = response.string();
            JSONObject jb = new JSONObject(res);
            // Same exit as a deletion: result code 1000 with the article id, then finish.
            if (jb.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.blocked_user_success));
                Intent intent = new Intent();
                intent.putExtra("id", id);
                setResult(1000, intent);
                finish();
            } else {
                RxToast.showToast(jb.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void subBlackUserShow(ResponseBody response) {
        try {
            String res = response.string();
            JSONObject jb = new JSONObject(res);
            // Same exit as a deletion: result code 1000 with the article id, then finish.
            if (jb.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.blacked_user_success));
                Intent intent = new Intent();
                intent.putExtra("id", id);
                setResult(1000, intent);
                finish();
            } else {
                RxToast.showToast(jb.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void articlePraiseShow(ResponseBody response) {
        try {
            String res = response.string();
            JSONObject jb = new JSONObject(res);
            RxToast.showToast(jb.optString("errorInfo"));
            if (jb.optInt("errorCode") == 0) {
                int zanCount;
                // Like toggles from obj's state. Liking moves praise_count 5 to 6 and sets
                // user_is_praise 1, and unliking reverses both.
                if (obj.optInt("user_is_praise") == 0) {
                    obj.put("user_is_praise", 1);
                    zanCount = obj.optInt("praise_count") + 1;
                    ivZan.setImageResource(R.mipmap.ic_circle_zaned_new);
                } else {
                    obj.put("user_is_praise", 0);
                    zanCount = obj.optInt("praise_count") - 1;
                    ivZan.setImageResource(R.mipmap.ic_circle_zan_new);
                }

                obj.put("praise_count", zanCount);
                if (zanCount <= 0) {
                    tvZanNum.setText(getResources().getString(R.string.circle_like));
                } else {
                    tvZanNum.setText((zanCount) + getResources().getString(R.string.circle_like));
                }
            } else {
                RxToast.showToast(jb.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getCircleArticleCmtListShow(ResponseBody response) {
        // Ends both the load-more and refresh indicators, since either action can lead here.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String res = response.string();
            JSONObject jb = new JSONObject(res);
            if (jb.optInt("errorCode") == 0) {
                // Page 1 starts a new array, so refresh, post and delete reloads replace the list
                // instead of extending it.
                if (pageIndex == 1) {
                    cmtArray = new JSONArray();
                }
                JSONArray itemArray = Objects.requireNonNull(jb.optJSONObject("data")).optJSONArray("dataList");
                if (itemArray != null && itemArray.length() > 0) {
                    // A full page, for example 20 of 20, may have a successor, so load-more stays
                    // enabled. A short page, such as 7, disables it and marks the end. An empty
                    // page changes neither.
                    if (itemArray.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                        isLoadEnd = false;
                    } else {
                        smart.setEnableLoadMore(false);
                        isLoadEnd = true;
                    }
                    for (int i = 0; i < itemArray.length(); i++) {
                        cmtArray.put(itemArray.get(i));
                    }
                }

                // The whole list is rebuilt from cmtArray on each response. After loading page 3,
                // all loaded comments are inflated again, not only the new ones.
                if (llPinglunList.getChildCount() > 0) {
                    llPinglunList.removeAllViews();
                }
                if (cmtArray.length() > 0) {

                    for (int i = 0; i < cmtArray.length(); i++) {
                        View itemView = View.inflate(this, R.layout.item_circle_cmt_parent, null);
                        CircleImageView ivHeader = itemView.findViewById(R.id.iv_header);
                        TextView tvName = itemView.findViewById(R.id.tv_name);
                        TextView tvContent = itemView.findViewById(R.id.tv_cmt);
                        TextView tvTime = itemView.findViewById(R.id.tv_create_time);
                        TextView tvReply = itemView.findViewById(R.id.tv_huifu);
                        LinearLayout llZan = itemView.findViewById(R.id.ll_cmt_zan);
                        ImageView ivZan = itemView.findViewById(R.id.iv_cmt_zan);
                        TextView tvZan = itemView.findViewById(R.id.tv_cmt_zan);

                        TextView tvNoMore = itemView.findViewById(R.id.tv_no_more);
                        LinearLayout llReply = itemView.findViewById(R.id.ll_reply);
                        LinearLayout llAll = itemView.findViewById(R.id.ll_all_parent);

                        GlideWithLineUtils.setImage(this, ivHeader, Objects.requireNonNull(cmtArray.optJSONObject(i).optJSONObject("user_info")).optString("head_img_url"));
                        tvName.setText(Objects.requireNonNull(cmtArray.optJSONObject(i).optJSONObject("user_info")).optString("nick_name"));
                        tvContent.setText(cmtArray.optJSONObject(i).optString("content"));
                        // A real province is appended to the time after a middle dot. Empty or
                        // "null" adds nothing.
                        String address = cmtArray.optJSONObject(i).optString("address_province");
                        if (TextUtils.isEmpty(address) || address.equals("null")) {
                            address = "";
                        } else {
                            address = "·" + address;
                        }
                        tvTime.setText(cmtArray.optJSONObject(i).optString("add_time") + address);
                        tvZan.setText(cmtArray.optJSONObject(i).optString("praise_count") + getResources().getString(R.string.circle_like));
                        if (cmtArray.optJSONObject(i).optInt("user_is_praise") == 0) {
                            ivZan.setImageResource(R.mipmap.ic_circle_zan_new);
                        } else {
                            ivZan.setImageResource(R.mipmap.ic_circle_zaned_new);
                        }

                        // When the end is reached, only the last row's marker is shown.
                        if (isLoadEnd) {
                            if (i == cmtArray.length() - 1) {
                                tvNoMore.setVisibility(View.VISIBLE);
                            } else {
                                tvNoMore.setVisibility(View.GONE);
                            }
                        } else {
                            tvNoMore.setVisibility(View.GONE);
                        }

                        // Replies are inflated into the parent row's ll_reply container in server
                        // order, so reply j is child j there.
                        JSONArray replyList = cmtArray.optJSONObject(i).optJSONArray("cmt_reply_list");
                        if (replyList.length() > 0) {
                            if (llReply.getChildCount() > 0) {
                                llReply.removeAllViews();
                            }
                            for (int j = 0; j < replyList.length(); j++) {
                                View replyItemView = View.inflate(this, R.layout.item_circle_cmt_item, null);
                                CircleImageView ivItemHeader = replyItemView.findViewById(R.id.iv_header_item);
                                TextView tvItemName = replyItemView.findViewById(R.id.tv_name);
                                TextView tvItemContent = replyItemView.findViewById(R.id.tv_cmt);
                                TextView tvItemTime = replyItemView.findViewById(R.id.tv_create_time);
                                TextView tvItemReply = replyItemView.findViewById(R.id.tv_huifu_item);
                                LinearLayout llItemZan = replyItemView.findViewById(R.id.ll_cmt_zan_item);
                                ImageView ivItemZan = replyItemView.findViewById(R.id.iv_cmt_zan_item);
                                TextView tvItemZan = replyItemView.findViewById(R.id.tv_cmt_zan);
                                TextView tvItemNoMore = replyItemView.findViewById(R.id.tv_no_more);

                                View viewLeft = replyItemView.findViewById(R.id.view_left);
                                View viewRight = replyItemView.findViewById(R.id.view_right);
                                LinearLayout llAllItem = replyItemView.findViewById(R.id.ll_all_item);

                                GlideWithLineUtils.setImage(this, ivItemHeader, Objects.requireNonNull(replyList.optJSONObject(j).optJSONObject("user_info")).optString("head_img_url"));
                                tvItemName.setText(Objects.requireNonNull(replyList.optJSONObject(j).optJSONObject("user_info")).optString("nick_name"));

                                // The prefix (the reply label, reply_user_name and a space) is
                                // grey at 10dp, and the content after it is black. With an
                                // 8-character prefix, characters 0–8 are grey and small, and the
                                // rest are black.
                                String pre = getResources().getString(R.string.circle_reply) + replyList.optJSONObject(j).optString("reply_user_name") + " ";
                                String cenTen = replyList.optJSONObject(j).optString("content");
                                Spannable spannable = new SpannableString(pre + cenTen);
                                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_9)), 0, pre.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 灰色
                                spannable.setSpan(new AbsoluteSizeSpan(10, true), 0, pre.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), pre.length(), (pre + cenTen).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 黑色
                                tvItemContent.setText(spannable);

                                if (replyList.optJSONObject(j).optInt("user_is_praise") == 0) {
                                    ivItemZan.setImageResource(R.mipmap.ic_circle_zan_new);
                                } else {
                                    ivItemZan.setImageResource(R.mipmap.ic_circle_zaned_new);
                                }

                                // Connector lines are hidden at the ends. With three replies, the
                                // first has only viewRight, the middle one has both, and the last
                                // has only viewLeft.
                                if (j == 0) {
                                    viewLeft.setVisibility(View.GONE);
                                } else {
                                    viewLeft.setVisibility(View.VISIBLE);
                                }

                                if (j == replyList.length() - 1) {
                                    viewRight.setVisibility(View.GONE);
                                } else {
                                    viewRight.setVisibility(View.VISIBLE);
                                }

                                String address1 = replyList.optJSONObject(j).optString("address_province");
                                if (TextUtils.isEmpty(address1) || address1.equals("null")) {
                                    address1 = "";
                                } else {
                                    address1 = "·" + address1;
                                }
                                tvItemTime.setText(replyList.optJSONObject(j).optString("add_time") + address1);
                                tvItemZan.setText(replyList.optJSONObject(j).optString("praise_count") + getResources().getString(R.string.circle_like));
                                // The reply button's tag holds "replyId,writerId". The like area's
                                // tag holds "replyId,i,j", locating the reply as comment i's reply
                                // j. onClick splits both on commas.
                                tvItemReply.setTag(R.id.tv_huifu_item, replyList.optJSONObject(j).optString("id") + "," + Objects.requireNonNull(replyList.optJSONObject(j).optJSONObject("user_info")).optString("id"));
                                tvItemReply.setOnClickListener(this);
                                llItemZan.setTag(R.id.ll_cmt_zan_item, replyList.optJSONObject(j).optString("id") + "," + i + "," + j);
                                llItemZan.setOnClickListener(this);
                                ivItemHeader.setTag(R.id.iv_header_item, Objects.requireNonNull(replyList.optJSONObject(j).optJSONObject("user_info")).optString("id"));
                                ivItemHeader.setOnClickListener(this);
                                llAllItem.setTag(R.id.ll_all_item, replyList.optJSONObject(j).optString("id"));
                                // The long-press delete is attached only to replies written by the
                                // reader.
                                if (RxSPTool.getString(CircleDetailActivity.this, "user_id").equals(Objects.requireNonNull(replyList.optJSONObject(j).optJSONObject("user_info")).optString("id"))) {
                                    llAllItem.setOnLongClickListener(this);
                                }
                                llReply.addView(replyItemView);
                            }
                        }


                        // The parent tags match the reply tags, except that the like tag ends in
                        // -1. articlePraiseCmtShow uses that value to recognize a top-level
                        // comment.
                        tvReply.setTag(R.id.tv_huifu, cmtArray.optJSONObject(i).optString("id") + "," + Objects.requireNonNull(cmtArray.optJSONObject(i).optJSONObject("user_info")).optString("id"));
                        tvReply.setOnClickListener(this);
                        llZan.setTag(R.id.ll_cmt_zan, cmtArray.optJSONObject(i).optString("id") + "," + i + "," + -1);
                        llZan.setOnClickListener(this);
                        ivHeader.setTag(R.id.iv_header, Objects.requireNonNull(cmtArray.optJSONObject(i).optJSONObject("user_info")).optString("id"));
                        ivHeader.setOnClickListener(this);
                        llAll.setTag(R.id.ll_all_parent, cmtArray.optJSONObject(i).optString("id"));
                        // The long-press delete is attached only to comments written by the
                        // reader.
                        if (RxSPTool.getString(CircleDetailActivity.this, "user_id").equals(Objects.requireNonNull(cmtArray.optJSONObject(i).optJSONObject("user_info")).optString("id"))) {
                            llAll.setOnLongClickListener(this);
                        }
                        llPinglunList.addView(itemView);
                    }
                }

            } else {
                RxToast.showToast(jb.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addCircleArticleCmtShow(ResponseBody response) {
        try {
            String res = response.string();
            JSONObject jb = new JSONObject(res);
            RxToast.showToast(jb.optString("errorInfo"));
            if (jb.optInt("errorCode") == 0) {
                // On success the input is cleared and page 1 is reloaded, so the new entry appears
                // and the list is rebuilt from the start.
                etCmtSend.setText("");
                pageIndex = 1;
                getCircleArticleCmtList();
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void subFollowUserShow(ResponseBody response, int flag) {
        try {
            String res = response.string();
            JSONObject jb = new JSONObject(res);
            RxToast.showToast(jb.optString("errorInfo"));
            if (jb.optInt("errorCode") == 0) {
                // flag 0 means the author was not followed at tap time, so success switches to
                // followed, and any other value switches back.
                if (flag == 0) {
                    obj.put("user_is_follow", 1);
                    ivTitleGuanzhu.setImageResource(R.mipmap.ic_cicle_yiguanzhu);
                } else {
                    obj.put("user_is_follow", 0);
                    ivTitleGuanzhu.setImageResource(R.mipmap.ic_cicle_guanzhu);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteArticleCmtShow(ResponseBody response) {
        try {
            String res = response.string();
            JSONObject jb = new JSONObject(res);
            RxToast.showToast(jb.optString("errorInfo"));
            if (jb.optInt("errorCode") == 0) {
                pageIndex = 1;
                getCircleArticleCmtList();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void articlePraiseCmtShow(ResponseBody response, String isPraVal, int position, int childPosition) {
        try {
            String res = response.string();
            JSONObject jb = new JSONObject(res);
            RxToast.showToast(jb.optString("errorInfo"));
            if (jb.optInt("errorCode") == 0) {
                //取列表数据
                if (childPosition == -1) {//主评论
                    View mainView = llPinglunList.getChildAt(position);
                    ImageView imgPraise = mainView.findViewById(R.id.iv_cmt_zan);
                    TextView tvPraise = mainView.findViewById(R.id.tv_cmt_zan);
                    int praiseCount = cmtArray.optJSONObject(position).optInt("praise_count");
                    // The new count is derived from the tap-time state: "1" (was liked) lowers it,
                    // so 5 becomes 4, and anything else raises it, so 5 becomes 6.
                    if (isPraVal.equals("1")) {
                        imgPraise.setImageResource(R.mipmap.ic_circle_zan_new);
                        praiseCount -= 1;
                    } else {
                        imgPraise.setImageResource(R.mipmap.ic_circle_zaned_new);
                        praiseCount += 1;
                    }
                    tvPraise.setText(praiseCount + getResources().getString(R.string.circle_like));
                    // The new state is stored as the string "0" or "1". onClick reads it back with
                    // optString, so the next tap sends the opposite value.
                    cmtArray.optJSONObject(position).put("user_is_praise", isPraVal.equals("1") ? "0" : "1");
                    cmtArray.optJSONObject(position).put("praise_count", praiseCount);
                } else {//子评论点赞
                    View childView = llPinglunList.getChildAt(position);
                    LinearLayout llReply = childView.findViewById(R.id.ll_reply);
                    ImageView imgChildPraise = llReply.getChildAt(childPosition).findViewById(R.id.iv_cmt_zan_item);
                    TextView tvChildPraise = llReply.getChildAt(childPosition).findViewById(R.id.tv_cmt_zan);

                    int childPraiseCount = cmtArray.optJSONObject(position).optJSONArray("cmt_reply_list").optJSONObject(childPosition).optInt("praise_count");
                    if (isPraVal.equals("1")) {
                        imgChildPraise.setImageResource(R.mipmap.ic_circle_zan_new);
                        childPraiseCount -= 1;
                    } else {
                        imgChildPraise.setImageResource(R.mipmap.ic_circle_zaned_new);
                        childPraiseCount += 1;
                    }
                    tvChildPraise.setText(childPraiseCount + getResources().getString(R.string.circle_like));
                    cmtArray.optJSONObject(position).optJSONArray("cmt_reply_list").optJSONObject(childPosition).put("user_is_praise", isPraVal.equals("1") ? "0" : "1");
                    cmtArray.optJSONObject(position).optJSONArray("cmt_reply_list").optJSONObject(childPosition).put("praise_count", childPraiseCount);
                }

            } else {
                RxToast.showToast(jb.optString("errorInfo"));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup lists share channels, copy link and complaint. needImg true routes the share
     * channels to the poster popup, and false shares the link fields directly.
     */
    private void initSharePop(View view, boolean needImg) {
        View cVew = View.inflate(this, R.layout.view_circle_pop_friend_share, null);
        // 创建PopupWindow对象
        PopupWindow mShowPopWindow = new PopupWindow(cVew, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow外部区域是否可触摸
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llWeChat = cVew.findViewById(R.id.ll_we_chat);
        LinearLayout llSina = cVew.findViewById(R.id.ll_sina);
        LinearLayout llXhs = cVew.findViewById(R.id.ll_xhs);
        LinearLayout llReport = cVew.findViewById(R.id.ll_report);
        LinearLayout llTousu = cVew.findViewById(R.id.ll_tousu);
        View viewTousu = cVew.findViewById(R.id.view_tousu);
        llReport.setVisibility(View.VISIBLE);
        TextView tvCancel = cVew.findViewById(R.id.tv_cancel);
        TextView tvTitle = cVew.findViewById(R.id.tv_title);
        if (needImg) {
            tvTitle.setText(getResources().getString(R.string.invite));
        } else {
            tvTitle.setText(getResources().getString(R.string.share_to));
            // The reader's own article hides the complaint entry and its divider.
            if (RxSPTool.getString(this, "user_id").equals(Objects.requireNonNull(obj.optJSONObject("user_info")).optString("id"))) {
                llTousu.setVisibility(View.GONE);
                viewTousu.setVisibility(View.GONE);
            } else {
                llTousu.setVisibility(View.VISIBLE);
                viewTousu.setVisibility(View.VISIBLE);
            }
        }


        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each channel records shareType before acting, because the poster popup later
                // reads it to pick the same channel.
                shareType = 0;
                mShowPopWindow.dismiss();
                if (needImg) {
                    initPopShare(view);
                } else {
                    addShareCount();
                    ShareUtils.weChatShare(CircleDetailActivity.this, "YOUR_WECHAT_APP_ID", shareUrl,
                            shareTitle, shareContent, shareImage, true);
                }
            }
        });

        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                mShowPopWindow.dismiss();
                if (needImg) {
                    initPopShare(view);
                } else {
                    addShareCount();
                    // Weibo gets the title and the URL joined by four tab characters, with
                    // shareImage as the picture.
                    ShareUtils.weboShare(CircleDetailActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareImage);
                }
            }
        });

        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 2;
                mShowPopWindow.dismiss();
                // The copy entry puts only shareUrl on the clipboard and does not count as a
                // share.
                cmb.setText(shareUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });

        llXhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 3;

                mShowPopWindow.dismiss();
                if (needImg) {
                    initPopShare(view);
                } else {
                    addShareCount();
                    List<String> img = new ArrayList<>();
                    img.add(shareImage);
                    ShareUtils.xhsShare(CircleDetailActivity.this, img, shareTitle, shareContent);
                }
            }
        });

        llTousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Complaint opens only while user_is_complaint is 0; otherwise the
                // already-reported toast is shown and the popup stays open.
                if (obj.optInt("user_is_complaint") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(CircleDetailActivity.this, CircleComplaintActivity.class);
                    intent.putExtra("id", id);
                    // Request code 10001 is the one onActivityResult checks before it marks the
                    // article as complained.
                    startActivityForResult(intent, 10001);
                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast(getResources().getString(R.string.reported));
                }

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);// 显示PopupWindow
    }

    /**
     * 长按删除
     */
    private void initDeletePop(View view, String cmtId) {
        // Bottom popup for removing one's own comment or reply. Tapping the background view
        // dismisses it without a request.
        View cVew = View.inflate(this, R.layout.view_circle_pop_delete_new, null);
        // 创建PopupWindow对象
        PopupWindow mShowPopWindow = new PopupWindow(cVew, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow外部区域是否可触摸
        mShowPopWindow.setOutsideTouchable(false);
        TextView tvDel = cVew.findViewById(R.id.tv_delete);
        View bgView = cVew.findViewById(R.id.view);
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
                articleCmtDelet(cmtId);
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);// 显示PopupWindow
    }


    /**
     * Builds a poster view and snapshots it on a background thread after 500ms, giving layout and
     * image loading time. If the user taps share sooner, the poster is captured at that moment.
     */
    private void initPopShare(View view) {
        // The poster shows the reader's stored nickname and avatar, shareTitle as the text, and a
        // 480 × 480 QR bitmap built from shareImage.
        View cVew = View.inflate(this, R.layout.view_pop_circle_share, null);
        // 创建PopupWindow对象
        PopupWindow mShowPopWindow = new PopupWindow(cVew, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置PopupWindow外部区域是否可触摸
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = cVew.findViewById(R.id.ll_all);
        ImageView ivClose = cVew.findViewById(R.id.iv_close_share);
        ImageView ivHeader = cVew.findViewById(R.id.iv_header);
        TextView tvName = cVew.findViewById(R.id.tv_title);
        TextView tvContent = cVew.findViewById(R.id.tv_share_text);
        ImageView ivCurt = cVew.findViewById(R.id.img_curt);
        TextView tvShare = cVew.findViewById(R.id.tv_share_friend);
        llShareFriend = cVew.findViewById(R.id.ll_share_img);
        tvName.setText(RxSPTool.getString(this, "user_nick"));
        GlideWithLineUtils.setImage(this, ivHeader, RxSPTool.getString(this, "user_header"));
        tvContent.setText(shareTitle);
        ivCurt.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareImage, 480, 480));

        saveFriendPhoto = new SavePhotoFromViewUtil(CircleDetailActivity.this);
        // Cleared for each new popup so the share button never uses a poster captured for an
        // earlier one.
        shareFrendBitmap = null;

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (InterruptedException | ParseException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the background capture has not produced a bitmap yet, the poster is captured
                // on the spot before the popup closes.
                if (shareFrendBitmap == null) {
                    try {
                        shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                mShowPopWindow.dismiss();
                // shareType 2 (copy link) has no poster action here.
                switch (shareType) {
                    case 0:
                        ShareUtils.weChatShareBit(CircleDetailActivity.this, "YOUR_WECHAT_APP_ID", shareUrl,
                                shareTitle, shareContent, shareFrendBitmap, true);
                        break;
                    case 1:
                        ShareUtils.weboShareBit(CircleDetailActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareFrendBitmap);
                        break;
                    case 2:
                        break;
                    case 3:
                        // Channel 3 takes files, so the bitmap is first saved to a file and then
                        // sent as a one-item list.
                        File file = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        List<File> img = new ArrayList<>();
                        img.add(file);
                        ShareUtils.xhsShareFile(CircleDetailActivity.this, img, shareTitle, shareContent);
                        break;
                }

            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);// 显示PopupWindow
    }

    private void shareImg(File file) {

        if (!file.exists()) {
            return;
        }
        //2.Uri
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);

        }

        if (imageUri == null) {
            return;
        }

        //3.Intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
    }


    // type   1   删除动态  2    屏蔽用户    3      拉黑用户
    private void showDeleteDialog(int type) {
        // Unknown types fall back to the delete tip, but the confirm handler's switch then matches
        // nothing and sends no request.
        String mTip;
        switch (type) {
            case 1:
                mTip = getResources().getString(R.string.delete_posts_tip);
                break;
            case 2:
                mTip = getResources().getString(R.string.block_user_tip);
                break;
            case 3:
                mTip = getResources().getString(R.string.black_user_tip);
                break;
            default:
                mTip = getResources().getString(R.string.delete_posts_tip);
        }

        new MyDialog(this).setCancelable(false)
                .setMessage(mTip)
                .setMessageColor(R.color.color_text_9)
                .setTitle(getResources().getString(R.string.kind_reminder))
                .setTitleStyleBold()
                .setTitleColor(R.color.color_text_3)
                .setPositiveButton(getResources().getString(R.string.sure),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (type) {
                                    case 1:
                                        deleteCircle();
                                        break;
                                    case 2:
                                        subShieldUser();
                                        break;
                                    case 3:
                                        blackUser();
                                        break;
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                .setPositiveButtonColor(R.color.white)
                .setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white)
                .builder().show();
    }

    private void initPop(View view, boolean isSelf) {
        // The full-screen more menu offers complain, shield and blacklist for others' articles and
        // only delete for the reader's own; tapping the ll_all background dismisses it.
        View cVew = View.inflate(this, R.layout.view_circle_pop, null);
        // 创建PopupWindow对象
        PopupWindow mShowPopWindow = new PopupWindow(cVew, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置PopupWindow外部区域是否可触摸
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = cVew.findViewById(R.id.ll_all);
        TextView tvTousu = cVew.findViewById(R.id.tv_tou_su);
        View viewLine1 = cVew.findViewById(R.id.view_line1);
        TextView tvPingbi = cVew.findViewById(R.id.tv_ping_bi);
        View viewline2 = cVew.findViewById(R.id.view_line2);
        TextView tvLahei = cVew.findViewById(R.id.tv_la_hei);
        TextView tvDelete = cVew.findViewById(R.id.tv_delete);
        TextView tvCancel = cVew.findViewById(R.id.tv_cancel);

        if (isSelf) {
            tvTousu.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            tvPingbi.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
            tvLahei.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvTousu.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            tvPingbi.setVisibility(View.VISIBLE);
            viewline2.setVisibility(View.VISIBLE);
            tvLahei.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is opened first, then the menu is dismissed. The
                // dialog's confirm button runs the request.
                showDeleteDialog(1);
                mShowPopWindow.dismiss();
            }
        });

        tvPingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(2);
                mShowPopWindow.dismiss();
            }
        });

        tvLahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(3);
                mShowPopWindow.dismiss();
            }
        });

        tvTousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj.optInt("user_is_complaint") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(CircleDetailActivity.this, CircleComplaintActivity.class);
                    intent.putExtra("id", id);
                    startActivityForResult(intent, 10001);
                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast(getResources().getString(R.string.reported));
                }

            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);// 显示PopupWindow
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A complaint result for this same article sets user_is_complaint to 1 locally, so both
        // complaint entries now show the already-reported toast.
        if (requestCode == 10001 && resultCode == 10001 && data != null) {
            if (data.getStringExtra("id").equals(id)) {
                try {
                    obj.put("user_is_complaint", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills every @BindView field by looking up its id in this activity's
        // content view.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Each dynamic view carries only one tag key, and the key chosen at render time decides
        // its role: reply target, comment like, reply like or avatar.
        Intent intent = new Intent();
        if (v.getTag(R.id.tv_huifu) != null) {
            String huifu = (String) v.getTag(R.id.tv_huifu);
            if (huifu.contains(",")) {
                String[] huifuStr = huifu.split(",");
                // A reply button sets the target to that comment or reply and its writer, then
                // focuses the input and opens the keyboard.
                circleCmtId = huifuStr[0];
                replyUserId = huifuStr[1];
                etCmtSend.requestFocus();
                RxKeyboardTool.showSoftInput(CircleDetailActivity.this, etCmtSend);
            }
        } else if (v.getTag(R.id.ll_cmt_zan) != null) {
            String zan = (String) v.getTag(R.id.ll_cmt_zan);
            if (zan.contains(",")) {
                String[] zanStr = zan.split(",");//主评论点赞
                String praiseId = zanStr[0];
                int position = Integer.parseInt(zanStr[1]);
                int childPosition = Integer.parseInt(zanStr[2]);

                // A top-level like reads the current state from cmtArray at position. Its
                // childPosition is -1.
                setarticlePraise(praiseId, cmtArray.optJSONObject(position).optString("user_is_praise"), position, childPosition);
            }
        } else if (v.getTag(R.id.ll_cmt_zan_item) != null) {
            String zan = (String) v.getTag(R.id.ll_cmt_zan_item);
            if (zan.contains(",")) {
                String[] zanStr = zan.split(",");//子评论点赞
                String praiseId = zanStr[0];
                int position = Integer.parseInt(zanStr[1]);
                int childPosition = Integer.parseInt(zanStr[2]);
                // A reply like reads the state from the reply at childPosition inside the comment
                // at position.
                JSONObject jb = cmtArray.optJSONObject(position).optJSONArray("cmt_reply_list").optJSONObject(childPosition);
                setarticlePraise(praiseId, jb.optString("user_is_praise"), position, childPosition);
            }
        } else if (v.getTag(R.id.tv_huifu_item) != null) {
            String huifu = (String) v.getTag(R.id.tv_huifu_item);
            if (huifu.contains(",")) {
                String[] huifuStr = huifu.split(",");
                circleCmtId = huifuStr[0];
                replyUserId = huifuStr[1];
                etCmtSend.requestFocus();
                RxKeyboardTool.showSoftInput(CircleDetailActivity.this, etCmtSend);
            }
        } else if (v.getTag(R.id.iv_header) != null) {
            // Both avatar kinds open the user center for the id stored in their tag.
            String userId = (String) v.getTag(R.id.iv_header);
            intent.setClass(CircleDetailActivity.this, CircleUserCenterActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        } else if (v.getTag(R.id.iv_header_item) != null) {
            String userId = (String) v.getTag(R.id.iv_header_item);
            intent.setClass(CircleDetailActivity.this, CircleUserCenterActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        // Only rows owned by the reader received this listener, so the delete popup opens only for
        // the reader's own comments and replies.
        if (v.getTag(R.id.ll_all_parent) != null) {
            initDeletePop(v, (String) v.getTag(R.id.ll_all_parent));
        }

        if (v.getTag(R.id.ll_all_item) != null) {
            initDeletePop(v, (String) v.getTag(R.id.ll_all_item));
        }
        // Returns false, so the long press is not reported as consumed.
        return false;
    }
}
