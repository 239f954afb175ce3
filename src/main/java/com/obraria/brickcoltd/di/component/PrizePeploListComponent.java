/*
 * Dagger wiring for PrizePeploListActivity; @ActivityScope bindings here exist once per built
 * component instance.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.PrizePeploListModule;
import com.obraria.brickcoltd.mvp.contract.PrizePeploListContract;
import com.obraria.brickcoltd.mvp.ui.freedraw.PrizePeploListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the PrizePeploList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = PrizePeploListModule.class, dependencies = AppComponent.class)
public interface PrizePeploListComponent {
    void inject(PrizePeploListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        PrizePeploListComponent.Builder view(PrizePeploListContract.View view);

        /**
         * Supplies the parent whose exposed bindings this graph may use.
         */
        PrizePeploListComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException unless view and appComponent were both set.
         */
        PrizePeploListComponent build();
    }
}
