/*
 * Dagger wiring for OutLineScanActivity; @ActivityScope bindings here exist once per built
 * component instance.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OutLineScanModule;
import com.obraria.brickcoltd.mvp.contract.OutLineScanContract;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineScanActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OutLineScan screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OutLineScanModule.class, dependencies = AppComponent.class)
public interface OutLineScanComponent {
    void inject(OutLineScanActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OutLineScanComponent.Builder view(OutLineScanContract.View view);

        /**
         * Supplies the parent whose exposed bindings this graph may use.
         */
        OutLineScanComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException unless view and appComponent were both set.
         */
        OutLineScanComponent build();
    }
}
