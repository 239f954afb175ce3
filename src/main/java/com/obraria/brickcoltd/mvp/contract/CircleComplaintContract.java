/*
 * Contract for filing a complaint: load the complaint types, obtain an Aliyun STS token, and
 * submit the complaint. Only the token call is typed, as GetAliyunStsTokenAdminBean. The type list
 * and the submission result both come back as raw ResponseBody objects.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface CircleComplaintContract {

    interface View extends IView {
        void getComplaintTypeListShow(ResponseBody responseBody);
        void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean getAliyunStsTokenAdminBean);
        void addCircleArticleComplaintShow(ResponseBody responseBody);
    }

    interface Model extends IModel {
        Observable<ResponseBody> getComplaintTypeList(@Body Map<String,String> map);
        Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(@Body Map<String,String> map);
        Observable<ResponseBody> addCircleArticleComplaint(@Body Map<String,String> map);
    }
}
