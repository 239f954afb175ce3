/*
 * Contract for the after-sales order list: the Model pages orders and returns a raw ResponseBody
 * that the view parses itself. It also confirms receipt and returns a parsed
 * SetOrderConfirmReceiptBean, and the presenter forwards each result to the View method of the
 * same name plus Show.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface OrderSaleListContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void pagingOrderV2Show(ResponseBody responseBody);

        void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean setOrderConfirmReceiptBean);
    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<ResponseBody> pagingOrderV2(@Body Map<String, String> map);
        Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(@Body Map<String, String> map);
    }
}
