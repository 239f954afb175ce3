/*
 * Lists the main screen's Model requests and the View callbacks that receive them; each request
 * takes a map of string fields and returns an Observable. Two replies are parsed beans and two are
 * raw ResponseBody. The View also exposes onClick, which spells out android.view.View because the
 * bare name View already means this contract's nested interface.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetCloudServiceUserSigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

/**
 * ================================================
 * 展示 {@link IModel} 和 {@link IView} 的契约类, 这样的好处在于, 通过这个接口就能迅速的了解对应模块的业务
 *
 */
public interface MainContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        void getCartGoodsCountShow(ResponseBody responseBody);
        void getUserInfoShow(GetUserInfoBean getUserInfoBean);
        /**
         * The request map is not handed back, so the caller must keep the user id and pass it in
         * alongside the signature bean.
         */
        void getCloudServiceUserSigShow(GetCloudServiceUserSigBean getCloudServiceUserSigBean,String userId);
        void getPlatformConfigInfosShow(ResponseBody responseBody);
        void onClick(android.view.View view);
    }
    //Model层定义接口, 外部只需关心Model返回的数据, 无需关心内部细节
    interface Model extends IModel {
        Observable<ResponseBody> getCartGoodsCount(@Body Map<String, String> getCartGoodsCountMap);
        Observable<GetUserInfoBean> getUserInfo(@Body Map<String, String> getUserInfoMap);
        Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(@Body Map<String, String> getCloudServiceUserSigMap);
        Observable<ResponseBody> getPlatformConfigInfos(@Body Map<String, String> getPlatformConfigInfosMap);
    }
}
