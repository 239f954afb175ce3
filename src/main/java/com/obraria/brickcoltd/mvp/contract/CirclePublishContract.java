/*
 * Supports publishing a circle article. The Model fetches an Aliyun STS token, a page of goods and
 * a page of orders, and submits the article. Each call takes a string parameter map, and each
 * result has its own View callback named with Show.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface CirclePublishContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {
        void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean getAliyunStsTokenAdminBean);
        void getCircleCateGoodsPageShow(ResponseBody getCircleCateGoodsPageBean);
        void pagingOrderShow(ResponseBody pagingOrderBean);
        void addCircleArticleShow(ResponseBody addCircleArticleBean);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        /**
         * Only this call is decoded into a typed GetAliyunStsTokenAdminBean; the other three leave
         * the view a raw ResponseBody to parse.
         */
        Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(@Body Map<String, String> map);
        Observable<ResponseBody> getCircleCateGoodsPage(@Body Map<String, String> map);
        Observable<ResponseBody> pagingOrder(@Body Map<String, String> map);
        Observable<ResponseBody> addCircleArticle(@Body Map<String, String> map);
    }
}
