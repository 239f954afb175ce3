/*
 * Serves a user's home page in the circle: profile info, that user's article list, following, and
 * the like, delete, share and collect actions on those articles. All ten Model methods take a
 * string parameter map and return an Observable of a raw ResponseBody for the view to decode.
 * Callbacks that change one article carry its list position, and some also carry a row layout,
 * beside the response.
 */
package com.obraria.brickcoltd.mvp.contract;

import android.widget.LinearLayout;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface CircleUserCenterContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {
        /**
         * Fills the profile header from a raw body; the article list arrives separately through
         * getCircleArticleListShow.
         */
        void getUserPageInfoShow(ResponseBody getUserPageInfoBean);
        void getCircleArticleListShow(ResponseBody getCircleArticleListBean);
        void getCircleConfigShow(ResponseBody getCircleConfigBean);
        void getCircleArticleTypeShow(ResponseBody getCircleArticleTypeBean);
        void getCircleArticlePraiseTypeShow(ResponseBody getCircleArticlePraiseTypeBean);
        void setArticlePraiseShow(ResponseBody setArticlePraiseBean, int position,String praiseTypeId);
        void deleteArticleShow(ResponseBody deleteArticleBean);
        void addArticleShareShow(ResponseBody addArticleShareBean, int position);
        /**
         * The row layout and index let the view mark that one article as collected or not.
         */
        void setArticleCollectShow(ResponseBody setArticleCollectBean,LinearLayout layout_item_pl_text, int position);
        /**
         * The parameter is named for an image widget here, while the same callback in
         * CircleSearchContract names a text row; both are plain LinearLayout.
         */
        void articlePraiseShow(ResponseBody setArticlePraiseBean,LinearLayout layout_item_dz_img, int position);
        /**
         * isFollow is the follow state before the request (0 not followed), so the view knows which
         * way to flip it once the response arrives.
         */
        void subFollowUserShow(ResponseBody subFollowUserBean, int isFollow);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        Observable<ResponseBody> subFollowUser(@Body Map<String, String> map);
        Observable<ResponseBody> getCircleConfig(@Body Map<String, String> map);
        Observable<ResponseBody> getCircleArticleType(@Body Map<String, String> map);
        Observable<ResponseBody> getCircleArticlePraiseType(@Body Map<String, String> map);
        Observable<ResponseBody> setArticlePraise(@Body Map<String, String> map);
        /**
         * The View has no getUserCircleArticleListShow; its list callback is
         * getCircleArticleListShow.
         */
        Observable<ResponseBody> getUserCircleArticleList(@Body Map<String, String> map);
        Observable<ResponseBody> deleteArticle(@Body Map<String, String> map);
        Observable<ResponseBody> addArticleShare(@Body Map<String, String> map);
        Observable<ResponseBody> getUserPageInfo(@Body Map<String, String> map);
        Observable<ResponseBody> setArticleCollect(@Body Map<String, String> map);
    }
}
