/*
 * Contract for changing the bound phone: send a verification code, submit the new binding through
 * wxappBdingPhone, and fetch user info. It shares SendPhoneVerifyNumberNewBean and GetUserInfoBean
 * with BindPhoneContract, so those response shapes must stay compatible with both contracts.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.obraria.brickcoltd.mvp.model.entity.WxappBdingPhoneBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface ChangePhoneContract {

    interface View extends IView {
        void wxappBdingPhoneShow(WxappBdingPhoneBean wxappBdingPhoneBean);
        void sendPhoneVerifyNumberNewShow(SendPhoneVerifyNumberNewBean sendPhoneVerifyNumberNewBean);
        void getUserInfoShow(GetUserInfoBean getUserInfoBean);
    }

    interface Model extends IModel {
        Observable<WxappBdingPhoneBean> wxappBdingPhone(@Body Map<String,String> map);
        Observable<SendPhoneVerifyNumberNewBean> sendPhoneVerifyNumberNew(@Body Map<String,String> map);
        Observable<GetUserInfoBean> getUserInfo(@Body Map<String,String> map);
    }
}
