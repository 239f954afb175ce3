/*
 * One request and its View callback. The map parameter is marked @QueryMap rather than @Body, and
 * the result is a raw ResponseBody that the View parses.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.QueryMap;

public interface PrizePeploListContract {
    //视图和逻辑关联类
    interface View extends IView {

        void getZeroPrizeIsOkUserListShow(ResponseBody bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {
        Observable<ResponseBody> getZeroPrizeIsOkUserList(@QueryMap Map<String, String> requestMap);
    }
}
