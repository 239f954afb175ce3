/*
 * Three requests have View callbacks of the same stem plus Show, all passing raw ResponseBody
 * values. The list request's map carries the @Body marker, while the config and set requests mark
 * theirs @QueryMap, so the two styles sit side by side in one Model.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.QueryMap;

public interface StarSignContract {
    //视图和逻辑关联类
    interface View extends IView {

        void getUserStarSigningListShow(ResponseBody bean);

        void getGoodsStarSigningConfigShow(ResponseBody bean);

        void setOrderStarSigningInfoShow(ResponseBody bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {
        Observable<ResponseBody> getUserStarSigningList(@Body Map<String, String> requestMap);

        Observable<ResponseBody> getGoodsStarSigningConfig(@QueryMap Map<String, String> requestMap);

        Observable<ResponseBody> setOrderStarSigningInfo(@QueryMap Map<String, String> requestMap);
    }
}
