/*
 * Declares the order-detail screen's requests and callbacks. Each Model method turns a
 * string-to-string request map into an RxJava Observable. Each request has a View callback with
 * the same stem plus Show. Order info comes back as a raw OkHttp ResponseBody that the View must
 * parse itself. The other eight requests yield typed beans. Beyond the shared request-map shape,
 * nothing here fixes an order in which the calls must happen.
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
import com.obraria.brickcoltd.mvp.model.entity.UpdateOrderAddressBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface OutLineOrderDetailContract {
    //视图和逻辑关联类
    interface View extends IView {
        /**
         * Takes the raw body, not a bean. An OkHttp ResponseBody can be read only once, so whoever
         * consumes it must keep the parsed result.
         */
        void getOrderInfoShow(ResponseBody bean);//订单信息

        /**
         * Besides the bean, this callback also gets a separate message string.
         */
        void addOrderRemarksShow(AddOrderRemarksBean bean, String msgs);//添加商家备注

        void onlineH5PayShow(OnlineH5PayBean bean);//微信支付

        void aliPayH5PayShow(AliPayH5PayBean bean);//支付宝支付

        void getOrderGiveCouponShow(GetOrderGiveCouponBean bean);//优惠券

        void cancelOrderStateShow(CancelOrderStateBean bean);//取消订单

        void deleteOrderShow(DeleteOrderBean bean);//删除订单

        void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean bean);//确认收货

        void updateOrderAddressShow(UpdateOrderAddressBean bean);//地址修改
    }

    //接口和仓库关联方法
    interface Model extends IModel {

        Observable<ResponseBody> getOrderInfo(@Body Map<String, String> requestMap);//订单信息

        Observable<AddOrderRemarksBean> addOrderRemarks(@Body Map<String, String> requestMap);//添加商家备注

        Observable<OnlineH5PayBean> onlineH5Pay(@Body Map<String, String> requestMap);//微信支付

        Observable<AliPayH5PayBean> aliPayH5Pay(@Body Map<String, String> requestMap);//支付宝支付

        Observable<GetOrderGiveCouponBean> getOrderGiveCoupon(@Body Map<String, String> requestMap);//优惠券

        Observable<CancelOrderStateBean> cancelOrderState(@Body Map<String, String> requestMap);//取消订单

        Observable<DeleteOrderBean> deleteOrder(@Body Map<String, String> requestMap);//删除订单

        Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(@Body Map<String, String> requestMap);//确认收货

        Observable<UpdateOrderAddressBean> updateOrderAddress(@Body Map<String, String> requestMap);//地址修改
    }
}
