/*
 * Keeps one shared Alibaba Cloud OSS client for the app. Callers get the singleton through
 * getInstance and must call init with an endpoint and STS credentials before any other call.
 * pullFP can then push a local file to a bucket as a multipart upload. The client lives in the
 * field oss, so every caller shares the same endpoint and credentials. upload turns a list of
 * picked media into object names and public URLs, preferring each item's Android Q copy path.
 */
package com.obraria.brickcoltd.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.ListPartsRequest;
import com.alibaba.sdk.android.oss.model.ListPartsResult;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.UploadPartRequest;
import com.alibaba.sdk.android.oss.model.UploadPartResult;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class OssManager {

      /**
       * Returns the holder's instance. The holder class is loaded on the first call, so the object
       * is built lazily, and the JVM's class initialisation creates it once even across threads.
       */
      public static OssManager getInstance(){
            return OssInstance.instance;
      }

      private static class OssInstance{
           private final static OssManager instance=  new OssManager();
      }
       /**
        * Stays null until the first init, and pullFP uses it directly, so init must come first.
        */
       private  OSS oss;
       private OssManager(){

       }

    /**
     * The client is created on the first call; later calls keep it and update its credentials.
     */
    public  OssManager init(Context context,String endpoint,String accessKeyId,String accessKeySecre,String token){


    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecre, token);
    // The endpoint only takes effect on the first call. Later calls with another endpoint keep the
    // original client and only receive the new credentials.
    if(oss==null){
        oss = new OSSClient(context, endpoint,credentialProvider);
    }else{
        oss.updateCredentialProvider(credentialProvider);
    }
        return OssInstance.instance;

    }



    public  void upload(List<LocalMedia> localMedia,String url){

        List<String> listUrl = new ArrayList<String>();

        if(localMedia.size()>0){
           for(int i=0;i<localMedia.size();i++){
               // A dash-free random UUID gives each image a 32-character unique name, so two picks
               // of the same file get different object names.
               String uuid = UUID.randomUUID().toString().replace("-","");
               String objectName = "customer_service/"+url+"/"+uuid+".jpg";
               String localPath;
               // Picked media may carry a sandboxed copy path on Android Q and later. That path is
               // used when present, otherwise the original path.
               if(localMedia.get(i).getAndroidQToPath()==null){
                   localPath=localMedia.get(i).getPath();
               }else{
                   localPath=localMedia.get(i).getAndroidQToPath();
               }
               File file = new File(localPath);
               PutObjectRequest put = new PutObjectRequest("media-bucket", uuid+".jpg",localPath);
               //设置进度回调
               put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                   @Override
                   public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                       Log.e("============进度==>>>", "" + currentSize);
                       Log.e("============总大小==>>>","" + totalSize);
                   }
               });
                 String fileUrl= "https://media-bucket.example/"+objectName;
                Log.e("============地址==>>>","" + fileUrl);
               listUrl.add(fileUrl);
           }
        }

    }



    OSSAsyncTask task;



    /**
     * Sends the file at descripResPath to bucketName under objectKey in parts. It starts a
     * multipart upload to get an uploadId, sends 128 KiB parts numbered from 1, logs the parts the
     * server reports, then completes the upload with the collected ETags. Every client call here
     * is synchronous, so it belongs off the main thread, and client or service errors propagate to
     * the caller.
     */
    public void pullFP(String bucketName, String descripResPath,String objectKey) throws ClientException, ServiceException {



        //创建InitiateMultipartUploadRequest对象。
                        InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(bucketName, objectKey);


                        //初始化分片。
            InitiateMultipartUploadResult upresult = oss.initMultipartUpload(request);
                                    //返回uploadId，它是分片上传事件的唯一标识。
            String uploadId = upresult.getUploadId();

                                    //准备待上传文件的路径。
            File uploadFile = new File(descripResPath);

                                    //通过输入流读取文件数据。
            FileInputStream fis =null;
                        // A missing file is rethrown as ClientException, so callers only deal with
                        // the two declared exception types.
                        try {
            fis = new FileInputStream(uploadFile);
        } catch (FileNotFoundException e) {
            throw new ClientException(e);
        }

                                    //通过uploadFile.length()获取文件总长度。
            long fileLength = uploadFile.length();
            // OSS part numbers start at 1, so i begins there and always holds the next part's
            // number. offset counts the bytes already sent.
            int i = 1;
            long offset = 0;
                                    //通过循环上传分片，每个分片最多128K。
                                    //用于记录每个分片的ETag值。
           List<PartETag> partETags = new ArrayList<>();
           try {
           // Each pass sends min(128 KiB, remaining) bytes. For example, a 300 KiB file goes out
           // as parts 1, 2 and 3 of 128, 128 and 44 KiB, and a zero-length file sends no parts.
           while (offset < fileLength){
               //分片大小，最后一片取剩余长度
               long partLength = Math.min(128 * 1024, fileLength - offset);
                    //读取当前要上传分片的数据。
               byte [] partData = new byte[0];
               try {
                    // Reads exactly the part length from the one open stream, so each read
                    // continues where the previous part stopped.
                    partData = IOUtils.readStreamAsBytesArray(fis, (int) partLength);
                } catch (IOException e) {
                    throw new ClientException(e);
                }
                                                //创建UploadPartRequest对象完成上传，并将其添加到partETags中。
               UploadPartRequest uploadPartRequest = new UploadPartRequest(bucketName, objectKey, uploadId, i);
               uploadPartRequest.setPartContent(partData);

               UploadPartResult uploadPartResult = null;

                                                //获取上传的结果。
               try {
                   uploadPartResult = oss.uploadPart(uploadPartRequest);
               } catch (ClientException e) {
                   throw e;
               } catch (ServiceException e) {
                   throw e;
               }
               // The part number and ETag are recorded in order, because the completion request
               // below names exactly these parts to assemble the object.
               partETags.add(new PartETag(i, uploadPartResult.getETag()));
               //得到结果后offset更改，此时读到哪里了，索引i进1
               offset += partLength;
               i++;
               Log.d("currentIndex", "" + i);

           }
           } finally {
               // The stream is closed whether the loop finishes or a part fails. A close failure
               // is only printed, so it cannot replace the upload's own exception.
               try {
                   fis.close();
               } catch (IOException e) {
                   e.printStackTrace();
               }
           }

               //创建listPartsRequest对象，并在构造方法中传入bucketName，objectKey和uploadId。
            ListPartsRequest listPartsRequest = new ListPartsRequest(bucketName, objectKey, uploadId);
               //通过listParts(listPartstRequest)方法获得已上传的分片列表。
            ListPartsResult listPartsResult = oss.listParts(listPartsRequest);
               //对于每个上传的分片都有partNumber、eTag、lastModified和size。
            for (int ii = 0; ii < listPartsResult.getParts().size(); ii++) {
                Log.e("==============>>>>","上传完成");
                Log.e("==============>>>>","已上传分片partNum: " + listPartsResult.getParts().get(ii).getPartNumber());
                Log.e("==============>>>>","已上传分片partEtag: " + listPartsResult.getParts().get(ii).getETag());
                Log.e("==============>>>>","已上传分片lastModified: " + listPartsResult.getParts().get(ii).getLastModified());
                Log.e("==============>>>>","已上传分片partSize: " + listPartsResult.getParts().get(ii).getSize());
            }

               //把每次上传的partETags装到completeMultipartUploadRequest中
                   CompleteMultipartUploadRequest completeMultipartUploadRequest =
                                new CompleteMultipartUploadRequest(bucketName, objectKey, uploadId,
                                partETags);
               // Completion joins the parts listed in partETags into the final object at
               // objectKey, and throws on failure like the other client calls.
               CompleteMultipartUploadResult completeMultipartUploadResult = oss.completeMultipartUpload(completeMultipartUploadRequest);
               //在这里设置上传完成的回调
           completeMultipartUploadRequest.setCallbackParam(new HashMap<String, String>() {
               {
                  Log.e("==============>>>>","上传完成");
                   Log.e("uploadEnd", "uploadEnd");
                                                    //Log是查看上传完后调用的信息以及回调
                  Log.e("multipartUpload", "multipart upload success! Location: " + completeMultipartUploadResult.getLocation());
                   put("callbackUrl", "<server address>");
                   put("callbackBody", "<test>");

               }
           });


    }


}
