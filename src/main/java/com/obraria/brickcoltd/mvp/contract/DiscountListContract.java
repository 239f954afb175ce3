/*
 * Loads discounted goods: getDiscountGoodsList returns an Observable of a raw ResponseBody from a
 * string parameter map, and getDiscountGoodsListShow receives it.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface DiscountListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {
        void getDiscountGoodsListShow(ResponseBody getDiscountGoodsListBean);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        Observable<ResponseBody> getDiscountGoodsList(@Body Map<String, String> map);
    }
}
