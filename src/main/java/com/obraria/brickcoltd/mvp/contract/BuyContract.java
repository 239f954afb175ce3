/*
 * Contract that mixes a typed result with a raw one. getCateGoodsPage emits a
 * GetCateGoodsPageBean, while getGroupBuyIndexData emits an unparsed ResponseBody. Each result
 * type matches the parameter of exactly one Show callback on the View.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetCateGoodsPageBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface BuyContract {

    interface View extends IView {
        void getCateGoodsPageShow(GetCateGoodsPageBean getCateGoodsPageBean);
        void getGroupBuyIndexDataShow(ResponseBody responseBody);
    }

    interface Model extends IModel {
        Observable<GetCateGoodsPageBean> getCateGoodsPage(@Body Map<String,String> map);
        Observable<ResponseBody> getGroupBuyIndexData(@Body Map<String,String> map);
    }
}
