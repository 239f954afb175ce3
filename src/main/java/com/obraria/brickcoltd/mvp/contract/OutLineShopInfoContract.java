/*
 * Holds one request and its callback: the Model turns a string map into an Observable of a raw
 * ResponseBody, which the View receives unparsed.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface OutLineShopInfoContract {
    //视图和逻辑关联类
    interface View extends IView {

        void getOfflineShopInfoShow(ResponseBody bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {
        Observable<ResponseBody> getOfflineShopInfo(@Body Map<String, String> requestMap);
    }
}
