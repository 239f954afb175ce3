/*
 * Shows the circle home screen: a title and introduction, an optional image banner and a list of
 * channels, all filled from one configuration response. initData asks the injected presenter for
 * the configuration. getCircleConfigShow receives the raw response body, parses it, stores the
 * data object in result, and then builds the banner and the list from it. initBanner and initList
 * both read result, so they must run after it is assigned. Tapping a slide passes its JSON to the
 * shared web-jump helper, and tapping any channel but the first opens CircleListActivity.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.base.baselibrary.view.banner.BannerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCircleComponent;
import com.obraria.brickcoltd.mvp.contract.CircleContract;
import com.obraria.brickcoltd.mvp.presenter.CirclePresenter;
import com.obraria.brickcoltd.mvp.ui.circle.CircleItemAdapter;
import com.obraria.brickcoltd.mvp.ui.fragment.BuyBannerAdapter;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleFragment extends BaseFragment<CirclePresenter> implements CircleContract.View {
    @BindView(R.id.bv_photo)
    BannerView bvPhoto;
    @BindView(R.id.cv_banner)
    CardView cvBanner;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;

    public static CircleFragment newInstance() {
        return new CircleFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and this view. inject then fills mPresenter,
        // which getCircleConfig needs.
        DaggerCircleComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Writes isInitBar=false into the host activity's intent, then sets dark status-bar text.
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        getCircleConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated here because initData runs once, while onResume runs on every return to the
        // fragment, so the flag and the status bar are set again each time.
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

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

    private void getCircleConfig() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCircleConfig(map);
    }

    /**
     * Holds the data object of the last successful response. It starts empty, so initBanner and
     * initList find no arrays before the first response.
     */
    private JSONObject result = new JSONObject();

    @Override
    public void getCircleConfigShow(ResponseBody responseBody) {
        try {
            // string() reads the whole body. Its IOException is caught below along with malformed
            // JSON; either error only prints a stack trace and leaves the screen as it was.
            String string = responseBody.string();
            JSONObject jsonObject = new JSONObject(string);
            // errorCode 0 is success. A missing errorCode also reads as 0 through optInt, so a
            // body without it takes the success path.
            if (jsonObject.optInt("errorCode") == 0) {
                // If data is absent, an empty object is used so the fields below read as empty.
                result = jsonObject.optJSONObject("data") != null ? jsonObject.optJSONObject("data") : new JSONObject();
                tvTitle.setText(result.optString("title"));
                tvDes.setText(result.optString("introduction"));
                initBanner();
                initList();
            } else {
                // On any other code, the server's errorInfo text is shown as a toast and the
                // previous result is kept.
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initList() {
        // Selection is marked in the JSON itself. A single channel gets isSelect true; with two or
        // more, index 1 is selected and all the others are cleared, so three channels give false,
        // true, false.
        JSONArray leftArray = result.optJSONArray("channel_list") != null ? result.optJSONArray("channel_list") : new JSONArray();
        //初始化界面
        if (leftArray != null && leftArray.length() > 0) {
            if (leftArray.length() == 1) {
                try {
                    leftArray.optJSONObject(0).put("isSelect", true);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                for (int i = 0; i < leftArray.length(); i++) {
                    if (i == 1) {
                        try {
                            leftArray.optJSONObject(i).put("isSelect", true);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        try {
                            leftArray.optJSONObject(i).put("isSelect", false);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                }
            }
        }
        // A missing channel_list reaches the adapter as an empty list.
        CircleItemAdapter adapter = new CircleItemAdapter(getActivity(), leftArray);
        lvOrder.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvOrder.invalidate();
        adapter.setOnClickListener(new CircleItemAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Position 0 is ignored, so the first channel never opens a list. Any other tap
                // passes that channel's id and share fields to CircleListActivity, and a missing
                // key arrives as an empty string through optString.
                if (position != 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CircleListActivity.class);
                    intent.putExtra("id", leftArray.optJSONObject(position).optString("circle_channel_id"));
                    intent.putExtra("shareTitle", leftArray.optJSONObject(position).optString("share_title"));
                    intent.putExtra("shareContent", leftArray.optJSONObject(position).optString("share_content"));
                    intent.putExtra("shareWeburl", leftArray.optJSONObject(position).optString("share_weburl"));
                    intent.putExtra("shareImg", leftArray.optJSONObject(position).optString("share_img"));
                    startActivity(intent);
                }
            }
        });
    }

    private void initBanner() {
        //设置banner图
        JSONArray bannerArray = result.optJSONArray("slide_list");
        // If slide_list is absent or empty, the banner is hidden.
        if (bannerArray == null || bannerArray.length() == 0) {//不展示banner
            cvBanner.setVisibility(View.GONE);
        } else {
            cvBanner.setVisibility(View.VISIBLE);
            BuyBannerAdapter bannerAdapter = new BuyBannerAdapter(getActivity(), bannerArray);
            bvPhoto.setAdapter(bannerAdapter);
            bvPhoto.setScrollerDuration(1000);
            // With exactly one slide, the dots are hidden and swiping and auto-looping are
            // stopped. Two or more slides show dots, allow swiping and start the loop.
            if (bannerArray.length() == 1) {
                bvPhoto.setDotShow(View.GONE);
                bvPhoto.setScrollEnable(false);
                bvPhoto.stopLoop();
            } else {
                bvPhoto.setDotShow(View.VISIBLE);
                bvPhoto.setScrollEnable(true);
                bvPhoto.startLoop();
            }
            bannerAdapter.setOnClickListener(new BuyBannerAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    // position indexes bannerArray directly, so it must be the slide's index in
                    // the array given to the adapter.
                    JSONObject jsonObject = bannerArray.optJSONObject(position);
                    CommonWebJumpUtil.commonJump(getActivity(), jsonObject);
                }
            });
        }
    }
}
