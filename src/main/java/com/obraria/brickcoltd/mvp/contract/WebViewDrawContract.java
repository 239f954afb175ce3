/*
 * An empty View and Model pair; it adds nothing to the base IView and IModel.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface WebViewDrawContract {
    //视图和逻辑关联类
    interface View extends IView {

    }

    //接口和仓库关联方法
    interface Model extends IModel {

    }
}
