/*
 * Declares five Model requests, each mapping a string map to an Observable of a raw OkHttp
 * ResponseBody, and five matching View callbacks ending in Show. Parsing the bodies is left to the
 * View.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.Body;

public interface PointShopContract {
    //视图和逻辑关联类
    interface View extends IView {
        void getPointGoodsListShow(ResponseBody bean);

        void getVipGoodsListShow(ResponseBody bean);

        void getUserInfosShow(ResponseBody bean);

        void getUserPointGoodsLogShow(ResponseBody bean);

        /**
         * Only this callback also takes an org.json JSONObject, passed beside the raw body so the
         * View gets both together.
         */
        void userDhPointGoodsShow(ResponseBody bean, JSONObject object);
    }

    //接口和仓库关联方法
    interface Model extends IModel {
        Observable<ResponseBody> getPointGoodsList(@Body Map<String, String> requestMap);

        Observable<ResponseBody> getVipGoodsList(@Body Map<String, String> requestMap);

        Observable<ResponseBody> getUserInfos(@Body Map<String, String> requestMap);

        Observable<ResponseBody> getUserPointGoodsLog(@Body Map<String, String> requestMap);

        Observable<ResponseBody> userDhPointGoods(@Body Map<String, String> requestMap);
    }
}
