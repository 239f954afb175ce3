/*
 * Declares empty View and Model contracts that only inherit the framework's base IView and IModel.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface AboutContract {

    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
