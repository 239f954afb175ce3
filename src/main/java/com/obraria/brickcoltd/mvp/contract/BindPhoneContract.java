/*
 * Contract for binding a phone number: send a verification code, submit the binding, and fetch
 * user info. Each of the three Model calls emits a bean type that exactly one View callback
 * accepts.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginUserRelationBdingPhoneBean;
import com.obraria.brickcoltd.mvp.model.entity.SendPhoneVerifyNumberNewBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface BindPhoneContract {

    interface View extends IView {
        void loginUserRelationBdingPhoneShow(LoginUserRelationBdingPhoneBean loginUserRelationBdingPhoneBean);
        void sendPhoneVerifyNumberNewShow(SendPhoneVerifyNumberNewBean sendPhoneVerifyNumberNewBean);

        /**
         * Takes the GetUserInfoBean that getUserInfo emits; ChangePhoneContract uses the same
         * bean.
         */
        void getUserInfoShow(GetUserInfoBean getUserInfoBean);
    }

    interface Model extends IModel {
        Observable<LoginUserRelationBdingPhoneBean> loginUserRelationBdingPhone(@Body Map<String,String> map);
        Observable<SendPhoneVerifyNumberNewBean> sendPhoneVerifyNumberNew(@Body Map<String,String> map);
        Observable<GetUserInfoBean> getUserInfo(@Body Map<String,String> map);
    }
}
