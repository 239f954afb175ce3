package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.QueryMap;

/**
 * Contract for buying in a draw; its requests put the map into the query string, not the body.
 */
public interface DrawBuyContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {
        void getCclUserPrizeListShow(ResponseBody getCclUserPrizeListBean);
        /**
         * The chosen address's name, phone, address and ID number are passed back with the
         * response so the view can show the chosen address without asking again.
         */
        void setUserLotteryAddressShow(ResponseBody setUserLotteryAddressBean, String name, String phone,
                                       String address, String addressDetail, String idNum);
        void subCclOrderShow(ResponseBody subCclOrderBean);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        /**
         * QueryMap adds each entry as a URL query parameter, so values must be strings ready for
         * encoding.
         */
        Observable<ResponseBody> getCclUserPrizeList(@QueryMap Map<String, String> map);
        Observable<ResponseBody> setUserLotteryAddress(@QueryMap Map<String, String> map);
        Observable<ResponseBody> subCclOrder(@QueryMap Map<String, String> map);
    }
}
