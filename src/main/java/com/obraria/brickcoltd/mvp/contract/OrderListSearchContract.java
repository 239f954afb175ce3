/*
 * Covers the same order actions as the order list contract, for the order search screen: each
 * Model call takes string parameters and yields one Observable, and the presenter routes its
 * result to the matching Show method on the View. Paging, address signing and the add-to-cart
 * check come back as raw ResponseBody. Delete, cancel, both H5 payments, address update and
 * confirm receipt come back as typed beans.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.AliPayH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.OnlineH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateOrderAddressBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface OrderListSearchContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void pagingOrderV2Show(ResponseBody responseBody);

        void buyOrderGoodsListShow(ResponseBody responseBody);

        void setOrderSignAdrShow(ResponseBody responseBody, String orderId);

        void deleteOrderShow(DeleteOrderBean deleteOrderBean);

        /**
         * position is the list row the cancel came from; the presenter passes it through, since
         * the cancelOrderState result carries none.
         */
        void cancelOrderStateShow(CancelOrderStateBean cancelOrderStateBean, int position);

        void aliPayH5PayShow(AliPayH5PayBean aliPayH5PayBean);

        void onlineH5PayShow(OnlineH5PayBean onlineH5PayBean);

        /**
         * Here the address update yields a parsed UpdateOrderAddressBean, so the view reads its
         * fields directly instead of parsing a body.
         */
        void updateOrderAddressShow(UpdateOrderAddressBean updateOrderAddressBean);

        void getOrderGoodsIsAddCartShow(ResponseBody responseBody, String orderId);

        void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean setOrderConfirmReceiptBean);
    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<ResponseBody> pagingOrderV2(@Body Map<String, String> map);
        Observable<ResponseBody> buyOrderGoodsList(@Body Map<String, String> map);
        Observable<ResponseBody> setOrderSignAdr(@Body Map<String, String> map);
        Observable<DeleteOrderBean> deleteOrder(@Body Map<String, String> map);
        Observable<CancelOrderStateBean> cancelOrderState(@Body Map<String, String> map);
        Observable<AliPayH5PayBean> aliPayH5Pay(@Body Map<String, String> map);
        Observable<OnlineH5PayBean> onlineH5Pay(@Body Map<String, String> map);

        Observable<UpdateOrderAddressBean> updateOrderAddress(@Body Map<String, String> map);
        Observable<ResponseBody> getOrderGoodsIsAddCart(@Body Map<String, String> map);
        Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(@Body Map<String, String> map);
    }
}
