/*
 * Contract for an article list: load the config and a page of articles, then like, delete and
 * share. The like and share callbacks take the list position along with the raw ResponseBody, so
 * the handler can update the row that was acted on. The request maps themselves carry no position.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface CircleListContract {

    interface View extends IView {
        void getCircleConfigShow(ResponseBody responseBody);
        void getCircleArticleListShow(ResponseBody responseBody);
        void setArticlePraiseShow(ResponseBody responseBody,int position);
        void deleteArticleShow(ResponseBody responseBody);
        void addArticleShareShow(ResponseBody responseBody,int position);
    }

    interface Model extends IModel {
        Observable<ResponseBody> getCircleConfig(@Body Map<String,String> map);
        Observable<ResponseBody> getCircleArticleList(@Body Map<String,String> map);
        Observable<ResponseBody> setArticlePraise(@Body Map<String,String> map);
        Observable<ResponseBody> deleteArticle(@Body Map<String,String> map);
        Observable<ResponseBody> addArticleShare(@Body Map<String,String> map);
    }
}
