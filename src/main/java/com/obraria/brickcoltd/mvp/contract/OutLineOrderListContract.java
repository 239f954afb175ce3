/*
 * Declares the order-list screen's contract: four Model requests, each taking a string map and
 * returning an RxJava Observable, matched by name to View callbacks ending in Show. The paged list
 * arrives as a raw ResponseBody, while the cancel, delete and confirm-receipt results arrive as
 * typed beans.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface OutLineOrderListContract {
    //视图和逻辑关联类
    interface View extends IView {
        void pagingOrderOShopShow(ResponseBody bean);//分页商家订单列表

        /**
         * Unlike the delete and confirm-receipt callbacks, cancel also receives an int position.
         */
        void cancelOrderStateShow(CancelOrderStateBean bean, int pos);//取消订单

        void deleteOrderShow(DeleteOrderBean bean);//删除订单

        void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean bean);//确认收货
    }

    //接口和仓库关联方法
    interface Model extends IModel {
        Observable<ResponseBody> pagingOrderOShop(@Body Map<String, String> requestMap);//分页商家订单列表

        Observable<CancelOrderStateBean> cancelOrderState(@Body Map<String, String> requestMap);//取消订单

        Observable<DeleteOrderBean> deleteOrder(@Body Map<String, String> requestMap);//删除订单

        Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(@Body Map<String, String> requestMap);//确认收货
    }
}
