/*
 * Dagger component, ActivityScope, for AddressEditNewActivity. The builder binds the screen's
 * contract view as an instance and takes the MVPArms AppComponent as a dependency;
 * AddressEditNewModule provides the remaining objects.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.AddressEditNewModule;
import com.obraria.brickcoltd.mvp.contract.AddressEditNewContract;
import com.obraria.brickcoltd.mvp.ui.address.AddressEditNewActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the AddressEditNew screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = AddressEditNewModule.class, dependencies = AppComponent.class)
public interface AddressEditNewComponent {
    void inject(AddressEditNewActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * view and appComponent are both mandatory before build(); Dagger's generated builder
         * fails on a missing one.
         */
        @BindsInstance
        AddressEditNewComponent.Builder view(AddressEditNewContract.View view);

        AddressEditNewComponent.Builder appComponent(AppComponent appComponent);

        AddressEditNewComponent build();
    }
}
