/*
 * Composes and submits a circle post made of a text body plus exactly one attachment: an uploaded
 * image, a chosen goods item or a chosen order. On start the screen reads its limits and ids from
 * the launching intent and asks the presenter for upload credentials. It then wires the tab, popup
 * and search listeners. Images go through the picture selector and `AliyunUploadFile`, using the
 * credentials stored by `getAliyunStsTokenAdminShow`, and end up in `imgUrl`. Goods and orders are
 * fetched page by page through the presenter, and the `*Show` callbacks rebuild popup lists whose
 * item clicks store `goodsId` or `orderId`. The shared `selectType` drives both `initSelectType`
 * repainting and `publish` validation.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.StringUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.soltazo.service_sdk.utils.SerDataTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.circle.CircleGoodsAdapter;
import com.obraria.brickcoltd.mvp.ui.circle.CircleOrderAdapter;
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
 * MVP view for the publish screen; every network call goes through the injected `mPresenter`, and
 * the results come back through the `CirclePublishContract.View` callbacks at the end of the
 * class.
 */
public class CirclePublishActivity extends MyBaseActivity<CirclePublishPresenter> implements CirclePublishContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_title_tyip)
    TextView tvTitleTyip;
    @BindView(R.id.ll_image_type)
    LinearLayout llImageType;
    @BindView(R.id.ll_image_no_select)
    LinearLayout llImageNoSelect;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_goods_type)
    LinearLayout llGoodsType;
    @BindView(R.id.ll_goods_no_select)
    LinearLayout llGoodsNoSelect;
    @BindView(R.id.iv_goods_header)
    ImageView ivGoodsHeader;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.sll)
    SunLineaLayoutView sll;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.ll_order_type)
    LinearLayout llOrderType;
    @BindView(R.id.ll_order_no_select)
    LinearLayout llOrderNoSelect;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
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
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_input_num)
    TextView tvInputNum;
    @BindView(R.id.order_lv_data)
    ListViewChangeView orderLvData;
    @BindView(R.id.order_smart)
    SmartRefreshLayout orderSmart;
    @BindView(R.id.order_sv)
    ScrollView orderSv;
    @BindView(R.id.goods_lv_data)
    ListViewChangeView goodsLvData;
    @BindView(R.id.goods_sv)
    ScrollView goodsSv;
    @BindView(R.id.goods_smart)
    SmartRefreshLayout goodsSmart;
    @BindView(R.id.ll_goods_pop)
    LinearLayout llGoodsPop;
    @BindView(R.id.iv_goods_delete)
    ImageView ivGoodsDelete;
    @BindView(R.id.et_goods_search)
    EditText etGoodsSearch;
    @BindView(R.id.iv_goods_search_delete)
    ImageView ivGoodsSearchDelete;
    @BindView(R.id.ll_goods_search)
    LinearLayout llGoodsSearch;
    @BindView(R.id.ll_order_pop)
    LinearLayout llOrderPop;
    @BindView(R.id.iv_order_delete)
    ImageView ivOrderDelete;
    @BindView(R.id.et_order_search)
    EditText etOrderSearch;
    @BindView(R.id.iv_order_search_delete)
    ImageView ivOrderSearchDelete;
    @BindView(R.id.ll_order_search)
    LinearLayout llOrderSearch;
    /**
     * Active attachment tab: 1 image, 2 goods, 3 order. It is sent unchanged as `link_type_id` and
     * chooses which id `publish` insists on.
     */
    private int selectType = 1;
    /**
     * Stays empty until an upload succeeds; emptiness decides between the placeholder and the
     * preview in the image panel.
     */
    private String imgUrl = "";
    /**
     * Set only by a goods list item click; like `orderId`, it keeps its value when the user
     * switches tabs.
     */
    private String goodsId = "";
    private String orderId = "";
    /**
     * Media picked in the selector; the upload success callback replaces it with an empty list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The three credential fields stay null until `getAliyunStsTokenAdminShow` receives errorCode
     * 0; the upload call reads them as they stand at that moment.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * One-based page counters: refresh and search reset them to 1, and load-more increments them.
     */
    private int goodsPageIndex = 1;
    private int orderPageIndex = 1;
    /**
     * Used both as the request page size and as the test for another page: a response of exactly
     * 20 items keeps load-more on.
     */
    private int pageSize = 20;
    /**
     * Order rows accumulated across pages; cleared whenever page 1 comes back.
     */
    private JSONArray ordersArray = new JSONArray();
    /**
     * Goods search keyword; it stays in use for later pages until it is cleared or replaced.
     */
    private String goodsName = "";
    private JSONArray goodsArray = new JSONArray();
    /**
     * `channelId` and `typeId` come from the intent extras and are only echoed back in the publish
     * request.
     */
    private String channelId = "";
    private String typeId = "";
    private String orderName = "";
    private String title = "";
    /**
     * Character cap read from the intent; it sizes the input filter, the hint text and the
     * counter.
     */
    private int maxCount = 0;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCirclePublishComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_circle_publish;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Writes `isInitBar=false` onto the launching intent and then applies the dark status-bar
        // font here; `onResume` repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        title = getIntent().getStringExtra("title");
        // Falls back to 100 when the `count` extra is absent.
        maxCount = getIntent().getIntExtra("count", 100);
        tvTitleTyip.setText(String.format(getResources().getString(R.string.content_text_num), maxCount + ""));
        tvTitle.setText(String.format(getResources().getString(R.string.publish_post_type), title));
        // The length filter stops input at the cap, so the counter below can never show more than
        // maxCount/maxCount.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counter text such as 12/100 for twelve characters under a cap of 100.
                tvInputNum.setText(editable.length() + "/" + maxCount);
            }
        });

        // Registers the screen with `RxActivityTool`, so the `finishAllActivity` call after a
        // successful publish also closes it.
        RxActivityTool.addActivity(this);

        channelId = getIntent().getStringExtra("channelId");
        typeId = getIntent().getStringExtra("typeId");
        getUpdateInfo();
        initSelectType();
        // Asks for external storage access once at start. When it is granted, the selector's
        // cached image files are deleted; when it is denied, a toast is shown; errors are ignored.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    PictureFileUtils.deleteCacheDirFile(getApplicationContext(), PictureMimeType.ofImage());
                } else {
                    Toast.makeText(CirclePublishActivity.this,
                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

        // Pull-to-refresh restarts at page 1, which makes `pagingOrderShow` drop the rows it had
        // accumulated before appending.
        orderSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                orderPageIndex = 1;
                getOrders();
            }
        });
        orderSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; the response is appended to `ordersArray`.
                orderPageIndex++;
                getOrders();
            }
        });
        // The goods list pages the same way through `goodsPageIndex` and
        // `getCircleCateGoodsPageShow`.
        goodsSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goodsPageIndex = 1;
                getGoods();
            }
        });
        goodsSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                goodsPageIndex++;
                getGoods();

            }
        });
        etOrderSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A plain enter action runs a search only when it arrives with a KeyEvent; the
                // search action runs it even without one. Returning false leaves the default
                // editor handling in place.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (keyEvent == null && actionId == EditorInfo.IME_NULL) {
                        return false;
                    }
                    // The trimmed text becomes the keyword for this search and for every later
                    // page until it is cleared.
                    orderName = etOrderSearch.getText().toString().trim();
                    orderPageIndex = 1;
                    getOrders();
                }
                return false;
            }
        });

        etOrderSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field holds text.
                if (s.length() > 0) {
                    ivOrderSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    ivOrderSearchDelete.setVisibility(View.GONE);
                }
            }
        });

        ivOrderSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `setText("")` also fires the watcher above, which hides the clear icon. The
                // keyword is then emptied and the list reloads from page 1.
                etOrderSearch.setText("");
                orderName = "";
                orderPageIndex = 1;
                getOrders();
            }
        });

        // Same rule as the order search: a plain enter action without a KeyEvent returns before
        // searching.
        etGoodsSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (keyEvent == null && actionId == EditorInfo.IME_NULL) {
                        return false;
                    }
                    goodsName = etGoodsSearch.getText().toString().trim();
                    goodsPageIndex = 1;
                    getGoods();
                }
                return false;
            }
        });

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
        // Clears the goods keyword and reloads the first page of the unfiltered goods list.
        ivGoodsSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etGoodsSearch.setText("");
                goodsName = "";
                goodsPageIndex = 1;
                getGoods();
            }
        });

    }

    /**
     * Attaches the click handlers for the popups, the tabs, the attachment panels and the publish
     * button.
     */
    private void initClick() {
        // The close buttons only hide their popups; any id already chosen stays set.
        ivOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llOrderPop.setVisibility(View.GONE);
            }
        });

        ivGoodsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llGoodsPop.setVisibility(View.GONE);
            }
        });
        // Tab clicks only change `selectType` and repaint. Ids chosen under other tabs are kept
        // and are still sent by `publish`.
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 1;
                initSelectType();
            }
        });

        tvGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = 2;
                initSelectType();
            }
        });

        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = 3;
                initSelectType();
            }
        });

        // Both the empty placeholder and the image preview open the picker, so tapping the preview
        // replaces the image.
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

        // Opening the goods list restarts at page 1 with whatever `goodsName` currently holds;
        // the popup becomes visible when the response arrives.
        llGoodsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsPageIndex = 1;
                getGoods();
            }
        });
        llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsPageIndex = 1;
                getGoods();
            }
        });
        // The order panel and the selected order card both request the first page of orders
        // with the current `orderName`.
        llOrderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderPageIndex = 1;
                getOrders();
            }
        });
        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderPageIndex = 1;
                getOrders();
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });


    }

    /**
     * Validates, then submits. Empty trimmed content is rejected first. After that, only the id
     * for the active tab must be present: with selectType 2 and an empty goodsId, the select-goods
     * toast is shown and nothing is sent. Every check returns after its toast.
     */
    private void publish() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            RxToast.showToast(getResources().getString(R.string.message_can_not_empty));
            return;
        }
        if (selectType == 1 && TextUtils.isEmpty(imgUrl)) {
            RxToast.showToast(getResources().getString(R.string.upload_img_first));
        } else if (selectType == 2 && TextUtils.isEmpty(goodsId)) {
            RxToast.showToast(getResources().getString(R.string.select_goods_first));
        } else if (selectType == 3 && TextUtils.isEmpty(orderId)) {
            RxToast.showToast(getResources().getString(R.string.select_order_first));
        } else {
            // All three attachment fields are always sent, empty or not; `link_type_id` tells the
            // server which one applies. The result arrives in `addCircleArticleShow`.
            Map<String, String> map = new HashMap<>();
            map.put("user_id", RxSPTool.getString(this, "user_id"));
            map.put("circle_channel_id", channelId);
            map.put("type_id", String.valueOf(typeId));
            map.put("content", content);
            map.put("link_type_id", String.valueOf(selectType));
            map.put("img_url", imgUrl);
            map.put("goods_id", goodsId);
            map.put("order_id", orderId);
            mPresenter.addCircleArticle(map);
        }

    }

    /**
     * Builds the order page request from the stored user id, a fixed state value of -1, the
     * current page, the page size and the keyword; the reply goes to `pagingOrderShow`.
     */
    private void getOrders() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("state", "-1");
        map.put("pageIndex",String.valueOf(orderPageIndex));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("keyword", orderName);

        mPresenter.pagingOrder(map);
    }

    /**
     * Requests upload credentials for the stored user; the reply lands in
     * `getAliyunStsTokenAdminShow`.
     */
    private void getUpdateInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getAliyunStsTokenAdmin(params);
    }


    /**
     * Repaints the tabs and panels from `selectType`. The active tab gets the ff background and
     * the others get f0; every tab uses the same text color. Only the active panel is visible, and
     * inside it the placeholder or the selected card is shown depending on whether that panel's id
     * or URL is empty. A value outside 1 to 3 changes nothing.
     */
    private void initSelectType() {
        switch (selectType) {
            case 1:
                tvPic.setBackground(getResources().getDrawable(R.drawable.shape_round_4_ff));
                tvPic.setTextColor(getResources().getColor(R.color.color_text_3));
                llImageType.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(imgUrl)) {
                    llImageNoSelect.setVisibility(View.VISIBLE);
                    ivImage.setVisibility(View.GONE);
                } else {
                    llImageNoSelect.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);

                    // Loads the uploaded image URL into the preview through `GlideWithLineUtils`.
                    GlideWithLineUtils.setImageWithLine(this, ivImage, imgUrl.toString(), 0, 6, R.color.transparent);
                }
                tvGoods.setBackground(getResources().getDrawable(R.drawable.shape_round_4_f0));
                tvGoods.setTextColor(getResources().getColor(R.color.color_text_3));
                llGoodsType.setVisibility(View.GONE);
                tvOrder.setBackground(getResources().getDrawable(R.drawable.shape_round_4_f0));
                tvOrder.setTextColor(getResources().getColor(R.color.color_text_3));
                llOrderType.setVisibility(View.GONE);
                break;
            case 2:
                tvPic.setBackground(getResources().getDrawable(R.drawable.shape_round_4_f0));
                tvPic.setTextColor(getResources().getColor(R.color.color_text_3));
                llImageType.setVisibility(View.GONE);
                tvGoods.setBackground(getResources().getDrawable(R.drawable.shape_round_4_ff));
                tvGoods.setTextColor(getResources().getColor(R.color.color_text_3));
                llGoodsType.setVisibility(View.VISIBLE);
                // Only visibility changes here; the goods card content is filled in by the goods
                // item click handler.
                if (TextUtils.isEmpty(goodsId)) {
                    llGoodsNoSelect.setVisibility(View.VISIBLE);
                    llGoods.setVisibility(View.GONE);
                } else {
                    llGoodsNoSelect.setVisibility(View.GONE);
                    llGoods.setVisibility(View.VISIBLE);
                }
                tvOrder.setBackground(getResources().getDrawable(R.drawable.shape_round_4_f0));
                tvOrder.setTextColor(getResources().getColor(R.color.color_text_3));
                llOrderType.setVisibility(View.GONE);
                break;
            case 3:
                tvPic.setBackground(getResources().getDrawable(R.drawable.shape_round_4_f0));
                tvPic.setTextColor(getResources().getColor(R.color.color_text_3));
                llImageType.setVisibility(View.GONE);
                tvGoods.setBackground(getResources().getDrawable(R.drawable.shape_round_4_f0));
                tvGoods.setTextColor(getResources().getColor(R.color.color_text_3));
                llGoodsType.setVisibility(View.GONE);
                tvOrder.setBackground(getResources().getDrawable(R.drawable.shape_round_4_ff));
                tvOrder.setTextColor(getResources().getColor(R.color.color_text_3));
                llOrderType.setVisibility(View.VISIBLE);
                // The order card content, including the per-goods rows, is filled in by the order
                // item click handler.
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
     * Unlike the order request, this one carries no user id: only the name keyword and the paging
     * values. The reply goes to `getCircleCateGoodsPageShow`.
     */
    private void getGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("name", goodsName);
        map.put("pageIndex", String.valueOf(goodsPageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        mPresenter.getCircleCateGoodsPage(map);
    }

    /**
     * Opens an image-only gallery with the camera allowed and exactly one selection (min and max
     * are both 1), with compression on. Request code 188 must match the case in
     * `onActivityResult`.
     */
    private void picSelect() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".png")
                .enableCrop(false)
                .compress(true)
                .compressQuality(50)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .videoMinSecond(3)
                .videoMaxSecond(0)
                .recordVideoSecond(30)
                .forResult(188);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                AliyunUploadFile aliyunUploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                    @Override
                    public void UploadSuccess(List<String> urlList) {
                        LoadingUtil.closeDialog();
                        selectList = new ArrayList<>();
                        imgUrl = urlList.get(0);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initSelectType();
                            }
                        });
                    }

                    @Override
                    public void Uploaddefeated(String info) {
                        LoadingUtil.closeDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RxToast.showToast(info);
                            }
                        });
                    }

                    @Override
                    public void UploadVideoSuccess(String videoUrl) {
                        LoadingUtil.closeDialog();
                    }
                });

                // The uploading dialog appears only when the result carries data; it is closed by
                // the upload callbacks.
                if (data != null) {
                    LoadingUtil.createLoadingDialog(this, getResources().getString(R.string.uploading));

                }
                // Picked media replace the contents of `selectList`, and that whole list is handed
                // to the uploader.
                selectList.clear();
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                // Uses the credential fields as they are at this point, so an upload started
                // before the token reply passes nulls.
                aliyunUploadFile.UploadFile(this, accessKeyId, accessKeySecret, securityToken, "https://oss-cn-shanghai.aliyuncs.com/", "example-bucket", selectList, "", false, 4);

                break;
        }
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
        // `Preconditions.checkNotNull` throws on a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Rejects a null intent the same way before starting the activity.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean getAliyunStsTokenAdminBean) {
        if (getAliyunStsTokenAdminBean.getErrorCode() == 0) {
            accessKeyId = getAliyunStsTokenAdminBean.getData().getAccessKeyId();
            accessKeySecret = getAliyunStsTokenAdminBean.getData().getAccessKeySecret();
            securityToken = getAliyunStsTokenAdminBean.getData().getSecurityToken();
        } else {
            RxToast.showToast(getAliyunStsTokenAdminBean.getErrorInfo());
        }
    }

    @Override
    public void addCircleArticleShow(ResponseBody body) {
        try {
            JSONObject jsonObject = new JSONObject(new String(body.string()));
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                RxToast.showToast(getResources().getString(R.string.publish_success));
                RxActivityTool.finishAllActivity();
                EventWeChatMessage eventMessage = new EventWeChatMessage(0, "");
                EventBusManager.getInstance().post(eventMessage);
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pagingOrderShow(ResponseBody body) {
        orderSmart.finishRefresh();
        orderSmart.finishLoadMore();
        llOrderPop.setVisibility(View.VISIBLE);

        try {
            JSONObject jsonObject = new JSONObject(new String(body.string()));
            // `getString` throws when a key is missing; that failure and any read error are
            // rethrown as an unchecked exception below.
            String errorCode = jsonObject.getString("errorCode");
            String errorInfo = jsonObject.getString("errorInfo");
            if (errorCode.equals("0")) {
                JSONArray dataListArray = jsonObject.optJSONObject("data").optJSONArray("dataList");

                // A first-page response clears the accumulated rows and hides the goods popup, so
                // only one popup is open at a time.
                if (orderPageIndex == 1) {
                    llOrderPop.setVisibility(View.VISIBLE);
                    llGoodsPop.setVisibility(View.GONE);
                    ordersArray = new JSONArray();
                }
                // The first non-empty page is adopted as is; later pages are merged onto the
                // existing rows with `SerDataTool.joinJSONArray`.
                if (dataListArray.length() > 0) {
                    if (ordersArray.length() == 0) {
                        ordersArray = dataListArray;
                    } else {
                        ordersArray = SerDataTool.joinJSONArray(ordersArray, dataListArray);
                    }
                }
                // A full page keeps load-more on. With pageSize 20, a page of 20 allows another
                // request; a page of 13 turns it off.
                if (dataListArray.length() == pageSize) {
                    orderSmart.setEnableLoadMore(true);
                } else {
                    orderSmart.setEnableLoadMore(false);
                }
                // A new adapter is built over the whole accumulated array on every response, so
                // the list always shows every page loaded so far.
                CircleOrderAdapter mainListViewAdapter = new CircleOrderAdapter(this, ordersArray);
                orderLvData.setAdapter(mainListViewAdapter);
                mainListViewAdapter.notifyDataSetChanged();
                orderLvData.invalidate();
                mainListViewAdapter.setOnClickListener(new CircleOrderAdapter.OnClickListener() {
                    @Override
                    public void itemClick(JSONObject jsonObject) {
                        orderId = jsonObject.optString("id");
                        initSelectType();
                        llOrderPop.setVisibility(View.GONE);
                        // The order number is shown after passing through `StringUtil.stringHiden`
                        // with 6 and 4.
                        tvOrderNum.setText(StringUtil.stringHiden(jsonObject.optString("order_num"), 6, 4));
                        tvOrderState.setText(jsonObject.optString("state_text"));
                        int orderSate = jsonObject.optInt("order_state");
                        // `goods_list` holds a JSON array as text. If it fails to parse, the array
                        // stays null and no goods rows are added.
                        String orderGoodsStr = jsonObject.optString("goods_list");
                        JSONArray orderGoodsArray = null;
                        try {
                            orderGoodsArray = new JSONArray(orderGoodsStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Old rows are removed first so that choosing another order does not stack
                        // goods from both.
                        if (llOrderView.getChildCount() > 0) {
                            llOrderView.removeAllViews();
                        }
                        if (orderGoodsArray != null && orderGoodsArray.length() > 0) {
                            for (int i = 0; i < orderGoodsArray.length(); i++) {
                                View view = View.inflate(CirclePublishActivity.this, R.layout.view_order_detail_goods, null);
                                LinearLayout llAll = view.findViewById(R.id.ll_all);
                                ImageView ivHeader = view.findViewById(R.id.iv_header);
                                TextView tvName = view.findViewById(R.id.tv_name);
                                TextView tvStyle = view.findViewById(R.id.tv_style);
                                TextView tvPrice = view.findViewById(R.id.tv_price);
                                TextView tvCount = view.findViewById(R.id.tv_count);
                                SunLineaLayoutView sll = view.findViewById(R.id.sll);
                                LinearLayout llEnd = view.findViewById(R.id.ll_end);
                                // The tag is shown only when it is non-empty and not the text
                                // null, which is what `optString` returns for a JSON null.
                                if (!TextUtils.isEmpty(orderGoodsArray.optJSONObject(i).optString("sub_station_tag")) && !orderGoodsArray.optJSONObject(i).optString("sub_station_tag").equals("null")) {
                                    sll.setVisibility(View.VISIBLE);
                                    sll.setSunName(orderGoodsArray.optJSONObject(i).optString("sub_station_tag"));
                                } else {
                                    sll.setVisibility(View.GONE);
                                }
                                // A zero `is_star_signing` shows the plain name. Otherwise the
                                // name goes through `StringUtils.setTopTitle`, and the end marker
                                // shows only when `is_end_buy` is 1 and the order's `order_state`
                                // is 0.
                                if (orderGoodsArray.optJSONObject(i).optInt("is_star_signing") == 0) {
                                    tvName.setText(orderGoodsArray.optJSONObject(i).optString("goods_name"));
                                } else {
                                    StringUtils.setTopTitle(tvName, orderGoodsArray.optJSONObject(i).optString("goods_name"));
                                    if (orderGoodsArray.optJSONObject(i).optInt("is_end_buy") == 1 && orderSate == 0) {
                                        llEnd.setVisibility(View.VISIBLE);
                                    } else {
                                        llEnd.setVisibility(View.GONE);
                                    }
                                }
                                String headerUrl = orderGoodsArray.optJSONObject(i).optString("thumb");
                                GlideWithLineUtils.setImageWithLine(CirclePublishActivity.this, ivHeader, headerUrl, 0.5f, 2, R.color.transparent);
                                // `property` is also a JSON array held as text. Its `value`
                                // entries are joined with " - ", so Red and XL become "Red - XL",
                                // prefixed by the circle_selected string.
                                String propertyStr = orderGoodsArray.optJSONObject(i).optString("property");
                                JSONArray optJSONArray = null;
                                try {
                                    optJSONArray = new JSONArray(propertyStr);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (null != optJSONArray && optJSONArray.length() > 0) {
                                    tvStyle.setVisibility(View.VISIBLE);
                                    String style = "";
                                    for (int j = 0; j < optJSONArray.length(); j++) {
                                        if (TextUtils.isEmpty(style)) {
                                            style = optJSONArray.optJSONObject(j).optString("value");
                                        } else {
                                            style = style + " - " + optJSONArray.optJSONObject(j).optString("value");
                                        }
                                    }
                                    tvStyle.setText(CirclePublishActivity.this.getResources().getString(R.string.circle_selected) + style);
                                } else {
                                    // INVISIBLE rather than GONE keeps the style line's space when
                                    // there are no properties.
                                    tvStyle.setVisibility(View.INVISIBLE);
                                }
                                tvPrice.setText(orderGoodsArray.optJSONObject(i).optString("price"));
                                tvCount.setText("x" + orderGoodsArray.optJSONObject(i).optString("count"));
                                llOrderView.addView(view);
                            }
                        }
                        // The totals come from the order object itself, not from summing the rows
                        // above.
                        tvTotalNum.setText(String.format(getResources().getString(R.string.order_total_num), jsonObject.optString("goods_counts")));
                        tvAllPrice.setText(jsonObject.optString("total_price"));
                        tvDeliveryFee.setText(String.format(getResources().getString(R.string.order_fee_contain), jsonObject.optString("delivery_fee")));

                    }

                    @Override
                    public void copyClick(String orderCode) {
                    }
                });

            } else {
                // A non-zero code shows errorInfo and leaves the previously built list as it was.
                Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void getCircleCateGoodsPageShow(ResponseBody body) {
        goodsSmart.finishRefresh();
        goodsSmart.finishLoadMore();
        llGoodsPop.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonObject = new JSONObject(new String(body.string()));
            String errorCode = jsonObject.getString("errorCode");
            String errorInfo = jsonObject.getString("errorInfo");
            if (errorCode.equals("0")) {
                // `optJSONObject` returns null when `data` is absent, so the chained call throws
                // in that case.
                JSONArray dataListArray = jsonObject.optJSONObject("data").optJSONArray("dataList");

                if (goodsPageIndex == 1) {
                    llOrderPop.setVisibility(View.GONE);
                    llGoodsPop.setVisibility(View.VISIBLE);
                    goodsArray = new JSONArray();
                }
                if (dataListArray.length() > 0) {
                    if (goodsArray.length() == 0) {
                        goodsArray = dataListArray;
                    } else {
                        goodsArray = SerDataTool.joinJSONArray(goodsArray, dataListArray);
                    }
                }
                if (dataListArray.length() == pageSize) {
                    goodsSmart.setEnableLoadMore(true);
                } else {
                    goodsSmart.setEnableLoadMore(false);
                }
                CircleGoodsAdapter mainListViewAdapter = new CircleGoodsAdapter(this, goodsArray);
                goodsLvData.setAdapter(mainListViewAdapter);
                mainListViewAdapter.notifyDataSetChanged();
                goodsLvData.invalidate();
                mainListViewAdapter.setOnClickListener(new CircleGoodsAdapter.OnClickListener() {
                    @Override
                    public void itemClick(JSONObject jsonObject) {
                        selectType = 2;
                        goodsId = jsonObject.optString("id");
                        initSelectType();
                        llGoodsPop.setVisibility(View.GONE);
                        GlideWithLineUtils.setImageWithLine(CirclePublishActivity.this, ivGoodsHeader, jsonObject.optString("thumb"), 0, 8, R.color.transparent);
                        tvGoodsName.setText(jsonObject.optString("name"));
                        // Same tag rule as the order rows: empty or the text null hides the tag
                        // view.
                        if (!jsonObject.optString("sub_station_tag").equals("null") && !TextUtils.isEmpty(jsonObject.optString("sub_station_tag"))) {
                            sll.setVisibility(View.VISIBLE);
                            sll.setSunName(jsonObject.optString("sub_station_tag"));
                        } else {
                            sll.setVisibility(View.GONE);
                        }
                        String price = jsonObject.optString("price");
                        String sale = jsonObject.optString("sale");
                        String saleIsHide = jsonObject.optString("sale_is_hide");
                        // The price is prefixed with the index_rmb string and a space.
                        tvSalePrice.setText(CirclePublishActivity.this.getResources().getString(R.string.index_rmb) + " " + price);
                        // A `sale_is_hide` of "1" shows the hidden-sales text instead of the
                        // count; any other value formats `sale` into circle_sale_price.
                        if (saleIsHide.equals("1")) {
                            tvSaleNum.setText(CirclePublishActivity.this.getResources().getString(R.string.index_hidden_sales));
                        } else {
                            tvSaleNum.setText(String.format(CirclePublishActivity.this.getResources().getString(R.string.circle_sale_price), sale));
                        }
                    }
                });

            } else {
                // On a non-zero code only errorInfo is shown; the goods list keeps its previous
                // content.
                Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException | IOException e) {
            throw new RuntimeException(e);
        }
    }

}
