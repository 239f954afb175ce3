/*
 * Runs the launch screen. On each resume it checks the stored API host, switching to the other
 * host if the check fails, and then asks the presenter for the app version. If the version is
 * newer, an update dialog opens, and its download or install steps pass through permission screens
 * and activity results. Otherwise it fetches platform configuration, copies it into UserBean
 * statics, and uses it to refresh a cached splash image and address JSON files by comparing server
 * versions with versions saved in preferences. Every path that does not end in an update ends in
 * judgeJumpInto, which opens MainActivity and closes this screen. The fields path, progress and
 * newImageCode are shared between the network callbacks, the update listener and the handler.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.common.Constant;
import com.obraria.brickcoltd.di.component.DaggerStartComponent;
import com.obraria.brickcoltd.mvp.contract.StartContract;
import com.obraria.brickcoltd.mvp.model.entity.GetAndroidUpAppBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAppVersionBean;
import com.obraria.brickcoltd.mvp.model.entity.GetPlatformConfigInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.StartPresenter;
import com.obraria.brickcoltd.update.ApkUtil;
import com.obraria.brickcoltd.update.AppUpdateConfig;
import com.obraria.brickcoltd.update.DownloadIntentService;
import com.obraria.brickcoltd.update.OnDownloadListener;
import com.obraria.brickcoltd.update.PermissionActivity;
import com.obraria.brickcoltd.update.PermissionUtil;
import com.obraria.brickcoltd.update.UpdateDialog;
import com.obraria.brickcoltd.utils.AppUtil;
import com.obraria.brickcoltd.utils.JsonDownloader;
import com.obraria.brickcoltd.weight.MyDialog;
import com.obraria.brickcoltd.weight.RoundImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StartActivity extends MyBaseActivity<StartPresenter>
    implements StartContract.View {

  @BindView(R.id.iv_goods) RoundImageView ivGoods;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_des) TextView tvDes;
  @BindView(R.id.tv_detail) TextView tvDetail;
  @BindView(R.id.tv_content) TextView tvContent;
  @BindView(R.id.ll_progress) LinearLayout llProgress;
  @BindView(R.id.iv_ad) ImageView ivAd;
  @BindView(R.id.ll_bottom) LinearLayout llBottom;
  @BindView(R.id.ll_goods) LinearLayout llGoods;
  @BindView(R.id.tv_last_time) TextView tvLastTime;
  @BindView(R.id.ll_ad) RelativeLayout llAd;
  @BindView(R.id.iv_bg) ImageView ivBg;
  /**
   * Holds the last successful version response so that getAppVersionShow can read the update
   * details from it.
   */
  private GetAppVersionBean infoBean;
  /**
   * Only getAndroidUpAppShow sets this, when the server points at a separate app. It switches
   * updateClick from downloading an APK to launching or opening that app.
   */
  private boolean isUpdateNewApp = false;
  /**
   * path is the download URL read by updateApp, updateClick and down, and getAndroidUpAppShow may
   * overwrite it before updateApp runs. CACHE_FILE_PATH is fixed in initData and names the single
   * splash image file in the cache directory.
   */
  private String path, CACHE_FILE_PATH;
  private File file;
  /**
   * Holds the percentage shown by the handler. The download listener writes it, and the handler
   * resets it to 0 once it reaches 100.
   */
  private int progress = 0;


  /**
   * timer delays the jump after a non-forced update is declined. jumpTimer drives the optional
   * countdown in judgeJumpInto. onDestroy cancels both.
   */
  private CountDownTimer timer, jumpTimer;
  private int time = 3;
  /**
   * initOk rebuilds this client on every getHost call. cookieStore outlives each client because it
   * is a field.
   */
  private OkHttpClient mOkHttpClient;
  //为OkHttpClient提供Cookie缓存功能
  private ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();
  /**
   * Holds the seconds left in the countdown of judgeJumpInto. It is reset to 0 before the jump
   * that follows loading the config.
   */
  private int jumpTime = 0;
  /**
   * Message 1 drives a progress loop. While progress is under 100, the handler shows the progress
   * row, writes the downloaded label followed by the percentage, and posts message 1 again at
   * once. The label is therefore refreshed on every pass of the main looper until the listener
   * pushes progress to 100.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
        // For example, progress 42 gives the downloaded label followed by 42%. Once progress is
        // 100 or more, the else branch stops the loop.
        if (progress < 100) {
          if (llProgress != null && llProgress.getVisibility() == View.GONE) {
            llProgress.setVisibility(View.VISIBLE);
          }
          if (tvContent != null) {
            String s1 = getResources().getString(R.string.downloaded);
            // The label is built as the resource text plus a %s slot, which receives the number
            // with its percent sign attached.
            String s2 = s1 + "%s";
            tvContent.setText(
                String.format(s2, progress + "%")
            );
          }
          if (handler != null) {
            handler.sendEmptyMessage(1);
          }
        } else {
          // Resetting to 0 lets a later download restart the loop from the beginning.
          // removeMessages drops any message 1 still queued.
          progress = 0;
          if (handler != null) {
            handler.removeMessages(1);
          }
          if (llProgress != null) {
            llProgress.setVisibility(View.GONE);
          }
        }
      }
    }
  };
  /**
   * Stays -1 until the config arrives. saveBitmapToCache writes whatever value this holds at save
   * time as the stored image version.
   */
  private int newImageCode = -1; // 新启动图版本号

  /**
   * Dagger builds the StartComponent with this view and injects mPresenter, which getVersion and
   * getPlatformConfigInfo rely on.
   */
  @Override public void setupActivityComponent(AppComponent appComponent) {
    DaggerStartComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override public int initView(Bundle savedInstanceState) {
    return R.layout.activity_start;
  }

  /**
   * CACHE_FILE_PATH must be set here before getPlatformConfigInfoShow or saveBitmapToCache read
   * it.
   */
  @Override public void initData(Bundle savedInstanceState) {
    // Puts a false isInitBar flag on the activity's own intent; this screen configures its status
    // bar just below.
    getIntent().putExtra("isInitBar", false);
    // 设置状态栏字体为深色
    ImmersionBar.with(this)
        .statusBarDarkFont(true, 0.2f)   // 深色字体
        .init();
    CACHE_FILE_PATH = getCacheDir() + "/splash_image.jpg";
    // The skip label jumps straight to MainActivity. The same listener is set again in onStart,
    // onResume and onRestart.
    tvLastTime.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        judgeJumpInto(0);
      }
    });
  }

  /**
   * Fetches the splash image on a fresh OkHttpClient without the cookie jar and returns at once.
   * The callback runs on an OkHttp worker thread, so decoding and file writing happen off the main
   * thread. The new image is only written to the cache and never shown here, so it first appears
   * on a later launch.
   */
  private void downloadAndCacheImage(String imageUrl) {
    // If the URL is null or empty, nothing is downloaded and the stored image version stays
    // unchanged, so the check in getPlatformConfigInfoShow tries again on the next launch.
    if (imageUrl == null || imageUrl.isEmpty()) {
      Log.w("SplashImage", "downloadAndCacheImage: url is empty");
      return;
    }
    Log.d("SplashImage", "downloadAndCacheImage: start downloading from " + imageUrl);

    OkHttpClient client = new OkHttpClient();
    Request request = new Request.Builder()
        .url(imageUrl)
        .build();

    client.newCall(request).enqueue(new okhttp3.Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        Log.e("SplashImage", "downloadAndCacheImage: download failed", e);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx code or a missing body is only logged, and no cache file is touched.
        if (!response.isSuccessful() || response.body() == null) {
          Log.e("SplashImage", "downloadAndCacheImage: response not successful, code=" + response.code());
          response.close();
          return;
        }

        InputStream is = response.body().byteStream();
        // decodeStream returns null for data it cannot read as an image; the else branch logs that
        // case.
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        is.close();

        if (bitmap != null) {
          Log.d("SplashImage", "downloadAndCacheImage: bitmap decoded, " + bitmap.getWidth() + "x" + bitmap.getHeight());
          saveBitmapToCache(bitmap);
          // The bitmap is freed right after saving because it is never put on screen here.
          bitmap.recycle();
        } else {
          Log.e("SplashImage", "downloadAndCacheImage: bitmap decode returned null");
        }
      }
    });
  }

  /**
   * Writes the bitmap as a full-quality JPEG over the single cache file. The new image version is
   * recorded only when the file really holds data.
   */
  private void saveBitmapToCache(Bitmap bitmap) {
    File cacheFile = new File(CACHE_FILE_PATH);
    try (FileOutputStream out = new FileOutputStream(cacheFile)) {
      boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();

      // A failed compress or a zero-length file is deleted so that the exists-and-length check in
      // getPlatformConfigInfoShow does not treat it as a valid cached image. The version is not
      // stored, so the next launch downloads again.
      if (!compressed || cacheFile.length() <= 0) {
        Log.e("SplashImage", "saveBitmapToCache: compress failed or file empty");
        if (cacheFile.exists()) {
          cacheFile.delete();
        }
      } else {
        Log.d("SplashImage", "saveBitmapToCache: saved ok, fileSize=" + cacheFile.length());
        // 保存成功 → 更新版本号
        RxSPTool.putInt(this, "start_iamge_code", newImageCode);
      }
    } catch (IOException e) {
      Log.e("SplashImage", "saveBitmapToCache: IOException", e);
      // IO errors follow the same rule: any partial file is removed and the stored version stays
      // as it was.
      if (cacheFile.exists()) {
        cacheFile.delete();
      }
    }
  }


  /**
   * Each resume restarts the startup chain with a host check. Returning to this screen, for
   * example from the permission or settings screens, therefore runs the version check again.
   */
  @Override protected void onResume() {
    super.onResume();
    getHost();
    tvLastTime.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        judgeJumpInto(0);
      }
    });
  }

  /**
   * Each host keeps only the cookie list from its latest response, because put replaces the whole
   * list. Requests to a host with no entry get an empty list rather than null.
   */
  private void initOk() {
    mOkHttpClient = new OkHttpClient.Builder()
        .cookieJar(new CookieJar() {
          @Override
          public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            cookieStore.put(url.host(), cookies);
          }

          @Override
          public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = cookieStore.get(url.host());
            return cookies != null ? cookies : new ArrayList<Cookie>();
          }
        })
        .build();

  }


  // 检测当前域名是否可用，不可用时切换到备用域名
  private void getHost() {
    initOk();
    // The check URL is the stored host prefix plus the status path, so the stored value must end
    // with a slash.
    String url = RxSPTool.getString(this, Constant.HostHeader) + "public/home/CenterApi/getApiStatus";
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(url);
    Request request = requestBuilder.build();
    // Any HTTP response, even an error status, counts as reachable. Only a network failure
    // triggers the host switch.
    mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // Toggles between the two hosts. If the stored value equals the first host, the second is
        // stored; any other value, including the second host, is replaced by the first.
        // AppUtil.setHost then receives the value read back from preferences.
        if (RxSPTool.getString(StartActivity.this, Constant.HostHeader).equals(getString(R.string.failover_host_one))) {
          RxSPTool.putString(StartActivity.this, Constant.HostHeader, getString(R.string.failover_host_two));
        } else {
          RxSPTool.putString(StartActivity.this, Constant.HostHeader, getString(R.string.failover_host_one));
        }
        AppUtil.setHost(RxSPTool.getString(StartActivity.this, Constant.HostHeader));
        getVersion();
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // Both callbacks run on an OkHttp thread, so getVersion is called from there and not from
        // the main thread.
        response.close();
        getVersion();
      }
    });
  }

  private void getVersion() {
    // Sends an empty parameter map. The result arrives in getAppVersionShow.
    HashMap<String, String> map = new HashMap<>();
    mPresenter.getAppVersion(map);
  }

  /**
   * @desc 获取平台配置信息
   * <p>
   */
  private void getPlatformConfigInfo() {
    // Terminal type and app type are fixed to 1, and user_id comes from preferences as stored. The
    // reply arrives in getPlatformConfigInfoShow.
    Map<String, String> map = new HashMap<>();
    map.put("terminalType", "1");
    map.put("appType", "1");
    map.put("user_id", RxSPTool.getString(this, "user_id"));
    mPresenter.getPlatformConfigInfo(map);
  }



  @Override public void showMessage(String message) {
    Preconditions.checkNotNull(message);
    ArmsUtils.snackbarText(message);
  }

  @Override public void launchActivity(Intent intent) {
    Preconditions.checkNotNull(intent);
    ArmsUtils.startActivity(intent);
  }

  @Override public void killMyself() {
    finish();
  }

  @Override public void getAppVersionShow(GetAppVersionBean bean) {
    // Any non-zero error code skips both the update check and the config fetch and goes straight
    // to MainActivity.
    if (bean.getErrorCode() == 0) {
      infoBean = bean;
      path = infoBean.getData().getApkUrl();
      boolean forced = infoBean.getData().isIsMust();
      String explain = infoBean.getData().getRemark();
      String versionName = infoBean.getData().getVersion();
      int versionNum = infoBean.getData().getVersionNum(); // 获取apk版本号
      // Updates only when the server number is strictly greater than the installed versionCode.
      // For example, server 57 against installed 56 opens the update flow, while equal values
      // fetch config. The update path does not fetch config.
      if (versionNum > ApkUtil.getVersionCode(this)) {
        updateApp(forced, versionNum, explain, versionName);
      }else {
        getPlatformConfigInfo();
      }
    } else {
      judgeJumpInto(0);
    }
  }

  @Override
  public void getPlatformConfigInfoShow(GetPlatformConfigInfoBean bean) {
    // Copies the config into UserBean statics, refreshes the cached splash image and address
    // files, and then jumps. An error code jumps without doing any of this.
    if (bean.getErrorCode() == 0) {
      UserBean.setShareContent(bean.getData().getOrder_share().getOrder_share_content());//订单分享描述
      UserBean.setShareTitle(bean.getData().getOrder_share().getOrder_share_title());//订单分享标题
      UserBean.setShareUrl(bean.getData().getOrder_share().getOrder_share_weburl());//订单分享路径
      UserBean.setZeroPrizeShareTitle(bean.getData().getZero_prize_share().getZero_prize_share_title());//0元获奖分享标题
      UserBean.setZeroPrizeShareContent(bean.getData().getZero_prize_share().getZero_prize_share_content());//0元获奖分享描述
      UserBean.setZeroPrizeShareUrl(bean.getData().getZero_prize_share().getZero_prize_share_weburl());//0元获奖分享路径
      UserBean.setHoliday_tip_content(bean.getData().getHoliday_tip_content());
      UserBean.setHoliday_tip_title(bean.getData().getHoliday_tip_title());
      UserBean.setHoliday_tip_is_open(bean.getData().getHoliday_tip_is_open());
      UserBean.setHoliday_tip_type(bean.getData().getHoliday_tip_type());
      UserBean.setOrder_transfer_tip(bean.getData().getOrder_transfer_apply_describe());
      UserBean.setUser_center_bottom_sv(bean.getData().getUser_center_bottom_sv());
      UserBean.setApp_delivery_jy_msg(bean.getData().getApp_delivery_jy_msg());
      UserBean.setApi_error_tip_msg(bean.getData().getApi_error_tip_msg());
      UserBean.setAddress_control_list(getAddressControlListBeans(bean));
      UserBean.setPaypage_end_time(bean.getData().getPaypage_end_time());


      // Reads the stored version of the cached splash image. newImageCode holds the server version
      // until saveBitmapToCache stores it.
      int startIamgeCode = RxSPTool.getInt(this, "start_iamge_code");
      newImageCode = bean.getData().getApp_screen_img_ver();
      String startImageUrl = bean.getData().getApp_screen_img_url();
      File imageFile = new File(CACHE_FILE_PATH);

      // With a usable cached file, the old image is shown, and a download starts only for a higher
      // server version, for example stored 3 and server 4. With no file or an empty one, the
      // default is set as the background and a download always starts.
      if (imageFile.exists() && imageFile.length() > 0) {
        try {
          Bitmap bitmap = BitmapFactory.decodeFile(CACHE_FILE_PATH);
          if (bitmap != null && !bitmap.isRecycled()) {
            ivBg.setImageBitmap(bitmap);
          } else {
            ivBg.setBackgroundResource(R.mipmap.ic_start_bg);
          }
        } catch (Exception e) { // 捕获所有解码错误
          ivBg.setBackgroundResource(R.mipmap.ic_start_bg);
        }
        if (newImageCode > startIamgeCode) {
          downloadAndCacheImage(startImageUrl);
        }
      } else {
        ivBg.setBackgroundResource(R.mipmap.ic_start_bg);
        downloadAndCacheImage(startImageUrl);
      }

      // The address JSON follows the same pattern: download again when the server version exceeds
      // the stored address_code, or always when the file is missing. The version goes to UserBean
      // before either check.
      int addressCode = RxSPTool.getInt(this, "address_code");
      int addressDataVersion = bean.getData().getAddress_data_version();
      UserBean.setAddress_version(addressDataVersion);
      String addressDataUrl = bean.getData().getAddress_data_url();
      if (JsonDownloader.checkFileExists(this, "address_json.json")) {
        if (addressDataVersion > addressCode) {
          JsonDownloader.downloadJsonFile(addressDataUrl, "address_json.json", this, addressDataVersion, false);
        }
      } else {
        JsonDownloader.downloadJsonFile(addressDataUrl, "address_json.json", this, addressDataVersion, false);
      }

      int globaladdressCode = RxSPTool.getInt(this, "global_address_code");
      //global address_data_version
      int addressDataVersionGlobal = bean.getData().getCountry_adr_data_version();
      UserBean.setGlobal_address_version(addressDataVersionGlobal);
      String addressDataUrlGlobal = bean.getData().getCountry_adr_data_url();
      // The global file is fetched only for server versions above 1 and above the stored code. For
      // example, server 1 skips it, while server 3 with stored 2 downloads it. Its presence on
      // disk is not checked, and the last argument is true here but false for the other file.
      if (addressDataVersionGlobal > 1) {
        if (addressDataVersionGlobal > globaladdressCode) {
          JsonDownloader.downloadJsonFile(addressDataUrlGlobal, "global_address_json.json", this, addressDataVersionGlobal, true);
        }
      }





      // Clears any countdown value before the immediate jump.
      jumpTime = 0;
      judgeJumpInto(0);
    } else {
      judgeJumpInto(0);
    }
  }

  /**
   * Copies the id, title, code, id_card_display and tip_msg of each server entry into a new
   * UserBean entry, keeping their order. An empty list gives an empty result.
   */
  private static List<UserBean.AddressControlListBean> getAddressControlListBeans(GetPlatformConfigInfoBean bean) {
    List<GetPlatformConfigInfoBean.DataBean.AddressControlListBean> address_control_list = bean.getData().getAddress_control_list();
    List<UserBean.AddressControlListBean> addressList = new ArrayList<>();
    if (!address_control_list.isEmpty()) {
      for (int i = 0; i < address_control_list.size(); i++) {
        UserBean.AddressControlListBean addressControlListBean = new UserBean.AddressControlListBean();
        addressControlListBean.setId(address_control_list.get(i).getId());
        addressControlListBean.setTitle(address_control_list.get(i).getTitle());
        addressControlListBean.setCode(address_control_list.get(i).getCode());
        addressControlListBean.setId_card_display(address_control_list.get(i).getId_card_display());
        addressControlListBean.setTip_msg(address_control_list.get(i).getTip_msg());
        addressList.add(addressControlListBean);
      }

    }
    return addressList;
  }

  /**
   * A presenter timeout falls through to MainActivity so the screen does not stay on the splash.
   */
  @Override public void timeOutShow() {
    judgeJumpInto(0);
  }

  @Override
  public void getAndroidUpAppShow(GetAndroidUpAppBean bean, boolean forcedUpgrade, int apkVersionCode, String appExplain,
      String apkVersionName) {
    // Every branch ends in updateApp except one: when is_on is 1 and the package named in the call
    // is installed, that package is launched and this screen finishes. With the flag on but the
    // package absent, the dialog switches to the server's upapp URL and text and isUpdateNewApp is
    // set, so updateClick opens the link instead of downloading.
    if (bean.getErrorCode() == 0) {
      if (bean.getData().getIs_on() == 1) {
        if (AppUtil.isOtherClientAvailable(this, "com.obraria.brickcoltd")) {
          Intent launchIntent = getPackageManager().
              getLaunchIntentForPackage("com.obraria.brickcoltd");
          startActivity(launchIntent);
          finish();
          return;
        } else {
          isUpdateNewApp = true;
          path = bean.getData().getUpapp_url();
          appExplain = bean.getData().getUpapp_content();
        }
        updateApp(forcedUpgrade, apkVersionCode, appExplain, apkVersionName);
      } else {
        updateApp(forcedUpgrade, apkVersionCode, appExplain, apkVersionName);
      }
    } else {
      updateApp(forcedUpgrade, apkVersionCode, appExplain, apkVersionName);
    }
  }

  /**
   * Loads the AppUpdateConfig singleton with the current path, the text and a listener. The
   * listener starts the handler loop on start and hides the progress row when done. The dialog is
   * then shown only if the version is still newer than the installed one; otherwise nothing
   * further happens here.
   */
  private void updateApp(boolean forcedUpgrade, int apkVersionCode, String appExplain, String apkVersionName) {
    AppUpdateConfig
        .getInstance(this)
        .setForcedUpgrade(forcedUpgrade)// 是否强制升级
        .setAppDownloadUrl(path)
        .setAppExplain(appExplain)
        .setApkVersionName(apkVersionName)
        .setOnDownloadListener(new OnDownloadListener() {
          @Override
          public void start() {
            handler.sendEmptyMessage(1);
          }

          @Override
          public void downloading(int downSize, int totalSize) {
            // DownloadIntentService calls downloading(100, percent): the second argument is the
            // percentage.
            progress = totalSize;
          }

          @Override
          public void done(File apkFile) {
            // Hides the row directly. The handler loop ends separately once progress reaches 100.
            llProgress.setVisibility(View.GONE);
          }

          @Override
          public void cancel() {

          }

          @Override
          public void error(Exception e) {

          }
        });
    if (apkVersionCode > ApkUtil.getVersionCode(this)) {
      UpdateDialog finalDialog = new UpdateDialog(this);
      finalDialog.show();
      finalDialog.setOnClickListener(new UpdateDialog.OnClickListener() {
        @Override public void cancelClick() {
          finalDialog.dismiss();
          // A declined forced update closes this screen.
          if (forcedUpgrade) {
            finish();
          } else {
            // A one-shot 500 ms delay whose tick interval is longer than its span, so only
            // onFinish does anything; it then jumps to MainActivity.
            timer = new CountDownTimer(500, 1000) {
              @Override public void onTick(long millisUntilFinished) {
              }

              @Override public void onFinish() {
                timer.cancel();
                judgeJumpInto(0);
              }
            };
            timer.start();
          }
        }

        @Override public void updateClick() {
          finalDialog.dismiss();
          // A redirect to another app launches it if installed. Otherwise it opens path with
          // ACTION_VIEW and leaves this screen open.
          if (isUpdateNewApp) {
            if (AppUtil.isOtherClientAvailable(StartActivity.this, "com.obraria.brickcoltd")) {
              Intent launchIntent = getPackageManager().
                  getLaunchIntentForPackage("com.obraria.brickcoltd");
              startActivity(launchIntent);
              finish();
            } else {
              Uri uri = Uri.parse(path);
              Intent intent = new Intent(Intent.ACTION_VIEW, uri);
              startActivity(intent);
            }
          } else {
            //检测权限
            if (!PermissionUtil.checkStoragePermission(StartActivity.this)) {
              Intent intent = new Intent();
              intent.setClass(StartActivity.this, PermissionActivity.class);
              intent.putExtra("type", "1112");
              startActivityForResult(intent, 1112);
              return;
            }

            //启动下载服务的条件
            if (ApkUtil.isServiceRunning(StartActivity.this, DownloadIntentService.class.getName())) {
              Toast.makeText(StartActivity.this, getResources().getString(R.string.downloading), Toast.LENGTH_SHORT).show();
              return;
            }

            //开始下载
            down();
          }
        }
      });
    }
  }


  /**
   * Starts DownloadIntentService for path unless it is already running. The file name is the text
   * after the last slash; for example, a URL ending in /apk/app.apk gives app.apk. A URL without a
   * slash gives the whole URL, since lastIndexOf returns -1.
   */
  private void down() {
    //判断是否正在下载，启动下载服务的条件
    if (ApkUtil.isServiceRunning(this, DownloadIntentService.class.getName())) {
      Toast.makeText(this, getResources().getString(R.string.downloading), Toast.LENGTH_SHORT).show();
      return;
    }

    //开始下载
    String url = path;
    Intent intent = new Intent(this, DownloadIntentService.class);
    Bundle bundle = new Bundle();
    bundle.putString("download_url", url);
    bundle.putInt("download_id", 1111);
    bundle.putString("download_file", url.substring(url.lastIndexOf('/') + 1));
    intent.putExtras(bundle);
    startService(intent);
  }


  /**
   * Cancelling both timers and removing queued message 1 stops these callbacks from touching views
   * or opening MainActivity after the screen is destroyed.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (timer != null) {
      timer.cancel();
    }
    if (jumpTimer != null) {
      jumpTimer.cancel();
    }
    if (handler != null) {
      if (handler.hasMessages(1)) {
        handler.removeMessages(1);
      }
    }

  }

  @Override public void hideLoading() {

  }

  @Override public void showLoading() {

  }

  /**
   * Fetches a URL in the background, decodes it as ARGB_8888 and passes the result to
   * saveBitmapToCache on the main thread. Any exception during the fetch leaves the bitmap null.
   */
  public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    @Override
    public Bitmap doInBackground(String... params) {
      String urlString = params[0];
      Bitmap bitmap = null;

      try {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.connect();

        InputStream input = connection.getInputStream();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
      return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap result) {
      saveBitmapToCache(result);
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    tvLastTime.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        judgeJumpInto(0);
      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    tvLastTime.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        judgeJumpInto(0);
      }
    });
  }



  /**
   * Type 0 opens MainActivity at once. A positive type first counts down jumpTime seconds, showing
   * the jump label with the remaining count, and jumps in onFinish. Either way, MainActivity is
   * started and this screen finishes only when AppManager does not already hold a MainActivity;
   * otherwise this screen stays. Any message_bundle extra from a push launch is copied onto the
   * new intent.
   */
  private void judgeJumpInto(int type) {
    if (type > 0) {
      // 倒计时结束后进入首页
      jumpTimer = new CountDownTimer(jumpTime * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          tvLastTime.setText(String.format(getResources().getString(R.string.jump) + " %d", jumpTime));
          jumpTime--;

        }

        @Override
        public void onFinish() {
          jumpTimer.cancel();
          if (AppManager.getAppManager().findActivity(MainActivity.class) == null) {
            Intent intent1 = new Intent();
            intent1.setClass(StartActivity.this, MainActivity.class);
            //推送拉起MainActivity进行传参
            if (getIntent().getBundleExtra("message_bundle") != null) {
              intent1.putExtra("message_bundle", getIntent().getBundleExtra("message_bundle"));
            }
            startActivity(intent1);
            finish();
          }
        }
      };
      jumpTimer.start();
    } else {
      if (AppManager.getAppManager().findActivity(MainActivity.class) == null) {
        Intent intent1 = new Intent();
        intent1.setClass(this, MainActivity.class);
        //推送拉起MainActivity进行传参
        if (getIntent().getBundleExtra("message_bundle") != null) {
          intent1.putExtra("message_bundle", getIntent().getBundleExtra("message_bundle"));
        }
        startActivity(intent1);
        finish();
      }
    }


  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the @BindView fields to the layout views after the base onCreate has run.
    ButterKnife.bind(this);
  }


  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if ((requestCode == 1112)
        && (resultCode == 1112)) {
      down();
    } else if (requestCode == 10000) {
      // Request 10000 returns from the unknown-sources settings screen and retries the install
      // with the file field.
      applayInstall(file);
    }
  }

  public void applayInstall(File apkFile) {
    file = apkFile;
    // On API 26 and later, installing needs the unknown-sources grant. With the grant, the APK
    // installs. Without it, a non-cancelable dialog either opens the settings screen with request
    // 10000 or, on cancel, calls this method again, which shows the dialog again while the grant
    // is missing. Older versions install directly.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
      if (haveInstallPermission) {
        ApkUtil.installApk(this, apkFile);
      } else {
        new MyDialog(StartActivity.this)
            .setCancelable(false)
            .setMessage(getResources().getString(R.string.install_permission))
            .setMessageColor(R.color.color_text_9)
            .setTitle(getResources().getString(R.string.kind_reminder))
            .setTitleStyleBold()
            .setTitleColor(R.color.color_text_3)
            .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
              @Override public void onClick(View view) {
                // The package: URI opens the settings page for this app only.
                Uri packageURI = Uri.parse("package:" + getPackageName());

                //注意这个是8.0新API
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 10000);
              }
            })
            .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
              @Override public void onClick(View view) {
                applayInstall(apkFile);
              }
            })
            .setPositiveButtonColor(R.color.white)
            .setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white)
            .builder()
            .show();
      }
    }else{
      ApkUtil.installApk(this, apkFile);
    }
  }

}
