/*
 * Lets the user choose Chinese or English on a screen with two rows, each with a check icon. The
 * current choice comes from the language stored through RxSPTool. Tapping a row flips the icons,
 * stores "zh" or "en", posts the string "Language" on the default EventBus for any subscriber, and
 * closes the screen. Dagger injects the presenter in setupActivityComponent, ButterKnife binds the
 * view fields in onCreate, and the dark status bar font is applied both in initData and again on
 * every resume.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerChangeLanguageComponent;
import com.obraria.brickcoltd.mvp.contract.ChangeLanguageContract;
import com.obraria.brickcoltd.mvp.presenter.ChangeLanguagePresenter;

import org.greenrobot.eventbus.EventBus;

public class ChangeLanguageActivity extends MyBaseActivity<ChangeLanguagePresenter> implements ChangeLanguageContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_chinese)
    LinearLayout llChinese;
    @BindView(R.id.iv_chinese)
    ImageView ivChinese;
    @BindView(R.id.ll_english)
    LinearLayout llEnglish;
    @BindView(R.id.iv_english)
    ImageView ivEnglish;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_set_language;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerChangeLanguageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    public void
    initData(Bundle savedInstanceState){
        // The "isInitBar" extra is set to false on the launching intent before the status bar is
        // styled here.
        getIntent().putExtra("isInitBar",false);
        //需要自己再初始化一次沉浸式状态栏。
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)//状态栏深色字体
                .init();
        //初始化布局
        tvTitle.setText(getResources().getString(R.string.xuanzeyuyan));
        // Only the exact value "zh" selects Chinese; any other stored value, such as "en", marks
        // English as selected, while a null return would throw on equals.
        String language = RxSPTool.getLanguage(this);
        if(language.equals("zh")){
            ivChinese.setImageResource(R.mipmap.ic_cart_selected);
            ivEnglish.setImageResource(R.mipmap.ic_cart_no_select);
        }else{
            ivChinese.setImageResource(R.mipmap.ic_cart_no_select);
            ivEnglish.setImageResource(R.mipmap.ic_cart_selected);
        }
        // Both click handlers follow one order: update the icons, save the code, notify
        // subscribers, then finish, so the stored language is already written when the event
        // arrives.
        llChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivChinese.setImageResource(R.mipmap.ic_cart_selected);
                ivEnglish.setImageResource(R.mipmap.ic_cart_no_select);
                RxSPTool.setLanguage(ChangeLanguageActivity.this,"zh");
                // The event is a plain String, so it reaches any subscriber registered for String
                // events, not just language listeners.
                EventBus.getDefault().post("Language");
                finish();
            }
        });
        llEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivChinese.setImageResource(R.mipmap.ic_cart_no_select);
                ivEnglish.setImageResource(R.mipmap.ic_cart_selected);
                RxSPTool.setLanguage(ChangeLanguageActivity.this,"en");
                EventBus.getDefault().post("Language");
                finish();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here before any snackbar is shown; the same check guards the
        // intent in launchActivity.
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
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume so the status bar keeps its dark font when the user returns to
        // this screen.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)//状态栏深色字体
                .init();
    }

}
