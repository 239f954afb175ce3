/*
 * Component interface from which Dagger generates DaggerPinTuanListComponent; its builder collects
 * the view and AppComponent before inject runs.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.PinTuanListModule;
import com.obraria.brickcoltd.mvp.contract.PinTuanListContract;
import com.obraria.brickcoltd.mvp.ui.pin.PinTuanListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the PinTuanList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = PinTuanListModule.class, dependencies = AppComponent.class)
public interface PinTuanListComponent {
    void inject(PinTuanListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Puts this exact instance in the graph so bindings needing the view receive it; null is
         * rejected.
         */
        @BindsInstance
        PinTuanListComponent.Builder view(PinTuanListContract.View view);

        PinTuanListComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Missing view or appComponent makes this throw IllegalStateException.
         */
        PinTuanListComponent build();
    }
}
