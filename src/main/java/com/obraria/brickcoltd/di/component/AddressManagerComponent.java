/*
 * ActivityScope Dagger component that fills AddressManagerActivity's injected fields. It draws on
 * AddressManagerModule, on the objects the MVPArms AppComponent exposes, and on the contract view
 * bound through the builder.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.AddressManagerModule;
import com.obraria.brickcoltd.mvp.contract.AddressManagerContract;
import com.obraria.brickcoltd.mvp.ui.user.AddressManagerActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the AddressManager screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = AddressManagerModule.class, dependencies = AppComponent.class)
public interface AddressManagerComponent {
    void inject(AddressManagerActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Call both builder setters and then build(); Dagger rejects a build with either value
         * unset.
         */
        @BindsInstance
        AddressManagerComponent.Builder view(AddressManagerContract.View view);

        AddressManagerComponent.Builder appComponent(AppComponent appComponent);

        AddressManagerComponent build();
    }
}
