/*
 * Shows and edits the signed-in user's profile: avatar, nickname, signature, WeChat ID, background
 * image, sex, birthday and city. On start it loads city data, asks the presenter for upload
 * credentials and for the profile, and keeps the returned "data" object in obj. Every edit screen,
 * picker or popup writes one key into obj and then calls updateInfo, which sends the whole profile
 * back. setUserInfoShow then redraws all fields from obj. Image edits are two steps: the gallery
 * result is uploaded with the stored credentials, and the returned URL is written into obj.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerUserCenterComponent;
import com.obraria.brickcoltd.mvp.contract.UserCenterContract;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.SetUserInfoBean;
import com.obraria.brickcoltd.mvp.presenter.UserCenterPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.utils.AliyunUploadFile;
import com.obraria.brickcoltd.utils.CommonUtils;
import com.obraria.brickcoltd.utils.GlideEngine;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.JsonDownloader;
import com.obraria.brickcoltd.utils.LoadingUtil;
import com.obraria.brickcoltd.utils.picker.JDCityConfig;
import com.obraria.brickcoltd.utils.picker.JDCityPicker;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each edit is a full resend of obj, not a partial update, so obj must already hold the server
 * profile before any row is edited.
 */
public class UserCenterActivity extends MyBaseActivity<UserCenterPresenter> implements UserCenterContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.ll_des)
    LinearLayout llDes;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_we_chat)
    LinearLayout llWeChat;
    @BindView(R.id.tv_we_chat)
    TextView tvWeChat;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    /**
     * Passed to the gallery as the maximum selection count, so only one image is picked per avatar
     * or background change.
     */
    private int maxSelectNum = 1;
    /**
     * Images returned by the gallery and handed to the uploader. They are appended on each result
     * and replaced by a new empty list after each upload, whether it succeeds or fails.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds the nickname edited in this screen; it goes into obj, whose nick_name setUserInfoShow
     * copies into preferences under "user_nick", which onResume shows.
     */
    private String nick = "";
    /**
     * Holds the uploaded avatar URL; it goes into obj, whose head_img_url setUserInfoShow writes to
     * preferences under "user_header", which initData reads to show the avatar.
     */
    private String headerUrl = "";
    /**
     * The three credential fields are filled by getAliyunStsTokenAdminShow and passed to every
     * image upload in onActivityResult.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Selects the image target. 0 is the avatar and 1 is the background. It is set before the
     * gallery opens and read again when the result and the upload callback arrive, so it must not
     * change in between.
     */
    private int picType = 0;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the contract view and injects the
        // presenter used by all the request helpers below.
        DaggerUserCenterComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the "isInitBar" extra to false and then applies dark status-bar icons here, with
        // 0.2 as the fallback alpha. onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        tvTitle.setText(getResources().getString(R.string.profile));

        // City data must be loaded, and the picker built, before the city row can be tapped. Both
        // happen synchronously here.
        getJson();
        initCityData();

        // Both requests are asynchronous. Their answers arrive in getAliyunStsTokenAdminShow and
        // getUserInfosShow.
        getUpdateInfo();
        getUserInfo();
        // Shows the avatar cached in preferences right away, before the profile request returns.
        String ava_url = RxSPTool.getString(UserCenterActivity.this, "user_header");
        GlideWithLineUtils.setImage(this, ivHeader, ava_url);

        // When storage permission is granted, the picture library's cached image files are
        // deleted. When it is denied, only a toast is shown, and the rows still work.
        new RxPermissions(UserCenterActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(getApplicationContext(), PictureMimeType.ofImage());
                        } else {
                            Toast.makeText(UserCenterActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });

        flHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (obj == null) {
                    return;
                }
                // Avatar selection leaves cropping off, because enableCrop in picSelect is only
                // true for picType 1.
                picType = 0;
                picSelect(PictureMimeType.ofImage(), maxSelectNum, 1);
            }
        });

        llNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (obj == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(UserCenterActivity.this, UserNickActivity.class);
                // The request code 10001 is matched in onActivityResult. UserNickActivity must
                // also reply with result code 10001 and a non-empty "nick" extra.
                startActivityForResult(intent, 10001);
            }
        });

        llDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (obj == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(UserCenterActivity.this, UserDesActivity.class);
                // Passes the current signature so the editor can prefill it. A missing key yields
                // an empty string.
                intent.putExtra("des", TextUtils.isEmpty(obj.optString("autograph")) ? "" : obj.optString("autograph"));
                startActivityForResult(intent, 10002);
            }
        });

        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (obj == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(UserCenterActivity.this, UserWeChatActivity.class);
                // Passes the current WeChat ID. The reply must use result code 10003 and carry a
                // non-empty "wechat" extra.
                intent.putExtra("wechat", TextUtils.isEmpty(obj.optString("wechat_num")) ? "" : obj.optString("wechat_num"));
                startActivityForResult(intent, 10003);
            }
        });

        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (obj == null) {
                    return;
                }
                // Background selection turns on cropping with a 16:9 aspect ratio in picSelect.
                picType = 1;
                picSelect(PictureMimeType.ofImage(), maxSelectNum, 1);
            }
        });

        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (obj == null) {
                    return;
                }
                // The popup is anchored to the sex row but fills the screen.
                initPop(llSex);
            }
        });

        llBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (obj == null) {
                    return;
                }
                showDate();
            }
        });

        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (obj == null) {
                    return;
                }
                // Hides the keyboard before showing the province, city and district picker, which
                // reads cityArray as loaded by getJson.
                CommonUtils.hideSoftKeyBoard(UserCenterActivity.this);
                //显示城市-区
                cityPicker.showCityPicker(UserCenterActivity.this, cityArray, jdCityConfig);
            }
        });

    }

    /**
     * Opens a year, month and day picker. The initial selection and the earliest and latest
     * allowed values come from the three calendars set below. On confirm it stores the date in obj
     * and saves the profile.
     */
    private void showDate() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January.
        selectedDate.set(2000, 0, 1);
        startDate.set(1970, 0, 1);
        endDate.set(2024, 0, 1);

        TimePickerView pvTime = new TimePickerBuilder(UserCenterActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {
                    // The birthday is stored as text from getTime, not as a timestamp.
                    obj.put("birthday", getTime(date));
                    updateInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.sure))
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(0xFF999999)
                .setSubmitColor(0xFF1D2129)
                .setCancelColor(0xFF999999)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .isDialog(false)    //是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * Formats as a four-digit year, then two-digit month and day, joined by hyphens. The format is
     * built on each call in the default locale.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Sends the stored "user_id" to the presenter. The answer arrives as a raw body in
     * getUserInfosShow.
     */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(UserCenterActivity.this, "user_id"));
        mPresenter.getUserInfos(map);
    }

    /**
     * Requests temporary upload credentials for the same user. getAliyunStsTokenAdminShow stores
     * them.
     */
    private void getUpdateInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(UserCenterActivity.this, "user_id"));
        mPresenter.getAliyunStsTokenAdmin(map);
    }

    /**
     * Builds the full request from obj. optString returns an empty string for any key obj lacks,
     * and sex is sent as its numeric text, for example "1". The result comes back in
     * setUserInfoShow.
     */
    private void updateInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(UserCenterActivity.this, "user_id"));
        map.put("nick_name", obj.optString("nick_name"));
        map.put("head_img_url", obj.optString("head_img_url"));
        map.put("autograph", obj.optString("autograph"));
        map.put("home_img", obj.optString("home_img"));
        map.put("address", obj.optString("address"));
        map.put("sex", obj.optString("sex"));
        map.put("birthday", obj.optString("birthday"));
        map.put("wechat_num", obj.optString("wechat_num"));
        mPresenter.setUserInfo(map);
    }


    /**
     * Reads the bundled "address-data.json" asset into cityArray. Lines are joined without
     * separators, which is harmless for JSON. On any read or parse error cityArray keeps its
     * previous value.
     */
    private void getLocalJson() {
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = getAssets();
        BufferedReader bf = null;
        InputStreamReader inputReader = null;
        try {
            //解决json读取中文乱码问题
            inputReader = new InputStreamReader(assetManager.open("address-data.json"), "UTF-8");
            bf = new BufferedReader(inputReader);
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            // The whole file must be a JSON array of provinces, or parsing throws and is only
            // logged.
            cityArray = new JSONArray(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each reader is closed in its own try so that a failing close does not skip the
            // other.
            try {
                if (bf != null) {
                    bf.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (inputReader != null) {
                    inputReader.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Prefers the downloaded "address_json.json" file. It falls back to the bundled asset when
     * that file is missing, reads as empty, parses to an empty array, or is not valid JSON.
     */
    private void getJson() {
        try {
            if (JsonDownloader.checkFileExists(this, "address_json.json")) {
                File jsonFile = JsonDownloader.getFileIfExists(this, "address_json.json");
                String str = JsonDownloader.readJsonFromFile(jsonFile);
                if (TextUtils.isEmpty(str)) {
                    getLocalJson();
                } else {
                    cityArray = new JSONArray(str);
                    // A parsed but empty array would leave the picker with nothing to show, so it
                    // counts as a missing file.
                    if (cityArray.length() == 0) {
                        getLocalJson();
                    }
                }

            } else {
                getLocalJson();
            }
        } catch (JSONException e) {
            // downloaded file is malformed: fall back to the bundled data
            getLocalJson();
            e.printStackTrace();
        }
    }

    /**
     * The type parameter is not used. Cropping depends on picType instead, so picType must be set
     * before this call.
     */
    private void picSelect(int selector, int num, int type) {
        PictureSelector.create(this)
                .openGallery(selector)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(num)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageFormat(".png")// 拍照保存图片格式后缀
                .enableCrop(picType == 1)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(50)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMinSecond(3)// 查询多少秒以内的视频
                .videoMaxSecond(0)// 查询多少秒以内的视频
                .recordVideoSecond(30)//录制视频秒数
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each edit screen reply is accepted only when the result code equals its request code and
        // the returned text is non-empty. Otherwise the profile stays unchanged.
        switch (requestCode) {
            case 10001:
                if (resultCode == 10001 && data != null) {
                    if (!TextUtils.isEmpty(data.getStringExtra("nick"))) {
                        // Kept in the nick field as well as in obj, so setUserInfoShow can write
                        // it to preferences.
                        nick = data.getStringExtra("nick");
                        try {
                            obj.put("nick_name", nick);
                            updateInfo();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 10002:
                if (resultCode == 10002 && data != null) {
                    if (!TextUtils.isEmpty(data.getStringExtra("des"))) {
                        String des = data.getStringExtra("des");
                        try {
                            obj.put("autograph", des);
                            updateInfo();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 10003:
                if (resultCode == 10003 && data != null) {
                    if (!TextUtils.isEmpty(data.getStringExtra("wechat"))) {
                        String des = data.getStringExtra("wechat");
                        try {
                            obj.put("wechat_num", des);
                            updateInfo();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 188:
                // The callback runs after upload. It closes the loading dialog, resets selectList,
                // and writes the first returned URL into the key chosen by picType, then saves the
                // profile. The video callback does nothing; the failure callback closes the dialog,
                // resets selectList and shows the error.
                AliyunUploadFile utils = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                    @Override
                    public void UploadSuccess(List<String> urls) {
                        Log.e("=======>>", "333");
                        LoadingUtil.closeDialog();
                        selectList = new ArrayList<>();
                        // picType 0 updates the avatar key and headerUrl. Any other value updates
                        // the background key "home_img".
                        if (picType == 0) {
                            headerUrl = urls.get(0);
                            try {
                                obj.put("head_img_url", headerUrl);
                                updateInfo();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                obj.put("home_img", urls.get(0));
                                updateInfo();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void UploadVideoSuccess(String url) {

                    }

                    @Override
                    public void Uploaddefeated(String errorCode) {
                        LoadingUtil.closeDialog();
                        selectList = new ArrayList<>();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RxToast.showToast(errorCode);
                            }
                        });
                    }
                });
                // The loading dialog only appears when the gallery returned data. UploadSuccess and
                // Uploaddefeated close it.
                if (data != null) {
                    LoadingUtil.createLoadingDialog(UserCenterActivity.this, getResources().getString(R.string.uploading));
                }
                // Appends the gallery's results to selectList, which is then passed as the full
                // upload list.
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                // The last argument is 1 for the avatar and 6 for the background. The credentials
                // come from the fields set by getAliyunStsTokenAdminShow.
                if (picType == 0) {
                    utils.UploadFile(this, accessKeyId, accessKeySecret, securityToken, "https://oss-cn-shanghai.aliyuncs.com/", "yetimall", selectList, "", false, 1);
                } else {
                    utils.UploadFile(this, accessKeyId, accessKeySecret, securityToken, "https://oss-cn-shanghai.aliyuncs.com/", "yetimall", selectList, "", false, 6);
                }
                break;
        }
    }

    /**
     * Built in initCityData and shown by the city row.
     */
    private JDCityPicker cityPicker;
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
    /**
     * Starts as an empty array and is replaced by getJson or getLocalJson.
     */
    private JSONArray cityArray = new JSONArray();
    /**
     * The profile "data" object set in getUserInfosShow. It is edited in place by every handler
     * and read back by updateInfo and setUserInfoShow.
     */
    private JSONObject obj;

    /**
     * Sets the picker to province, city and district levels. Picking a province (tag 1) or a city
     * (tag 2) hands the child array back to the picker for the next column.
     */
    private void initCityData() {
        cityPicker = new JDCityPicker();
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnClickListener(new JDCityPicker.OnClickListener() {
            @Override
            public void itemClick(int tag, JSONArray cityArray) {
                if (tag == 1) {
                    cityPicker.setListCity(cityArray);
                } else if (tag == 2) {
                    cityPicker.setListArea(cityArray);
                }
            }

            @Override
            public void sureClick(String province, String city, String area) {
                try {
                    // Joins the three names with hyphens, so province A, city B and area C are
                    // stored as "A-B-C".
                    obj.put("address", String.format("%s-%s-%s", province, city, area));
                    updateInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Refreshes the nickname from the "user_nick" preference each time the screen returns to
        // the front. setUserInfoShow updates that preference.
        tvNickName.setText(RxSPTool.getString(UserCenterActivity.this, "user_nick"));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_center;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent throws before the start is attempted.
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
        // Binds the @BindView fields after the base class's onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public void setUserInfoShow(SetUserInfoBean bean) {
        // On success every view is redrawn from obj, so the change already made locally appears
        // without a new fetch. On failure obj still holds the edit, but the views keep their old
        // text.
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.edit_success));
            GlideWithLineUtils.setImage(UserCenterActivity.this, ivHeader, obj.optString("head_img_url"));
            tvNickName.setText(obj.optString("nick_name"));
            String des = obj.optString("autograph");
            if (TextUtils.isEmpty(des)) {
                des = getResources().getString(R.string.wanshan_xinxi);
            }
            tvDes.setText(des);
            // Sex values map as follows: 0 shows "not filled", 1 shows male, and anything else,
            // such as the 2 set by the popup, shows female.
            if (obj.optInt("sex") == 0) {
                tvSex.setText(getResources().getString(R.string.wei_tianxie));
            } else if (obj.optInt("sex") == 1) {
                tvSex.setText(getResources().getString(R.string.nan));
            } else {
                tvSex.setText(getResources().getString(R.string.nv));
            }
            tvWeChat.setText(obj.optString("wechat_num"));
            tvBirthday.setText(obj.optString("birthday"));
            tvCity.setText(obj.optString("address"));

            GlideWithLineUtils.setImageWithLine(UserCenterActivity.this, ivBg, obj.optString("home_img"), 0, 3, R.color.transparent);

            // Copies the profile's avatar URL and nickname into preferences, where initData and
            // onResume read them.
            RxSPTool.putString(UserCenterActivity.this, "user_header", obj.optString("head_img_url"));
            RxSPTool.putString(UserCenterActivity.this, "user_nick", obj.optString("nick_name"));
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean bean) {
        // A non-zero error code shows the server message, and the credential fields keep their
        // earlier values.
        if (bean.getErrorCode() == 0) {
            accessKeyId = bean.getData().getAccessKeyId();
            accessKeySecret = bean.getData().getAccessKeySecret();
            securityToken = bean.getData().getSecurityToken();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void getUserInfosShow(ResponseBody response) {
        try {
            // Reads the raw body once. A read or parse failure is only logged, and obj is left as
            // it was.
            String string = response.string();
            JSONObject object = new JSONObject(string);
            // Only a zero "errorCode" replaces obj with the "data" object and fills the views. The
            // avatar is not set here, since initData draws it from preferences.
            if (object.optInt("errorCode") == 0) {
                obj = object.optJSONObject("data");
                String des = obj.optString("autograph");
                // An empty signature shows a prompt string in its place.
                if (TextUtils.isEmpty(des)) {
                    des = getResources().getString(R.string.wanshan_xinxi);
                }
                tvDes.setText(des);
                tvNickName.setText(obj.optString("nick_name"));
                if (obj.optInt("sex") == 0) {
                    tvSex.setText(getResources().getString(R.string.wei_tianxie));
                } else if (obj.optInt("sex") == 1) {
                    tvSex.setText(getResources().getString(R.string.nan));
                } else {
                    tvSex.setText(getResources().getString(R.string.nv));
                }
                tvWeChat.setText(obj.optString("wechat_num"));
                tvBirthday.setText(obj.optString("birthday"));
                tvCity.setText(obj.optString("address"));

                GlideWithLineUtils.setImageWithLine(UserCenterActivity.this, ivBg, obj.optString("home_img"), 0, 3, R.color.transparent);

            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a full-screen focusable popup. Tapping male stores 1 and tapping female stores 2 in
     * "sex", then it closes and saves. Tapping the backdrop only closes it.
     */
    private void initPop(View layout) {
        View vv = View.inflate(this, R.layout.view_sex_slect_pop, null);
        final PopupWindow mShowPopWindow = new PopupWindow(vv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = vv.findViewById(R.id.ll_all);
        TextView tv_man = vv.findViewById(R.id.tv_man);
        TextView tv_weman = vv.findViewById(R.id.tv_weman);

        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    obj.put("sex", 1);
                    // The popup closes before the save request, so the save result appears after
                    // it is gone.
                    mShowPopWindow.dismiss();
                    updateInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        tv_weman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    obj.put("sex", 2);
                    mShowPopWindow.dismiss();
                    updateInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        // Shown at the bottom of the window holding the anchor view, with no offset.
        mShowPopWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);

    }
}
