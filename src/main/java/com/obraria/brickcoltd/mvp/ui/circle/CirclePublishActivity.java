/*
 * Builds a screen where the user writes a circle post made of limited-length text plus one
 * attachment: an uploaded image, a goods item or an order. On start it reads the title, character
 * limit, channel and type from the intent, asks the presenter for upload credentials, and wires
 * paging and keyword search for two popup lists, one of goods and one of orders. The tab value in
 * selectType decides which attachment panel is drawn and which id publish requires. An image goes
 * from the picture picker through onActivityResult into the upload helper, which stores the
 * returned URL. Goods and orders arrive a page at a time through presenter callbacks that merge
 * the pages into JSON arrays, rebuild the list adapters and, on an item click, store the chosen id
 * and fill the panel. publish checks the text and the current tab's id, then sends every field
 * through the presenter; a success reply finishes all activities registered with RxActivityTool
 * and posts an event on the event bus.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.StringUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.soltazo.service_sdk.utils.SerDataTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCirclePublishComponent;
import com.obraria.brickcoltd.mvp.contract.CirclePublishContract;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.presenter.CirclePublishPresenter;
import com.obraria.brickcoltd.utils.AliyunUploadFile;
import com.obraria.brickcoltd.utils.GlideEngine;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.LoadingUtil;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter callbacks arrive through the CirclePublishContract.View methods near the end; each
 * private loader only builds a parameter map and hands it to mPresenter.
 */
public class CirclePublishActivity extends BaseActivity<CirclePublishPresenter> implements CirclePublishContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_tyip)
    TextView tvTitleTyip;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_image_no_select)
    LinearLayout llImageNoSelect;
    @BindView(R.id.ll_image_type)
    LinearLayout llImageType;
    @BindView(R.id.ll_goods_no_select)
    LinearLayout llGoodsNoSelect;
    @BindView(R.id.ll_goods_type)
    LinearLayout llGoodsType;
    @BindView(R.id.iv_goods_header)
    ImageView ivGoodsHeader;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.ll_order_view)
    LinearLayout llOrderView;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_delivery_fee)
    TextView tvDeliveryFee;
    @BindView(R.id.ll_order_no_select)
    LinearLayout llOrderNoSelect;
    @BindView(R.id.ll_order_type)
    LinearLayout llOrderType;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.goods_lv_data)
    ListViewChangeView goodsLvData;
    @BindView(R.id.order_lv_data)
    ListViewChangeView orderLvData;
    @BindView(R.id.ll_goods_pop)
    LinearLayout llGoodsPop;
    @BindView(R.id.ll_order_pop)
    LinearLayout llOrderPop;
    @BindView(R.id.et_order_search)
    EditText etOrderSearch;
    @BindView(R.id.iv_order_search_delete)
    ImageView ivOrderSearchDelete;
    @BindView(R.id.ll_order_search)
    LinearLayout llOrderSearch;
    @BindView(R.id.et_goods_search)
    EditText etGoodsSearch;
    @BindView(R.id.iv_goods_search_delete)
    ImageView ivGoodsSearchDelete;
    @BindView(R.id.ll_goods_search)
    LinearLayout llGoodsSearch;
    @BindView(R.id.iv_order_delete)
    ImageView ivOrderDelete;
    @BindView(R.id.iv_goods_delete)
    ImageView ivGoodsDelete;
    @BindView(R.id.order_smart)
    SmartRefreshLayout orderSmart;
    @BindView(R.id.order_sv)
    ScrollView orderSv;
    @BindView(R.id.goods_smart)
    SmartRefreshLayout goodsSmart;
    @BindView(R.id.goods_sv)
    ScrollView goodsSv;
    @BindView(R.id.sll)
    SunLineaLayoutView sll;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;

    /**
     * Also sent as link_type_id when publishing. A value other than 1, 2 or 3 would make
     * initSelectType draw nothing and make publish skip the attachment check.
     */
    private int selectType = 1;//1-图片  2-商品  3-订单
    /**
     * The three selection fields use the empty string for "nothing chosen", which initSelectType
     * and publish test with TextUtils.isEmpty; switching tabs keeps them, so returning to a tab
     * shows the earlier choice again.
     */
    private String imgUrl = "";
    private String goodsId = "";
    private String orderId = "";
    /**
     * Holds the media for the upload in progress; it is replaced after every upload, successful or not.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Both page indexes start at 1: a refresh, a new search or a panel tap resets them to 1, and a
     * load-more adds one; the response handlers use page 1 to throw away the rows collected so
     * far.
     */
    private int goodsPageIndex = 1;
    private int orderPageIndex = 1;
    /**
     * One number serves as the requested page size and as the test for whether another page
     * exists: a reply holding exactly 20 rows keeps load-more on, anything shorter turns it off.
     */
    private int pageSize = 20;
    /**
     * Holds every order row loaded since the last page-1 reply; the order adapter is rebuilt from
     * this whole array after each response.
     */
    private JSONArray ordersArray = new JSONArray();
    /**
     * Keyword sent as the "name" parameter of the goods query; it is set only when a search is
     * submitted or cleared, so load-more pages keep the same filter.
     */
    private String goodsName = "";
    /**
     * Same role as ordersArray, for the goods popup.
     */
    private JSONArray goodsArray = new JSONArray();
    private String channelId = "";// 频道id
    private String typeId = "";
    /**
     * Keyword sent as "keyword" in the order query, under the same rules as goodsName.
     */
    private String orderName = "";
    private String title = "";
    /**
     * Stays 0 only until initData runs, which replaces it with the intent's "count" extra or 21.
     */
    private int maxCount = 0;

    /**
     * Dagger builds the component from the application component and this view, then injects the
     * presenter used as mPresenter throughout.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCirclePublishComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Only returns the layout id; the view fields are bound in onCreate.
        return R.layout.activity_circle_publish;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The same extra and status-bar setup run again in onResume, so the dark status bar font
        // is applied each time the screen comes back to the front.
        getIntent().putExtra("isInitBar", false);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        title = getIntent().getStringExtra("title");
        // One value drives both the label and the input filter; with a "count" extra of 200, the
        // label shows 200 and the filter stops input or pasted text after 200 characters, and
        // without the extra both use 21.
        maxCount = getIntent().getIntExtra("count", 21);
        tvTitleTyip.setText("信息内容（" + maxCount + "个字）");
        tvTitle.setText("发布" + title + "信息");
        etContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxCount)
        });
        // Registers this activity so that the finishAllActivity call after a successful publish
        // also closes this screen.
        RxActivityTool.addActivity(this);
        // Either extra may be absent, leaving a null that is put into the publish map as it
        // stands.
        channelId = getIntent().getStringExtra("channelId");
        typeId = getIntent().getStringExtra("typeId");

        // The three credential fields stay null until the reply reaches
        // getAliyunStsTokenAdminShow, and onActivityResult hands them to the upload helper as they
        // are at that moment.
        getUpdateInfo();

        // Draws the default image tab before any listener is set, so the screen opens with the
        // image panel shown.
        initSelectType();
        RxPermissions permissions = new RxPermissions(this);
        // Only onNext has a body; a denied permission shows a toast, and errors or completion are
        // ignored.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // With storage permission granted, the picker's cached image files are removed
                    // at start.
                    PictureFileUtils.deleteCacheDirFile(getApplicationContext(), PictureMimeType.ofImage());
                } else {
                    Toast.makeText(CirclePublishActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        initClick();
        // A pull-to-refresh on the order list restarts at page 1, which makes pagingOrderShow
        // discard ordersArray before storing the new rows.
        orderSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                orderPageIndex = 1;
                getOrders();
            }
        });
        orderSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before the request, and pagingOrderShow appends the reply to
                // ordersArray because the index is no longer 1.
                orderPageIndex++;
                getOrders();
            }
        });
        // The goods list repeats the order list's refresh and load-more rules, handled by
        // getCircleCateGoodsPageShow.
        goodsSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goodsPageIndex = 1;
                getGoods();
            }
        });
        goodsSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                goodsPageIndex++;
                getGoods();
            }
        });
        etOrderSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search runs when a KeyEvent accompanies the action or when the IME sends its
                // search action. Returning false leaves the default
                // editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The trimmed keyword is kept in orderName, so later load-more pages stay
                        // within the same search until it is changed or cleared.
                        orderName = etOrderSearch.getText().toString().trim();
                        orderPageIndex = 1;
                        getOrders();
                    }
                }
                return false;
            }
        });
        // Only afterTextChanged does work: the clear icon is shown while the field holds any text
        // and hidden when it is empty.
        etOrderSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivOrderSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    ivOrderSearchDelete.setVisibility(View.GONE);
                }
            }
        });
        // Clearing empties the field and the stored keyword together and reloads from page 1, so
        // the popup returns to the unfiltered list.
        ivOrderSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOrderSearch.setText("");
                orderName = "";
                orderPageIndex = 1;
                getOrders();
            }
        });
        // Mirrors the order search: the IME search action or a key event stores the trimmed text
        // in goodsName and reloads goods from page 1.
        etGoodsSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        goodsName = etGoodsSearch.getText().toString().trim();
                        goodsPageIndex = 1;
                        getGoods();
                    }
                }
                return false;
            }
        });
        // Shows the goods clear icon only while the goods search field holds text.
        etGoodsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivGoodsSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    ivGoodsSearchDelete.setVisibility(View.GONE);
                }
            }
        });
        // Resets the goods keyword and page together, so the next request is the unfiltered first
        // page.
        ivGoodsSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etGoodsSearch.setText("");
                goodsName = "";
                goodsPageIndex = 1;
                getGoods();
            }
        });
    }

    /**
     * Wires the tab buttons, the popup close icons, the attachment panels and the publish button;
     * every listener only changes fields and calls one of the loaders or redraw methods.
     */
    private void initClick() {
        ivOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing a popup only hides it; the loaded rows and any chosen id are kept.
                llOrderPop.setVisibility(View.GONE);
            }
        });
        ivGoodsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llGoodsPop.setVisibility(View.GONE);
            }
        });
        // The three tab buttons set selectType and redraw; they do not clear the other tabs'
        // selections.
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 1;
                initSelectType();
            }
        });
        tvGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 2;
                initSelectType();
            }
        });
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 3;
                initSelectType();
            }
        });
        // The empty placeholder and the shown image both open the picker, so tapping an uploaded
        // image picks a new one that replaces imgUrl after its upload.
        llImageNoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picSelect();
            }
        });
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picSelect();
            }
        });
        // Tapping the goods panel or the chosen goods reloads the first goods page, which
        // reopens the popup list.
        llGoodsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsPageIndex = 1;
                getGoods();
            }
        });
        llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsPageIndex = 1;
                getGoods();
            }
        });
        // Tapping the order panel or the chosen order reloads the first order page, which
        // reopens the popup list.
        llOrderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPageIndex = 1;
                getOrders();
            }
        });
        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPageIndex = 1;
                getOrders();
            }
        });
        // All checks happen inside publish, so a tap with missing input only shows a toast.
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * Checks run in a fixed order: the trimmed text first, then the id that belongs to the current
     * tab; for example, tab 2 with text "hi" and no goods chosen stops at the goods toast and
     * sends nothing.
     */
    private void publish() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            RxToast.showToast("信息简介不能为空");
            return;
        }
        if (selectType == 1) {
            if (TextUtils.isEmpty(imgUrl)) {
                RxToast.showToast("请先上传图片");
                return;
            }
        } else if (selectType == 2) {
            if (TextUtils.isEmpty(goodsId)) {
                RxToast.showToast("请先选择商品");
                return;
            }
        } else if (selectType == 3) {
            if (TextUtils.isEmpty(orderId)) {
                RxToast.showToast("请先选择订单");
                return;
            }
        }

        Map<String,String> map=new HashMap<>();
        // The user id is read from shared preferences under "user_id" for this request, as
        // getOrders and getUpdateInfo also do.
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_channel_id", channelId);
        map.put("type_id", String.valueOf(typeId));
        map.put("content", content);
        // The tab number becomes the link type, for example "3" when an order is attached.
        map.put("link_type_id", String.valueOf(selectType));
        // All three attachment fields are sent whatever the tab; one never chosen goes as an empty
        // string, and a choice made on another tab is sent as well.
        map.put("img_url", imgUrl);
        map.put("goods_id", goodsId);
        map.put("order_id", orderId);

        // The server reply is handled in addCircleArticleShow.
        mPresenter.addCircleArticle(map);
    }

    /**
     * Sends a fixed state of "-1" with the current page, page size and order keyword; the reply
     * goes to pagingOrderShow.
     */
    private void getOrders() {
        Map<String,String> map=new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("state", "-1");
        map.put("pageIndex", String.valueOf(orderPageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("keyword", orderName);

        mPresenter.pagingOrder(map);
    }

    /**
     * Asks for the upload credentials consumed by onActivityResult; the reply goes to
     * getAliyunStsTokenAdminShow.
     */
    private void getUpdateInfo() {
        Map<String,String> map=new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getAliyunStsTokenAdmin(map);
    }

    /**
     * For the active tab, its button gets the shape_round_4_14 background with white text and its
     * panel is shown; the other two buttons get shape_round_4_f0 with color_25 and their panels
     * are hidden. Inside the active panel, the "nothing chosen" view or the chosen view is shown
     * depending on whether the matching id is empty.
     */
    private void initSelectType() {
        switch (selectType) {
            case 1:
                tvPic.setBackground(getResources().getDrawable(R.drawable.shape_round_4_14));
                tvPic.setTextColor(getResources().getColor(R.color.white));
                llImageType.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(imgUrl)) {
                    llImageNoSelect.setVisibility(View.VISIBLE);
                    ivImage.setVisibility(View.GONE);
                } else {
                    llImageNoSelect.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);
                    // The image is reloaded each time tab 1 is drawn, which is how a finished
                    // upload becomes visible.
                    GlideWithLineUtils.setImageWithLine(this, ivImage, imgUrl, 0f, 6f, R.color.transparent);
                }
                tvGoods.setBackground(getResources().getDrawable(R.drawable.shape_round_4_f0));
                tvGoods.setTextColor(getResources().getColor(R.color.color_25));
                llGoodsType.setVisibility(View.GONE);
                tvOrder.setBackground(getResources().getDrawable(R.drawable.shape_round_4_f0));
                tvOrder.setTextColor(getResources().getColor(R.color.color_25));
                llOrderType.setVisibility(View.GONE);
                break;
            case 2:
                tvPic.setBackground(getResources().getDrawable(R.drawable.shape_round_4_f0));
                tvPic.setTextColor(getResources().getColor(R.color.color_25));
                llImageType.setVisibility(View.GONE);
                tvGoods.setBackground(getResources().getDrawable(R.drawable.shape_round_4_14));
                tvGoods.setTextColor(getResources().getColor(R.color.white));
                llGoodsType.setVisibility(View.VISIBLE);
                // Only visibility is set here; the goods name, picture and prices are filled by
                // the goods item click handler.
                if (TextUtils.isEmpty(goodsId)) {
                    llGoodsNoSelect.setVisibility(View.VISIBLE);
                    llGoods.setVisibility(View.GONE);
                } else {
                    llGoodsNoSelect.setVisibility(View.GONE);
                    llGoods.setVisibility(View.VISIBLE);
                }
                tvOrder.setBackground(getResources().getDrawable(R.drawable.shape_round_4_f0));
                tvOrder.setTextColor(getResources().getColor(R.color.color_25));
                llOrderType.setVisibility(View.GONE);
                break;
            case 3:
                tvPic.setBackground(getResources().getDrawable(R.drawable.shape_round_4_f0));
                tvPic.setTextColor(getResources().getColor(R.color.color_25));
                llImageType.setVisibility(View.GONE);
                tvGoods.setBackground(getResources().getDrawable(R.drawable.shape_round_4_f0));
                tvGoods.setTextColor(getResources().getColor(R.color.color_25));
                llGoodsType.setVisibility(View.GONE);
                tvOrder.setBackground(getResources().getDrawable(R.drawable.shape_round_4_14));
                tvOrder.setTextColor(getResources().getColor(R.color.white));
                llOrderType.setVisibility(View.VISIBLE);
                // The order details shown in llOrder are filled by the order item click handler,
                // not here.
                if (TextUtils.isEmpty(orderId)) {
                    llOrderNoSelect.setVisibility(View.VISIBLE);
                    llOrder.setVisibility(View.GONE);
                } else {
                    llOrderNoSelect.setVisibility(View.GONE);
                    llOrder.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Unlike the order query, this one sends no user id, only the name keyword and paging; the
     * reply goes to getCircleCateGoodsPageShow.
     */
    private void getGoods() {
        Map<String,String> map=new HashMap<>();
        map.put("name", goodsName);
        map.put("pageIndex", String.valueOf(goodsPageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        mPresenter.getCircleCateGoodsPage(map);
    }

    /**
     * Opens the gallery for exactly one image (maximum and minimum both 1) with the camera button
     * and compression enabled; request code 188 is the value onActivityResult checks.
     */
    private void picSelect() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageFormat(".png")
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(50)// 图片压缩后输出质量
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoMinSecond(3)
                .videoMaxSecond(0)
                .recordVideoSecond(30)
                .forResult(188);//结果回调onActivityResult code
    }


    /**
     * Handles request code 188 whatever the result code: it builds an upload helper whose
     * callbacks store the result, adds the picked media to selectList, and starts the upload with
     * the three credential fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            AliyunUploadFile file = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                @Override
                public void UploadSuccess(List<String> url) {
                    // The success callback closes the loading dialog, clears the list for the next
                    // pick, keeps the first returned URL and redraws the panel.
                    LoadingUtil.closeDialog();
                    // A new list is set after each upload, successful or not, because the next
                    // pick is added with addAll, and leftover items would be uploaded again.
                    selectList = new ArrayList<>();
                    // Only the first URL is used, which matches the picker's one-image limit.
                    imgUrl = url.get(0);
                    // Redraws through runOnUiThread so the view changes happen on the main thread
                    // whatever thread the helper calls back on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initSelectType();
                        }
                    });
                }

                @Override
                public void Uploaddefeated(final String toastStr) {
                    // On failure the list is also replaced, imgUrl keeps its previous value, and
                    // the helper's message is shown on the main thread.
                    LoadingUtil.closeDialog();
                    selectList = new ArrayList<>();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RxToast.showToast(toastStr);
                        }
                    });
                }

                @Override
                public void UploadVideoSuccess(String toastStr) {
                    // The video success callback only closes the dialog; imgUrl and selectList are
                    // left unchanged.
                    LoadingUtil.closeDialog();
                }
            });
            // The loading dialog is only shown when the picker returned an Intent; UploadSuccess
            // and UploadVideoSuccess close it, as does Uploaddefeated.
            if (data != null)
                LoadingUtil.createLoadingDialog(CirclePublishActivity.this, "上传中");
            // The picker's result is added to the list that was emptied after the previous upload,
            // so each upload holds just this pick.
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            // The three credential fields come from getAliyunStsTokenAdminShow and are null if
            // that reply has not arrived or reported an error.
            file.UploadFile(this,
                    accessKeyId,
                    accessKeySecret,
                    securityToken,
                    "https://oss-cn-shanghai.aliyuncs.com/",
                    "yetimall",
                    selectList,
                    "",
                    false,
                    4);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status-bar setup from initData each time the screen resumes.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Preconditions.checkNotNull throws on a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Same null check as showMessage, before ArmsUtils starts the activity.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Lets the presenter close this screen through the contract.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views of the layout after the base onCreate has run.
        ButterKnife.bind(this);
    }


    /**
     * Credentials for the upload helper, null until a successful token reply and left unchanged by
     * a failed one.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    /**
     * An errorCode of 0 stores the three credential values from the reply's data; any other code
     * shows the reply's errorInfo as a toast.
     */
    @Override
    public void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean bean) {
        if (bean.getErrorCode() == 0){
            accessKeyId = bean.getData().getAccessKeyId();
            accessKeySecret = bean.getData().getAccessKeySecret();
            securityToken = bean.getData().getSecurityToken();
        }else{
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Stops both the refresh and the load-more animation, whichever one started the request, and
     * shows the order popup before parsing, so the popup opens even when the reply reports an
     * error.
     */
    @Override
    public void pagingOrderShow(ResponseBody value) {
        orderSmart.finishRefresh();
        orderSmart.finishLoadMore();

        llOrderPop.setVisibility(View.VISIBLE);
        try {
            String resultOrderList = value.string();
            JSONObject orderObj = new JSONObject(resultOrderList);
            // getString throws JSONException when errorCode or errorInfo is missing, and the catch
            // below rethrows it as a RuntimeException.
            String code = orderObj.getString("errorCode");
            String msg = orderObj.getString("errorInfo");
            if (code.equals("0")) {
                JSONArray jsonArray = orderObj.optJSONObject("data").optJSONArray("dataList");
                // Page 1 starts a new list and closes the goods popup, so only one popup is open
                // at a time.
                if (orderPageIndex == 1) {
                    llOrderPop.setVisibility(View.VISIBLE);
                    llGoodsPop.setVisibility(View.GONE);
                    ordersArray = new JSONArray();
                }
                // An empty page leaves the collected rows as they are; a first non-empty page is
                // stored directly, and later pages are joined onto the end.
                if (jsonArray.length() > 0) {
                    if (ordersArray.length() == 0) {
                        ordersArray = jsonArray;
                    }else {
                        ordersArray = SerDataTool.joinJSONArray(ordersArray,jsonArray);
                    }
                }

                // With pageSize 20, a reply of 20 rows keeps load-more on, while a reply of 7
                // turns it off until the next refresh.
                if (jsonArray.length() == pageSize) {
                    orderSmart.setEnableLoadMore(true);
                } else {
                    orderSmart.setEnableLoadMore(false);
                }
                // The adapter is rebuilt from the whole collected array after every page, and the
                // click listener is set on each new adapter.
                CircleOrderAdapter circleOrderAdapter = new CircleOrderAdapter(this, ordersArray);
                orderLvData.setAdapter(circleOrderAdapter);
                circleOrderAdapter.notifyDataSetChanged();
                orderLvData.invalidate();
                circleOrderAdapter.setOnClickListener(new CircleOrderAdapter.OnClickListener() {
                    @Override
                    public void itemClick(JSONObject data) {

                        // Stores the order id and redraws with the current selectType, then fills
                        // the order panel from the clicked row.
                        orderId = data.optString("id");
                        initSelectType();
                        llOrderPop.setVisibility(View.GONE);
                        tvOrderNum.setText(StringUtil.stringHiden(data.optString("order_num"),6,4));
                        tvOrderState.setText(data.optString("state_text"));
                        // The order state is used only in the loop below, where the
                        // end-of-purchase view shows for a star-signing item with is_end_buy 1
                        // when order_state is 0.
                        int order_state = data.optInt("order_state");
                        // goods_list holds a JSON array as text, parsed separately; if parsing
                        // fails, goodsArray stays null and no goods rows are drawn.
                        String goodsStr = data.optString("goods_list");
                        JSONArray goodsArray = null;
                        try {
                            goodsArray = new JSONArray(goodsStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Rows from a previously chosen order are removed first, so the panel
                        // shows only the goods of this order.
                        int allViewCount = llOrderView.getChildCount();
                        if (allViewCount > 0) {
                            llOrderView.removeAllViews();
                        }
                        if (goodsArray != null && goodsArray.length() > 0) {
                            for (int i = 0; i < goodsArray.length(); i++) {
                                View view = View.inflate(CirclePublishActivity.this, R.layout.view_order_detail_goods, null);
                                LinearLayout llAll = view.findViewById(R.id.ll_all);
                                ImageView ivHeader = view.findViewById(R.id.iv_header);
                                TextView tvName = view.findViewById(R.id.tv_name);
                                TextView tvStyle = view.findViewById(R.id.tv_style);
                                TextView tvPrice = view.findViewById(R.id.tv_price);
                                TextView tvCount = view.findViewById(R.id.tv_count);
                                SunLineaLayoutView sll = view.findViewById(R.id.sll);
                                LinearLayout llEnd = view.findViewById(R.id.ll_end);
                                // The tag view is shown only when the text is neither empty nor
                                // the literal "null" that org.json's optString returns for a JSON
                                // null.
                                if (!TextUtils.isEmpty(goodsArray.optJSONObject(i).optString("sub_station_tag")) && !goodsArray.optJSONObject(i).optString("sub_station_tag").equals("null")) {
                                    sll.setVisibility(View.VISIBLE);
                                    sll.setSunName(goodsArray.optJSONObject(i).optString("sub_station_tag"));
                                } else {
                                    sll.setVisibility(View.GONE);
                                }
                                // Items with is_star_signing 0 show the plain name; any other
                                // value formats the name through StringUtils.setTopTitle and
                                // decides the end-of-purchase view.
                                if (goodsArray.optJSONObject(i).optInt("is_star_signing") == 0) {
                                    tvName.setText(goodsArray.optJSONObject(i).optString("goods_name"));
                                } else {
                                    StringUtils.setTopTitle(tvName, goodsArray.optJSONObject(i).optString("goods_name"));
                                    if (goodsArray.optJSONObject(i).optInt("is_end_buy") == 1 && order_state == 0) {
                                        llEnd.setVisibility(View.VISIBLE);
                                    } else {
                                        llEnd.setVisibility(View.GONE);
                                    }
                                }

                                String url = goodsArray.optJSONObject(i).optString("thumb");
                                GlideWithLineUtils.setImageWithLine(CirclePublishActivity.this, ivHeader, url, 0.5f, 2f, R.color.transparent);

                                // The property text is parsed as an array of objects whose "value"
                                // fields are joined with " - "; values "Red" and "XL" give the
                                // label text "Red - XL".
                                String propertyStr = goodsArray.optJSONObject(i).optString("property");
                                JSONArray propertyArray = null;
                                try {
                                    propertyArray = new JSONArray(propertyStr);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (propertyArray != null && propertyArray.length() > 0) {
                                    tvStyle.setVisibility(View.VISIBLE);
                                    String style = "";
                                    for (int j = 0; j < propertyArray.length(); j++) {
                                        if (TextUtils.isEmpty(style)) {
                                            style = propertyArray.optJSONObject(j).optString("value");
                                        } else {
                                            style = style + " - " + propertyArray.optJSONObject(j).optString("value");
                                        }
                                    }
                                    tvStyle.setText("已选：" + style);
                                }else {
                                    // INVISIBLE rather than GONE keeps the style line's space in
                                    // the row when an item has no properties.
                                    tvStyle.setVisibility(View.INVISIBLE);
                                }
                                tvPrice.setText(goodsArray.optJSONObject(i).optString("price"));
                                tvCount.setText("x" + goodsArray.optJSONObject(i).optString("count"));
                                llOrderView.addView(view);
                            }
                        }

                        // The total count, price and delivery fee come from the order row itself,
                        // not from adding up the goods rows.
                        tvTotalNum.setText("共" + data.optString("goods_counts") + "件 小计：");
                        tvAllPrice.setText(data.optString("total_price"));
                        tvDeliveryFee.setText("(含运费：¥" + data.optString("delivery_fee") + ")");
                    }

                    @Override
                    public void copyClick(String content) {

                    }
                });
            }else {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException | IOException e) {
            // A malformed reply or a failed body read is rethrown as a RuntimeException rather
            // than shown to the user.
            throw new RuntimeException(e);
        }
    }

    /**
     * Follows the same steps as pagingOrderShow for goods: it ends both animations, shows the
     * goods popup, resets the list on page 1, appends later pages and sets load-more from the page
     * length.
     */
    @Override
    public void getCircleCateGoodsPageShow(ResponseBody value) {
        goodsSmart.finishRefresh();
        goodsSmart.finishLoadMore();

        llGoodsPop.setVisibility(View.VISIBLE);
        try {
            String resultOrderList = value.string();
            JSONObject orderObj = new JSONObject(resultOrderList);
            String code = orderObj.getString("errorCode");
            String msg = orderObj.getString("errorInfo");
            if (code.equals("0")) {
                JSONArray jsonArray = orderObj.optJSONObject("data").optJSONArray("dataList");
                // Page 1 closes the order popup and starts a new goods list.
                if (goodsPageIndex == 1) {
                    llOrderPop.setVisibility(View.GONE);
                    llGoodsPop.setVisibility(View.VISIBLE);
                    goodsArray = new JSONArray();
                }
                if (jsonArray.length() > 0) {
                    if (goodsArray.length() == 0){
                        goodsArray = jsonArray;
                    }else{
                        goodsArray = SerDataTool.joinJSONArray(goodsArray,jsonArray);
                    }
                }

                if (jsonArray.length() == pageSize) {
                    goodsSmart.setEnableLoadMore(true);
                } else {
                    goodsSmart.setEnableLoadMore(false);
                }
                // As with orders, the adapter and its click listener are rebuilt from the whole
                // collected array after each page.
                CircleGoodsAdapter goodsAdapter = new CircleGoodsAdapter(CirclePublishActivity.this, goodsArray);
                goodsLvData.setAdapter(goodsAdapter);
                goodsAdapter.notifyDataSetChanged();
                goodsLvData.invalidate();
                goodsAdapter.setOnClickListener(new CircleGoodsAdapter.OnClickListener() {
                    @Override
                    public void itemClick(JSONObject data) {
                        // Unlike the order click, this sets selectType to 2 before redrawing, so
                        // choosing a goods item always switches the screen to the goods tab.
                        selectType = 2;
                        goodsId = data.optString("id");
                        initSelectType();
                        llGoodsPop.setVisibility(View.GONE);
                        GlideWithLineUtils.setImageWithLine(CirclePublishActivity.this,ivGoodsHeader,data.optString("thumb"),0f,8f,R.color.transparent);
                        tvGoodsName.setText(data.optString("name"));
                        // Same rule as the order rows: the tag is hidden when empty or the literal
                        // "null".
                        if (!data.optString("sub_station_tag").equals("null") && !TextUtils.isEmpty(data.optString("sub_station_tag"))) {
                            sll.setVisibility(View.VISIBLE);
                            sll.setSunName(data.optString("sub_station_tag"));
                        } else {
                            sll.setVisibility(View.GONE);
                        }

                        String price = data.optString("price");
                        String sale = data.optString("sale");
                        String sale_is_hide = data.optString("sale_is_hide");
                        tvSalePrice.setText("¥ " + price);
                        // A sale_is_hide of "1" replaces the sold count with a fixed label; any
                        // other value shows the count from "sale".
                        if (sale_is_hide.equals("1")) {
                            tvSaleNum.setText("销量隐藏");
                        } else {
                            tvSaleNum.setText("已售" + sale + "件");
                        }
                    }
                });
            }else {
                Toast.makeText(CirclePublishActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * An errorCode of 0 means the post was stored: a toast, closing every registered activity and
     * an event follow; any other code shows errorInfo.
     */
    @Override
    public void addCircleArticleShow(ResponseBody bean) {
        try {
            String result = bean.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode") == 0){
                RxToast.showToast("发布成功");
                // Closes every activity registered with RxActivityTool, this one included, before
                // an EventWeChatMessage(0, "") is posted on the event bus for its subscribers.
                RxActivityTool.finishAllActivity();
                EventWeChatMessage message=new EventWeChatMessage(0,"");
                EventBusManager.getInstance().post(message);
            }else{
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            // Read or parse errors are only printed, so the screen stays open with no message.
            e.printStackTrace();
        }
    }
}
