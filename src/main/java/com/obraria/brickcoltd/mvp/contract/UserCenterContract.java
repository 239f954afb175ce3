/*
 * Declares three Model requests on a string map. User info returns an Observable of a raw
 * ResponseBody, while the STS token and set-user-info requests return typed beans. Each View
 * callback takes the matching type, so only the user info result needs parsing by the View.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.SetUserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface UserCenterContract {
    //视图和逻辑关联类
    interface View extends IView {

        void getUserInfosShow(ResponseBody bean);

        void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean bean);

        void setUserInfoShow(SetUserInfoBean bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {
        Observable<ResponseBody> getUserInfos(@Body Map<String, String> requestMap);

        Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(@Body Map<String, String> requestMap);

        Observable<SetUserInfoBean> setUserInfo(@Body Map<String, String> requestMap);
    }
}
