package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.obraria.brickcoltd.mvp.model.entity.GetAndroidUpAppBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAppVersionBean;
import com.obraria.brickcoltd.mvp.model.entity.GetPlatformConfigInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

/**
 * Contract for the start screen: update check, version and platform config.
 */
public interface StartContract {
    //视图和逻辑关联类
    interface View extends IView {

        /**
         * Takes no arguments, so any fallback on timeout rests with the View.
         */
        void timeOutShow();

        /**
         * Passes the forced-update flag, version code, update text and version name with the bean,
         * so the View need not pick them out again.
         */
        void getAndroidUpAppShow(GetAndroidUpAppBean bean, boolean forcedUpgrade, int apkVersionCode, String appExplain, String apkVersionName);

        void getAppVersionShow(GetAppVersionBean bean);

        void getPlatformConfigInfoShow(GetPlatformConfigInfoBean bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {
        Observable<GetAndroidUpAppBean> getAndroidUpApp(@Body Map<String, String> requestMap);

        Observable<GetAppVersionBean> getAppVersion(@Body Map<String, String> requestMap);

        Observable<GetPlatformConfigInfoBean> getPlatformConfigInfo(@Body Map<String, String> requestMap);
    }
}
