/*
 * Contract for its screen's order security selection: the Model sends string parameters and
 * returns an Observable of GetOrderSecuritySelectBean, which the presenter passes to
 * getOrderSecuritySelectShow.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderSecuritySelectBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface OrderTrueContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getOrderSecuritySelectShow(GetOrderSecuritySelectBean getOrderSecuritySelectBean);
    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<GetOrderSecuritySelectBean> getOrderSecuritySelect(@Body Map<String, String> map);
    }
}
