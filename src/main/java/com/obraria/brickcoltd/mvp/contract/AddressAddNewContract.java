/*
 * Declares the same pair as AddressAddContract, with insertAddress and insertAddressShow sharing
 * InsertAddressBean, but as separate interfaces so each screen's View and Model stay distinct
 * types.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.InsertAddressBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface AddressAddNewContract {

    interface View extends IView {
        void insertAddressShow(InsertAddressBean insertAddressBean);
    }

    interface Model extends IModel {
        Observable<InsertAddressBean> insertAddress(@Body Map<String,String> map);
    }
}
