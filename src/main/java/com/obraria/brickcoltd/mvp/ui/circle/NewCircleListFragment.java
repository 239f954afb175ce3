/*
 * Shows a paged feed of circle articles for one channel, with tabs for latest and hot order,
 * pull-to-refresh, load-more, praise reactions, sharing, deleting and complaints. Every request
 * goes through the injected presenter, and each answer comes back through a matching *Show
 * callback that parses the raw body. Start-up runs as a chain: the article-type request leads to
 * the praise-type request, which leads to the first page, so both catalogs are stored before rows
 * are merged with them. All rows live in the field array, and every adapter callback position
 * indexes into it. The share popups communicate through the share* fields, shareType and
 * selectPos, which a tap sets and a later tap reads.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.MyRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerNewCircleListComponent;
import com.obraria.brickcoltd.mvp.contract.NewCircleListContract;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.obraria.brickcoltd.mvp.presenter.NewCircleListPresenter;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.LoadingUtil;
import com.obraria.brickcoltd.utils.QRCodeUtil;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;
import com.obraria.brickcoltd.utils.ShareUtils;
import com.obraria.brickcoltd.weight.MyDialog;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View side of the circle-list contract; mPresenter is injected by setupFragmentComponent, and
 * each *Show method below receives one presenter response as an undecoded ResponseBody.
 */
public class NewCircleListFragment extends BaseFragment<NewCircleListPresenter> implements NewCircleListContract.View {


    /**
     * Creates the fragment with no arguments; the channel id, user id and catalogs come later from
     * the host intent, shared preferences and presenter calls.
     */
    public static NewCircleListFragment newInstance() {
        NewCircleListFragment fragment = new NewCircleListFragment();
        return fragment;
    }

    @BindView(R.id.rv_goods)
    MyRecyclerView rvGoods;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private CircleRvAdapter circleRvAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private SavePhotoFromViewUtil saveFriendPhoto;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.fl_tip)
    FrameLayout flTip;
    private View llShareFriend;
    /**
     * Volatile because a background thread in initPopShare writes it while the share button's
     * click handler reads it on the main thread.
     */
    private volatile Bitmap shareFrendBitmap;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    /**
     * One-based page counter. Refresh, a tab switch and the EventBus message reset it to 1,
     * load-more increments it, and getCircleArticleListShow clears the list only when it is 1.
     */
    private int pageIndex = 1;
    /**
     * A page that returns exactly this many rows leaves load-more enabled; for example 20 rows
     * keeps it on and 13 rows turns it off.
     */
    private int pageSize = 20;
    /**
     * All rows loaded so far across pages, in display order; adapter positions index into it, and
     * deletes replace it with a filtered copy.
     */
    private JSONArray array = new JSONArray();
    /**
     * Article last picked through a share or more tap; the share fields are read from its
     * share_info object.
     */
    private JSONObject selectObject = new JSONObject();
    /**
     * Id of the article sent by the last deleteCircle call, read back when the delete response
     * arrives.
     */
    private String deleteId;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImage = "";
    /**
     * Channel-level share info, taken from the channel_list entry whose circle_channel_id is "2";
     * until that response arrives it is an empty object, so the share-settings screen receives
     * empty strings.
     */
    private JSONObject shareInfo = new JSONObject();
    private String id;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * initPopShare's share button reads this value after the first popup has closed; copy link (2)
     * acts at once and never opens that card.
     */
    private int shareType = 0;  //0微信分享 1微博分享 2复制链接 3小红薯分享
    /**
     * Row whose share_count addShareCount bumps when the article is shared directly.
     */
    private int selectPos = 0;
    /**
     * Praise-type catalog; its img_url_selected values are copied onto each article's matching
     * praise_type_list entries.
     */
    private JSONArray zanList = new JSONArray();
    /**
     * Article-type catalog; each row whose type_id matches an entry's id gets that entry's
     * background_color as type_color.
     */
    private JSONArray arrayColor = new JSONArray();
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private String name;
    /**
     * Chooses order_type in getData: "2" when the hot tab is active, "1" for the latest tab.
     */
    private boolean isHot = false;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.view_current)
    View viewCurrent;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.view_hot)
    View viewHot;
    @BindView(R.id.sv)
    NestedScrollView sv;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component for this view and injects mPresenter, which every request
        // method below needs.
        DaggerNewCircleListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment framework adds the returned view to its
        // container.
        return inflater.inflate(R.layout.fragment_new_circle_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Writes the flag onto the host activity's intent and then sets dark status-bar icons;
        // onResume repeats both so the style returns after other screens.
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(NewCircleListFragment.this).statusBarDarkFont(true, 0.2f)
                .init();
        id = getActivity().getIntent().getStringExtra("id");
        // the list always shows channel 2, whatever the intent passed
        id = "2";
        // With no item animator, refreshItem after a praise or share updates a row in place
        // without the default change animation.
        rvGoods.setHasFixedSize(false);
        rvGoods.setItemAnimator(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvGoods.setLayoutManager(linearLayoutManager);
        // Prepares the static Weibo handle used by both Weibo share paths before any share tap can
        // happen.
        initWeiBo(getActivity());
        // Clipboard handle used by the copy-link row of the share popup.
        cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Both requests start here, but the article list does not: getConfig's response calls
        // getZanList, and that response calls getData, so the list arrives after both catalogs.
        getCircleConfig();
        getConfig();
            // The tip overlay shows while the preference is absent or true; tapping it hides it
            // and stores false, so it appears only on the first visit.
            if (RxSPTool.getBoolean(getActivity(), "is_first_in", true)) {
                flTip.setVisibility(View.VISIBLE);
            } else {
                flTip.setVisibility(View.GONE);
            }
            smart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Moves to the next page before requesting; the response appends rows because
                    // pageIndex is no longer 1.
                    pageIndex++;
                    getData();
                }
            });
            smart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Going back to page 1 makes the response replace the whole list instead of
                    // appending.
                    pageIndex = 1;
                    getData();
                }
            });
            ivPublish.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 Intent intent = new Intent();
                                                 intent.setClass(getActivity(), CirclePublishStartActivity.class);
                                                 // The publish screen receives the fixed channel id
                                                 // "2" set in initData.
                                                 intent.putExtra("channelId", id);
                                                 startActivity(intent);
                                             }
                                         }
            );
            flTip.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             flTip.setVisibility(View.GONE);
                                             RxSPTool.putBoolean(getActivity(), "is_first_in", false);
                                         }
                                     }
            );

            ivShare.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               Intent intent = new Intent();
                                               intent.setClass(getActivity(), CircleSettingActivity.class);
                                               intent.putExtra("id", id);
                                               // shareInfo starts as an empty object and is only
                                               // ever replaced by a found entry, so optString
                                               // yields "" for any key the config lacks.
                                               if (shareInfo != null) {
                                                   shareTitle = shareInfo.optString("share_title");
                                                   shareContent = shareInfo.optString("share_content");
                                                   shareUrl = shareInfo.optString("share_weburl");
                                                   shareImage = shareInfo.optString("share_img");
                                                   intent.putExtra("shareTitle", shareTitle);
                                                   intent.putExtra("shareContent", shareContent);
                                                   intent.putExtra("shareUrl", shareUrl);
                                                   intent.putExtra("shareImage", shareImage);
                                               }
                                               startActivity(intent);
                                           }
                                       }
            );
            llSearch.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(), CircleSearchActivity.class);
                                                // Opens search with circleType 0; the keyword field
                                                // name stays separate from this screen.
                                                intent.putExtra("circleType", 0);
                                                startActivity(intent);
                                            }
                                        }
            );
            llCurrent.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // Acts only when leaving the hot tab, so tapping the
                                                 // active tab sends no request; it swaps colors and
                                                 // underline visibility, then reloads page 1 in
                                                 // latest order.
                                                 if (isHot) {
                                                     isHot = false;
                                                     tvCurrent.setTextColor(getResources().getColor(R.color.color_14CEE2));
                                                     viewCurrent.setVisibility(View.VISIBLE);
                                                     tvHot.setTextColor(getResources().getColor(R.color.color_3d));
                                                     viewHot.setVisibility(View.INVISIBLE);
                                                     pageIndex = 1;
                                                     getData();
                                                 }
                                             }
                                         }
            );
            // Mirror of the latest tab: switches to hot order and reloads from page 1 only when
            // hot is not already active.
            llHot.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             if (!isHot) {
                                                 isHot = true;
                                                 tvHot.setTextColor(getResources().getColor(R.color.color_14CEE2));
                                                 viewHot.setVisibility(View.VISIBLE);
                                                 tvCurrent.setTextColor(getResources().getColor(R.color.color_3d));
                                                 viewCurrent.setVisibility(View.INVISIBLE);
                                                 pageIndex = 1;
                                                 getData();
                                             }
                                         }
                                     }
            );

        }

        /**
         * Static, so every instance shares one Weibo handle, and each initWeiBo call replaces it.
         */
        private static IWBAPI mWBAPI;

        /**
         * Builds AuthInfo from app key, redirect URL and scope list, then creates and registers
         * the handle with the application context so it does not hold the activity.
         */
        public static void initWeiBo(Context context) {
            AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://www.shop.example",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
            mWBAPI.registerApp(context.getApplicationContext(), authInfo);
            mWBAPI.setLoggerEnable(true);
        }

        private void getCircleConfig() {
            // Sends an empty parameter map; the response supplies the share info for channel "2".
            HashMap<String, String> map = new HashMap<>();
            mPresenter.getCircleConfig(map);
        }

        private void getConfig() {
            // Opens the loading dialog that getCircleArticleListShow closes at the end of the
            // start-up chain.
            LoadingUtil.createLoadingDialog(getActivity(), "");
            HashMap<String, String> map = new HashMap<>();
            mPresenter.getCircleArticleType(map);
        }

        @Override
        public void onResume() {
            super.onResume();
            getActivity().getIntent().putExtra("isInitBar", false);
            ImmersionBar.with(NewCircleListFragment.this).statusBarDarkFont(true, 0.2f)
                    .init();
        }

        /**
         * Builds one page request: page number, size, channel, stored user_id, the name keyword
         * and the order type from the active tab.
         */
        private void getData() {
            Map<String, String> map = new HashMap<>();
            map.put("pageIndex", String.valueOf(pageIndex));
            map.put("pageSize", String.valueOf(pageSize));
            map.put("circle_channel_id", id);
            map.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
            map.put("keyword", name);
            map.put("order_type", isHot ? "2" : "1");
            mPresenter.getCircleArticleList(map);
        }

        /**
         * Sends the opposite of the given type: type 1 becomes set_type "2", any other value
         * becomes "1". The position and praise id go along so setArticlePraiseShow can find the
         * entry.
         */
        private void setArticlePraise(int pos, String id, int type) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
            map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
            map.put("set_type", String.valueOf(type == 1 ? 2 : 1));
            map.put("praise_type_id", id);
            mPresenter.setArticlePraise(map, pos, id);
        }

        /**
         * Sends only the article id and user; the position comes back with the response so the
         * local count at that row can be bumped.
         */
        private void addShareCount(int pos) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
            map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
            mPresenter.addArticleShare(map, pos);
        }

        /**
         * Keeps the article id in deleteId so deleteArticleShow removes exactly this article when
         * the server confirms.
         */
        private void deleteCircle(int pos) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
            map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
            deleteId = map.get("circle_article_id");
            mPresenter.deleteArticle(map);
        }

        /**
         * Asks for the praise-type catalog; its response always leads on to getData.
         */
        private void getZanList() {
            HashMap<String, String> map = new HashMap<>();
            mPresenter.getCircleArticlePraiseType(map);
        }


        /**
         * Shows presenter messages as a snackbar after rejecting null.
         */
        @Override
        public void showMessage(@NonNull String message) {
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

        }

        private ClipboardManager cmb;

        @Override
        public void setData(@Nullable Object data) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }


        /**
         * Ends the loading dialog and both refresh and load-more animations before parsing, so
         * they stop even when the response is an error or fails to parse.
         */
        @Override
        public void getCircleArticleListShow(ResponseBody s) {
            LoadingUtil.closeDialog();
            smart.finishLoadMore();
            smart.finishRefresh();
            try {
                String output = new String(s.string());
                JSONObject jsonObject = new JSONObject(output);
                // errorCode 0 means success; any other code shows errorInfo as a toast and leaves
                // the list as it was.
                if (jsonObject.optInt("errorCode") == 0) {
                        // Page 1 discards old rows and scrolls the outer NestedScrollView to the
                        // top, so refresh and tab switches start clean.
                        if (pageIndex == 1) {
                            array = new JSONArray();
                            sv.scrollTo(0,0);
                        }

                    JSONArray array1 = jsonObject.optJSONObject("data").optJSONArray("dataList");
                    if (array1 != null) {
                        // Load-more stays enabled only for a full page; a missing dataList leaves
                        // the load-more setting and the existing rows unchanged.
                        if (array1.length() == pageSize) {
                            smart.setEnableLoadMore(true);
                        } else {
                            smart.setEnableLoadMore(false);
                        }
                        for (int i = 0; i < array1.length(); i++) {
                            array.put(array1.get(i));
                        }
                    }
                    // Merges catalog data into every row, not just the new page: each praise entry
                    // whose praise_type_id equals a zanList entry's id gets that entry's
                    // img_url_selected; for example an entry with id "3" takes the image of
                    // catalog id "3".
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONArray array2 = array.optJSONObject(i).optJSONArray("praise_type_list");
                            if (array2.length() > 0) {
                                for (int j = 0; j < array2.length(); j++) {
                                    if (zanList.length() > 0) {
                                        for (int k = 0; k < zanList.length(); k++) {
                                            if (array2.optJSONObject(j).optString("praise_type_id").equals(zanList.optJSONObject(k).optString("praise_type_id"))) {
                                                array.optJSONObject(i).optJSONArray("praise_type_list").optJSONObject(j).put("img_url_selected", zanList.optJSONObject(k).optString("img_url_selected"));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Copies the background color of the matching article type onto each row
                        // as type_color; rows with no matching type keep no color.
                        for (int i = 0; i < array.length(); i++) {
                            if (arrayColor.length() > 0) {
                                for (int j = 0; j < arrayColor.length(); j++) {
                                    if (array.optJSONObject(i).optString("type_id").equals(arrayColor.optJSONObject(j).optString("id"))) {
                                        array.optJSONObject(i).put("type_color", arrayColor.optJSONObject(j).optString("background_color"));
                                    }
                                }
                            }
                        }

                        smart.setVisibility(View.VISIBLE);
                        llCommonNoData.setVisibility(View.GONE);
                        // Each successful page builds a new adapter over the whole array. The
                        // listener reads the field array when it is called, so rows removed later
                        // by a delete are reflected in the positions it uses.
                        circleRvAdapter = new CircleRvAdapter(getActivity());
                        rvGoods.setAdapter(circleRvAdapter);
                        circleRvAdapter.setList(array);
                        circleRvAdapter.setOnClickListener(new CircleRvAdapter.OnClickListener() {
                            // Row taps, order taps, goods taps and image taps all open the detail
                            // screen with request code 1000, so onActivityResult can remove an
                            // article the detail screen reports.
                            @Override
                            public void allClick(int type) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), CircleDetailActivity.class);
                                intent.putExtra("id", array.optJSONObject(type).optString("circle_article_id"));
                                startActivityForResult(intent, 1000);
                            }

                            @Override
                            public void shareClick(int type) {
                                // Keeps the tapped row for addShareCount and fills the four share
                                // fields from its share_info, using "" when the object or a field
                                // is missing or empty.
                                selectObject = array.optJSONObject(type);
                                selectPos = type;
                                shareTitle = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_title")) ? selectObject.optJSONObject("share_info").optString("share_title") : "";
                                shareContent = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_content")) ? selectObject.optJSONObject("share_info").optString("share_content") : "";
                                shareUrl = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_weburl")) ? selectObject.optJSONObject("share_info").optString("share_weburl") : "";
                                shareImage = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_img")) ? selectObject.optJSONObject("share_info").optString("share_img") : "";
                                initSharePop(rvGoods, false);
                            }

                            @Override
                            public void moreClick(int type) {
                                selectObject = array.optJSONObject(type);
                                // The author is the current user when user_info.id equals the
                                // stored user_id; only then does the more popup show the delete
                                // option.
                                boolean isSelf = selectObject.optJSONObject("user_info") != null && selectObject.optJSONObject("user_info").optString("id").equals(RxSPTool.getString(getActivity(), "user_id"));
                                initPop(rvGoods, isSelf, type);
                            }

                            @Override
                            public void userClick(int type) {
                                // Rows without user_info ignore avatar taps.
                                if (array.optJSONObject(type).optJSONObject("user_info") != null) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), CircleUserCenterActivity.class);
                                    intent.putExtra("userId", array.optJSONObject(type).optJSONObject("user_info").optString("id"));
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void zanItemClick(int pos, String id, int type) {
                                setArticlePraise(pos, id, type);
                            }

                            @Override
                            public void orderClick(int type) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), CircleDetailActivity.class);
                                intent.putExtra("id", array.optJSONObject(type).optString("circle_article_id"));
                                startActivityForResult(intent, 1000);
                            }

                            @Override
                            public void goodsClick(int type) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), CircleDetailActivity.class);
                                intent.putExtra("id", array.optJSONObject(type).optString("circle_article_id"));
                                startActivityForResult(intent, 1000);
                            }

                            @Override
                            public void imgClick(int type) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), CircleDetailActivity.class);
                                intent.putExtra("id", array.optJSONObject(type).optString("circle_article_id"));
                                startActivityForResult(intent, 1000);
                            }
                        });
                    } else {
                        // Shows the no-data view when no rows remain, for example when page 1
                        // returns an empty dataList.
                        smart.setVisibility(View.GONE);
                        llCommonNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    RxToast.showToast(jsonObject.optString("errorInfo"));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setArticlePraiseShow(ResponseBody s, int pos, String id) {
            try {
                String output = new String(s.string());
                JSONObject jsonObject = new JSONObject(output);
                if (jsonObject.optInt("errorCode") == 0) {
                    if (array.optJSONObject(pos).optJSONArray("praise_type_list").length() > 0) {
                        for (int i = 0; i < array.optJSONObject(pos).optJSONArray("praise_type_list").length(); i++) {
                            if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optString("praise_type_id").equals(id)) {
                                if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optInt("user_is_praise") == 0 || array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optInt("user_is_praise") == 2) {
                                    array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).put("praise_type_count", array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optInt("praise_type_count") + 1);
                                    array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).put("user_is_praise", 1);
                                } else {
                                    array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).put("praise_type_count", array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optInt("praise_type_count") - 1);
                                    array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).put("user_is_praise", 2);
                                }
                            }
                        }
                    }
                    // Redraws only the changed row from the updated array.
                    if (circleRvAdapter != null) {
                        circleRvAdapter.refreshItem(array, pos);
                    }
                } else {
                    RxToast.showToast(jsonObject.optString("errorInfo"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void addArticleShareShow(ResponseBody s, int pos) {
            try {
                String output = new String(s.string());
                JSONObject jsonObject = new JSONObject(output);
                if (jsonObject.optInt("errorCode") == 0) {
                    // Bumps the row's share_count locally after the server accepts; a missing
                    // count reads as 0 and becomes 1.
                    array.optJSONObject(pos).put("share_count", array.optJSONObject(pos).optInt("share_count") + 1);
                    if (circleRvAdapter != null) {
                        circleRvAdapter.refreshItem(array, pos);
                    }
                } else {
                    RxToast.showToast(jsonObject.optString("errorInfo"));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void deleteArticleShow(ResponseBody s) {
            try {
                String output = new String(s.string());
                JSONObject jsonObject = new JSONObject(output);
                if (jsonObject.optInt("errorCode") == 0) {
                    RxToast.showToast("删除成功");
                    // The article to drop is the one deleteCircle sent, not selectObject, which a
                    // later share or more tap can change.
                    String id = deleteId;
                    // Builds a new array without every row carrying that id, keeping the others in
                    // their order.
                    if (array.length() > 0) {
                        JSONArray array1 = new JSONArray();
                        for (int i = 0; i < array.length(); i++) {
                            if (!array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                                array1.put(array.optJSONObject(i));
                            }
                        }
                        // keep positions used by the click callbacks in step with the shown list
                        array = array1;
                        // If the deleted article was the last row, the no-data view replaces the
                        // list.
                        if (array1.length() > 0) {
                            llCommonNoData.setVisibility(View.GONE);
                            smart.setVisibility(View.VISIBLE);
                            if (circleRvAdapter != null) {
                                circleRvAdapter.setList(array1);
                            }
                        } else {
                            llCommonNoData.setVisibility(View.VISIBLE);
                            smart.setVisibility(View.GONE);
                        }
                    }
                } else {
                    RxToast.showToast(jsonObject.optString("errorInfo"));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getCircleConfigShow(ResponseBody response) {
            try {
                String output = new String(response.string());
                JSONObject jsonObject = new JSONObject(output);
                if (jsonObject.optInt("errorCode") == 0) {
                    JSONArray array1 = jsonObject.optJSONObject("data").optJSONArray("channel_list");
                    if (array1.length() > 0) {
                        for (int i = 0; i < array1.length(); i++) {
                            if (array1.optJSONObject(i).optString("circle_channel_id").equals("2")) {
                                shareInfo = array1.optJSONObject(i);
                            }
                        }
                    }
                } else {
                    RxToast.showToast(jsonObject.optString("errorInfo"));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getCircleArticlePraiseTypeShow(ResponseBody response) {
            try {
                String output = new String(response.string());
                JSONObject jsonObject = new JSONObject(output);
                if (jsonObject.optInt("errorCode") == 0) {
                    zanList = jsonObject.optJSONObject("data").optJSONArray("praise_type_list");
                    getData();
                } else {
                    RxToast.showToast(jsonObject.optString("errorInfo"));
                    getData();
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                getData();
            }

        }

        @Override
        public void getCircleArticleTypeShow(ResponseBody response) {
            try {
                String output = new String(response.string());
                JSONObject jsonObject = new JSONObject(output);
                if (jsonObject.optInt("errorCode") == 0) {
                    // The chain moves on to getZanList whether or not this request succeeds, so
                    // the list is requested and the loading dialog from getConfig closes.
                    arrayColor = jsonObject.optJSONObject("data").optJSONArray("type_list");
                    getZanList();
                } else {
                    RxToast.showToast(jsonObject.optString("errorInfo"));
                    getZanList();
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                getZanList();
            }
        }

        /**
         * Bottom sheet with WeChat, Weibo, Xiaohongshu and copy-link rows. With isFriend true, the
         * first three open the invitation card in initPopShare; with false, as the feed's share
         * tap passes, they bump the share count and share the article directly.
         */
        private void initSharePop(View v, boolean isFriend) {
            View view = View.inflate(getActivity(), R.layout.view_circle_pop_friend_share, null);

            // Focusable, so the popup takes key and touch focus while it is shown; outside touches
            // do not dismiss it.
            final PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mShowPopWindow.setOutsideTouchable(false);
            LinearLayout llWechat = view.findViewById(R.id.ll_we_chat);
            LinearLayout llSina = view.findViewById(R.id.ll_sina);
            LinearLayout llXhsShare = view.findViewById(R.id.ll_xhs);
            LinearLayout llReport = view.findViewById(R.id.ll_report);
            llReport.setVisibility(View.VISIBLE);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            if (isFriend) {
                tvTitle.setText("邀请好友加入");
            } else {
                tvTitle.setText("分享给朋友");
            }
            llWechat.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Records the channel before dismissing, because initPopShare's share button
                    // reads shareType later.
                    shareType = 0;
                    mShowPopWindow.dismiss();
                    if (isFriend) {
                        initPopShare(v);
                    } else {
                        // The share count is sent when the SDK share opens, without waiting for
                        // the share to finish.
                        addShareCount(selectPos);
                        ShareUtils.weChatShare(getActivity(), "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareImage, true);
                    }
                }
            });
            llSina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareType = 1;
                    mShowPopWindow.dismiss();
                    if (isFriend) {
                        initPopShare(v);
                    } else {
                        addShareCount(selectPos);
                        // Weibo gets one text string: the title, four tab characters, then the
                        // URL.
                        ShareUtils.weboShare(getActivity(), mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareImage);
                    }
                }
            });
            llReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareType = 2;
                    mShowPopWindow.dismiss();
                    // Copy link puts shareUrl on the clipboard and does not bump the share count.
                    cmb.setText(shareUrl);
                    RxToast.showToast(getResources().getString(R.string.copy_link_success));
                }
            });
            llXhsShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareType = 3;
                    mShowPopWindow.dismiss();
                    if (isFriend) {
                        initPopShare(v);
                    } else {
                        addShareCount(selectPos);
                        // The Xiaohongshu share takes a list of image URLs; here it holds the
                        // single shareImage.
                        List<String> list = new ArrayList<>();
                        list.add(shareImage);
                        ShareUtils.xhsShare(getActivity(), list, shareTitle, shareContent);
                    }
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mShowPopWindow.dismiss();
                }
            });
            mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }

        /**
         * Full-screen invitation card showing the stored nickname and avatar, the share title and
         * a 480×480 QR code of shareUrl; a snapshot of llShareFriend becomes the image for the
         * channel chosen in initSharePop.
         */
        private void initPopShare(View v) {
            View view = View.inflate(getActivity(), R.layout.view_pop_circle_share, null);

            final PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mShowPopWindow.setOutsideTouchable(false);
            LinearLayout llAll = view.findViewById(R.id.ll_all);
            ImageView ivClose = view.findViewById(R.id.iv_close_share);
            ImageView ivUserHead = view.findViewById(R.id.iv_header);
            TextView tvUserName = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_share_text);
            TextView tvShareNow = view.findViewById(R.id.tv_share_friend);
            ImageView iv = view.findViewById(R.id.img_curt);
            llShareFriend = view.findViewById(R.id.ll_share_img);
            tvUserName.setText(RxSPTool.getString(getActivity(), "user_nick"));
            GlideWithLineUtils.setImage(getActivity(), ivUserHead, RxSPTool.getString(getActivity(), "user_header"));
            tvContent.setText(shareTitle);
            iv.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480));
            saveFriendPhoto = new SavePhotoFromViewUtil(getActivity());
            // Clears any bitmap from an earlier card so a stale snapshot is not shared.
            shareFrendBitmap = null;
            // capture the share card once the popup had time to lay out
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Waits half a second before snapshotting; if the button is tapped before
                        // that finishes, the click handler takes the snapshot itself.
                        Thread.sleep(500);
                        shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                    } catch (InterruptedException | ParseException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            tvShareNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fallback capture on the main thread when the background snapshot is not
                    // ready yet.
                    if (shareFrendBitmap == null) {
                        try {
                            shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    mShowPopWindow.dismiss();
                    // Sends the snapshot through the channel picked in the first popup; there is
                    // no case for 2 because copy link never opens this card.
                    switch (shareType) {
                        case 0:
                            ShareUtils.weChatShareBit(getActivity(), "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareFrendBitmap, true);
                            break;
                        case 1:
                            ShareUtils.weboShareBit(getActivity(), mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareFrendBitmap);
                            break;
                        case 3:
                            // Xiaohongshu takes files rather than a bitmap, so the snapshot is
                            // first written to a single file.
                            File file = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                            List<File> list = new ArrayList<>();
                            list.add(file);
                            ShareUtils.xhsShareFile(getActivity(), list, shareTitle, shareContent);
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
            mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }

        /**
         * Shares an image file through the system chooser; returns without doing anything when the
         * file does not exist.
         */
        private void shareImg(File imgPath) {
            if (!imgPath.exists()) {
                return;
            }
            Uri imgUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imgUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", imgPath);
            } else {
                imgUri = Uri.fromFile(imgPath);
            }
            if (imgUri == null) {
                return;
            }

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, imgUri);
            startActivity(Intent.createChooser(share, getResources().getString(R.string.share)));
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Request and result codes must both match. 1000 means the detail screen reported an
            // article id to drop; 10001 means a complaint was filed for an article.
            if (requestCode == 1000 && resultCode == 1000) {
                if (data != null && data.hasExtra("id")) {
                    String id = data.getStringExtra("id");
                    if (array.length() > 0) {
                        JSONArray array1 = new JSONArray();
                        for (int i = 0; i < array.length(); i++) {
                            if (!array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                                array1.put(array.optJSONObject(i));
                            }
                        }
                        // Replaces the list so adapter positions keep matching the rows shown, as
                        // in deleteArticleShow.
                        array = array1;
                        if (array1.length() > 0) {
                            llCommonNoData.setVisibility(View.GONE);
                            smart.setVisibility(View.VISIBLE);
                            if (circleRvAdapter != null) {
                                circleRvAdapter.setList(array1);
                            }
                        } else {
                            llCommonNoData.setVisibility(View.VISIBLE);
                            smart.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (requestCode == 10001 && resultCode == 10001) {
                if (data != null && data.hasExtra("id")) {
                    String id = data.getStringExtra("id");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            if (array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                                try {
                                    // Marks every row with that id as complained about, so
                                    // initPop's complaint row shows a toast instead of opening the
                                    // form again.
                                    array.optJSONObject(i).put("user_is_complaint", 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Confirmation dialog that cannot be cancelled by the back key or an outside tap; only the
         * positive button calls deleteCircle for the given position, and the negative button just
         * closes it.
         */
        private void showDeleteDialog(int position) {
            new MyDialog(getActivity()).setCancelable(false)
                    .setMessage("您确定删除该帖子吗？")
                    .setMessageColor(R.color.color_text_9)
                    .setTitle(getResources().getString(R.string.kind_reminder))
                    .setTitleStyleBold()
                    .setTitleColor(R.color.color_text_3)
                    .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteCircle(position);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButtonColor(R.color.white)
                    .setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white)
                    .builder().show();
        }

        /**
         * Full-screen action popup reusing two text rows, relabeled as delete and complaint;
         * delete and its divider are hidden unless the current user wrote the article.
         */
        private void initPop(View v, boolean isSelf, int position) {
            View view = View.inflate(getActivity(), R.layout.view_sex_slect_pop, null);

            final PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mShowPopWindow.setOutsideTouchable(false);
            LinearLayout llAll = view.findViewById(R.id.ll_all);
            View viewLine = view.findViewById(R.id.view_line);
            TextView tvMan = view.findViewById(R.id.tv_man);
            TextView tvWom = view.findViewById(R.id.tv_weman);
            tvMan.setText("删除");
            tvWom.setText("投诉");
            if (!isSelf) {
                tvMan.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
            tvMan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog(position);
                    mShowPopWindow.dismiss();
                }
            });
            tvWom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the complaint form with request code 10001 only when the row's
                    // user_is_complaint is 0; otherwise it shows a toast and the popup stays open.
                    if (array.optJSONObject(position).optInt("user_is_complaint") == 0) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CircleComplaintActivity.class);
                        intent.putExtra("id", array.optJSONObject(position).optString("circle_article_id"));
                        startActivityForResult(intent, 10001);
                        mShowPopWindow.dismiss();
                    } else {
                        RxToast.showToast("已投诉过该帖子");
                    }
                }
            });
            // Tapping the dimmed background closes the popup.
            llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowPopWindow.dismiss();
                }
            });
            mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }

        /**
         * Runs on the main thread and reloads the feed from page 1 whenever an EventWeChatMessage
         * is posted.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onReceiveMsg(EventWeChatMessage message) {
            pageIndex = 1;
            getData();
        }
    }
