/*
 * ActivityScope Dagger component for BindPhoneActivity. Its builder binds the contract view and
 * takes the MVPArms AppComponent, and BindPhoneModule supplies the rest of the graph used for
 * injection.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.BindPhoneModule;
import com.obraria.brickcoltd.mvp.contract.BindPhoneContract;
import com.obraria.brickcoltd.mvp.ui.login.BindPhoneActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the BindPhone screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = BindPhoneModule.class, dependencies = AppComponent.class)
public interface BindPhoneComponent {
    void inject(BindPhoneActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * view and appComponent are both required; Dagger's generated build() fails if either one
         * is missing.
         */
        @BindsInstance
        BindPhoneComponent.Builder view(BindPhoneContract.View view);

        BindPhoneComponent.Builder appComponent(AppComponent appComponent);

        BindPhoneComponent build();
    }
}
