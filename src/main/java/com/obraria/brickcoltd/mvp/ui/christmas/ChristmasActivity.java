/*
 * Shows the current user's offline event. initData sends the stored user_id through the presenter,
 * and getUserOfflineEventShow turns the raw JSON reply into the screen. It sets the title,
 * rewrites the event's HTML with getNewContent before loading it into the web view, and draws
 * event_str as a QR code with gener. When is_use is 1 the code is dimmed and the used marker and
 * use time appear; otherwise those are hidden. The only state kept between calls is activityInfo,
 * the data object of the last successful reply.
 */
package com.obraria.brickcoltd.mvp.ui.christmas;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baselibrary.rxkit.RxEncodeTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerChristmasComponent;
import com.obraria.brickcoltd.mvp.contract.ChristmasContract;
import com.obraria.brickcoltd.mvp.presenter.ChristmasPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.weight.MyWebView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ChristmasActivity extends MyBaseActivity<ChristmasPresenter> implements ChristmasContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.web1)
    MyWebView webView;
    @BindView(R.id.tv_des_title)
    TextView tvDesTitle;
    @BindView(R.id.iv_used)
    ImageView ivUsed;
    @BindView(R.id.tv_used_title)
    TextView tvUsedTitle;
    @BindView(R.id.tv_used_time)
    TextView tvUsedTime;
    /**
     * Null until a reply with errorCode 0 and a data object arrives; set and read only inside
     * getUserOfflineEventShow.
     */
    private JSONObject activityInfo;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app-wide component and this view, then injects this
        // activity; the members injector for this class sets mPresenter, which getData
        // dereferences.
        DaggerChristmasComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout resource id for this screen rather than an inflated view.
        return R.layout.activity_christmas;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //隐藏titlebar
        getIntent().putExtra("isInitBar", false);
        // The 0.2f is the status bar alpha ImmersionBar falls back to on devices that cannot draw
        // dark status bar icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        tvTitle.setText(getResources().getString(R.string.shengdan_title));
        // getData calls mPresenter, so injection must already have happened when initData runs.
        getData();
    }

    private void getData() {
        // The stored user_id is the only request parameter; the matching callback is
        // getUserOfflineEventShow.
        Map<String, String> pame = new HashMap<>();
        pame.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getUserOfflineEvent(pame);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the flag and status bar styling from initData, so they are set again each time
        // the activity returns to the foreground.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only errorCode 0 with a "data" object fills the screen, and a missing errorCode also reads
     * as 0 through optInt. Any other code, or a reply without data, shows the server's errorInfo
     * as a toast.
     */
    @Override
    public void getUserOfflineEventShow(ResponseBody responseBody) {
        try {
            // string() reads the whole body once; a read failure (IOException) or bad JSON
            // (JSONException) is only printed and leaves every view as it was.
            JSONObject jsonObject = new JSONObject(responseBody.string());
            if (jsonObject.optInt("errorCode") == 0 && jsonObject.optJSONObject("data") != null) {
                activityInfo = jsonObject.optJSONObject("data");
                tvDesTitle.setText(activityInfo.optString("title"));
                String data = getNewContent(activityInfo.optString("content"));
                // Encoding the UTF-8 bytes as Base64 and passing the base64 flag makes the WebView
                // take the HTML literally, so '#', '%' and non-ASCII text are not read as
                // URL-encoded data.
                data = RxEncodeTool.base64Encode2String(data.getBytes(StandardCharsets.UTF_8));
                webView.loadData(data, "text/html; charset=utf-8", "base64");
                gener(activityInfo.optString("event_str"));
                // Only is_use equal to 1 counts as used; any other value, including a missing key
                // read as 0 by optInt, shows the full-strength code.
                if (activityInfo.optInt("is_use") == 1) {
                    tvUsedTime.setText(getResources().getString(R.string.shengdan_hexiao_shijian) + ": " + activityInfo.optString("use_time"));
                    tvUsedTitle.setText(getResources().getString(R.string.shengdan_yihexiao));
                    tvUsedTime.setVisibility(View.VISIBLE);
                    // Alpha 0.1 leaves the code at 10% opacity beneath the used marker; the other
                    // branch restores it to 1, because a later reply may have to undo this.
                    ivQr.setAlpha(0.1F);
                    ivUsed.setVisibility(View.VISIBLE);
                } else {
                    ivQr.setAlpha(1F);
                    ivUsed.setVisibility(View.GONE);
                    tvUsedTitle.setText(getResources().getString(R.string.shengdan_show_erweima));
                    tvUsedTime.setVisibility(View.GONE);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    //处理标签
    public static String getNewContent(String htmltext) {
        // Jsoup wraps a fragment in html, head and body, so the returned string is a full document
        // even when content holds only a few tags.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        Elements aElements = doc.getElementsByTag("p");
        Elements aElements2 = doc.getElementsByTag("span");
        if (elements.size() != 0) {
            for (Element element : elements) {
                // The whole style of each img is replaced, dropping any earlier declarations, so
                // images span the web view width and keep their aspect ratio.
                element.attr("style", "width:100%;height:auto;");
            }
        }
        if (aElements.size() != 0) {
            for (Element element : aElements) {
                // Each p loses its existing style entirely and gets a font size of 5% of the
                // viewport width.
                element.attr("style", "font-size:5vw;");
            }
        }
        if (aElements2.size() != 0) {
            for (Element element : aElements2) {
                // Spans keep their style except the first declaration containing font-size, which
                // becomes 5vw. Example: 'color:red;font-size:12px' splits into ['color:red',
                // 'font-size:12px'], becomes ['color:red', 'font-size:5vw'] and is rejoined as
                // 'color:red;font-size:5vw'. A span without a style attribute reads "" and ends up
                // with an empty style.
                String text[] = element.attr("style").split(";");
                for (int i = 0; i < text.length; i++) {
                    if (text[i].contains("font-size")) {
                        text[i] = "font-size:5vw";
                        break;
                    }
                }
                String finalStyle = StringUtil.join(text, ";");
                element.attr("style", finalStyle);
            }
        }
        return doc.toString();
    }

    /**
     * Draws s as an 800x800 QR code with error correction level H. If encoding fails or s is empty,
     * the image is left unchanged and only the stack trace is printed.
     */
    private void gener(String s) {
        try {
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 800 is the requested bitmap size in pixels; QRCodeWriter scales the modules to fit
            // that square and pads the rest as quiet zone, so longer strings give smaller modules.
            BitMatrix bitMatrix = qrCodeWriter.encode(s, BarcodeFormat.QR_CODE, 800, 800, hints);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // BarcodeEncoder turns each set bit into a black pixel and each clear bit into a white
            // one.
            Bitmap bm = barcodeEncoder.createBitmap(bitMatrix);
            ivQr.setImageBitmap(bm);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
