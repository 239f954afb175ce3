/*
 * One paged goods request, getCclGoodsPage, whose raw ResponseBody is handed to
 * getCclGoodsPageShow for parsing.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface ChouListContract {

    interface View extends IView {
        void getCclGoodsPageShow(ResponseBody responseBody);
    }

    interface Model extends IModel {
        Observable<ResponseBody> getCclGoodsPage(@Body Map<String,String> map);
    }
}
