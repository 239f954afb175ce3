/*
 * Declares the notice center's three requests, each sending a map of string fields and returning
 * an Observable of a raw ResponseBody. Each reply goes to the View callback with the same name
 * plus Show. All three replies share this unparsed form, so each callback does its own parsing and
 * reads the body only once.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

/**
 * ================================================
 * 展示 {@link IModel} 和 {@link IView} 的契约类, 这样的好处在于, 通过这个接口就能迅速的了解对应模块的业务
 *
 */
public interface NoticeCenterContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        void getNewsTypeListShow(ResponseBody responseBody);
        void getNoticeListNewShow(ResponseBody responseBody);
        void noticeOneTouchReadShow(ResponseBody responseBody);
    }
    //Model层定义接口, 外部只需关心Model返回的数据, 无需关心内部细节
    interface Model extends IModel {
        Observable<ResponseBody> getNewsTypeList(@Body Map<String, String> getNewsTypeListMap);
        Observable<ResponseBody> getNoticeListNew(@Body Map<String, String> getNoticeListNewMap);
        Observable<ResponseBody> noticeOneTouchRead(@Body Map<String, String> noticeOneTouchReadMap);
    }
}
