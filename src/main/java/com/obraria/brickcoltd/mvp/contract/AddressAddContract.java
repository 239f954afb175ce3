/*
 * Contract with one request: insertAddress takes string key/value fields and emits an
 * InsertAddressBean, the same type that insertAddressShow on the View expects.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.InsertAddressBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface AddressAddContract {

    interface View extends IView {
        void insertAddressShow(InsertAddressBean insertAddressBean);
    }

    interface Model extends IModel {
        Observable<InsertAddressBean> insertAddress(@Body Map<String,String> map);
    }
}
