/*
 * Offers the same list, delete and set-default operations as AddressManagerContract, but returns
 * raw OkHttp ResponseBody results instead of beans. Whoever handles the Show callbacks must parse
 * the body itself. A ResponseBody can be read only once and should be closed after use.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface AddressManagerNewContract {

    interface View extends IView {
        void addressListByUserIdNewShow(ResponseBody addressListByUserIdBean);
        void deleteAddressNewShow(ResponseBody deleteAddressBean);
        void setDefaultAddressNewShow(ResponseBody setDefaultAddressBean);
    }

    interface Model extends IModel {
        Observable<ResponseBody> addressListByUserIdNew(@Body Map<String,String> map);
        Observable<ResponseBody> deleteAddressNew(@Body Map<String,String> map);
        Observable<ResponseBody> setDefaultAddressNew(@Body Map<String,String> map);
    }
}
