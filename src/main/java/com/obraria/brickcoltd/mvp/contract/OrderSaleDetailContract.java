/*
 * Contract for an after-sales detail screen: one Model request, given string parameters, returns
 * an Observable of GetOrderSalesAfterInfoBean, and the presenter passes the bean to
 * getOrderSalesAfterInfoShow.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderSalesAfterInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface OrderSaleDetailContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getOrderSalesAfterInfoShow(GetOrderSalesAfterInfoBean orderSalesAfterInfoBean);
    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<GetOrderSalesAfterInfoBean> getOrderSalesAfterInfo(@Body Map<String, String> map);
    }
}
