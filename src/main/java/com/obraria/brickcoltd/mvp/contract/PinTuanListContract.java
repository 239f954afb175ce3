/*
 * Pairs a goods group list request and a slide list request with View callbacks of the same stem
 * plus Show. Both carry raw ResponseBody values, leaving parsing to the View.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface PinTuanListContract {
    //视图和逻辑关联类
    interface View extends IView {

        void getGoodsGroupListShow(ResponseBody bean);

        void getSlideListShow(ResponseBody bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {

        Observable<ResponseBody> getGoodsGroupList(@Body Map<String, String> requestMap);

        Observable<ResponseBody> getSlideList(@Body Map<String, String> requestMap);
    }
}
