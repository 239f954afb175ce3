/*
 * Complaint form for one circle article, identified by the "id" intent extra. At start it makes
 * two requests: one for the complaint types, shown as single-choice tags, and one for upload
 * credentials. An image picked through the picker is uploaded with AliyunUploadFile using those
 * credentials, and the returned URL is kept in imgUrl. The commit button sends the article id,
 * trimmed text, image URL and selected type id. On success the screen returns result code 10001
 * with the article id and finishes. The tag state lives in array, selectPos and selectId, and both
 * the adapter and the click listener read and write it.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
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
import com.obraria.brickcoltd.di.component.DaggerCircleComplaintComponent;
import com.obraria.brickcoltd.mvp.contract.CircleComplaintContract;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.presenter.CircleComplaintPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.utils.AliyunUploadFile;
import com.obraria.brickcoltd.utils.GlideEngine;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.LoadingUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉 页面
 */
public class CircleComplaintActivity extends MyBaseActivity<CircleComplaintPresenter> implements CircleComplaintContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.ll_image_no_select)
    LinearLayout llImageNoSelect;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Complaint types from the last type-list reply. Each entry gets a local "isSelect" flag that
     * drives how its tag is drawn.
     */
    private JSONArray array = new JSONArray();
    /**
     * Index of the chosen tag. Starting at 0 means the first type is preselected when the list
     * arrives.
     */
    private int selectPos = 0;
    /**
     * Id of the selected type, sent as complaint_type. It stays "" until the type list has loaded.
     */
    private String selectId = "";
    /**
     * Article id from the launch intent; it is both sent with the complaint and returned in the
     * result.
     */
    private String circleId;
    /**
     * Media handed to the uploader. It is replaced with an empty list after each upload success or
     * failure, so the next pick does not resend an older image.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * An empty string means no image; after an upload it holds the first returned URL.
     */
    private String imgUrl = "";
    /**
     * These three credentials are set by getAliyunStsTokenAdminShow and stay null until that reply
     * succeeds.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCircleComplaintComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_circle_complaintl; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init(); //初始化，默认透明状态栏和黑色导航栏
        circleId = getIntent().getStringExtra("id");
        tvTitle.setText(getResources().getString(R.string.circle_tousu));
        // Both requests run at once, and their replies can arrive in either order.
        getTypeList();
        getUpdateInfo();
        // On each launch, a granted storage permission clears the picker's image cache. A denial
        // only shows a toast, and the picker stays reachable.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) { // 在android 6.0之前会默认返回true
                            // 已经获取权限
                            PictureFileUtils.deleteCacheDirFile(CircleComplaintActivity.this.getApplicationContext(), PictureMimeType.ofImage());
                        } else {
                            // Oups permission denied
                            Toast.makeText(CircleComplaintActivity.this, CircleComplaintActivity.this.getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The placeholder and the shown image both open the picker, so tapping the current image
        // replaces it.
        llImageNoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picSelect();
            }
        });
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picSelect();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever the form holds at tap time; the fields are not checked here.
                addArtic();
            }
        });
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 300, so 25 characters displays "25/300".
                tvNum.setText(s.length() + "/300");
            }
        });
    }

    /**
     * Fetches the upload credentials; the reply arrives in getAliyunStsTokenAdminShow.
     */
    private void getUpdateInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getAliyunStsTokenAdmin(map);
    }

    /**
     * Sends an empty parameter map; the reply arrives in getComplaintTypeListShow.
     */
    private void getTypeList() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        mPresenter.getComplaintTypeList(hashMap);
    }

    private void addArtic() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("circle_article_id", circleId);
        map.put("content", etText.getText().toString().trim());
        map.put("img_url", imgUrl);
        map.put("complaint_type", selectId);
        mPresenter.addCircleArticleComplaint(map);
    }

    /**
     * Opens an image-only gallery with exactly one selection allowed. Its result comes back to
     * onActivityResult under request code 188.
     */
    private void picSelect() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".png")
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(50)
                .synOrAsy(true)
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoMinSecond(3)
                .videoMaxSecond(0)
                .recordVideoSecond(30)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188, the picker, is handled here.
        switch (requestCode) {
            case 188:
                //图片选择
                AliyunUploadFile uploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                    @Override
                    public void UploadSuccess(List<String> successUrlList) {
                        LoadingUtil.closeDialog();
                        selectList = new ArrayList<>();
                        // Only the first URL is kept, since the picker allows a single image.
                        imgUrl = successUrlList.get(0);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty URL brings the placeholder back; otherwise the uploaded
                                // image is shown in place of the placeholder.
                                if (TextUtils.isEmpty(imgUrl)) {
                                    llImageNoSelect.setVisibility(View.VISIBLE);
                                    ivImage.setVisibility(View.GONE);
                                } else {
                                    llImageNoSelect.setVisibility(View.GONE);
                                    ivImage.setVisibility(View.VISIBLE);
                                    GlideWithLineUtils.setImageWithLine(CircleComplaintActivity.this, ivImage, imgUrl, 0, 5, R.color.transparent);
                                }
                            }
                        });
                    }

                    @Override
                    public void UploadVideoSuccess(String url) {
                        LoadingUtil.closeDialog();
                    }

                    @Override
                    public void Uploaddefeated(String msg) {
                        LoadingUtil.closeDialog();
                        selectList = new ArrayList<>();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RxToast.showToast(msg);
                            }
                        });
                    }
                });
                // The loading dialog appears only when the picker returned data, but the upload
                // call below runs either way.
                if (data != null) {
                    LoadingUtil.createLoadingDialog(CircleComplaintActivity.this, getResources().getString(R.string.uploading));
                }
                // Adds the picked media to selectList, which the upload callbacks emptied after
                // the previous upload.
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                // Passes the credentials stored from getAliyunStsTokenAdminShow. A pick made
                // before that reply succeeds passes nulls.
                uploadFile.UploadFile(CircleComplaintActivity.this, accessKeyId, accessKeySecret, securityToken, "https://oss-cn-shanghai.aliyuncs.com/", "example-bucket", selectList, "", false, 5);
                break;
        }
    }

    @Override
    public void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean bean) {
        // On success the three credentials are stored for later uploads; on failure they keep
        // their previous values.
        if (bean.getErrorCode() == 0) {
            accessKeyId = bean.getData().getAccessKeyId();
            accessKeySecret = bean.getData().getAccessKeySecret();
            securityToken = bean.getData().getSecurityToken();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the dark status bar style again whenever the screen returns to the front.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init(); //初始化，默认透明状态栏和黑色导航栏
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public void addCircleArticleComplaintShow(ResponseBody responseBody) {
        try {
            // The OkHttp body can be read once, so its text is kept for parsing.
            String responseData = responseBody.string();
            JSONObject jsonObject = new JSONObject(responseData);
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                RxToast.showToast(getResources().getString(R.string.circle_tousu_tijiao_success));
                Intent intent = new Intent();
                intent.putExtra("id", circleId);
                // Result code 10001 carries the article id back to the opener, which can then act
                // on that article.
                setResult(10001, intent);
                finish();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // Unlike the other handlers, a read or parse failure here shows the exception text to
            // the user.
            RxToast.showToast(e.toString());
        }
    }

    @Override
    public void getComplaintTypeListShow(ResponseBody responseBody) {
        try {
            String responseData = responseBody.string();
            JSONObject jsonObject = new JSONObject(responseData);
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                // The types sit under data.type_list.
                JSONObject object = jsonObject.optJSONObject("data");
                array = object.optJSONArray("type_list");
                // Rebuilds the tags, and the current selectPos picks the selected one.
                setItemData();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies array into a list while marking the entry at selectPos and recording its id. It then
     * builds a TagAdapter over that list and registers the tap listener. With three types and
     * selectPos 0, for example, entry 0 gets isSelect true and selectId becomes its id, and
     * entries 1 and 2 get false.
     */
    private void setItemData() {
        List<JSONObject> listDatas = new ArrayList<>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                try {
                    // optJSONObject returns the stored object itself, so listDatas and array share
                    // the same entries. Later flag changes made through array are therefore
                    // visible to the adapter.
                    if (selectPos == i) {
                        selectId = jsonObject.optString("id");
                        jsonObject.put("isSelect", true);
                    } else {
                        jsonObject.put("isSelect", false);
                    }
                } catch (JSONException e) {
                    // A put with a literal key and a boolean is not expected to fail, so the
                    // checked exception is rethrown unchecked.
                    throw new RuntimeException(e);
                }
                listDatas.add(jsonObject);
            }
        }
        TagAdapter mAdapter = new TagAdapter<JSONObject>(listDatas) {

            @Override
            public View getView(FlowLayout parent, int position, JSONObject item) {
                // Inflates one tag per entry and shows its "title". The "isSelect" flag chooses
                // between the highlighted and plain styles.
                FrameLayout view = (FrameLayout) LayoutInflater.from(CircleComplaintActivity.this).inflate(R.layout.item_circle_tag, parent, false);
                TextView textView = view.findViewById(R.id.tv);
                textView.setText(item.optString("title"));
                if (item.optBoolean("isSelect")) {
                    textView.setBackgroundResource(R.drawable.shape_round_4_ceffff);
                    textView.setTextColor(getResources().getColor(R.color.color_01B1B1));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_round_4_f1);
                    textView.setTextColor(getResources().getColor(R.color.color_text_6));
                }
                return view;
            }
        };
        idFlowlayout.setAdapter(mAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap clears every entry's flag, sets the tapped one, and records its id.
                // Tapping position 2, for example, makes selectId array[2].id.
                selectPos = position;
                try {
                    for (int i = 0; i < array.length(); i++) {
                        if (selectPos == i) {
                            selectId = array.optJSONObject(i).optString("id");
                            array.optJSONObject(i).put("isSelect", true);
                        } else {
                            array.optJSONObject(i).put("isSelect", false);
                        }
                        mAdapter.notifyDataChanged();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                return false;
            }
        });
    }

}
