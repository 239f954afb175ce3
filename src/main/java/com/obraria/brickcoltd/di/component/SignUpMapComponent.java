/*
 * Dagger wiring for SignUpMapActivity; @ActivityScope bindings here exist once per built component
 * instance.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.SignUpMapModule;
import com.obraria.brickcoltd.mvp.contract.SignUpMapContract;
import com.obraria.brickcoltd.mvp.ui.sign.SignUpMapActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the SignUpMap screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = SignUpMapModule.class, dependencies = AppComponent.class)
public interface SignUpMapComponent {
    void inject(SignUpMapActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        SignUpMapComponent.Builder view(SignUpMapContract.View view);

        /**
         * Supplies the parent whose exposed bindings this graph may use.
         */
        SignUpMapComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException unless view and appComponent were both set.
         */
        SignUpMapComponent build();
    }
}
