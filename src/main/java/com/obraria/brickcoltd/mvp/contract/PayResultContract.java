/*
 * Two requests, slide list and order info, both return Observables of raw ResponseBody, and the
 * View receives each body unparsed.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface PayResultContract {
    //视图和逻辑关联类
    interface View extends IView {
        void getSlideListShow(ResponseBody bean);

        /**
         * The extra boolean flag travels with the order body to the View.
         */
        void getOrderInfoShow(ResponseBody bean, boolean isHint);
    }

    //接口和仓库关联方法
    interface Model extends IModel {
        Observable<ResponseBody> getSlideList(@Body Map<String, String> requestMap);

        Observable<ResponseBody> getOrderInfo(@Body Map<String, String> requestMap);
    }
}
