/*
 * Reuses the shared single-field editor layout with the nickname title and hint. Save trims the
 * text, returns it in a result Intent and finishes at once. Leaving another way sets no result, so
 * the caller then receives Android's default RESULT_CANCELED and no nickname.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerUserNickComponent;
import com.obraria.brickcoltd.mvp.contract.UserNickContract;
import com.obraria.brickcoltd.mvp.presenter.UserNickPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

/**
 * Edits the nickname for UserCenterActivity: save returns the entered text as "nick" with result
 * 10001, and UserCenterActivity sends it with the rest of the profile.
 */
public class UserNickActivity extends MyBaseActivity<UserNickPresenter> implements UserNickContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds this screen's Dagger component from the app component and this View, then injects
        // its fields.
        DaggerUserNickComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Shared with the description and WeChat editors; only title, hint and result differ.
        return R.layout.activity_user_edit_text;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks "isInitBar" false on this intent, then turns status-bar icons dark, or makes the
        // bar 0.2f opaque where dark icons are unsupported.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.account_edit_nick_title));
        // Unlike the description and WeChat editors, no starting text is read from the intent, so
        // the field always opens empty apart from the hint.
        etContent.setHint(getResources().getString(R.string.account_edit_nick_hint));
        tvSave.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Leading and trailing blanks are trimmed, e.g. " Ann " goes back as "Ann". An
            // all-blank entry goes back as an empty string.
            intent.putExtra("nick", etContent.getText().toString().trim());
            // 10001 marks the nickname editor's answer; the description and WeChat editors use
            // 10002 and 10003, so the codes must not collide.
            setResult(10001, intent);
            // setResult is placed before finish so the result is delivered with the close.
            finish();
        });
    }

    @Override
    protected void onResume() {
        // Status-bar setup is applied again each time the editor comes back to the front.
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Left empty: no loading indicator here.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        // Null messages throw; any other is shown as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent throws before reaching ArmsUtils.startActivity.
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
        // ButterKnife finds the views in the content view, so binding follows super.onCreate.
        ButterKnife.bind(this);
    }
}
