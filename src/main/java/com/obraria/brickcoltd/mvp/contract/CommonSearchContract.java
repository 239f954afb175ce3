/*
 * Backs the general goods search screen. Model methods take a string parameter map and return an
 * Observable of a raw ResponseBody. The View has Show callbacks for the slide list, the index data
 * and the search results.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface CommonSearchContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {
        /**
         * All three callbacks take a raw ResponseBody, so each implementation decodes the body
         * itself, and it can be read only once.
         */
        void getIndexSlideGoodsListTopHShow(ResponseBody getIndexSlideGoodsListTopHBean);
        void getIndexDataInfoShow(ResponseBody getIndexDataInfoBean);
        void seacheGoodsListPageShow(ResponseBody seacheGoodsListPageBean);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        Observable<ResponseBody> getDeliveryGoodsList(@Body Map<String, String> map);
        Observable<ResponseBody> getIndexSlideGoodsListTopH(@Body Map<String, String> map);
        Observable<ResponseBody> getIndexDataInfo(@Body Map<String, String> map);
        Observable<ResponseBody> seacheGoodsListPage(@Body Map<String, String> map);
    }
}
