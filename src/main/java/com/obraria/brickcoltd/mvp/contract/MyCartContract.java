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

/**
 * ================================================
 * 展示 {@link IModel} 和 {@link IView} 的契约类, 这样的好处在于, 通过这个接口就能迅速的了解对应模块的业务
 *
 */
public interface MyCartContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        /**
         * These callbacks take typed beans, except setCartGoodsInfoShow, which receives a raw
         * ResponseBody.
         */
        void getCartGoodsShow(GetCartGoodsBean getCartGoodsBean);
        void deleteCartGoodsShow(DeleteCartGoodsBean deleteCartGoodsBean);
        void cartIsCanBuyShow(CartIsCanBuyBean cartIsCanBuyBean);
        void getGoodsConfigInfoShow(GetGoodsConfigInfoBean getGoodsConfigInfoBean);
        /**
         * The row position and its NumSelectView are passed back with the response so the view can
         * update the same row that started the request.
         */
        void setCartGoodsInfoShow(ResponseBody responseBody,int position,NumSelectView bindGoodsNumView);
    }
    //Model层定义接口, 外部只需关心Model返回的数据, 无需关心内部细节
    interface Model extends IModel {
        Observable<GetCartGoodsBean> getCartGoods(@Body Map<String, String> getCartGoodsMap);
        /**
         * This update call returns a raw ResponseBody instead of a bean, so its result is parsed
         * in the view.
         */
        Observable<ResponseBody> setCartGoodsInfo(@Body Map<String, String> setCartGoodsInfoMap);
        Observable<DeleteCartGoodsBean> deleteCartGoods(@Body Map<String, String> deleteCartGoodsMap);
        Observable<CartIsCanBuyBean> cartIsCanBuy(@Body Map<String, String> cartIsCanBuyMap);
        Observable<GetGoodsConfigInfoBean> getGoodsConfigInfo(@Body Map<String, String> getGoodsConfigInfoMap);
    }
}
