/*
 * Pairs the login flow's Model requests with its View callbacks: each Model method turns a map of
 * string fields into an Observable reply, and the View method with the same name plus Show
 * receives that reply. Four of the replies arrive as parsed beans. The sendPhoneNumNewT reply
 * stays a raw ResponseBody.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginSmsBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginUserRelationBean;
import com.obraria.brickcoltd.mvp.model.entity.SendPhoneVerifyNumberNewBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

/**
 * ================================================
 * 展示 {@link IModel} 和 {@link IView} 的契约类, 这样的好处在于, 通过这个接口就能迅速的了解对应模块的业务
 *
 */
public interface LoginContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        void loginUserRelationShow(LoginUserRelationBean loginUserRelationBean);
        /**
         * The raw body can be consumed only once, so read it a single time before parsing.
         */
        void sendPhoneNumNewTShow(ResponseBody responseBody);
        void loginSmsShow(LoginSmsBean loginSmsBean);
        void getUserInfoShow(GetUserInfoBean getUserInfoBean);
        void sendPhoneVerifyNumberNewShow(SendPhoneVerifyNumberNewBean sendPhoneVerifyNumberNewBean);
    }
    //Model层定义接口, 外部只需关心Model返回的数据, 无需关心内部细节
    interface Model extends IModel {
        Observable<LoginUserRelationBean> loginUserRelation(@Body Map<String, String> loginUserRelationMap);
        /**
         * Unlike sendPhoneVerifyNumberNew below, its reply is left unparsed for the view.
         */
        Observable<ResponseBody> sendPhoneNumNewT(@Body Map<String, String> sendPhoneNumNewTMap);
        Observable<LoginSmsBean> loginSms(@Body Map<String, String> loginSmsMap);
        Observable<GetUserInfoBean> getUserInfo(@Body Map<String, String> getUserInfoMap);
        Observable<SendPhoneVerifyNumberNewBean> sendPhoneVerifyNumberNew(@Body Map<String, String> sendPhoneVerifyNumberNewMap);
    }
}
