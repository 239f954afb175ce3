/*
 * Contract for an after-sales application on other orders: the Model loads the list of types,
 * fetches an Aliyun STS token and submits the application. Each call returns an Observable of a
 * parsed bean that the presenter forwards to the View.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.AddSalesAfterOtherInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterOtherTypeListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.QueryMap;

public interface OtherOrderApplyContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getSalesAfterOtherTypeListShow(GetSalesAfterOtherTypeListBean getSalesAfterOtherTypeListBean);

        void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean getAliyunStsTokenAdminBean);

        void addSalesAfterOtherInfoShow(AddSalesAfterOtherInfoBean addSalesAfterOtherInfoBean);
    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<GetSalesAfterOtherTypeListBean> getSalesAfterOtherTypeList(@QueryMap Map<String,String> map);
        Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(@Body Map<String,String> map);
        Observable<AddSalesAfterOtherInfoBean> addSalesAfterOtherInfo(@QueryMap Map<String,String> map);
    }
}
