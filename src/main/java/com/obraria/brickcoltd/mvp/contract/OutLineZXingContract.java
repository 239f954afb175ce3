/*
 * One request and one callback share the same name. The Model returns an Observable of a raw
 * ResponseBody, and the View gets that body unparsed.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface OutLineZXingContract {
    //视图和逻辑关联类
    interface View extends IView {
        void setOrderDeliveryGoodsMobile(ResponseBody bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {
        Observable<ResponseBody> setOrderDeliveryGoodsMobile(@Body Map<String, String> requestMap);
    }
}
