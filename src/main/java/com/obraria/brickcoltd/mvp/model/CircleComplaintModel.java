/*
 * Gives the circle complaint contract three Retrofit calls: submitting an article complaint,
 * listing complaint types, and fetching the data behind GetAliyunStsTokenAdminBean. Each call gets
 * the service from the repository manager and passes the caller's map through unchanged. Each is
 * wrapped in the same RetryWithTime(3, 3) retry policy. Gson and Application are injected after
 * construction and cleared in onDestroy().
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CircleComplaintContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class CircleComplaintModel extends BaseModel implements CircleComplaintContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CircleComplaintModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both references are null once this runs, so no later call may depend on them.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> addCircleArticleComplaint(Map<String, String> map) {
        // When retryWhen resubscribes after an error, the complaint can be submitted more than
        // once, so the server must accept a repeated request.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .addCircleArticleComplaint(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getComplaintTypeList(Map<String, String> map) {
        // This follows the same path as the other calls: proxy lookup, the map passed through, and
        // the retry wrapper. The list comes back as a raw ResponseBody, so the caller parses it.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getComplaintTypeList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(Map<String, String> map) {
        // Unlike the other two calls, this returns a typed bean. Retrofit's configured converter
        // turns the response into GetAliyunStsTokenAdminBean before it reaches the subscriber, and
        // a conversion failure arrives as an error that the retry policy also sees.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getAliyunStsTokenAdmin(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
