/*
 * Pairs a Model that issues two logout-related requests, each built from a map of string fields,
 * with a View that receives each typed result. The Observable from logoutUser emits
 * LogoutUserBean, which is exactly what logoutUserShow accepts. In the same way, logoutUserIsOk
 * feeds logoutUserIsOkShow, so each result can be handed across unchanged.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.LogoutUserBean;
import com.obraria.brickcoltd.mvp.model.entity.LogoutUserIsOkBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface AccountDistoryContract {

    interface View extends IView {
        void logoutUserShow(LogoutUserBean logoutUserBean);
        void logoutUserIsOkShow(LogoutUserIsOkBean logoutUserIsOkBean);
    }

    interface Model extends IModel {
        Observable<LogoutUserBean> logoutUser(@Body Map<String,String> map);
        Observable<LogoutUserIsOkBean> logoutUserIsOk(@Body Map<String,String> map);
    }
}
