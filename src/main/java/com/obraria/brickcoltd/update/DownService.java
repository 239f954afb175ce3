/*
 * Retrofit endpoint that fetches a file from a full URL given at call time, streaming the body
 * instead of buffering it in memory.
 */
package com.obraria.brickcoltd.update;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownService {

    @Streaming
    @GET
    Observable<ResponseBody> executeDownload(@Url String url);
}
