/*
 * Covers the circle article screen's eight Model requests and nine View callbacks. Each Model
 * method takes a map of string fields and returns an Observable of a raw ResponseBody, leaving all
 * parsing to the receiving view. Most callbacks share a name stem with the request whose reply
 * they take, plus Show.
 */
package com.obraria.brickcoltd.mvp.contract;

import android.widget.LinearLayout;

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
public interface MyCircleContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        void getCircleConfigShow(ResponseBody responseBody);
        void getCircleArticleTypeShow(ResponseBody responseBody);
        void getCircleArticleListShow(ResponseBody responseBody);
        void deleteArticleShow(ResponseBody responseBody);
        void getCircleArticlePraiseTypeShow(ResponseBody responseBody);
        /**
         * The layout and row position are not in any request map. The caller must therefore hold
         * them and hand them back with the reply, so the tapped row is the one updated.
         */
        void articlePraiseShow(ResponseBody responseBody, LinearLayout inBind, int position);
        void setArticleCollectShow(ResponseBody responseBody, LinearLayout inBind, int position);
        void addArticleShareShow(ResponseBody responseBody,int position);
        /**
         * The chosen praise type travels beside the reply, since the request map is not returned
         * to the view.
         */
        void setArticlePraiseShow(ResponseBody responseBody, int position,String praiseType);
    }
    //Model层定义接口, 外部只需关心Model返回的数据, 无需关心内部细节
    interface Model extends IModel {
        Observable<ResponseBody> getCircleConfig(@Body Map<String, String> getCircleConfigMap);
        Observable<ResponseBody> getCircleArticleType(@Body Map<String, String> getCircleArticleTypeMap);
        Observable<ResponseBody> getCircleArticleList(@Body Map<String, String> getCircleArticleListMap);
        Observable<ResponseBody> deleteArticle(@Body Map<String, String> deleteArticleMap);
        Observable<ResponseBody> getCircleArticlePraiseType(@Body Map<String, String> getCircleArticlePraiseTypeMap);
        Observable<ResponseBody> setArticleCollect(@Body Map<String, String> setArticleCollectMap);
        Observable<ResponseBody> addArticleShare(@Body Map<String, String> addArticleShareMap);
        Observable<ResponseBody> setArticlePraise(@Body Map<String, String> setArticlePraiseMap);
    }
}
