/*
 * Shows the record behind a scanned code and lets the user mark it as used. initData reads the
 * scanned text from the "result" extra, redraws it as a QR code and requests the matching record
 * with the stored user_id. ScanCodeUserOfflineEventShow fills the phone, nickname and status views
 * and keeps the record in activityInfo. Tapping tvCheck while is_use is 0 sends the record id
 * through getCheck. On success SetUserOfflineEventHxShow shows a toast and requests the record
 * again with the same text, so the screen moves to the used state from fresh server data.
 */
package com.obraria.brickcoltd.mvp.ui.christmas;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.obraria.brickcoltd.di.component.DaggerChristmasScanReslutComponent;
import com.obraria.brickcoltd.mvp.contract.ChristmasScanReslutContract;
import com.obraria.brickcoltd.mvp.presenter.ChristmasScanReslutPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.io.IOException;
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

public class ChristmasScanReslutActivity extends MyBaseActivity<ChristmasScanReslutPresenter>
        implements ChristmasScanReslutContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.iv_used)
    ImageView ivUsed;
    @BindView(R.id.tv_check)
    TextView tvCheck;

    /**
     * Data object of the last reply with errorCode 0; the click listener reads is_use and id from
     * it, so it must reflect the latest record.
     */
    private JSONObject activityInfo;
    /**
     * The scanned text, kept so SetUserOfflineEventHxShow can request the same record again after
     * marking it.
     */
    private String result = "";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection sets mPresenter, which getData and getCheck both call.
        DaggerChristmasScanReslutComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_christmas_scan_reslut;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //隐藏titlebar
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        tvTitle.setText(getResources().getString(R.string.shengdan_title));
        // result must be read before gener and getData, since both use it.
        result = getIntent().getStringExtra("result");
        gener(result);
        getData(result);
        // Registering a listener makes tvCheck clickable before any reply arrives; the checks
        // inside turn such taps, and taps on a used record, into no-ops.
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // activityInfo is only set once the scan result has loaded
                if (activityInfo != null && activityInfo.optInt("is_use") == 0){
                    getCheck(activityInfo.optString("id"));
                }
            }
        });
    }


    private void getData(String result) {
        // Sends the scanned text as event_str together with the stored user_id; this method is
        // also called again after a successful mark to refresh the screen.
        Map<String, String> pame = new HashMap<>();
        pame.put("event_str", result);
        pame.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.ScanCodeUserOfflineEvent(pame);
    }

    private void getCheck(String id) {
        // Sends the record's id as user_activity_id with the stored user_id; only reached from the
        // click listener while is_use is 0.
        Map<String, String> params = new HashMap<>();
        params.put("user_activity_id",id);
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.SetUserOfflineEventHx(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the flag and status bar styling from initData each time the activity returns
        // to the foreground.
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

    private void gener(String s) {
        // Draws s as an 800x800 QR code, UTF-8 with error correction level H, into ivQr; a
        // WriterException is printed and the image is left unchanged.
        try {
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix bitMatrix = qrCodeWriter.encode(s, BarcodeFormat.QR_CODE, 800, 800, hints);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bm = barcodeEncoder.createBitmap(bitMatrix);
            ivQr.setImageBitmap(bm);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ScanCodeUserOfflineEventShow(ResponseBody responseBody) {
        try {
            // The body is read once; read or parse failures are printed and change no view.
            JSONObject jsonObject = new JSONObject(responseBody.string());
            // optInt reads a missing errorCode as 0, so such a reply is treated as success.
            if (jsonObject.optInt("errorCode") == 0) {
                activityInfo = jsonObject.optJSONObject("data");
                tvPhone.setText(getResources().getString(R.string.user_phone_code) + activityInfo.optString("user_phone"));
                tvNick.setText("昵称: " + activityInfo.optString("user_name"));
                // is_use 0, or a missing key read as 0, shows the unused state with the active
                // button; any other value shows the use time and the d4d2d2 background.
                if (activityInfo.optInt("is_use") == 0) {
                    tvUseTime.setVisibility(View.GONE);
                    tvState.setText("状态: 未核销");
                    tvCheck.setBackgroundResource(R.drawable.shape_round_8_58d0dc);
                    tvCheck.setText(getResources().getString(R.string.hexiao));
                    tvCheck.setClickable(true);
                }else {
                    tvUseTime.setVisibility(View.VISIBLE);
                    tvState.setText("状态: 已核销");
                    tvUseTime.setText(getResources().getString(R.string.shengdan_hexiao_shijian) + ": " + activityInfo.optString("use_time"));
                    tvCheck.setBackgroundResource(R.drawable.shape_round_8_d4d2d2);
                    tvCheck.setText("已核销");
                    // setClickable(false) stops tvCheck from taking clicks in the used state, in
                    // addition to the is_use check in the listener.
                    tvCheck.setClickable(false);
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

    @Override
    public void SetUserOfflineEventHxShow(ResponseBody responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody.string());
            if (jsonObject.optInt("errorCode") == 0) {
                RxToast.showToast("核销成功");
                // Reloads the record with the same scanned text so the status, use time and button
                // come from the server's new state.
                getData(result);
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
        // Jsoup wraps a fragment in html, head and body, so the result is always a full document.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        Elements aElements = doc.getElementsByTag("p");
        Elements aElements2 = doc.getElementsByTag("span");
        if (elements.size() != 0) {
            for (Element element : elements) {
                // Each img's whole style is replaced, so images span the width and keep their
                // aspect ratio.
                element.attr("style", "width:100%;height:auto;");
            }
        }
        if (aElements.size() != 0) {
            for (Element element : aElements) {
                // Each p's existing style is dropped for a font size of 5% of the viewport width.
                element.attr("style", "font-size:5vw;");
            }
        }
        if (aElements2.size() != 0) {
            for (Element element : aElements2) {
                // Only the first declaration containing font-size is swapped for 5vw. Example:
                // 'font-size:14px;color:#333;' splits into ['font-size:14px', 'color:#333'],
                // because split drops the trailing empty entry. It is then rejoined as
                // 'font-size:5vw;color:#333'.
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
}
