/*
 * Uploads picked local media files to an OSS bucket with temporary STS credentials and reports the
 * results through an AliyunUploadView listener. It can also delete an object by its key. Each call
 * builds a fresh client with fixed timeouts and retries, and stores that client and the listener
 * in static fields shared by all instances. Each file is sent as its own asynchronous request
 * under a dated key. Videos report each URL as it finishes, images are reported together once
 * every one has succeeded, and failures reach the listener as a short message.
 */
package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SerAliyunUploadFile {
    /**
     * These fields are static, so each UploadFile or DeleteFile call on any instance replaces the
     * client and its settings for all instances.
     */
    private static ClientConfiguration conf;
    private static OSSCredentialProvider credentialProvider;
    private static OSS oss;
    private static AliyunUploadView aliyunUploadView;

    public interface AliyunUploadView {
        void UploadSuccess(List<String> urlimg);

        void UploadVideoSuccess(String url);

        void Uploaddefeated(String msg);
    }

    /**
     * The listener is stored statically, so a new instance redirects the callbacks of uploads
     * still running from earlier instances.
     */
    public SerAliyunUploadFile(AliyunUploadView back) {
        aliyunUploadView = back;
    }

    /**
     * accessId, accessKey and StsToken form the temporary credential. With an empty list nothing
     * is sent and no listener method is called.
     */
    public void UploadFile(final Context context, String accessId, String accessKey, String StsToken, String Endpoint, final String Bucket, final List<LocalMedia> list, String url, final boolean isVideo, int n) {
        final List<String> urlimg = new ArrayList<>();
        credentialProvider = new OSSStsTokenCredentialProvider(accessId, accessKey, StsToken);
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        oss = new OSSClient(context, Endpoint, credentialProvider, conf);


        String time = SerDateUtils.getTodayDate();//yyyy-MM-dd 格式
        // Turns the yyyy-MM-dd date into an eight-digit yyyyMMdd folder name.
        final String min = time.replaceAll("-", "");

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // A 32-character hex UUID keeps each object key unique even when several files
                // share a date folder.
                String uuid = UUID.randomUUID().toString().replace("-", "");
                // The extension is set by isVideo, not taken from the source file, giving keys
                // such as online_service/msg_img/<yyyyMMdd>/android-<uuid>.png.
                final String filename = isVideo ? "online_service/msg_video/" + min + "/android-" + uuid + ".mp4" : "online_service/msg_img/" + min + "/android-" + uuid + ".png";
                // Prefers the Android Q copy path when the media item has one, falling back to its
                // plain path.
                String upfile = list.get(i).getAndroidQToPath() == null ? list.get(i).getPath() : list.get(i).getAndroidQToPath();

                PutObjectRequest put = new PutObjectRequest(Bucket, filename, upfile);

                // 异步上传时可以设置进度回调
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.e("==============进度==>>", "" + currentSize + "/" + totalSize);
                    }
                });

                // Each file gets its own asynchronous request, so completions may arrive in any
                // order and on other threads, which is why the image list is locked.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        if (isVideo) {
                            // Each finished video is reported separately, so a list of several
                            // videos triggers this once per file.
                            aliyunUploadView.UploadVideoSuccess(oss.presignPublicObjectURL(Bucket, filename));
                        } else {
                            // URLs are collected in completion order; the list is shared across
                            // callbacks and guarded by its own lock.
                            synchronized (urlimg) {
                                urlimg.add(oss.presignPublicObjectURL(Bucket, filename));
                                // Fires once, when the last image finishes. If any image fails,
                                // the count never reaches the list size and this is not called for
                                // the batch.
                                if (list.size() == urlimg.size()){
                                    aliyunUploadView.UploadSuccess(urlimg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // The two checks are independent, so a callback carrying both exceptions
                        // reports two failure messages to the listener.
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                            Log.e("123", "" + clientExcepion);
                            aliyunUploadView.Uploaddefeated("网络异常");
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("123", "" + serviceException);
                            aliyunUploadView.Uploaddefeated("服务异常");
                        }
                    }
                });
            }
        }
    }

    /**
     * Removes the object whose key is url from the bucket. Success is ignored, only client-side
     * errors are printed, and nothing is reported to the listener.
     */
    public void DeleteFile(final Context context, String AccessKeyId, String AccessKeySecret, String securityToken, String Endpoint, final String Bucket, final String url) {
        credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, securityToken);
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        oss = new OSSClient(context, Endpoint, credentialProvider, conf);
        DeleteObjectRequest delete = new DeleteObjectRequest(Bucket, url);
        oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                }
            }
        });
    }
}
