/*
 * Covers searching circle articles and acting on the results, such as liking, deleting, sharing
 * and collecting. Each Model method takes a string parameter map and returns an Observable of a
 * raw ResponseBody, and the View callbacks named with Show take those bodies. Callbacks that
 * affect a single article also receive its list position, and some also receive a row widget, so
 * one item can be refreshed in place.
 */
package com.obraria.brickcoltd.mvp.contract;

import android.widget.LinearLayout;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface CircleSearchContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {
        void getCircleConfigShow(ResponseBody getCircleConfigBean);
        void getCircleArticleTypeShow(ResponseBody getCircleArticleTypeBean);
        void getCircleArticlePraiseTypeShow(ResponseBody getCircleArticlePraiseTypeBean);
        /**
         * praiseTypeId comes back with the position so the view knows which kind of like was
         * applied to that row.
         */
        void setArticlePraiseShow(ResponseBody setArticlePraiseBean, int position,String praiseTypeId);
        void getCircleArticleListShow(ResponseBody getCircleArticleListBean);
        void deleteArticleShow(ResponseBody deleteArticleBean);
        void addArticleShareShow(ResponseBody addArticleShareBean, int position);
        /**
         * The collect response arrives with that row's LinearLayout and index, so the view can
         * change the row's widget directly.
         */
        void setArticleCollectShow(ResponseBody setArticleCollectBean,LinearLayout layout_item_pl_text, int position);
        /**
         * Takes the same kind of response as setArticlePraiseShow, but with a row layout where
         * that callback takes a praise type ID.
         */
        void articlePraiseShow(ResponseBody setArticlePraiseBean,LinearLayout layout_item_dz_text, int position);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        Observable<ResponseBody> getCircleConfig(@Body Map<String, String> map);
        Observable<ResponseBody> getCircleArticleType(@Body Map<String, String> map);
        Observable<ResponseBody> getCircleArticlePraiseType(@Body Map<String, String> map);
        Observable<ResponseBody> setArticlePraise(@Body Map<String, String> map);
        Observable<ResponseBody> getCircleArticleList(@Body Map<String, String> map);
        Observable<ResponseBody> deleteArticle(@Body Map<String, String> map);
        Observable<ResponseBody> addArticleShare(@Body Map<String, String> map);
        Observable<ResponseBody> getUserCircleArticleList(@Body Map<String, String> map);
        Observable<ResponseBody> setArticleCollect(@Body Map<String, String> map);
    }
}
