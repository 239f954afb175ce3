/*
 * Repeats the three operations of AddressEditContract with identical method names and bean types,
 * as a distinct pair of interfaces. Both contracts share UpdateAddressBean, DeleteAddressBean and
 * GetAddressInfoBean, so a change to any of those beans affects both at once.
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

public interface AddressEditNewContract {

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
