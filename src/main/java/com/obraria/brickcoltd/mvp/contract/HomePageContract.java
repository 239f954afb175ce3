/*
 * Declares the home page's pair of interfaces: each Model method takes a map of string request
 * fields and returns an RxJava Observable of the reply, and the View methods receive those replies
 * for display. Only the top notice query comes back as a parsed bean. The other six replies are
 * raw OkHttp ResponseBody, so parsing falls to whoever handles the callback.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListTopNewBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.QueryMap;

/**
 * ================================================
 * 展示 {@link IModel} 和 {@link IView} 的契约类, 这样的好处在于, 通过这个接口就能迅速的了解对应模块的业务
 *
 */
public interface HomePageContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        void getNoticeListTopNewShow(GetNoticeListTopNewBean getNoticeListTopNewBean);
        /**
         * An OkHttp ResponseBody can be consumed only once, so the receiving view should read its
         * string a single time and parse from that copy.
         */
        void getSlideListShow(ResponseBody responseBody);
        void getIndexDataInfoShow(ResponseBody responseBody);
        void getGroupBuyIndexDataShow(ResponseBody responseBody);
        void getNewInfoOneShow(ResponseBody responseBody);
        void getActivityConfigShow(ResponseBody responseBody);
        void getCateGoodsPageShow(ResponseBody responseBody);
    }
    //Model层定义接口, 外部只需关心Model返回的数据, 无需关心内部细节
    interface Model extends IModel {
        Observable<GetNoticeListTopNewBean> getNoticeListTopNew(@Body Map<String, String> getNoticeListTopNewMap);
        Observable<ResponseBody> getSlideList(@Body Map<String, String> getSlideListMap);
        Observable<ResponseBody> getIndexDataInfo(@Body Map<String, String> getIndexDataInfoMap);
        Observable<ResponseBody> getGroupBuyIndexData(@Body Map<String, String> getGroupBuyIndexDataMap);
        Observable<ResponseBody> getNewInfoOne(@Body Map<String, String> newInfoOneMap);
        Observable<ResponseBody> getActivityConfig(@QueryMap Map<String, String> ativityConfigMap);
        Observable<ResponseBody> getCateGoodsPages(@Body Map<String, String> getCateGoodsMap);
    }
}
