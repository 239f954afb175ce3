/*
 * Serves the order-list search screen's network calls. Each public method wraps one call on the
 * Retrofit service YetitoolApiService in an RxJava Observable and passes the caller's parameter
 * map through unchanged as the request content. Every method builds the same pipeline: look up the
 * service through the inherited repository manager, flatMap into the matching service method, then
 * attach retryWhen with a RetryWithTime(3, 3) handler so failed requests are resubscribed under
 * that handler's policy. Three methods return a raw ResponseBody for the caller to parse, and the
 * rest return typed beans.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderListSearchContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.AliPayH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.OnlineH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateOrderAddressBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * ActivityScope ties the instance to an activity-level component, so code injected within that
 * scope shares one model.
 */
@ActivityScope
public class OrderListSearchModel extends BaseModel implements OrderListSearchContract.Model {
    /**
     * Set by OrderListSearchModel_MembersInjector after the constructor returns, so it is still
     * null while the constructor runs.
     */
    @Inject
    Gson mGson;
    /**
     * Injected the same way as mGson, right after it, and also unset during construction.
     */
    @Inject
    Application mApplication;

    /**
     * The repository manager is the only constructor dependency. BaseModel keeps it as
     * mRepositoryManager, and every request method below reads it to get the service.
     */
    @Inject
    public OrderListSearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Runs the base teardown first and then drops both injected references, so the model stops
     * holding the Application once its scope ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Fetches one page of orders as an unparsed ResponseBody. Paging keys, if any, travel inside
     * mapContent.
     */
    @Override
    public Observable<ResponseBody> pagingOrderV2(Map<String, String> mapContent) {
        // Observable.just evaluates its argument at once, so the service is looked up when this
        // method is called, not at subscription. Each retry reuses that same service instance and
        // calls it again with the same map object.
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<ResponseBody>>() {
                    // flatMap swaps the single emitted service for the request Observable, so
                    // errors raised by the request flow on to retryWhen and can trigger a
                    // resubscription.
                    @Override
                    public ObservableSource<ResponseBody> apply(YetitoolApiService service) throws Exception {
                        return service.pagingOrderV2(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Cancels an order through cancelOrderState and emits the reply typed as CancelOrderStateBean,
     * with the same lookup-then-retry pipeline as pagingOrderV2.
     */
    @Override
    public Observable<CancelOrderStateBean> cancelOrderState(Map<String, String> mapContent) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<CancelOrderStateBean>>() {
                    @Override
                    public ObservableSource<CancelOrderStateBean> apply(YetitoolApiService service) throws Exception {
                        return service.cancelOrderState(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Deletes an order and emits a DeleteOrderBean. A retry after a failure repeats the request
     * with identical parameters.
     */
    @Override
    public Observable<DeleteOrderBean> deleteOrder(Map<String, String> mapContent) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<DeleteOrderBean>>() {
                    @Override
                    public ObservableSource<DeleteOrderBean> apply(YetitoolApiService service) throws Exception {
                        return service.deleteOrder(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Sends the address change for an order and emits an UpdateOrderAddressBean.
     */
    @Override
    public Observable<UpdateOrderAddressBean> updateOrderAddress(Map<String, String> mapContent) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<UpdateOrderAddressBean>>() {
                    @Override
                    public ObservableSource<UpdateOrderAddressBean> apply(YetitoolApiService service) throws Exception {
                        return service.updateOrderAddress(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Requests online H5 payment data for an order and emits it as an OnlineH5PayBean for the
     * caller to act on.
     */
    @Override
    public Observable<OnlineH5PayBean> onlineH5Pay(Map<String, String> mapContent) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<OnlineH5PayBean>>() {
                    @Override
                    public ObservableSource<OnlineH5PayBean> apply(YetitoolApiService service) throws Exception {
                        return service.onlineH5Pay(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Same as onlineH5Pay but calls aliPayH5Pay and emits an AliPayH5PayBean.
     */
    @Override
    public Observable<AliPayH5PayBean> aliPayH5Pay(Map<String, String> mapContent) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<AliPayH5PayBean>>() {
                    @Override
                    public ObservableSource<AliPayH5PayBean> apply(YetitoolApiService service) throws Exception {
                        return service.aliPayH5Pay(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Confirms receipt of an order and emits a SetOrderConfirmReceiptBean.
     */
    @Override
    public Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(Map<String, String> mapContent) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<SetOrderConfirmReceiptBean>>() {
                    @Override
                    public ObservableSource<SetOrderConfirmReceiptBean> apply(YetitoolApiService service) throws Exception {
                        return service.setOrderConfirmReceipt(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Lists the goods of an order for buying again, returned as a raw ResponseBody.
     */
    @Override
    public Observable<ResponseBody> buyOrderGoodsList(Map<String, String> mapContent) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(YetitoolApiService service) throws Exception {
                        return service.buyOrderGoodsList(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Asks whether the order's goods are added to the cart, returned as a raw ResponseBody for the
     * caller to parse.
     */
    @Override
    public Observable<ResponseBody> getOrderGoodsIsAddCart(Map<String, String> mapContent) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(YetitoolApiService service) throws Exception {
                        return service.getOrderGoodsIsAddCart(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }
    /**
     * 设置订单地址
     */
    @Override
    public Observable<ResponseBody> setOrderSignAdr(Map<String, String> mapContent) {
        // Like the other ResponseBody methods, the reply is left unparsed. Only the service call
        // differs from the pipeline above.
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(YetitoolApiService service) throws Exception {
                        return service.setOrderSignAdr(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }
}
