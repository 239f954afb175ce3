/*
 * Dagger wiring for PointGetActivity; @ActivityScope bindings here exist once per built component
 * instance.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.PointGetModule;
import com.obraria.brickcoltd.mvp.contract.PointGetContract;
import com.obraria.brickcoltd.mvp.ui.point.PointGetActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the PointGet screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = PointGetModule.class, dependencies = AppComponent.class)
public interface PointGetComponent {
    void inject(PointGetActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        PointGetComponent.Builder view(PointGetContract.View view);

        /**
         * Supplies the parent whose exposed bindings this graph may use.
         */
        PointGetComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException unless view and appComponent were both set.
         */
        PointGetComponent build();
    }
}
