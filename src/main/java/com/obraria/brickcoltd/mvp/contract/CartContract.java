/*
 * Contract for the cart: load cart goods, change a line's details, delete goods, check whether the
 * cart can be bought, and load goods configuration. Four of the five Model calls emit typed beans;
 * only setCartGoodsInfo emits a raw ResponseBody. The View callbacks take the same types.
 * setCartGoodsInfoShow also receives extra context that the Model call never carries.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.CartIsCanBuyBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.GetCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.GetGoodsConfigInfoBean;
import com.obraria.brickcoltd.weight.NumSelectView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface CartContract {

    interface View extends IView {
        void getCartGoodsShow(GetCartGoodsBean getCartGoodsBean);
        /**
         * position and numSelectView are passed through so the result updates the quantity control
         * that started the request.
         */
        void setCartGoodsInfoShow(ResponseBody responseBody,int position,NumSelectView numSelectView);
        void deleteCartGoodsShow(DeleteCartGoodsBean deleteCartGoodsBean);
        void cartIsCanBuyShow(CartIsCanBuyBean cartIsCanBuyBean);
        void getGoodsConfigInfoShow(GetGoodsConfigInfoBean getGoodsConfigInfoBean);
    }

    interface Model extends IModel {
        Observable<GetCartGoodsBean> getCartGoods(@Body Map<String,String> map);

        /**
         * Returns a raw ResponseBody, so the receiver has to parse the result. The position and
         * NumSelectView handed to the View are not part of this request's map.
         */
        Observable<ResponseBody> setCartGoodsInfo(@Body Map<String,String> map);

        Observable<DeleteCartGoodsBean> deleteCartGoods(@Body Map<String,String> map);

        Observable<CartIsCanBuyBean> cartIsCanBuy(@Body Map<String,String> map);

        Observable<GetGoodsConfigInfoBean> getGoodsConfigInfo(@Body Map<String,String> map);
    }
}
