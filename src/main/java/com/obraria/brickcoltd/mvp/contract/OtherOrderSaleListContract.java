/*
 * Contract for the other order after-sales list: one Model call, with its parameters sent as a
 * query map, returns an Observable of GetSalesAfterOtherInfoBean that the presenter passes to
 * getSalesAfterOtherInfoShow.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterOtherInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.QueryMap;

public interface OtherOrderSaleListContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getSalesAfterOtherInfoShow(GetSalesAfterOtherInfoBean getSalesAfterOtherInfoBean);

    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<GetSalesAfterOtherInfoBean> getSalesAfterOtherInfo(@QueryMap Map<String,String> map);

    }
}
