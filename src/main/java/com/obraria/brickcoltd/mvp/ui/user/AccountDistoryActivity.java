/*
 * Runs account removal in two server steps. Tapping tv_distroy sends the stored user_id and
 * user_phone to the presenter's logoutUserIsOk check, or opens LoginActivity when no user_id is
 * stored. logoutUserIsOkShow then shows either a confirm popup or a popup with the server's error
 * text. Confirming calls loginout, and on success logoutUserShow clears UserBean and the stored
 * login keys, then finishes every activity registered with RxActivityTool. Dagger setup, layout,
 * binding and status bar handling follow the same pattern as AboutActivity.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerAccountDistoryComponent;
import com.obraria.brickcoltd.mvp.contract.AccountDistoryContract;
import com.obraria.brickcoltd.mvp.model.entity.LogoutUserBean;
import com.obraria.brickcoltd.mvp.model.entity.LogoutUserIsOkBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.AccountDistoryPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class AccountDistoryActivity extends MyBaseActivity<AccountDistoryPresenter> implements AccountDistoryContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_distroy)
    TextView tvDistroy;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from AppComponent and this view; inject(this) sets mPresenter,
        // which loginOutIsOk and loginout depend on, so it must run before any click is handled.
        DaggerAccountDistoryComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_account_distory;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.zhuxiao));
        // Registering here lets the finishAllActivity call in logoutUserShow close this screen
        // together with the rest of the registered stack.
        RxActivityTool.addActivity(this);
        tvDistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOutIsOk();
            }
        });
    }
    /**
     * Chooses between login and the removal check based on the stored user_id; TextUtils.isEmpty
     * treats both a missing value and the empty string written after a successful removal as
     * logged out.
     */
    private void loginOutIsOk(){
        if (TextUtils.isEmpty(RxSPTool.getString(AccountDistoryActivity.this, "user_id"))){
            Intent intent =new Intent();
            intent.setClass(AccountDistoryActivity.this,LoginActivity.class);
            // Request code 1000 tags this LoginActivity launch for onActivityResult.
            startActivityForResult(intent,1000);
        }else {
            // Both values are read from preferences at tap time; loginout later sends the same two
            // keys, user_id and phone, for the final request.
            Map<String, String> map = new HashMap<>();
            map.put("user_id", RxSPTool.getString(AccountDistoryActivity.this, "user_id"));
            map.put("phone", RxSPTool.getString(AccountDistoryActivity.this, "user_phone"));
            mPresenter.logoutUserIsOk(map);
        }

    }
    /**
     * Sends the actual removal request with the same user_id and phone as the check; it is reached
     * only from the confirm button in initPopSure, which appears only after the check returned
     * error code 0.
     */
    private void loginout(){
        Map<String, String> map = new HashMap<>();
        map.put("user_id",RxSPTool.getString(AccountDistoryActivity.this,"user_id"));
        map.put("phone",RxSPTool.getString(AccountDistoryActivity.this,"user_phone"));
        mPresenter.logoutUser(map);
    }
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void logoutUserIsOkShow(LogoutUserIsOkBean bean) {
        // Error code 0 means the account may be removed and leads to the confirm popup; any other
        // code shows getErrorInfo in the message popup, and no removal request is sent.
        if (bean.getErrorCode() == 0) {
            initPopSure(tvDistroy);
        } else {
            initPop(tvDistroy,bean.getErrorInfo());
        }
    }

    @Override
    public void logoutUserShow(LogoutUserBean bean) {
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.zhuxiaosuccess));
            // Clears the in-memory user data, then overwrites the six login keys with empty
            // strings, so that loginOutIsOk sees no logged-in user afterwards.
            UserBean.clearAll();
            RxSPTool.putString(AccountDistoryActivity.this, "user_id", "");
            RxSPTool.putString(AccountDistoryActivity.this, "user_phone", "");
            RxSPTool.putString(AccountDistoryActivity.this, "phone_zone", "");
            RxSPTool.putString(AccountDistoryActivity.this, "user_account", "");
            RxSPTool.putString(AccountDistoryActivity.this, "user_nick", "");
            RxSPTool.putString(AccountDistoryActivity.this, "user_header", "");
            // Finishes every activity registered through RxActivityTool.addActivity, such as this
            // one and AboutActivity.
            RxActivityTool.finishAllActivity();
            setResult(10008);
        } else {
            // On failure nothing is cleared; only the server's error text is shown as a toast.
            RxToast.showToast(bean.getErrorInfo());
        }
    }
    /**
     * Displays message in a focusable popup that matches the parent in both dimensions; outside
     * touches are disabled, and only taps on ll_all or tv_right dismiss it in code.
     */
    private void initPop(View v, String message){
        View view = View.inflate(AccountDistoryActivity.this, R.layout.view_account_distory, null);
        final PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout view_all = view.findViewById(R.id.ll_all);
        LinearLayout view_dialog = view.findViewById(R.id.ll_dialog);
        TextView textViewName = view.findViewById(R.id.tv_title);
        TextView textViewContent = view.findViewById(R.id.tv_content);
        TextView textViewLeft = view.findViewById(R.id.tv_left);
        TextView textViewRight = view.findViewById(R.id.tv_right);

        textViewContent.setText(message);
        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        // The anchor view only supplies the window token; Gravity.BOTTOM with zero offsets places
        // the popup at the bottom edge of the window.
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Confirm popup for removal: tv_cancel and ll_all just dismiss it, and only tv_right goes
     * ahead.
     */
    private void initPopSure(View v){
        View view = View.inflate(AccountDistoryActivity.this, R.layout.view_account_distory_sure, null);
        final PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout view_all = view.findViewById(R.id.ll_all);
        LinearLayout view_dialog = view.findViewById(R.id.ll_dialog);
        TextView textViewName = view.findViewById(R.id.tv_title);
        TextView textViewContent = view.findViewById(R.id.tv_content);
        TextView textViewRight = view.findViewById(R.id.tv_right);
        TextView textViewCancel = view.findViewById(R.id.tv_cancel);
        textViewRight.setVisibility(View.VISIBLE);
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        textViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the removal request before closing the popup; logoutUserShow handles the
                // outcome.
                loginout();
                mShowPopWindow.dismiss();
            }
        });
        view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
