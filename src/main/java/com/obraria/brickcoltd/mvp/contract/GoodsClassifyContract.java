/*
 * Backs the goods category screen: loading the category list and then a page of goods in one
 * category. Both results are decoded into typed beans before reaching the View.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetCateGoodsPageBean;
import com.obraria.brickcoltd.mvp.model.entity.GetCateListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface GoodsClassifyContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {
        void getCateListShow(GetCateListBean getCateListBean);
        void getCateGoodsPageShow(GetCateGoodsPageBean getCateGoodsPageBean);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        Observable<GetCateListBean> getCateList(@Body Map<String, String> map);
        /**
         * The category and page to load come from the entries the caller puts in the string map.
         */
        Observable<GetCateGoodsPageBean> getCateGoodsPage(@Body Map<String, String> map);
    }
}
