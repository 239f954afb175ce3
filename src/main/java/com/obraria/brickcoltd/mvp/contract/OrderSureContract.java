/*
 * Contract for the order confirmation screen: the Model loads the delivery address, usable coupons
 * and confirmation info, places the order and requests app payment. Each call returns an
 * Observable that the presenter routes to the matching View method. Confirmation info and payment
 * results arrive as raw ResponseBody for the view to parse.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.GetIsCanCouponListBeam;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.QueryMap;

public interface OrderSureContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getAddressShow(GetAddressBean getAddressBean);

        void getIsCanCouponListShow(GetIsCanCouponListBeam getIsCanCouponListBeam);

        void getConfirmInfoNewV1Show(ResponseBody responseBody);

        void addOrderShow(AddOrderBean addOrderBean);

        void appPayShow(ResponseBody responseBody);
    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<GetAddressBean> getAddress(@Body Map<String, String> map);
        Observable<GetIsCanCouponListBeam> getIsCanCouponList(@Body Map<String, String> map);
        Observable<ResponseBody> getConfirmInfoNewV1(@Body Map<String, String> map);
        Observable<AddOrderBean> addOrder(@Body Map<String, String> map);
        Observable<ResponseBody> appPay(@QueryMap Map<String, String> map);
    }
}
