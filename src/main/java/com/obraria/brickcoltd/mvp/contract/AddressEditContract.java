/*
 * Contract for three address operations: update, delete and fetch details. Each is a Model method
 * that takes a map of string fields and returns an Observable of its own bean. The View offers one
 * Show callback per operation that accepts exactly that bean type. updateAddress pairs with
 * updateAddressShow, deleteAddress with deleteAddressShow, and getAddressInfo with
 * getAddressInfoShow.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.DeleteAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAddressInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateAddressBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface AddressEditContract {

    interface View extends IView {
        void updateAddressShow(UpdateAddressBean updateAddressBean);
        void deleteAddressShow(DeleteAddressBean deleteAddressBean);
        void getAddressInfoShow(GetAddressInfoBean getAddressInfoBean);
    }

    interface Model extends IModel {
        Observable<UpdateAddressBean> updateAddress(@Body Map<String,String> map);
        Observable<DeleteAddressBean> deleteAddress(@Body Map<String,String> map);
        Observable<GetAddressInfoBean> getAddressInfo(@Body Map<String,String> map);
    }
}
