/*
 * Displays an HTML string taken from the launching intent's "data" extra in a MyWebView, after
 * rewriting its inline styles. initView names the layout, onCreate binds the annotated views with
 * ButterKnife, and initData sets the title, rewrites the markup through getNewContent and loads
 * the result as base64. onResume reapplies the dark status-bar font each time the screen comes
 * back. The presenter comes from the Dagger component that setupActivityComponent builds from the
 * AppComponent and this view.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxEncodeTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerGoodsPinTipComponent;
import com.obraria.brickcoltd.mvp.contract.GoodsPinTipContract;
import com.obraria.brickcoltd.mvp.presenter.GoodsPinTipPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.weight.MyWebView;

import java.nio.charset.StandardCharsets;

import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 拼团规则说明页面
 */

public class GoodsPinTipActivity extends MyBaseActivity<GoodsPinTipPresenter> implements GoodsPinTipContract.View {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.web)
  MyWebView web;
  /**
   * Holds the raw HTML read from the "data" extra in initData.
   */
  private String data;

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    DaggerGoodsPinTipComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_goods_pin_tip;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Sets isInitBar to false on this activity's own intent before styling the status bar directly
    // with ImmersionBar.
    getIntent().putExtra("isInitBar", false);
    ImmersionBar.with(GoodsPinTipActivity.this)
            .statusBarDarkFont(true, 0.2f)
            .init();
    tvTitle.setText(getResources().getString(R.string.pintuan_tip));
    data = getIntent().getStringExtra("data");
    String body = getNewContent(data);
    // The markup reaches loadData as base64 of its UTF-8 bytes, so characters such as '#' or '%'
    // are not read as URL syntax and non-ASCII text keeps its encoding.
    String s = RxEncodeTool.base64Encode2String(body.getBytes(StandardCharsets.UTF_8));
    web.loadData(s, "text/html; charset=utf-8", "base64");
  }

  /**
   * Every img becomes full width with automatic height, and every p gets font-size 5vw; both
   * replace any existing style attribute. Spans keep their styles except the first font-size,
   * which becomes 6vw. The whole document is returned, including the html, head and body wrappers
   * that Jsoup's parse adds.
   */
  public static String getNewContent(String html) {
    Document doc = Jsoup.parse(html);
    Elements elements = doc.getElementsByTag("img");
    Elements elementsP = doc.getElementsByTag("p");
    Elements elementsSpan = doc.getElementsByTag("span");
    if (0 != elements.size()) {
      for (Element element : elements) {
        element.attr("style", "width:100%;height:auto;");
      }
    }
    if (0 != elementsP.size()) {
      for (Element element : elementsP) {
        element.attr("style", "font-size:5vw;");
      }
    }
    if (0 != elementsSpan.size()) {
      for (Element element : elementsSpan) {
        // replace only the first font-size declaration, keep the other styles
        String[] style = element.attr("style").split(";");
        // Example: "color:red;font-size:12px;font-weight:bold" splits into three parts, and the
        // middle part becomes font-size:6vw, giving "color:red;font-size:6vw;font-weight:bold". A
        // trailing ';' is lost, because split drops trailing empty parts.
        for (int i = 0; i < style.length; i++) {
          if (style[i].contains("font-size")) {
            style[i] = "font-size:6vw";
            break;
          }
        }
        element.attr("style", StringUtil.join(style, ";"));
      }
    }
    return doc.toString();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Repeats the status-bar setup from initData, so it is applied again whenever the activity
    // resumes.
    getIntent().putExtra("isInitBar", false);
    ImmersionBar.with(GoodsPinTipActivity.this)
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
  public void showMessage(String message) {
    // A null message throws here rather than reaching the snackbar.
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
}
