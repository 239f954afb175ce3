/*
 * Declares two requests for the notice message screen. Each sends a map of string fields and
 * returns an Observable of a parsed bean, which is delivered to the View method with the same name
 * plus Show.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetCloudServiceUserSigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

/**
 * ================================================
 * 展示 {@link IModel} 和 {@link IView} 的契约类, 这样的好处在于, 通过这个接口就能迅速的了解对应模块的业务
 *
 */
public interface NoticeMessageContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        void getNoticeListShow(GetNoticeListBean getNoticeListBean);
        /**
         * The accid is passed beside the bean, so the caller must keep the value it made the
         * request with and hand it back here.
         */
        void getCloudServiceUserSigShow(GetCloudServiceUserSigBean getCloudServiceUserSigBean,String accid);
    }
    //Model层定义接口, 外部只需关心Model返回的数据, 无需关心内部细节
    interface Model extends IModel {
        Observable<GetNoticeListBean> getNoticeList(@Body Map<String, String> getNoticeListBeanMap);
        Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(@Body Map<String, String> getCloudServiceUserSigMap);
    }
}
