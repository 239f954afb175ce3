package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.GetProblemFeedbackTypeListBean;
import com.obraria.brickcoltd.mvp.model.entity.SubProblemFeedbackBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

/**
 * Contract for feedback; every response is parsed into a typed bean.
 */
public interface FeedBackContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {

        /**
         * isLoad tells the view whether to open the type picker once the list has arrived (the
         * user tapped the type row while the list was still empty).
         */
        void getProblemFeedbackTypeListShow(GetProblemFeedbackTypeListBean getProblemFeedbackTypeListBean,boolean isLoad);
        void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean getAliyunStsTokenAdminBean);
        void subProblemFeedbackShow(SubProblemFeedbackBean subProblemFeedbackBean);

    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        /**
         * The map is sent as the request body and the response parsed into the given bean.
         */
        Observable<GetProblemFeedbackTypeListBean> getProblemFeedbackTypeList(@Body Map<String,String> map);
        Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(@Body Map<String, String> map);
        Observable<SubProblemFeedbackBean> subProblemFeedback(@Body Map<String, String> map);
    }
}
