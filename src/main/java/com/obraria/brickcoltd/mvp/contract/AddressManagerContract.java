/*
 * Contract for listing a user's addresses, deleting one and marking one as the default. Each Model
 * method turns a string-keyed map into an Observable of a typed bean, and the matching Show method
 * on the View takes that same bean. DeleteAddressBean is also used by the address edit contracts,
 * so its shape is shared with them.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.AddressListByUserIdBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.SetDefaultAddressBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface AddressManagerContract {

    interface View extends IView {
        void addressListByUserIdShow(AddressListByUserIdBean addressListByUserIdBean);
        void deleteAddressShow(DeleteAddressBean deleteAddressBean);
        void setDefaultAddressShow(SetDefaultAddressBean setDefaultAddressBean);
    }

    interface Model extends IModel {
        Observable<AddressListByUserIdBean> addressListByUserId(@Body Map<String,String> map);
        Observable<DeleteAddressBean> deleteAddress(@Body Map<String,String> map);
        Observable<SetDefaultAddressBean> setDefaultAddress(@Body Map<String,String> map);
    }
}
