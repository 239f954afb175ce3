/*
 * Shows the user's points and a seven-day sign-in calendar, and lets the user sign in for the
 * current day. initData binds the views, shows a guide overlay unless a stored flag says it was
 * dismissed, and requests the sign-in config for the user id kept in preferences.
 * getUserSigninConfigShow parses a config response, keeps its data object in signInfo and redraws
 * the page through initInfo, which hands each week entry to dayViewShow. The sign button posts a
 * sign-in only while signInfo says today is unsigned, and a successful userSignSubShow requests
 * the config again so the page shows the server's new state.
 */
package com.obraria.brickcoltd.mvp.ui.point;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerPointGetComponent;
import com.obraria.brickcoltd.mvp.contract.PointGetContract;
import com.obraria.brickcoltd.mvp.presenter.PointGetPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointGetActivity extends MyBaseActivity<PointGetPresenter>
        implements PointGetContract.View {
    private TextView tvPoints;
    private TextView tvSign;
    private TextView tvSignState;
    private TextView tvPointAdd;
    private TextView tvDay;
    private ImageView ivLogoDay1;
    private TextView tvAddPointDay1;
    private LinearLayout llSignDay1;
    private ImageView ivSignedDay1;
    private ImageView ivSignLastDay1;
    private ImageView ivLogoDay2;
    private TextView tvAddPointDay2;
    private LinearLayout llSignDay2;
    private ImageView ivSignedDay2;
    private ImageView ivSignLastDay2;
    private ImageView ivLogoDay3;
    private TextView tvAddPointDay3;
    private LinearLayout llSignDay3;
    private ImageView ivSignedDay3;
    private ImageView ivSignLastDay3;
    private ImageView ivLogoDay4;
    private TextView tvAddPointDay4;
    private LinearLayout llSignDay4;
    private ImageView ivSignedDay4;
    private ImageView ivSignLastDay4;
    private ImageView ivLogoDay5;
    private TextView tvAddPointDay5;
    private LinearLayout llSignDay5;
    private ImageView ivSignedDay5;
    private ImageView ivSignLastDay5;
    private ImageView ivLogoDay6;
    private TextView tvAddPointDay6;
    private LinearLayout llSignDay6;
    private ImageView ivSignedDay6;
    private ImageView ivSignLastDay6;
    private ImageView ivLogoDay7;
    private TextView tvAddPointDay7;
    private LinearLayout llSignDay7;
    private ImageView ivSignedDay7;
    private ImageView ivSignLastDay7;
    private TextView tv7Double;
    private ImageView ivDouble1;
    private ImageView ivDouble2;
    private ImageView ivDouble3;
    private ImageView ivDouble4;
    private ImageView ivDouble5;
    private ImageView ivDouble6;
    private ImageView ivDouble7;
    private ImageView ivBack;
    private TextView tvTitle;
    private RelativeLayout rlNext;
    private ImageView ivNext;
    private ImageView ivJump;
    /**
     * Copy of the stored "isLookedSigned" preference, read once in initData; the preference
     * becomes true when either ivNext or ivJump dismisses the guide overlay.
     */
    private boolean isLookedSigned;
    /**
     * The "data" object of the latest successful config response; it starts empty, so optInt on
     * its keys gives 0 and the sign button allows a sign-in before the first response arrives.
     */
    private JSONObject signInfo = new JSONObject();

    /**
     * Builds the Dagger component from the app component and this view, then injects the fields;
     * mPresenter is set here, and getInfo and doSign depend on it being set.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPointGetComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Supplies only the layout resource; the views are looked up later by the private no-argument
     * initView().
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_point_get;
    }

    /**
     * Binds every view field by id; it has to run after the layout is set and before any listener,
     * initInfo or dayViewShow touches a field, or those fields are still null.
     */
    private void initView() {
        tvPoints = (TextView) findViewById(R.id.tv_points);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        tvSignState = (TextView) findViewById(R.id.tv_sign_state);
        tvPointAdd = (TextView) findViewById(R.id.tv_point_add);
        tvDay = (TextView) findViewById(R.id.tv_day);
        ivLogoDay1 = (ImageView) findViewById(R.id.iv_logo_day1);
        tvAddPointDay1 = (TextView) findViewById(R.id.tv_add_point_day1);
        llSignDay1 = (LinearLayout) findViewById(R.id.ll_sign_day1);
        ivSignedDay1 = (ImageView) findViewById(R.id.iv_signed_day1);
        ivSignLastDay1 = (ImageView) findViewById(R.id.iv_sign_last_day1);
        ivLogoDay2 = (ImageView) findViewById(R.id.iv_logo_day2);
        tvAddPointDay2 = (TextView) findViewById(R.id.tv_add_point_day2);
        llSignDay2 = (LinearLayout) findViewById(R.id.ll_sign_day2);
        ivSignedDay2 = (ImageView) findViewById(R.id.iv_signed_day2);
        ivSignLastDay2 = (ImageView) findViewById(R.id.iv_sign_last_day2);
        ivLogoDay3 = (ImageView) findViewById(R.id.iv_logo_day3);
        tvAddPointDay3= (TextView) findViewById(R.id.tv_add_point_day3);
        llSignDay3 = (LinearLayout) findViewById(R.id.ll_sign_day3);
        ivSignedDay3 = (ImageView) findViewById(R.id.iv_signed_day3);
        ivSignLastDay3 = (ImageView) findViewById(R.id.iv_sign_last_day3);
        ivLogoDay4 = (ImageView) findViewById(R.id.iv_logo_day4);
        tvAddPointDay4 = (TextView) findViewById(R.id.tv_add_point_day4);
        llSignDay4 = (LinearLayout) findViewById(R.id.ll_sign_day4);
        ivSignedDay4 = (ImageView) findViewById(R.id.iv_signed_day4);
        ivSignLastDay4 = (ImageView) findViewById(R.id.iv_sign_last_day4);
        ivLogoDay5 = (ImageView) findViewById(R.id.iv_logo_day5);
        tvAddPointDay5= (TextView) findViewById(R.id.tv_add_point_day5);
        llSignDay5 = (LinearLayout) findViewById(R.id.ll_sign_day5);
        ivSignedDay5 = (ImageView) findViewById(R.id.iv_signed_day5);
        ivSignLastDay5 = (ImageView) findViewById(R.id.iv_sign_last_day5);
        ivLogoDay6 = (ImageView) findViewById(R.id.iv_logo_day6);
        tvAddPointDay6 = (TextView) findViewById(R.id.tv_add_point_day6);
        llSignDay6 = (LinearLayout) findViewById(R.id.ll_sign_day6);
        ivSignedDay6 = (ImageView) findViewById(R.id.iv_signed_day6);
        ivSignLastDay6 = (ImageView) findViewById(R.id.iv_sign_last_day6);
        ivLogoDay7 = (ImageView) findViewById(R.id.iv_logo_day7);
        tvAddPointDay7 = (TextView) findViewById(R.id.tv_add_point_day7);
        llSignDay7 = (LinearLayout) findViewById(R.id.ll_sign_day7);
        ivSignedDay7 = (ImageView) findViewById(R.id.iv_signed_day7);
        ivSignLastDay7 = (ImageView) findViewById(R.id.iv_sign_last_day7);
        tv7Double = (TextView) findViewById(R.id.tv_7_double);
        ivDouble1 = (ImageView) findViewById(R.id.iv_double1);
        ivDouble2 = (ImageView) findViewById(R.id.iv_double2);
        ivDouble3 = (ImageView) findViewById(R.id.iv_double3);
        ivDouble4 = (ImageView) findViewById(R.id.iv_double4);
        ivDouble5 = (ImageView) findViewById(R.id.iv_double5);
        ivDouble6 = (ImageView) findViewById(R.id.iv_double6);
        ivDouble7 = (ImageView) findViewById(R.id.iv_double7);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlNext = (RelativeLayout) findViewById(R.id.rl_next);
        ivNext = (ImageView) findViewById(R.id.iv_next);
        ivJump = (ImageView) findViewById(R.id.iv_jump);
    }

    /**
     * Asks the presenter for the sign-in config, keyed by the user id saved in preferences.
     */
    private void getInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getUserSigninConfig(params);
    }

    /**
     * Submits today's sign-in for the stored user id; only the tvSign listener calls it, and only
     * when today is not marked signed.
     */
    private void doSign() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.userSignSub(params);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets isInitBar to false on this activity's intent, then sets up the status bar here with
        // dark icons.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Must come before the rlNext, ivNext and ivJump calls below, which need the bound views.
        initView();
        isLookedSigned = RxSPTool.getBoolean(this,"isLookedSigned");
        // The guide overlay becomes visible only when the stored flag is not true.
        if (!isLookedSigned) {
            rlNext.setVisibility(View.VISIBLE);
        }
        // Swallow clicks so the guide overlay blocks the page underneath
        rlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Dismissing through ivNext or ivJump stores the flag and hides the overlay, so later
        // visits skip the guide.
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxSPTool.putBoolean(PointGetActivity.this,"isLookedSigned",true);
                rlNext.setVisibility(View.GONE);
            }
        });
        ivJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxSPTool.putBoolean(PointGetActivity.this,"isLookedSigned",true);
                rlNext.setVisibility(View.GONE);
            }
        });
        // Requests the config before the sign button has any real state; until the response
        // arrives signInfo stays empty.
        getInfo();
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing key reads as 0, so a tap before the first config response still
                // submits; once the config reports 1 the tap does nothing.
                if (!(signInfo.optInt("nowday_is_sign") == 1)) {
                    doSign();
                }
            }
        });
    }

    /**
     * Repeats the intent flag and status-bar setup from initData, so it is applied again each time
     * the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * No progress indicator is shown; showLoading and hideLoading do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message instead of showing an empty snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Throws on a null intent before starting the activity.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * 进入数据
     */
    public void initInfo() {
        // Redraws the header and the seven day cells from signInfo; the point total is shown as
        // the raw string from the response.
        tvPoints.setText(signInfo.optString("user_point"));
        // When today is signed (1), the state text and button turn gray with the signed label; any
        // other value uses the accent color and the sign-now label.
        if (signInfo.optInt("nowday_is_sign") == 1) {
            tvSignState.setText(getResources().getString(R.string.yiqiandao));
            tvSignState.setTextColor(getResources().getColor(R.color.color_text_9));
            tvSign.setBackgroundResource(R.drawable.shape_round_40_999999);
            tvSign.setText(getResources().getString(R.string.yiqiandao));
        } else {
            tvSignState.setText(getResources().getString(R.string.qiandao));
            tvSignState.setTextColor(getResources().getColor(R.color.color_4BCBE2));
            tvSign.setBackgroundResource(R.drawable.shape_round_40_4bcbe2);
            tvSign.setText(getResources().getString(R.string.qiandao_now));
        }
        // A sign_point of "5" displays as "+5".
        tvPointAdd.setText("+" + signInfo.optString("sign_point"));
        tvDay.setText(signInfo.optString("sign_day_count"));
        // Each sign_week entry goes to the cell named by its "day" value from 1 to 7; entries with
        // any other day are ignored, and a cell with no entry keeps whatever it showed before.
        JSONArray jsonArray = signInfo.optJSONArray("sign_week");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                switch (jsonObject.optInt("day")) {
                    case 1:
                        dayViewShow(jsonObject, llSignDay1, ivLogoDay1, ivSignedDay1, ivSignLastDay1,ivDouble1,tvAddPointDay1);
                        break;
                    case 2:
                        dayViewShow(jsonObject, llSignDay2, ivLogoDay2, ivSignedDay2, ivSignLastDay2,ivDouble2,tvAddPointDay2);
                        break;
                    case 3:
                        dayViewShow(jsonObject, llSignDay3, ivLogoDay3, ivSignedDay3, ivSignLastDay3,ivDouble3,tvAddPointDay3);
                        break;
                    case 4:
                        dayViewShow(jsonObject, llSignDay4, ivLogoDay4, ivSignedDay4, ivSignLastDay4,ivDouble4,tvAddPointDay4);
                        break;
                    case 5:
                        dayViewShow(jsonObject, llSignDay5, ivLogoDay5, ivSignedDay5, ivSignLastDay5,ivDouble5,tvAddPointDay5);
                        break;
                    case 6:
                        dayViewShow(jsonObject, llSignDay6, ivLogoDay6, ivSignedDay6, ivSignLastDay6,ivDouble6,tvAddPointDay6);
                        break;
                    case 7:
                        dayViewShow(jsonObject, llSignDay7, ivLogoDay7, ivSignedDay7, ivSignLastDay7,ivDouble7,tvAddPointDay7);
                        // Day 7 also fills the bonus caption: the seven-day label, a line break,
                        // then the points label, "+" and that day's sign_point.
                        tv7Double.setText(getResources().getString(R.string.qiandao_7day)+"\n"+getResources().getString(R.string.points)+"+"+jsonObject.optString("sign_point"));
                        break;
                }
            }
        }
    }

    /**
     * 天view显示
     * @param jsonObject
     * @param llSignDay
     * @param iv
     * @param ivSignedDay
     * @param ivSignLastDay
     * @param ivDouble
     * @param tvPoint
     */
    private void dayViewShow(JSONObject jsonObject,LinearLayout llSignDay, ImageView iv, ImageView ivSignedDay, ImageView ivSignLastDay,ImageView ivDouble,TextView tvPoint) {
        // Marker and bonus images come in two sets: the Chinese set when the stored language is
        // exactly "zh", the English set otherwise.
        if (RxSPTool.getLanguage(this).equals("zh")) {
            ivSignedDay.setImageResource(R.mipmap.ic_signed_gray);
            ivSignLastDay.setImageResource(R.mipmap.ic_signed_last_gray);
            ivDouble.setImageResource(R.mipmap.ic_sign_double);
        } else {
            ivSignedDay.setImageResource(R.mipmap.ic_signed_gray_en);
            ivSignLastDay.setImageResource(R.mipmap.ic_signed_last_gray_en);
            ivDouble.setImageResource(R.mipmap.ic_sign_double_en);
        }
        // is_sign 0 hides the marker row and keeps the colored icon. Any other value grays the
        // icon and shows the row, with the signed marker for 1 and the other marker for any other
        // nonzero value, so is_sign 2 shows ivSignLastDay.
        if (jsonObject.optInt("is_sign") == 0) {
            llSignDay.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.ic_sign_snow_big);
        } else {
            llSignDay.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.ic_sign_snow_big_gray);
            if (jsonObject.optInt("is_sign") == 1) {
                ivSignedDay.setVisibility(View.VISIBLE);
                ivSignLastDay.setVisibility(View.GONE);
            } else {
                ivSignedDay.setVisibility(View.GONE);
                ivSignLastDay.setVisibility(View.VISIBLE);
            }
        }
        // Any nonzero is_double shows the bonus badge for this day.
        if (jsonObject.optInt("is_double") == 0) {
            ivDouble.setVisibility(View.GONE);
        } else {
            ivDouble.setVisibility(View.VISIBLE);
        }
        // The points label and sign_point are joined with no separator.
        tvPoint.setText(getResources().getString(R.string.points)+ jsonObject.optString("sign_point"));
    }

    /**
     * 获取签到配置
     *
     * @param responseBody
     */
    @Override
    public void getUserSigninConfigShow(ResponseBody responseBody) {
        // Reads the body once as text. An errorCode of 0 replaces signInfo and redraws; a missing
        // errorCode also reads as 0. Any other code shows errorInfo in a toast. Read and parse
        // failures are only printed and leave the page as it was.
        try {
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode") == 0) {
                signInfo = jsonObject.optJSONObject("data");
                initInfo();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 签到
     *
     * @param responseBody
     */
    @Override
    public void userSignSubShow(ResponseBody responseBody) {
        // On success, shows a toast and fetches the config again, so today's state, the point
        // total and the day cells come from the server rather than being changed locally; other
        // error codes show errorInfo, and failures are only printed.
        try {
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.qiandao_success));
                getInfo();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
