/*
 * Contract for applying for after-sales service on an order: the Model loads the after-sales
 * types, fetches an Aliyun STS token and submits the application. Each call returns an Observable
 * of a parsed bean, which the presenter hands to the matching View method.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterTypeListNBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface OrderSaleApplyContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getSalesAfterTypeListNShow(GetSalesAfterTypeListNBean getSalesAfterTypeListNBean);

        void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean getAliyunStsTokenAdminBean);

        void addOrderSalesAfterInfoShow(AddOrderSalesAfterInfoBean addOrderSalesAfterInfoBean);
    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<GetSalesAfterTypeListNBean> getSalesAfterTypeListN(@Body Map<String, String> map);
        /**
         * STS tokens are temporary credentials that expire, so a token bean from an earlier call
         * may no longer be valid.
         */
        Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(@Body Map<String, String> map);
        Observable<AddOrderSalesAfterInfoBean> addOrderSalesAfterInfo(@Body Map<String, String> map);
    }
}
