/*
 * Defines the Model and View roles for a list of the user's own circle articles. Each Model method
 * takes a string parameter map and returns an RxJava Observable of an unparsed OkHttp
 * ResponseBody. Each Model method has a View callback with the same name plus Show that takes such
 * a body. The view has to decode each body itself, and an OkHttp body can be read only once.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface CircleMyCircleListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {

        /**
         * The config, article type and praise type callbacks supply the lookup data the list rows
         * are drawn from.
         */
        void getCircleConfigShow(ResponseBody getCircleConfigBean);
        void getCircleArticleTypeShow(ResponseBody getCircleArticleTypeBean);
        void getCircleArticlePraiseTypeShow(ResponseBody getCircleArticlePraiseTypeBean);
        /**
         * Position is the list index of the article that was liked, so the view can update that
         * one row; praiseTypeId is passed along with the response.
         */
        void setArticlePraiseShow(ResponseBody setArticlePraiseBean, int position,String praiseTypeId);
        void getUserCircleArticleListShow(ResponseBody getUserCircleArticleListBean);
        void deleteArticleShow(ResponseBody deleteArticleBean);
        /**
         * The position is handed back with the share response so the view can update the row at
         * that list index.
         */
        void addArticleShareShow(ResponseBody addArticleShareBean, int position);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {

        Observable<ResponseBody> getCircleConfig(@Body Map<String, String> map);
        Observable<ResponseBody> getCircleArticleType(@Body Map<String, String> map);
        Observable<ResponseBody> getCircleArticlePraiseType(@Body Map<String, String> map);
        Observable<ResponseBody> setArticlePraise(@Body Map<String, String> map);
        Observable<ResponseBody> getUserCircleArticleList(@Body Map<String, String> map);
        Observable<ResponseBody> deleteArticle(@Body Map<String, String> map);
        Observable<ResponseBody> addArticleShare(@Body Map<String, String> map);

    }
}
