/*
 * ActivityScope Dagger component that injects AddressEditActivity. The graph is formed from
 * AddressEditModule, the MVPArms AppComponent given as a dependency, and the contract view bound
 * at build time.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.AddressEditModule;
import com.obraria.brickcoltd.mvp.contract.AddressEditContract;
import com.obraria.brickcoltd.mvp.ui.user.AddressEditActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the AddressEdit screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = AddressEditModule.class, dependencies = AppComponent.class)
public interface AddressEditComponent {
    void inject(AddressEditActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view bound here lives as long as this component, so a new component is built for
         * each activity instance.
         */
        @BindsInstance
        AddressEditComponent.Builder view(AddressEditContract.View view);

        AddressEditComponent.Builder appComponent(AppComponent appComponent);

        AddressEditComponent build();
    }
}
