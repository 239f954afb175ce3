/*
 * Reads and writes one user's circle channel setting, each through a string parameter map that
 * yields an Observable of a raw ResponseBody.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface CircleSettingContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {
        void getCircleChannelUserSetShow(ResponseBody getCircleChannelUserSetBean);
        void setCircleChannelUserSetShow(ResponseBody setCircleChannelUserSetBean);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        Observable<ResponseBody> getCircleChannelUserSet(@Body Map<String, String> map);
        /**
         * The read and the write have separate Show callbacks, so the view can tell a loaded value
         * from a saved one.
         */
        Observable<ResponseBody> setCircleChannelUserSet(@Body Map<String, String> map);
    }
}
