/*
 * Pairs a view callback with a model request for order trajectory data, both carrying the raw
 * ResponseBody rather than a parsed bean.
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
 * 展示 {@link IModel} 和 {@link IView} 的契约类,有利于统一的管理和维护 MVP 模块
 *
 */
public interface WuLiuContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Gets the unparsed body, which OkHttp lets be read only once.
         */
        void getOrderInfoTrajectoryShow(ResponseBody success);
    }

    //使用IModel层定义请求服务接口
    interface Model extends IModel {
        Observable<ResponseBody> getOrderInfoTrajectory(@Body Map<String, String> requestBody);
    }
}
