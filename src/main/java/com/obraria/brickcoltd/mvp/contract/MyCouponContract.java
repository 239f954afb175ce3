/*
 * Defines a single coupon-list request: getUserCouponList sends a map of string fields and returns
 * an Observable of GetUserCouponListBean, and the View's getUserCouponListShow receives that bean
 * for display.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetUserCouponListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

/**
 * ================================================
 * 展示 {@link IModel} 和 {@link IView} 的契约类, 这样的好处在于, 通过这个接口就能迅速的了解对应模块的业务
 *
 */
public interface MyCouponContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        void getUserCouponListShow(GetUserCouponListBean getUserCouponListBean);
    }
    //Model层定义接口, 外部只需关心Model返回的数据, 无需关心内部细节
    interface Model extends IModel {
        Observable<GetUserCouponListBean> getUserCouponList(@Body Map<String, String> userCouponListMap);
    }
}
