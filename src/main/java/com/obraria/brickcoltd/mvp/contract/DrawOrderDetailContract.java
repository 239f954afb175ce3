/*
 * Backs a draw order detail screen: loading the order, changing its state and saving the user's
 * remark. Each call takes a @QueryMap string map and yields a raw ResponseBody.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.QueryMap;

public interface DrawOrderDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {
        void getUserCclOrderInfoShow(ResponseBody getUserCclOrderInfoBean);
        void setCclOrderStateShow(ResponseBody setCclOrderStateBean);
        /**
         * The submitted remark is handed back beside the response, so the view has the text
         * without decoding it from the body.
         */
        void setCclOrderRemarksUserShow(ResponseBody setCclOrderRemarksUserBean, String remark);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        Observable<ResponseBody> getUserCclOrderInfo(@QueryMap Map<String, String> map);
        Observable<ResponseBody> setCclOrderState(@QueryMap Map<String, String> map);
        Observable<ResponseBody> setCclOrderRemarksUser(@QueryMap Map<String, String> map);
    }
}
