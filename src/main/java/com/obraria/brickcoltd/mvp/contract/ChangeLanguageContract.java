/*
 * Empty View and Model contracts that add nothing beyond the framework's IView and IModel.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface ChangeLanguageContract {

    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
