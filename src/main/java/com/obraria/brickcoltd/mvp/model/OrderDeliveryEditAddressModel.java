/*
 * Runs five requests for the order delivery edit address contract. Each method gets
 * YetitoolApiService from the repository manager, passes the params map through unchanged, and
 * wraps the call with retryWhen and a new RetryWithTime, which decides whether a failed call is
 * subscribed again. Four methods return typed beans; getPayOrderAddressTipContent returns a raw
 * ResponseBody that the caller reads. Because each call builds its own RetryWithTime, retry state
 * is not shared between separate calls to these methods.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderDeliveryEditAddressContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAdDeliveryNumBean;
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAddressConfigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetUpOrderAddressReasonBean;
import com.obraria.brickcoltd.mvp.model.entity.SubPayOrderAddressBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class OrderDeliveryEditAddressModel extends BaseModel implements OrderDeliveryEditAddressContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderDeliveryEditAddressModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetUpOrderAddressReasonBean> getUpOrderAddressReason(Map<String, String> params) {
        // Nothing is sent until the returned Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getUpOrderAddressReason(params)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<GetPayOrderAddressConfigBean> getPayOrderAddressConfig(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getPayOrderAddressConfig(params)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<SubPayOrderAddressBean> subPayOrderAddress(Map<String, String> params) {
        // If RetryWithTime allows a retry, the whole submission request is sent again, since
        // retryWhen resubscribes to the same Retrofit call.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .subPayOrderAddress(params)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<GetPayOrderAdDeliveryNumBean> getPayOrderAdDeliveryNum(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getPayOrderAdDeliveryNum(params)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getPayOrderAddressTipContent(Map<String, String> params) {
        // The ResponseBody is passed on unparsed, so the caller decides how to read the tip
        // content.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getPayOrderAddressTipContent(params)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
