/*
 * Dagger wiring for StarSignActivity; @ActivityScope bindings here exist once per built component
 * instance.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.StarSignModule;
import com.obraria.brickcoltd.mvp.contract.StarSignContract;
import com.obraria.brickcoltd.mvp.ui.order.StarSignActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the StarSign screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = StarSignModule.class, dependencies = AppComponent.class)
public interface StarSignComponent {
    void inject(StarSignActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        StarSignComponent.Builder view(StarSignContract.View view);

        /**
         * Supplies the parent whose exposed bindings this graph may use.
         */
        StarSignComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException unless view and appComponent were both set.
         */
        StarSignComponent build();
    }
}
