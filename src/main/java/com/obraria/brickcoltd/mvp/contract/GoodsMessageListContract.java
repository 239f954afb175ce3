/*
 * Backs the goods message list: loading the notice list and fetching a cloud service user sig.
 * Both results are decoded into typed beans from a string parameter map.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetCloudServiceUserSigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface GoodsMessageListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {
        void getNoticeListShow(GetNoticeListBean getNoticeListBean);
        /**
         * The message string is carried back beside the sig bean, so the view has both together
         * when the request returns.
         */
        void getCloudServiceUserSigShow(GetCloudServiceUserSigBean getCloudServiceUserSigBean, String message);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        Observable<GetNoticeListBean> getNoticeList(@Body Map<String, String> map);
        Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(@Body Map<String, String> map);
    }
}
