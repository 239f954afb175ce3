/*
 * Dagger graph for ChristmasScanReslutActivity, combining ChristmasScanReslutModule, the view
 * given to the builder and the objects exposed by the AppComponent dependency.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.ChristmasScanReslutModule;
import com.obraria.brickcoltd.mvp.contract.ChristmasScanReslutContract;
import com.obraria.brickcoltd.mvp.ui.christmas.ChristmasScanReslutActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the ChristmasScanReslut screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = ChristmasScanReslutModule.class, dependencies = AppComponent.class)
public interface ChristmasScanReslutComponent {
    void inject(ChristmasScanReslutActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ChristmasScanReslutComponent.Builder view(ChristmasScanReslutContract.View view);

        ChristmasScanReslutComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Needs view and appComponent set beforehand.
         */
        ChristmasScanReslutComponent build();
    }
}
