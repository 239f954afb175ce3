/*
 * Backs a goods detail screen: loading the goods info, adding to favorites and to the cart,
 * counting cart items, and two push-tip requests. The first three Model calls yield typed beans
 * and the last three a raw ResponseBody. Each result goes to the View callback with the same name
 * plus Show.
 */
package com.obraria.brickcoltd.mvp.contract;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.AddCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.AddFavoriteBean;
import com.obraria.brickcoltd.mvp.model.entity.GetGoodsInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface GoodsDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {
        void getGoodsInfoShow(GetGoodsInfoBean getGoodsInfoBean);
        void addFavoriteShow(AddFavoriteBean addFavoriteBean);
        void addCartGoodsShow(AddCartGoodsBean addCartGoodsBean);
        void getCartGoodsCountShow(ResponseBody getCartGoodsCountBean);
        void setGoodsPushTipShow(ResponseBody setGoodsPushTipBean);
        /**
         * The reminder row and its label come back with the response, so the view can change that
         * row once the request returns.
         */
        void setGoodsInventoryIsokPushShow(ResponseBody setGoodsInventoryIsokPushBean, LinearLayout llRemind, TextView tvRemind);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        Observable<GetGoodsInfoBean> getGoodsInfo(@Body Map<String, String> map);
        Observable<AddFavoriteBean> addFavorite(@Body Map<String, String> map);
        Observable<AddCartGoodsBean> addCartGoods(@Body Map<String, String> map);
        /**
         * The count comes back as a raw body, so the view must parse the number from it.
         */
        Observable<ResponseBody> getCartGoodsCount(@Body Map<String, String> map);
        Observable<ResponseBody> setGoodsPushTip(@Body Map<String, String> map);
        Observable<ResponseBody> setGoodsInventoryIsokPush(@Body Map<String, String> map);
    }
}
