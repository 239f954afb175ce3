/*
 * Empty View and Model contracts with no methods beyond IView and IModel.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface ChristmasScanContract {

    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
