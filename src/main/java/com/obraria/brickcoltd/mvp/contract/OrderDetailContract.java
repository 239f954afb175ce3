/*
 * Declares the order detail screen's nine requests and nine View callbacks, each callback named
 * after its request plus Show. Every request posts a map of string fields and returns an
 * Observable. Seven replies are parsed beans. The order info and address update replies stay raw
 * ResponseBody for the view to parse. The two payment requests, onlineH5Pay and aliPayH5Pay, each
 * have their own bean type and callback.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderRemarksBean;
import com.obraria.brickcoltd.mvp.model.entity.AliPayH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderGiveCouponBean;
import com.obraria.brickcoltd.mvp.model.entity.OnlineH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

/**
 * ================================================
 * 展示 {@link IModel} 和 {@link IView} 的契约类, 这样的好处在于, 通过这个接口就能迅速的了解对应模块的业务
 *
 */
public interface OrderDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        void getOrderGiveCouponShow(GetOrderGiveCouponBean getOrderGiveCouponBean);
        /**
         * This is a raw body, readable only once, so parse it from a single read.
         */
        void getOrderInfoShow(ResponseBody responseBody);
        void deleteOrderShow(DeleteOrderBean deleteOrderBean);
        void cancelOrderStateShow(CancelOrderStateBean cancelOrderStateBean);
        void onlineH5PayShow(OnlineH5PayBean onlineH5PayBean);
        void aliPayH5PayShow(AliPayH5PayBean aliPayH5PayBean);
        void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean setOrderConfirmReceiptBean);
        void updateOrderAddressObjectShow(ResponseBody responseBody);
        /**
         * The remark text is handed back beside the bean, so the caller must keep the text it put
         * in the request map and pass it in with the reply.
         */
        void addOrderRemarksShow(AddOrderRemarksBean addOrderRemarksBean, String text);
    }
    //Model层定义接口, 外部只需关心Model返回的数据, 无需关心内部细节
    interface Model extends IModel {
        Observable<GetOrderGiveCouponBean> getOrderGiveCoupon(@Body Map<String, String> getOrderGiveCouponMap);
        Observable<ResponseBody> getOrderInfo(@Body Map<String, String> getOrderInfoMap);
        /**
         * The parameter is named getDeleteOrderMap, but it feeds deleteOrder, whose reply reaches
         * deleteOrderShow.
         */
        Observable<DeleteOrderBean> deleteOrder(@Body Map<String, String> getDeleteOrderMap);
        Observable<CancelOrderStateBean> cancelOrderState(@Body Map<String, String> cancelOrderStateMap);
        Observable<OnlineH5PayBean> onlineH5Pay(@Body Map<String, String> onlineH5PayMap);
        Observable<AliPayH5PayBean> aliPayH5Pay(@Body Map<String, String> aliPayH5PayBeanMap);
        Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(@Body Map<String, String> setOrderConfirmReceiptMap);
        Observable<ResponseBody> updateOrderAddressObject(@Body Map<String, String> updateOrderAddressObjectMap);
        Observable<AddOrderRemarksBean> addOrderRemarks(@Body Map<String, String> addOrderRemarksMap);
    }
}
