/*
 * Feeds the draw detail screen: draw info, prize list, ticket price, the user's ticket count,
 * results, an address check and ticket purchase. Each method forwards the caller's map to one
 * model request and delivers the raw ResponseBody to a matching view callback on the main thread.
 * Only getUserIsSetAddress carries extra state, an int echoed back with its reply. Requests are
 * independent; any order between them, such as refreshing the count after a purchase, has to come
 * from the view. Collaborators are injected and released in onDestroy after the base teardown.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.DrawDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the DrawDetail screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class DrawDetailPresenter extends BasePresenter<DrawDetailContract.Model, DrawDetailContract.View> {
    /**
     * The handler for all eight requests' errors, because each subscriber overrides only onNext.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public DrawDetailPresenter(DrawDetailContract.Model model, DrawDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The base teardown comes first; the fields are nulled after it, so a request started later
     * would pass a null handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * io for the call, main thread for getBuyLotterysPriceShow, and bindToLifecycle drops the
     * reply once the view ends. The methods below share this chain.
     */
    public void getBuyLotterysPrice(Map<String, String> map) {
        mModel.getBuyLotterysPrice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getBuyLotterysPriceShow(bean);
                    }
                });
    }

    /**
     * Loads the draw's info and passes the body on unparsed.
     */
    public void getCclInfo(Map<String, String> map) {
        mModel.getCclInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getCclInfoShow(bean);
                    }
                });
    }

    /**
     * Fetches the prize list for getCclPrizeListShow, with nothing beyond the body.
     */
    public void getCclPrizeList(Map<String, String> map) {
        mModel.getCclPrizeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getCclPrizeListShow(bean);
                    }
                });
    }

    /**
     * Delivers the draw result body to getLotteryResultShow. Whether a result exists yet is for
     * the view to read from it.
     */
    public void getLotteryResult(Map<String, String> map) {
        mModel.getLotteryResult(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getLotteryResultShow(bean);
                    }
                });
    }

    /**
     * type is not sent; it only comes back with the reply. For example, getUserIsSetAddress(map,
     * 1) ends in getUserIsSetAddressShow(body, 1), so the view can tell which action asked for the
     * check.
     */
    public void getUserIsSetAddress(Map<String, String> map, int type) {
        mModel.getUserIsSetAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getUserIsSetAddressShow(bean, type);
                    }
                });
    }

    /**
     * Fetches the user's ticket count. The presenter keeps no copy, so each refresh needs a new
     * call.
     */
    public void getUserLotteryCount(Map<String, String> map) {
        mModel.getUserLotteryCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getUserLotteryCountShow(bean);
                    }
                });
    }

    /**
     * Submits a ticket purchase. The reply goes to subBuyLotterysNumShow, and no follow-up
     * request, such as recounting tickets, is started here.
     */
    public void subBuyLotterysNum(Map<String, String> map) {
        mModel.subBuyLotterysNum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.subBuyLotterysNumShow(bean);
                    }
                });
    }
}
