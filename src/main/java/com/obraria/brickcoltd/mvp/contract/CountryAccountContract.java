/*
 * Requests a phone code: getPhoneCode turns a string parameter map into an Observable of a decoded
 * GetPhoneCodeBean, and getPhoneCodeShow passes that bean to the view.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetPhoneCodeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface CountryAccountContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {
        void getPhoneCodeShow(GetPhoneCodeBean getPhoneCodeBean);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        Observable<GetPhoneCodeBean> getPhoneCode(@Body Map<String, String> map);
    }
}
