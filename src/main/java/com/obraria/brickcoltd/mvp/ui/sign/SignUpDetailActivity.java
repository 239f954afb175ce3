/*
 * Loads and shows the details of one sign-up record. initData takes the record id from the
 * launching intent, and getData sends it with the stored user_id to the presenter. The presenter
 * replies through getUserActivityInfoShow, which keeps the reply's data object in info and fills
 * every section from it. The activity_type value in that object decides which sections appear; for
 * type 2, gener draws a QR bitmap from activity_qr_code and the map link is wired. The eye icon
 * flips isOpen, and both the click handler and the reply handler read it when choosing a masked or
 * full phone number, so the two agree.
 */
package com.obraria.brickcoltd.mvp.ui.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.obraria.brickcoltd.di.component.DaggerSignUpDetailComponent;
import com.obraria.brickcoltd.mvp.contract.SignUpDetailContract;
import com.obraria.brickcoltd.mvp.presenter.SignUpDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpDetailActivity extends MyBaseActivity<SignUpDetailPresenter> implements SignUpDetailContract.View {
    @BindView(R.id.iv_luck_user_img)
    CircleImageView ivLuckUserImg;
    @BindView(R.id.tv_luck_user_name)
    TextView tvLuckUserName;
    @BindView(R.id.tv_luck_user_phone)
    TextView tvLuckUserPhone;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.ll_luck_user_info)
    LinearLayout llLuckUserInfo;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_seat)
    TextView tvSeat;
    @BindView(R.id.ll_seat)
    LinearLayout llSeat;
    @BindView(R.id.ll_gift_all)
    LinearLayout llGiftAll;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.iv_shui_yin)
    ImageView ivShuiYin;
    @BindView(R.id.ll_zxing)
    LinearLayout llZxing;
    @BindView(R.id.ll_qian_shou_info)
    LinearLayout llQianShouInfo;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_pingtai)
    TextView tvPingtai;
    @BindView(R.id.ll_id)
    LinearLayout llId;
    @BindView(R.id.ll_pingtai)
    LinearLayout llPingtai;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.iv_2)
    CircleImageView iv2;
    /**
     * Record id from the intent extra "id". It is sent as user_activity_id and may be null if the
     * extra is absent, since HashMap accepts null values.
     */
    private String id;
    /**
     * Data object of the last successful reply. It starts empty, so an eye click before any reply
     * finds no user_info and shows only the phone prefix.
     */
    private JSONObject info = new JSONObject();
    /**
     * True when the lucky user's phone is shown in full. It starts false, so the masked form is
     * shown first.
     */
    private boolean isOpen = false;

    /**
     * Builds the injection component from the app component and this view, then injects
     * mPresenter, which getData calls.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSignUpDetailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This status-bar setup is repeated in onResume, so the dark status-bar text is applied
        // again each time the screen returns.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.activity_detail));
        // Read once here. Every later request and the map intent use the fields filled from the
        // reply, not this extra again.
        id = getIntent().getStringExtra("id");
        getData();
        // The listener is set before any reply arrives. It reads info at click time, so it always
        // acts on the latest reply.
        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject userInfo = info.optJSONObject("user_info");
                // With no user_info, only the phone_num_add prefix is shown and isOpen is left
                // unchanged.
                if (userInfo == null) { //无
                    tvLuckUserPhone.setText(getResources().getString(R.string.phone_num_add));
                } else {
                    // Flips isOpen and rewrites the text to match. The open form is prefix,
                    // phone_zone, a space, then the full phone. The closed form runs the phone
                    // through StringUtil.phoneHidden. The icon follows the new state.
                    if (!isOpen) {
                        isOpen = true;
                        tvLuckUserPhone.setText(getResources().getString(R.string.phone_num_add) + userInfo.optString("phone_zone") + " "+userInfo.optString("phone"));
                        ivOpen.setImageResource(R.mipmap.ic_eye_open);
                    } else {
                        isOpen = false;
                        tvLuckUserPhone.setText(getResources().getString(R.string.phone_num_add) + userInfo.optString("phone_zone") + " "+ StringUtil.phoneHidden(userInfo.optString("phone")));
                        ivOpen.setImageResource(R.mipmap.ic_eye_close);
                    }
                }
            }
        });
    }

    /**
     * Request with the user_id stored through RxSPTool and the record id. The presenter answers
     * through getUserActivityInfoShow.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(SignUpDetailActivity.this, "user_id"));
        map.put("user_activity_id", id);
        mPresenter.getUserActivityInfo(map);
    }

    /**
     * Runs on every return to the foreground, for example after coming back from the map screen,
     * and sets the status bar again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * No loading indicator is shown on this screen, so both loading callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A null message fails the precondition check before the snackbar is shown.
     */
    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * A null intent fails the precondition check instead of being started.
     */
    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Layout resource used as this screen's content.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sign_up_detail;
    }

    /**
     * Reads the body as a string once, since a ResponseBody can be consumed only once, then parses
     * it. errorCode 0 fills the views, and any other code toasts errorInfo. A missing errorCode
     * reads as 0 through optInt, so it also takes the success path.
     */
    @Override
    public void getUserActivityInfoShow(ResponseBody t) {
        try {
            String string = t.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                // Replaces info so that the eye click and the map click read this reply's data.
                info = jsonObject.optJSONObject("data");
                tvName.setText(info.optString("goods_name"));
                GlideWithLineUtils.setImageWithLine(this, ivHeader, info.optString("goods_img"), 0, 3, R.color.transparent);
                // The member line is hidden when activity_qs is missing or empty, or when
                // activity_type is 3. Otherwise only the first entry counts: to_user_type 0 shows
                // the all-members text, and any other value appends to_user_name to the
                // sign_member1 text.
                if (info.optJSONArray("activity_qs") == null || info.optJSONArray("activity_qs").length() == 0) {
                    tvMember.setVisibility(View.GONE);
                } else {
                    if (info.optInt("activity_type") == 3) {
                        tvMember.setVisibility(View.GONE);
                    } else {
                        if (info.optJSONArray("activity_qs").optJSONObject(0).optInt("to_user_type") == 0) { //所有人
                            tvMember.setText(getResources().getString(R.string.sign_all_with_title));
                        } else {
                            tvMember.setText(getResources().getString(R.string.sign_member1) + info.optJSONArray("activity_qs").optJSONObject(0).optString("to_user_name"));
                        }
                    }
                }
                tvState.setText(info.optString("activity_type_name"));
                // The registrant block uses only the first activity_qs entry. It shows only for
                // types other than 3 that have a non-empty list; every other case hides
                // llUserInfo.
                if (info.optInt("activity_type") != 3) {
                    JSONArray array = info.optJSONArray("activity_qs");
                    if (array != null && array.length() > 0) {
                        llUserInfo.setVisibility(View.VISIBLE);
                        JSONObject object = array.optJSONObject(0);
                        // Each row below is hidden when its value is empty. optString returns an
                        // empty string for a missing key, so absent keys hide their rows too.
                        if (TextUtils.isEmpty(object.optString("name"))) {
                            tvUserName.setVisibility(View.GONE);
                        } else {
                            tvUserName.setVisibility(View.VISIBLE);
                            tvUserName.setText(object.optString("name"));
                        }
                        if (TextUtils.isEmpty(object.optString("phone"))) {
                            tvPhone.setVisibility(View.GONE);
                        } else {
                            tvPhone.setVisibility(View.VISIBLE);
                            // Joins "+", zone_code and phone with no separator. For example,
                            // zone_code 86 and phone 12345 give +8612345.
                            tvPhone.setText("+" + object.optString("zone_code") + object.optString("phone"));
                        }
                        if (TextUtils.isEmpty(object.optString("birth_date"))) {
                            tvBirth.setVisibility(View.GONE);
                        } else {
                            tvBirth.setVisibility(View.VISIBLE);
                            tvBirth.setText(object.optString("birth_date"));
                        }
                        if (TextUtils.isEmpty(object.optString("nationality"))) {
                            tvCountry.setVisibility(View.GONE);
                        } else {
                            tvCountry.setVisibility(View.VISIBLE);
                            tvCountry.setText(object.optString("nationality"));
                        }
                        // The row shows whenever is_translate has any value. A value of 1 shows
                        // is_true. Any other value shows is_false, including text that optInt
                        // cannot parse and so reads as 0.
                        if (TextUtils.isEmpty(object.optString("is_translate"))) {
                            tvNeed.setVisibility(View.GONE);
                        } else {
                            tvNeed.setVisibility(View.VISIBLE);
                            if (object.optInt("is_translate") == 1) { //需要翻译
                                tvNeed.setText(getResources().getString(R.string.is_true));
                            } else {
                                tvNeed.setText(getResources().getString(R.string.is_false));
                            }
                        }
                        // Fills the id and platform text inside the registrant block. Their rows,
                        // llId and llPingtai, are made visible only by the type-1 branch below.
                        if (TextUtils.isEmpty(object.optString("login_id"))) {
                            tvId.setVisibility(View.GONE);
                        } else {
                            tvId.setVisibility(View.VISIBLE);
                            tvId.setText(object.optString("login_id"));
                        }
                        if (TextUtils.isEmpty(object.optString("login_platform"))) {
                            tvPingtai.setVisibility(View.GONE);
                        } else {
                            tvPingtai.setVisibility(View.VISIBLE);
                            tvPingtai.setText(object.optString("login_platform"));
                        }
                    } else {
                        llUserInfo.setVisibility(View.GONE);
                    }
                } else {
                    llUserInfo.setVisibility(View.GONE);
                }
                // Type 1 hides the QR and venue blocks and shows the platform, id and seat rows.
                // Type 2 shows the QR and venue blocks and fills them. Type 3 hides only the QR
                // block. Any other type leaves all of these as they were.
                if (info.optInt("activity_type") == 1) { //线上
                    llZxing.setVisibility(View.GONE);
                    llQianShouInfo.setVisibility(View.GONE);
                    llPingtai.setVisibility(View.VISIBLE);
                    llId.setVisibility(View.VISIBLE);
                    llSeat.setVisibility(View.VISIBLE);
                    // Type 1 takes its seat text from activity_cwnum, while type 2 takes it from
                    // activity_seat into tvNum.
                    tvSeat.setText(info.optString("activity_cwnum"));
                } else if (info.optInt("activity_type") == 2) { //线下
                    llZxing.setVisibility(View.VISIBLE);
                    llQianShouInfo.setVisibility(View.VISIBLE);
                    tvAddress.setText(info.optString("activity_position"));
                    tvDetailAddress.setText(info.optString("activity_address"));
                    // The time and seat values are appended straight after their label strings,
                    // with no separator added.
                    tvTime.setText(getResources().getString(R.string.activity_time) + info.optString("activity_time"));
                    tvNum.setText(getResources().getString(R.string.seat_info) + info.optString("activity_seat"));
                    // Encodes activity_qr_code into the ivQr bitmap.
                    gener(info.optString("activity_qr_code"));
                    // Set again on every type-2 reply. The listener reads info when tapped and
                    // passes latitude, longitude and position name as lat, lon and name. optDouble
                    // gives NaN for a missing coordinate.
                    tvMap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(SignUpDetailActivity.this, SignUpMapActivity.class);
                            intent.putExtra("lat", info.optDouble("activity_address_latitude"));
                            intent.putExtra("lon", info.optDouble("activity_address_longitude"));
                            intent.putExtra("name", info.optString("activity_position"));
                            startActivity(intent);
                        }
                    });
                } else if (info.optInt("activity_type") == 3) {
                    // Only the QR block is hidden here. llQianShouInfo, llPingtai, llId and llSeat
                    // keep whatever visibility they already had.
                    llZxing.setVisibility(View.GONE);
                }
                // The lucky-user block shows only when user_info is present. The phone is drawn in
                // the form matching the current isOpen, so a repeated reply does not undo the
                // user's toggle.
                JSONObject userInfo = info.optJSONObject("user_info");
                if (userInfo == null) { //无
                    llLuckUserInfo.setVisibility(View.GONE);
                } else {
                    llLuckUserInfo.setVisibility(View.VISIBLE);
                    GlideWithLineUtils.setImage(this, ivLuckUserImg, userInfo.optString("head_img_url"));
                    tvLuckUserName.setText(userInfo.optString("nick_name"));
                    if (!isOpen) {
                        tvLuckUserPhone.setText(getResources().getString(R.string.phone_num_add) + userInfo.optString("phone_zone") + " "+ StringUtil.phoneHidden(userInfo.optString("phone")));
                        ivOpen.setImageResource(R.mipmap.ic_eye_close);
                    } else {
                        tvLuckUserPhone.setText(getResources().getString(R.string.phone_num_add) + userInfo.optString("phone_zone") + " "+ userInfo.optString("phone"));
                        ivOpen.setImageResource(R.mipmap.ic_eye_open);
                    }
                }
                // Gift rows are rebuilt from welfare_list, one inflated item per entry with its
                // title and image. An empty or missing list hides the whole gift section.
                JSONArray array = info.optJSONArray("welfare_list");
                if (array == null || array.length() == 0) {
                    llGiftAll.setVisibility(View.GONE);
                } else {
                    llGiftAll.setVisibility(View.VISIBLE);
                    // Clears the old rows first, so that a second reply replaces the gifts instead
                    // of appending duplicates.
                    if (llGift.getChildCount() > 0) {
                        llGift.removeAllViews();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        // Inflated without a parent; addView below attaches it to llGift.
                        View view = View.inflate(this, R.layout.item_sign_up_detail_view, null);
                        LinearLayout ll = view.findViewById(R.id.ll_all);
                        ImageView image = view.findViewById(R.id.iv_gift);
                        TextView name = view.findViewById(R.id.tv_gift_name);
                        name.setText(array.optJSONObject(i).optString("welfare_title"));
                        GlideWithLineUtils.setImageWithLine(this, image, array.optJSONObject(i).optString("welfare_img"), 0, 3, R.color.transparent);
                        llGift.addView(view);
                    }
                }
            } else {
                // info and the views keep the previous reply's content.
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            // Thrown only while reading or parsing the body, before info is replaced, so the
            // previous data stays on screen.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //生成二维码
    private void gener(String str) {
        // Encodes str as a 400 by 400 QR matrix and converts it to a bitmap with BarcodeEncoder.
        // On WriterException or empty contents, ivQr keeps its previous image.
        try {
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // UTF-8 keeps any non-ASCII text in the code intact when it is scanned back.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // H is the highest of ZXing's four levels. It allows the most damage to the code but
            // needs the most modules.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//容错等级
            BitMatrix bitMatrix = qrCodeWriter.encode(str, BarcodeFormat.QR_CODE, 400, 400, hints);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);

            ivQr.setImageBitmap(bitmap);//imageview显示
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
