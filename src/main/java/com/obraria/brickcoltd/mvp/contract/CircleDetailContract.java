/*
 * Contract for an article detail page. It loads the article and its comments; adds, likes and
 * deletes comments; likes, collects, shares or deletes the article; and follows, shields or
 * blacklists a user. Every result is a raw ResponseBody. The View has twelve callbacks and the
 * Model thirteen requests, and their names do not always line up. The pairing of each request to
 * its callback is therefore made by whatever calls both.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface CircleDetailContract {

    interface View extends IView {
        void getCircleArticleInfoShow(ResponseBody responseBody);
        void getCircleArticleCmtListShow(ResponseBody responseBody);
        void addCircleArticleCmtShow(ResponseBody responseBody);
        /**
         * isPraiseVal (the like state before the toggle), position and childPosition are carried
         * through so the liked comment can be found in a nested list.
         */
        void articlePraiseCmtShow(ResponseBody responseBody,String isPraiseVal,int position,int childPosition);
        void deleteArticleCmtShow(ResponseBody responseBody);
        void articlePraiseShow(ResponseBody responseBody);
        void deleteArticleShow(ResponseBody responseBody);
        /**
         * type is an extra int supplied alongside the result; it is not read from the response
         * body.
         */
        void subFollowUserShow(ResponseBody responseBody,int type);
        void setArticleCollectShow(ResponseBody responseBody);
        void subShieldUserShow(ResponseBody responseBody);
        void addArticleShareShow(ResponseBody responseBody);
        void subBlackUserShow(ResponseBody responseBody);
    }

    interface Model extends IModel {
        Observable<ResponseBody> getCircleArticleInfo(@Body Map<String,String> map);
        Observable<ResponseBody> getCircleArticleCmtList(@Body Map<String,String> map);
        Observable<ResponseBody> addCircleArticleCmt(@Body Map<String,String> map);
        Observable<ResponseBody> getCircleArticlePraiseType(@Body Map<String,String> map);
        Observable<ResponseBody> deleteArticleCmt(@Body Map<String,String> map);
        /**
         * Its ResponseBody is the type articlePraiseShow accepts; the View's name drops the set
         * prefix.
         */
        Observable<ResponseBody> setArticlePraise(@Body Map<String,String> map);
        Observable<ResponseBody> deleteArticle(@Body Map<String,String> map);
        Observable<ResponseBody> subFollowUser(@Body Map<String,String> map);
        Observable<ResponseBody> setArticleCollect(@Body Map<String,String> map);
        Observable<ResponseBody> subShieldUser(@Body Map<String,String> map);
        Observable<ResponseBody> addArticleShare(@Body Map<String,String> map);
        Observable<ResponseBody> subBlackUser(@Body Map<String,String> map);
        /**
         * This request has no Show callback of its own in this contract.
         */
        Observable<ResponseBody> getCircleArticleType(@Body Map<String,String> map);
    }
}
