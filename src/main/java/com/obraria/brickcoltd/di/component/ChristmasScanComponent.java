/*
 * Connects ChristmasScanActivity to Dagger: the builder collects the ChristmasScanContract.View
 * and an AppComponent, and ChristmasScanModule's bindings can use both when injection runs.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.ChristmasScanModule;
import com.obraria.brickcoltd.mvp.contract.ChristmasScanContract;
import com.obraria.brickcoltd.mvp.ui.christmas.ChristmasScanActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the ChristmasScan screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = ChristmasScanModule.class, dependencies = AppComponent.class)
public interface ChristmasScanComponent {
    void inject(ChristmasScanActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ChristmasScanComponent.Builder view(ChristmasScanContract.View view);

        /**
         * Required dependency; only objects the AppComponent declares as provision methods become
         * visible to this graph.
         */
        ChristmasScanComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails if a required setter was skipped.
         */
        ChristmasScanComponent build();
    }
}
