/*
 * Two Model requests each turn a string map into an Observable of a raw ResponseBody. They are
 * matched by name to two View callbacks that receive those bodies unparsed. Nothing in the
 * contract orders the two calls.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface PointDetailContract {
    //视图和逻辑关联类
    interface View extends IView {

        void getUserPointListShow(ResponseBody bean);

        void getPointDescribeInfoShow(ResponseBody bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {
        Observable<ResponseBody> getUserPointList(@Body Map<String, String> requestMap);

        Observable<ResponseBody> getPointDescribeInfo(@Body Map<String, String> requestMap);
    }
}
