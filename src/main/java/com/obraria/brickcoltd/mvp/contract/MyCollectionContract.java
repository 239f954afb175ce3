/*
 * Holds one request for the collection list: the Model posts a map of string fields and returns an
 * Observable of GetlikeListBean, which the View receives through getlikeListV1Show.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetlikeListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

/**
 * ================================================
 * 展示 {@link IModel} 和 {@link IView} 的契约类, 这样的好处在于, 通过这个接口就能迅速的了解对应模块的业务
 *
 */
public interface MyCollectionContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        void getlikeListV1Show(GetlikeListBean getlikeListBean);
    }
    //Model层定义接口, 外部只需关心Model返回的数据, 无需关心内部细节
    interface Model extends IModel {
        Observable<GetlikeListBean> getlikeListV1(@Body Map<String, String> getLikeListMap);
    }
}
