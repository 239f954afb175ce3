/*
 * Shows one after-sales record: the record id comes from the launching Intent, the presenter is
 * asked for that record along with the stored user id, and getOrderSalesAfterInfoShow fills the
 * header, type, description, requester and media grid when the presenter answers. The grid puts an
 * optional video tile first and the images after it. Tapping a tile opens either the video player
 * or a picture gallery whose start index skips the video tile. The id, the fetched record and the
 * clipboard service are kept in fields so that click listeners attached later can read them. A
 * detail row opens a further screen for the same id.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.MyGridView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.luck.picture.lib.entity.LocalMedia;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOrderSaleListDetailComponent;
import com.obraria.brickcoltd.mvp.contract.OrderSaleListDetailContract;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.ImageListBean;
import com.obraria.brickcoltd.mvp.presenter.OrderSaleListDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.PictureGalleryActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后详情页签详情
 */
public class OrderSaleListDetailActivity extends MyBaseActivity<OrderSaleListDetailPresenter> implements OrderSaleListDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_header_des)
    TextView tvHeaderDes;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_des)
    LinearLayout llDes;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.gv_img)
    MyGridView gvImg;
    @BindView(R.id.ll_grid)
    LinearLayout llGrid;

    @BindView(R.id.iv_left_header)
    CircleImageView ivLeftHeader;
    @BindView(R.id.tv_left_name)
    TextView tvLeftName;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_reply_type)
    TextView tvReplyType;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;

    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    /**
     * Read from the "saleAfterId" extra in initData. It is sent as sales_after_id and forwarded to
     * OrderSaleDetailActivity.
     */
    private String saleAfterId;
    /**
     * Assigned only when a response has errorCode 0. The grid click listener reads the video URL
     * from it at tap time, not at bind time.
     */
    private GetOrderSalesAfterInfoBean.DataBean infoBean;
    /**
     * Fetched in getOrderSalesAfterInfo before the request is sent. The long-click listener that
     * uses it is attached only in the response callback, so it is already set by then.
     */
    private ClipboardManager cmb;

    /**
     * Builds the Dagger component from the app component and this view, then injects this
     * activity; that fills mPresenter, which getOrderSalesAfterInfo dereferences.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderSaleListDetailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Starts this screen with the id under "saleAfterId"; the key must match the one read in
     * initData, or the request is sent with a null id.
     */
    public static void getDef(Context context, String saleAfterId) {
        Intent intent = new Intent();
        intent.setClass(context, OrderSaleListDetailActivity.class);
        intent.putExtra("saleAfterId",saleAfterId);
        context.startActivity(intent);
    }

    /**
     * The returned layout id is handed back to the base activity rather than calling
     * setContentView here.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_sale_list_detail; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    /**
     * Order matters: the id must be read from the Intent before getOrderSalesAfterInfo puts it in
     * the request map.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The flag is written onto the Intent before the bar is configured here with dark
        // status-bar text.
        getIntent().putExtra("isInitBar",false); //手动设置沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();

        tvTitle.setText(getResources().getString(R.string.return_details));

        saleAfterId = getIntent().getStringExtra("saleAfterId");
        getOrderSalesAfterInfo();

        llDetail.setOnClickListener(new View.OnClickListener() {
            //查看详情
            @Override
            public void onClick(View v) {
                // Reuses the same saleAfterId, so the detail screen shows the record this page
                // requested.
                OrderSaleDetailActivity.getDef(OrderSaleListDetailActivity.this,saleAfterId);
            }
        });
    }

    /**
     * Builds the request map with two keys: user_id, read from shared preferences through RxSPTool
     * under "user_id", and sales_after_id. The presenter's result comes back through
     * getOrderSalesAfterInfoShow.
     */
    private void getOrderSalesAfterInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("sales_after_id", saleAfterId);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mPresenter.getOrderSalesAfterInfo(map);
    }

    /**
     * Repeats the status-bar setup from initData each time the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar",false); //手动设置沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Left empty, so no loading indicator is shown while the request runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * checkNotNull throws on a null message before any snackbar is shown.
     */
    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * A null intent throws here instead of being started.
     */
    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /***
     * 获取售后详情列表
     * @param bean
     */
    @Override
    public void getOrderSalesAfterInfoShow(GetOrderSalesAfterInfoBean bean) {
        // Only errorCode 0 counts as success. Any other code shows getErrorInfo as a toast and
        // leaves every view as it was.
        if (bean.getErrorCode() == 0) {
            infoBean = bean.getData();
            // Status 4 gets the complete colour and icon. Every other status gets the default
            // header colour and icon.
            if (infoBean.getStatus() == 4) {
                //已完成
                llHeader.setBackgroundColor(getResources().getColor(R.color.color_D3FFE4));
                ivHead.setBackgroundResource(R.mipmap.ic_order_sale_complete);
            } else {
                llHeader.setBackgroundColor(getResources().getColor(R.color.color_CCE5FF));
                ivHead.setBackgroundResource(R.mipmap.ic_order_sale_detail_header);
            }

            tvName.setText(infoBean.getStatus_title());
            tvHeaderDes.setText(infoBean.getStatus_miaoshu());

            // The type row is always shown and the reply row always hidden by this method.
            llType.setVisibility(View.VISIBLE);
            llReply.setVisibility(View.GONE);
            tvType.setText(infoBean.getSky_type());
            //描述
            if (!TextUtils.isEmpty(infoBean.getSky_describe())) {
                llDes.setVisibility(View.VISIBLE);
                tvDes.setText(infoBean.getSky_describe());
            } else {
                llDes.setVisibility(View.GONE);
            }
            // tvReply holds the same describe text as tvDes. The long-press handler copies it from
            // here.
            tvReply.setText(infoBean.getSky_describe());

            //用户基本信息
            GlideWithLineUtils.setImage(this, ivLeftHeader, infoBean.getUser_img(), GlideWithLineUtils.setDefault(R.mipmap.ic_yeti_logo));
            tvLeftName.setText(infoBean.getUser_name());
            tvLeftTime.setText(infoBean.getAdd_time());

            //九宫格
            List<ImageListBean> imgList = new ArrayList<>();
            // The video tile is added before any image, so index 0 is the video whenever a video
            // URL exists.
            if (!TextUtils.isEmpty(infoBean.getSky_video_url())) {
                //1.判断是否有视频,有的话就需要显示大视频画面
                ImageListBean bean1 = new ImageListBean();
                // With no cover image, the tile uses an OSS video-snapshot URL built from the
                // video URL. Opening the video plays sky_video_url itself.
                if (TextUtils.isEmpty(infoBean.getSky_video_img())) {
                    //视频截图
                    bean1.setImageUrl(infoBean.getSky_video_url() + "?x-oss-process=video/snapshot,t_1000,m_fast");
                } else {
                    //视频图片
                    bean1.setImageUrl(infoBean.getSky_video_img());
                }
                // This flag is what the click handler tests to decide between opening the player
                // and opening the gallery.
                bean1.setVideo(true);
                imgList.add(bean1);
            }

            //2.有其他图片要显示在后面的
            if (infoBean.getImg_list() != null && infoBean.getImg_list().size() > 0) {
                // Each image URL becomes a non-video tile after the optional video tile, keeping
                // the order of img_list.
                for (int i = 0; i < infoBean.getImg_list().size(); i++) {
                    ImageListBean bean1 = new ImageListBean();
                    bean1.setVideo(false);
                    bean1.setImageUrl(infoBean.getImg_list().get(i));
                    imgList.add(bean1);
                }
            }

            // With no video and no images, the whole grid section is hidden and no adapter is set.
            if (imgList.size() == 0) {
                llGrid.setVisibility(View.GONE);
            } else {
                llGrid.setVisibility(View.VISIBLE);
                // A new adapter is built for each successful response, replacing any earlier one.
                SaleListGvAdapter adapter = new SaleListGvAdapter(this, imgList);
                gvImg.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                gvImg.invalidate();
                adapter.setOnClickListener(new SaleListGvAdapter.OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        //跳转视频或者图片列表
                        if (position == 0) {
                            // Position 0 without a video means the record has no video at all. In
                            // that case every tile is an image, so the gallery gets all of them
                            // and starts at 0.
                            if (imgList.get(0).isVideo()) {
                                // The tile may show a snapshot or a cover image, so the player
                                // gets the record's video URL directly.
                                String videoUrl = infoBean.getSky_video_url();
                                VideoActivity.getDef(OrderSaleListDetailActivity.this, videoUrl);
                            } else {
                                List<LocalMedia> list = new ArrayList<>();
                                for (int i = 0; i < imgList.size(); i++) {
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setPath(imgList.get(i).getImageUrl());
                                    list.add(localMedia);
                                }
                                PictureGalleryActivity.getDef(OrderSaleListDetailActivity.this, 0, list);
                            }
                        } else {
                            // The gallery list leaves out the video tile. When a video is first,
                            // the index shifts down by one: with a video and three images, tapping
                            // position 2 gives curPos 1, which is the second image in the
                            // three-item list.
                            List<LocalMedia> list = new ArrayList<>();
                            for (int i = 0; i < imgList.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                // A LocalMedia is created for every tile, but only image tiles are
                                // added.
                                if (!imgList.get(i).isVideo()) {
                                    localMedia.setPath(imgList.get(i).getImageUrl());
                                    list.add(localMedia);
                                }
                            }
                            int curPos = position;
                            if (imgList.get(0).isVideo()) {
                                curPos = position - 1;
                            }

                            PictureGalleryActivity.getDef(OrderSaleListDetailActivity.this, curPos, list);
                        }
                    }
                });
            }

            //长按复制
            llReply.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Copies the trimmed reply text. Returning false leaves the long press
                    // unconsumed, so other long-click handling still runs.
                    cmb.setText(tvReply.getText().toString().trim());
                    RxToast.showToast(getResources().getString(R.string.copy_link_success));
                    return false;
                }
            });
        } else {
            // The error text shown comes from the failed response itself.
            RxToast.showToast(bean.getErrorInfo());
        }
    }

}
