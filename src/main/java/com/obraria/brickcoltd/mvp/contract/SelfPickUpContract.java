/*
 * Pairs a single list request returning an Observable of raw ResponseBody with the View callback
 * of the same stem, which receives that body unparsed.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface SelfPickUpContract {
    //视图和逻辑关联类
    interface View extends IView {

        void getDeliveryGoodsListShow(ResponseBody bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {
        Observable<ResponseBody> getDeliveryGoodsList(@Body Map<String, String> requestMap);
    }
}
