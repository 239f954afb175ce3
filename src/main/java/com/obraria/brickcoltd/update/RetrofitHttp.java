/*
 * Downloads an apk over HTTP into the app's files folder, reports progress through
 * DownloadCallBack and saves the byte count after each chunk. One shared instance holds an OkHttp
 * client and a Retrofit DownService. downloadFile streams the whole response, drops its first
 * range bytes and writes the rest at offset range in the file. This lets a byte count reached
 * earlier continue a partial file.
 */
package com.obraria.brickcoltd.update;

import android.content.Context;

import com.base.baselibrary.rxkit.RxSPTool;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHttp {

    private static final String TAG = "RetrofitClient";

    private OkHttpClient okHttpClient;

    private DownService downService;

    private static final int DEFAULT_TIMEOUT = 60;

    private static RetrofitHttp sIsntance;

    /**
     * The base URL matters only on the first call. Later calls return the existing instance and
     * ignore their argument.
     */
    public static RetrofitHttp getInstance(String baseUrl) {
        if (sIsntance == null) {
            synchronized (RetrofitHttp.class) {
                if (sIsntance == null) {
                    sIsntance = new RetrofitHttp(baseUrl);
                }
            }
        }

        return sIsntance;
    }

    private RetrofitHttp(String baseUrl) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // RxJava2CallAdapterFactory.create() gives synchronous observables, so the request, the
        // streaming and the file writes all run on the thread that calls downloadFile.
        Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        downService = retrofit.create(DownService.class);
    }

    /**
     * range is the count of bytes already in the file. A value of 0 or less deletes any existing
     * file and starts over.
     */
    public void downloadFile(final Context context, final long range, final String url, String name, final DownloadCallBack downloadCallback) {
        downService.executeDownload(url)
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        InputStream inputStream = null;
                        RandomAccessFile savedFile = null;
                        try {
                            long sum = range;
                            byte[] fileReader = new byte[2048];
                            long total = responseBody.contentLength();
                            inputStream = responseBody.byteStream();
                            File file = new File(context.getFilesDir(), DownConstant.DOWNLOAD_PATH);
                            if (range <= 0 && file.exists()) {
                                file.delete();
                            }
                            long skipped = 0;
                            // No Range header is sent, so the body starts at byte 0 and its first
                            // range bytes are skipped to match the file offset. When skip returns
                            // 0, one read() checks for end of stream and counts the byte it
                            // consumed.
                            while (skipped < range) {
                                long n = inputStream.skip(range - skipped);
                                if (n <= 0 && inputStream.read() == -1) {
                                    break;
                                }
                                skipped += n > 0 ? n : 1;
                            }
                            // The "rwd" mode makes every write reach storage synchronously.
                            savedFile = new RandomAccessFile(file, "rwd");
                            // A fresh download sizes the file to the full length up front, while a
                            // resumed one keeps the existing size.
                            if (range <= 0) {
                                savedFile.setLength(total);
                            }
                            savedFile.seek(range);
                            downloadCallback.onStart();
                            int c;
                            int progress = 0;
                            while ((c = inputStream.read(fileReader)) != -1) {
                                savedFile.write(fileReader, 0, c);
                                sum += c;
                                // The running total is saved under the URL key after every chunk.
                                RxSPTool.putLong(context, url, sum);
                                // Example: a total of 10000 and a sum of 2048 give p = 20. A value
                                // is sent only when it is above 0 and differs from the last one.
                                int p = (int) (sum * 100 / total);
                                if (p > 0 && p != progress) {
                                    downloadCallback.onProgress(p);
                                }
                                progress = p;
                            }
                            downloadCallback.onCompleted(file);

                        } catch (Exception e) {
                            downloadCallback.onError(e.getMessage());
                            e.printStackTrace();
                        } finally {
                            try {
                                if (savedFile != null) {
                                    savedFile.close();
                                }
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    // Request failures, such as a connect timeout, arrive here instead of in the
                    // catch above.
                    @Override
                    public void onError(Throwable e) {
                        downloadCallback.onError(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
