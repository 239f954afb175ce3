/*
 * Contract for the order message list: the presenter subscribes to the Model's notice list and
 * cloud service signature requests and passes each parsed bean to the View.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetCloudServiceUserSigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface OrderMessageListContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getNoticeListShow(GetNoticeListBean getNoticeListBean);

        /**
         * code is not part of the signature response; the presenter supplies it alongside the
         * bean.
         */
        void getCloudServiceUserSigShow(GetCloudServiceUserSigBean getCloudServiceUserSigBean, String code);
    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<GetNoticeListBean> getNoticeList(@Body Map<String, String> map);

        Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(@Body Map<String, String> map);
    }
}
