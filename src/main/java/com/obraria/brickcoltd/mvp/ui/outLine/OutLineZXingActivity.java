/*
 * Shows a QR code built from the code extra and lets the user view and change the delivery phone
 * number of the order given by orderId. initData reads the extras, draws the QR through gener and
 * wires two buttons: llDo toggles between showing the number and editing it, and tvSave stores an
 * image taken from the fl layout. A valid edited number goes through savePhone to the presenter,
 * whose reply arrives in setOrderDeliveryGoodsMobile. Only a successful reply leaves edit mode and
 * updates the shown number. isEditShow and pendingPhone carry the state between the tap and the
 * reply.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.StringUtil;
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
import com.obraria.brickcoltd.di.component.DaggerOutLineZXingComponent;
import com.obraria.brickcoltd.mvp.contract.OutLineZXingContract;
import com.obraria.brickcoltd.mvp.presenter.OutLineZXingPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.ParseException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OutLineZXingActivity extends MyBaseActivity<OutLineZXingPresenter> implements OutLineZXingContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.ll_do)
    LinearLayout llDo;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.iv_2)
    CircleImageView iv2;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Created anew on each save tap.
     */
    private SavePhotoFromViewUtil savePhoto;
    private String code, phone, orderId;
    /**
     * Number sent in the last update request, kept until the reply so the display switches to it
     * only on success.
     */
    private String pendingPhone;
    /**
     * false while the number is shown as text, true while etPhone is visible for editing.
     */
    private boolean isEditShow = false;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_out_line_z_xing; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,则返回 0
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOutLineZXingComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        orderId = getIntent().getStringExtra("orderId");
        tvPhone.setText(phone);
        llDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second tap of the toggle: the trimmed input must pass StringUtil.isPhone before
                // anything is sent; otherwise a toast is shown and edit mode stays on.
                if (isEditShow) {
                    String trim = etPhone.getText().toString().trim();
                    if (StringUtil.isPhone(trim)) {
                        savePhone(trim);
                    } else {
                        RxToast.showToast(getResources().getString(R.string.login_input_zhengque_shoujihao));
                    }
                } else {
                    // First tap: switch to edit mode, relabel the button with the save string and
                    // prefill the field with the current number.
                    isEditShow = true;
                    tvDo.setText(getResources().getString(R.string.save));
                    tvPhone.setVisibility(View.GONE);
                    llPhone.setVisibility(View.VISIBLE);
                    etPhone.setText(phone);
                }
            }
        });
        // The QR is drawn once per creation from the code extra.
        gener(code);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhoto = new SavePhotoFromViewUtil(OutLineZXingActivity.this);
                try {
                    // The frame layout fl is handed to SavePhotoFromViewUtil.getBitmap and the
                    // result to saveBitWithData; the success toast follows only if no
                    // ParseException was thrown.
                    Bitmap bitmap = savePhoto.getBitmap(fl);
                    savePhoto.saveBitWithData(bitmap);
                    RxToast.showToast(getResources().getString(R.string.save_success));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void gener(String url) {
        try {
            QRCodeWriter codeWriter = new QRCodeWriter();
            EnumMap<EncodeHintType, Object> hint = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hint.put(EncodeHintType.CHARACTER_SET, "UTF-8"); // 设置字符编码为 UTF-8
            hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);  //设置 L M Q H 四个容错等级 H容错率30%

            // Encodes the given text into a 400 by 400 matrix, which BarcodeEncoder then turns
            // into a bitmap with set modules dark and the rest light.
            BitMatrix bitMatrix = codeWriter.encode(url, BarcodeFormat.QR_CODE, 400, 400, hint);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);

            ivQr.setImageBitmap(bitmap);
            // iv2 is made visible only after encoding succeeds; on a WriterException the stack
            // trace is printed and both images stay as the layout left them.
            iv2.setVisibility(View.VISIBLE);
        } catch (WriterException ex) {
            ex.printStackTrace();
        }
    }

    private void savePhone(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("order_id", orderId);
        map.put("delivery_goods_mobile", phone);
        // Stored before the call so the reply handler knows which number was sent.
        pendingPhone = phone;
        mPresenter.setOrderDeliveryGoodsMobile(map);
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setOrderDeliveryGoodsMobile(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            // optInt gives 0 when errorCode is absent, so such a reply also counts as success.
            if (jsonObject.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.edit_success));
                isEditShow = false;
                // The phone shown is the one sent in the request, not the field's current text.
                phone = pendingPhone;
                llPhone.setVisibility(View.GONE);
                tvPhone.setVisibility(View.VISIBLE);
                tvPhone.setText(phone);
                tvDo.setText(getResources().getString(R.string.edit));
            } else {
                // On failure edit mode stays on and phone keeps its old value, so the user can
                // correct the number and retry.
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            // Read or parse failures are only printed, and the screen stays in whatever mode it
            // was in.
            e.printStackTrace();
        }
    }
}
