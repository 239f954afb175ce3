/*
 * Shows the circle tab: initData styles the status bar and asks the injected presenter for the
 * config, and getCircleConfigShow parses the response into the shared result object. From result
 * it sets the title and introduction, builds the banner from slide_list and builds the channel
 * list from channel_list. A banner tap passes that slide's JSON to CommonWebJumpUtil; a tap on any
 * channel but the first opens CircleListActivity with that channel's id and share fields.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.obraria.brickcoltd.mvp.ui.fragment.BuyBannerAdapter;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleFragment extends BaseFragment<CirclePresenter> implements CircleContract.View {

    @BindView(R.id.cv_banner)
    CardView cvBanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.bv_photo)
    BannerView bvPhoto;

    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    public static CircleFragment newInstance() {
        CircleFragment fragment = new CircleFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // This inject call is what sets mPresenter; getCircleConfig dereferences it, so injection
        // has to happen before initData runs.
        DaggerCircleComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Writes isInitBar=false into the host activity's Intent and then applies dark status-bar
        // text; onResume repeats both steps so the styling is applied again each time the fragment
        // resumes.
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        getCircleConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void getCircleConfig() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCircleConfig(map);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // checkNotNull throws on a null message or intent before the snackbar or the activity
        // start is attempted.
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

    }

    /**
     * Data object of the last successful config response; initBanner and initList read it, so it
     * is assigned before they are called.
     */
    private JSONObject result=new JSONObject();

    @Override
    public void getCircleConfigShow(ResponseBody body) {
        try {
            // string() reads the whole body; an IOException here, or malformed JSON on the next
            // line, is only printed and leaves the screen unchanged.
            String s = body.string();
            JSONObject jsonObject = new JSONObject(s);
            // optInt yields 0 when errorCode is absent, so a body without that key counts as
            // success; any other code shows errorInfo as a toast.
            if (jsonObject.optInt("errorCode") == 0) {
                // A missing data object becomes an empty JSONObject, so the text views get empty
                // strings, the banner card is hidden and the channel list is empty.
                result = jsonObject.optJSONObject("data") != null ? jsonObject.optJSONObject("data") : new JSONObject();
                tvTitle.setText(result.optString("title"));
                tvDes.setText(result.optString("introduction"));
                initBanner();
                initList();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initList() {
         // Falls back to an empty array when channel_list is missing.
         JSONArray leftArray = result.optJSONArray("channel_list") != null ? result.optJSONArray("channel_list") : new JSONArray();
        if (leftArray!=null) {
            try {
                if (leftArray.length() > 0) {
                    // Marks entries with isSelect before the adapter sees the array: a single
                    // entry is marked true; with several, only index 1 is true, so three channels
                    // get false, true, false.
                    if (leftArray.length() == 1) {
                        leftArray.optJSONObject(0).put("isSelect", true);
                    } else {
                        for (int i = 0; i < leftArray.length(); i++) {
                            leftArray.optJSONObject(i).put("isSelect", i == 1 ? true : false);
                        }
                    }
                }
            } catch (JSONException e) {
                // put's checked JSONException is rethrown unchecked, so it crashes instead of
                // showing a partly marked list.
                throw new RuntimeException(e);
            }
        }
        // The adapter is created even when channel_list is absent, then with an empty list.
        CircleItemAdapter adapter = new CircleItemAdapter(getActivity(), leftArray);
        lvOrder.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvOrder.invalidate();

        adapter.setOnClickListener(new CircleItemAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // A tap at position 0 does nothing; every other position opens CircleListActivity.
                if (pos != 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CircleListActivity.class);
                    // Each extra comes from the tapped entry through optString, so a missing key
                    // is sent as an empty string.
                    intent.putExtra("id", leftArray.optJSONObject(pos).optString("circle_channel_id"));
                    intent.putExtra("shareTitle", leftArray.optJSONObject(pos).optString("share_title"));
                    intent.putExtra("shareContent", leftArray.optJSONObject(pos).optString("share_content"));
                    intent.putExtra("shareWeburl", leftArray.optJSONObject(pos).optString("share_weburl"));
                    intent.putExtra("shareImg", leftArray.optJSONObject(pos).optString("share_img"));
                    startActivity(intent);
                }
            }
        });
    }

    private void initBanner() {
        JSONArray bannerArray = result.optJSONArray("slide_list");
        // No slide_list, or an empty one, hides the whole banner card.
        if (bannerArray == null || bannerArray.length() == 0) {
            cvBanner.setVisibility(View.GONE);
        } else {
            cvBanner.setVisibility(View.VISIBLE);
            BuyBannerAdapter adapter = new BuyBannerAdapter(getActivity(), bannerArray);
            bvPhoto.setAdapter(adapter);
            bvPhoto.setScrollerDuration(1000);
            // With exactly one slide, dots, swiping and auto-loop are turned off; two or more
            // slides show dots and loop.
            if (bannerArray.length() == 1) {
                bvPhoto.setDotShow(View.GONE);
                bvPhoto.setScrollEnable(false);
                bvPhoto.stopLoop();
            } else {
                bvPhoto.setDotShow(View.VISIBLE);
                bvPhoto.setScrollEnable(true);
                bvPhoto.startLoop();
            }

            adapter.setOnClickListener(new BuyBannerAdapter.OnClickListener() {
                @Override
                public void onClick(int pos) {
                    // pos indexes bannerArray directly, and the whole slide object, not only a
                    // link, goes to CommonWebJumpUtil.
                    JSONObject bannerObject = bannerArray.optJSONObject(pos);
                    CommonWebJumpUtil.commonJump(getActivity(), bannerObject);
                }
            });
        }
    }
}
