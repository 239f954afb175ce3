/*
 * Component interface from which Dagger generates DaggerOutLineScanResultComponent; its builder
 * collects the view and AppComponent before inject runs.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OutLineScanResultModule;
import com.obraria.brickcoltd.mvp.contract.OutLineScanResultContract;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineScanResultActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OutLineScanResult screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OutLineScanResultModule.class, dependencies = AppComponent.class)
public interface OutLineScanResultComponent {
    void inject(OutLineScanResultActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Puts this exact instance in the graph so bindings needing the view receive it; null is
         * rejected.
         */
        @BindsInstance
        OutLineScanResultComponent.Builder view(OutLineScanResultContract.View view);

        OutLineScanResultComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Missing view or appComponent makes this throw IllegalStateException.
         */
        OutLineScanResultComponent build();
    }
}
