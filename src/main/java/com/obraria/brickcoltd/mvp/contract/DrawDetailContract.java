/*
 * Backs a draw detail screen. It loads the info, rules, prize list, price of extra draws and the
 * user's draw count, pays through an H5 page, submits a purchase, fetches a result, and checks
 * whether an address is set. All nine Model methods take a string parameter map marked @QueryMap
 * and return an Observable of a raw ResponseBody. Each of the nine has a View callback named with
 * Show.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.QueryMap;

public interface DrawDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends IView {
        void getCclInfoShow(ResponseBody getCclInfoBean);
        void getLotteryRuleInfoShow(ResponseBody getLotteryRuleInfoBean);
        void getCclPrizeListShow(ResponseBody getCclPrizeListBean);
        void getBuyLotterysPriceShow(ResponseBody getBuyLotterysPriceBean);
        void getLotteryResultShow(ResponseBody getLotteryResultBean);
        void getUserLotteryCountShow(ResponseBody getUserLotteryCountBean);
        void cclH5PayShow(ResponseBody cclH5PayBean);
        void subBuyLotterysNumShow(ResponseBody subBuyLotterysNumBean);
        /**
         * The type is handed back with the address check so the view knows which action started
         * it (1 drawing, any other value buying more draws).
         */
        void getUserIsSetAddressShow(ResponseBody getUserIsSetAddressBean, int type);
    }

    //定义Model返回数据，可以在此使用RxJava操作符操作返回的Observable
    interface Model extends IModel {
        Observable<ResponseBody> getCclInfo(@QueryMap Map<String, String> map);
        Observable<ResponseBody> getLotteryRuleInfo(@QueryMap Map<String, String> map);
        Observable<ResponseBody> getCclPrizeList(@QueryMap Map<String, String> map);
        Observable<ResponseBody> getBuyLotterysPrice(@QueryMap Map<String, String> map);
        Observable<ResponseBody> getLotteryResult(@QueryMap Map<String, String> map);
        Observable<ResponseBody> getUserLotteryCount(@QueryMap Map<String, String> map);
        Observable<ResponseBody> cclH5Pay(@QueryMap Map<String, String> map);
        Observable<ResponseBody> subBuyLotterysNum(@QueryMap Map<String, String> map);
        /**
         * Only this call carries a value back to its callback; the other eight return the body
         * alone.
         */
        Observable<ResponseBody> getUserIsSetAddress(@QueryMap Map<String, String> map);
    }
}
