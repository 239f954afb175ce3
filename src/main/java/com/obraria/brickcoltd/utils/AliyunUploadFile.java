/*
 * Uploads a batch of locally picked media files to an Alibaba Cloud OSS bucket using temporary STS
 * credentials, and deletes single objects from it. UploadFile builds a fresh OSS client on each
 * call. It names every object by a folder chosen from the type code plus a random id, then starts
 * one asynchronous put per file. Results reach the AliyunUploadView held in a static field. Image
 * URLs are gathered into a list shared by that call's callbacks and handed over once every file is
 * in, while each video reports its own URL as soon as it finishes. DeleteFile uses the same client
 * setup and starts a delete that reports nothing back.
 */
package com.obraria.brickcoltd.utils;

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
import com.obraria.brickcoltd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AliyunUploadFile {

    /**
     * Client, credentials and configuration are static, so each UploadFile or DeleteFile call on
     * any instance replaces whatever the previous call left here.
     */
    private static OSSCredentialProvider credentialProvider;
    private static ClientConfiguration conf;
    private static OSS oss;
    /**
     * Static, so the view passed to the most recent constructor receives the callbacks of every
     * later upload, whichever instance started it.
     */
    private static AliyunUploadView aliyunUploadView;


    //上传文件接口回调
    public interface AliyunUploadView {
        /**
         * Receives the public URLs of a non-video batch once the number of finished uploads equals
         * the list size; URLs are in completion order, which may differ from the list's order.
         */
        void UploadSuccess(List<String> url);
        /**
         * Called once per successfully uploaded file when isVideo is true, so a batch of three
         * videos calls it three times.
         */
        void UploadVideoSuccess(String videoUrl);
        /**
         * Receives one short Chinese message per non-null exception of a failed request, one for
         * the client side and one for the service side.
         */
        void Uploaddefeated(String error);
    }


    public AliyunUploadFile(AliyunUploadFile.AliyunUploadView mAliyunUploadView){
        aliyunUploadView = mAliyunUploadView;
    }

    public void UploadFile(Context context, String accessKeyId, String accessKeySecret, String securityToken, String endpoint, String bucketName, List<LocalMedia> list, String userId, boolean isVideo, int type){
        List<String> listUrl = new ArrayList<>();
        // A new client is built per call from the STS key pair and token; its endpoint is read
        // from the server_url string resource.
        credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss = new OSSClient(context, context.getString(R.string.server_url), credentialProvider, conf); // the server_url host stands in for the callers' OSS endpoint
        // Dashes are stripped from today's date so it forms a single path segment in the object
        // key for every type except 2.
        String dateStr = DateUtils.getTodayDate().replaceAll("-","");
        // An empty list starts no upload and fires no callback.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String objectName = "";
                // A random UUID without its four dashes is 32 hex characters, which keeps object
                // names distinct within a folder.
                String uuid = UUID.randomUUID().toString().replace("-","");
                // Type picks the folder: 1 is head_img, 2 is after_sales under the user id, 3 is
                // problem_feedback, 4 is circle article images, 5 is article complaint images, and
                // 6 is home_img. isVideo only switches the extension between .mp4 and .png, so
                // type 1 with a video gives user/head_img/<date>/android_<uuid>.mp4.
                if (type == 1) {
                    if (isVideo) {
                        objectName = "user/head_img/" + dateStr + "/android_" + uuid + ".mp4";
                    } else {
                        objectName = "user/head_img/" + dateStr + "/android_" + uuid + ".png";
                    }
                } else if (type == 2) {
                    if (isVideo) {
                        objectName = "user/after_sales/" + userId + "/android_" + uuid + ".mp4";
                    } else {
                        objectName = "user/after_sales/" + userId + "/android_" + uuid + ".png";
                    }
                } else if (type == 3) {
                    if (isVideo) {
                        objectName = "user/problem_feedback/" + dateStr + "/android_" + uuid + ".mp4";
                    } else {
                        objectName = "user/problem_feedback/" + dateStr + "/android_" + uuid + ".png";
                    }
                } else if (type == 4) {
                    if (isVideo) {
                        objectName = "circle/article/images/" + dateStr + "/android_" + uuid + ".mp4";
                    } else {
                        objectName = "circle/article/images/" + dateStr + "/android_" + uuid + ".png";
                    }
                } else if (type == 5) {
                    if (isVideo) {
                        objectName = "circle/article/complaint/images/" + dateStr + "/android_" + uuid + ".mp4";
                    } else {
                        objectName = "circle/article/complaint/images/" + dateStr + "/android_" + uuid + ".png";
                    }
                } else if (type == 6) {
                    if (isVideo) {
                        objectName = "user/home_img/" + dateStr + "/android_" + uuid + ".mp4";
                    } else {
                        objectName = "user/home_img/" + dateStr + "/android_" + uuid + ".png";
                    }
                }

                String localPath;
                // The Android Q copy path is used when present, otherwise the media's original
                // path.
                if (list.get(i).getAndroidQToPath() == null) {
                    localPath = list.get(i).getPath();
                }else{
                    localPath = list.get(i).getAndroidQToPath();
                }

                //构造上传请求
                PutObjectRequest put = new PutObjectRequest(bucketName, objectName, localPath);
                // 异步上传，可以设置进度回调
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.e("==============进度==>>",currentSize+"/"+totalSize);
                    }
                });

                // Copied to an effectively final local so the anonymous callback captures this
                // iteration's key.
                String finalObjectName = objectName;
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        if (isVideo) {
                            // presignPublicObjectURL builds the public URL for the key; the
                            // appended query asks OSS for a fast snapshot frame of the video
                            // (t_1000, m_fast) rather than the file itself.
                            aliyunUploadView.UploadVideoSuccess(oss.presignPublicObjectURL(bucketName, finalObjectName)+"?x-oss-process=video/snapshot,t_1000,m_fast");
                        }else {
                            boolean allDone;
                            // Completion callbacks may run on SDK worker threads in parallel, so
                            // the add and the size check share one lock; only the callback whose
                            // add makes the sizes equal sees allDone as true and reports the list.
                            synchronized (listUrl) {
                                listUrl.add(oss.presignPublicObjectURL(bucketName, finalObjectName));
                                allDone = list.size() == listUrl.size();
                            }
                            if (allDone) {
                                aliyunUploadView.UploadSuccess(listUrl);
                            }
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                            Log.e("123", "" + clientException);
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

    public void DeleteFile(Context mContext, String accessKeyId, String accessKeySecret, String securityToken, String endpoint, final String bucketName, final String objectName) {

        credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss = new OSSClient(mContext, mContext.getString(R.string.server_url), credentialProvider, conf); // as in UploadFile
        DeleteObjectRequest delete = new DeleteObjectRequest(bucketName, objectName);

        // A successful delete is ignored, and on failure only a client-side exception is printed,
        // so the caller gets no signal either way.
        oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 本地异常如网络异常等
                if (clientException != null) {
                    clientException.printStackTrace();
                }
            }
        });
    }
}
