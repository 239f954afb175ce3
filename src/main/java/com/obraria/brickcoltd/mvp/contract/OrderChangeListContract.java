/*
 * Declares three order transfer requests, each sending a map of string fields and returning an
 * Observable of a raw ResponseBody. Replies go to View callbacks named after the request plus
 * Show. The third callback is spelled subOrderTransferApplyshow with a lowercase s, so a search
 * for the usual suffix misses it.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

/**
 * ================================================
 * 展示 {@link IModel} 和 {@link IView} 的契约类, 这样的好处在于, 通过这个接口就能迅速的了解对应模块的业务
 *
 */
public interface OrderChangeListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        void pagingOrderTransferShow(ResponseBody responseBody);
        void decideOrderTransferApplyShow(ResponseBody responseBody);
        void subOrderTransferApplyshow(ResponseBody responseBody);
    }
    //Model层定义接口, 外部只需关心Model返回的数据, 无需关心内部细节
    interface Model extends IModel {
        Observable<ResponseBody> pagingOrderTransfer(@Body Map<String, String> pagingOrderTransferMap);
        Observable<ResponseBody> decideOrderTransferApply(@Body Map<String, String> orderTransferApplyMap);
        Observable<ResponseBody> subOrderTransferApply(@Body Map<String, String> subOrderTransferApplyMap);
    }
}
