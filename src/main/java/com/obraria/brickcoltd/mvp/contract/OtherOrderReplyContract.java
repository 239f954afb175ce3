/*
 * Contract for replying on an other-order after-sales case: the Model sends the reply and fetches
 * an Aliyun STS token, each as an Observable of a parsed bean that the presenter forwards to the
 * View.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.ReplySalesAfterOtherInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.QueryMap;

public interface OtherOrderReplyContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void replySalesAfterOtherInfoShow(ReplySalesAfterOtherInfoBean replySalesAfterOtherInfoBean);

        void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean getAliyunStsTokenAdminBean);

    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<ReplySalesAfterOtherInfoBean> replySalesAfterOtherInfo(@QueryMap Map<String,String> map);
        Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(@Body Map<String,String> map);
    }
}
