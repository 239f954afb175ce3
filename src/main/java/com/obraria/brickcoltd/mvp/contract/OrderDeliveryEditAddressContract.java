/*
 * Declares the order address edit screen's five requests and their View callbacks, pairing each
 * Model method with a View method named after it. Only the tip content request returns a raw
 * ResponseBody, and only it carries @QueryMap. The other four post an @Body map and return parsed
 * beans.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAdDeliveryNumBean;
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAddressConfigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetUpOrderAddressReasonBean;
import com.obraria.brickcoltd.mvp.model.entity.SubPayOrderAddressBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.QueryMap;

/**
 * ================================================
 * 展示 {@link IModel} 和 {@link IView} 的契约类, 这样的好处在于, 通过这个接口就能迅速的了解对应模块的业务
 *
 */
public interface OrderDeliveryEditAddressContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        void getPayOrderAddressTipContentShow(ResponseBody responseBody);
        /**
         * Receives the reply of subPayOrderAddress, despite the spelling of its suffix.
         */
        void subPayOrderAddressShpow(SubPayOrderAddressBean subPayOrderAddressBean);
        void getPayOrderAddressConfigShow(GetPayOrderAddressConfigBean getPayOrderAddressConfigBean);
        void getPayOrderAdDeliveryNumShow(GetPayOrderAdDeliveryNumBean getPayOrderAdDeliveryNumBean);
        void getUpOrderAddressReasonShow(GetUpOrderAddressReasonBean getUpOrderAddressReasonBean);
    }
    //Model层定义接口, 外部只需关心Model返回的数据, 无需关心内部细节
    interface Model extends IModel {
        /**
         * The tip text arrives unparsed, and a ResponseBody can be read only once, so its callback
         * should read it a single time.
         */
        Observable<ResponseBody> getPayOrderAddressTipContent(@QueryMap Map<String, String> getPayOrderAddressTipContentMap);
        Observable<SubPayOrderAddressBean> subPayOrderAddress(@Body Map<String, String> subPayOrderAddressMap);
        Observable<GetPayOrderAddressConfigBean> getPayOrderAddressConfig(@Body Map<String, String> getPayOrderAddressConfigMap);
        Observable<GetPayOrderAdDeliveryNumBean> getPayOrderAdDeliveryNum(@Body Map<String, String> getPayOrderAdDeliveryNumMap);
        Observable<GetUpOrderAddressReasonBean> getUpOrderAddressReason(@Body Map<String, String> getUpOrderAddressReasonMap);
    }
}
