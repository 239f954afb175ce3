/*
 * Maps each public method one-to-one onto a model request and sends the single reply to the view
 * callback of the same name plus Show. No request state is kept: every call builds a fresh,
 * independent chain, so two quick calls run two requests and their replies arrive separately.
 * Failures never reach the Show callbacks; the ErrorHandleSubscriber passes them to the injected
 * RxErrorHandler instead. Extra arguments such as positions are captured by the anonymous
 * subscriber and handed back unchanged, so the view gets the same values it passed in.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.CircleDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the CircleDetail screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class CircleDetailPresenter extends BasePresenter<CircleDetailContract.Model, CircleDetailContract.View> {
    /**
     * Every ErrorHandleSubscriber in this class is built with this handler, and the handler
     * receives any stream error. Dagger sets it by field injection.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * This field and the two below are also filled by Dagger and are set to null in onDestroy.
     */
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Dagger supplies the model and view from the screen's component. The base class keeps them as
     * mModel and mRootView, which every request method reads.
     */
    @Inject
    public CircleDetailPresenter(CircleDetailContract.Model model, CircleDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Drops the presenter's references when the screen ends.
     */
    @Override
    public void onDestroy() {
        // The base teardown runs first, while the injected helpers are still set.
        super.onDestroy();
        // After this a new request would build its subscriber with a null handler, so no request
        // method should be called once the screen is destroyed.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * The reply is a raw OkHttp body, which can be read only once, so parsing it is left to
     * addArticleShareShow.
     */
    public void addArticleShare(Map<String, String> map) {
        // subscribeOn keeps the request off the main thread. observeOn must precede the subscriber
        // so that onNext may touch widgets. The lifecycle binding cuts the chain when the view
        // ends, so a late reply is dropped.
        mModel.addArticleShare(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    // Runs only on a successful reply. An error skips it and goes to
                    // mErrorHandler.
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.addArticleShareShow(bean);
                    }
                });
    }

    /**
     * Posts through the model's addCircleArticleCmt and hands the body to addCircleArticleCmtShow.
     */
    public void addCircleArticleCmt(Map<String, String> map) {
        mModel.addCircleArticleCmt(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.addCircleArticleCmtShow(bean);
                    }
                });
    }

    /**
     * Calls the model's setArticlePraise and reports to articlePraiseShow with no extra context.
     */
    public void articlePraise(Map<String, String> map) {
        mModel.setArticlePraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.articlePraiseShow(bean);
                    }
                });
    }

    /**
     * Uses the same model call as articlePraise, but captures the three extra values for the
     * callback. For example, articlePraiseCmt(map, "1", 3, 0) ends in articlePraiseCmtShow(bean,
     * "1", 3, 0).
     */
    public void articlePraiseCmt(Map<String, String> map, String isPraiseVal, int position, int childPosition) {
        mModel.setArticlePraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.articlePraiseCmtShow(bean, isPraiseVal, position, childPosition);
                    }
                });
    }

    /**
     * Deletes through the model and hands the body to deleteArticleShow.
     */
    public void deleteArticle(Map<String, String> map) {
        mModel.deleteArticle(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.deleteArticleShow(bean);
                    }
                });
    }

    /**
     * Works like deleteArticle, but uses the model's deleteArticleCmt and the deleteArticleCmtShow
     * callback.
     */
    public void deleteArticleCmt(Map<String, String> map) {
        mModel.deleteArticleCmt(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.deleteArticleCmtShow(bean);
                    }
                });
    }

    /**
     * Loads the comment list and passes the unparsed body to getCircleArticleCmtListShow.
     */
    public void getCircleArticleCmtList(Map<String, String> map) {
        mModel.getCircleArticleCmtList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getCircleArticleCmtListShow(bean);
                    }
                });
    }

    /**
     * Loads the article itself. Its reply reaches getCircleArticleInfoShow independently of the
     * comment list, so the two may arrive in either order.
     */
    public void getCircleArticleInfo(Map<String, String> map) {
        mModel.getCircleArticleInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getCircleArticleInfoShow(bean);
                    }
                });
    }

    /**
     * Calls the model's setArticleCollect and passes the body to setArticleCollectShow.
     */
    public void setArticleCollect(Map<String, String> map) {
        mModel.setArticleCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.setArticleCollectShow(bean);
                    }
                });
    }

    /**
     * Calls the model's subBlackUser and passes the body to subBlackUserShow.
     */
    public void subBlackUser(Map<String, String> map) {
        mModel.subBlackUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.subBlackUserShow(bean);
                    }
                });
    }

    /**
     * The type value is not sent to the model; it is only captured and returned to
     * subFollowUserShow with the reply.
     */
    public void subFollowUser(Map<String, String> map, int type) {
        mModel.subFollowUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.subFollowUserShow(bean, type);
                    }
                });
    }

    /**
     * Calls the model's subShieldUser and passes the body to subShieldUserShow.
     */
    public void subShieldUser(Map<String, String> map) {
        mModel.subShieldUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.subShieldUserShow(bean);
                    }
                });
    }
}
