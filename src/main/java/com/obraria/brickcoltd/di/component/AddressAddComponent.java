/*
 * ActivityScope Dagger component for AddressAddActivity. The builder takes the contract view as a
 * bound instance and the MVPArms AppComponent as a dependency, and AddressAddModule supplies the
 * remaining bindings.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.AddressAddModule;
import com.obraria.brickcoltd.mvp.contract.AddressAddContract;
import com.obraria.brickcoltd.mvp.ui.user.AddressAddActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the AddressAdd screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = AddressAddModule.class, dependencies = AppComponent.class)
public interface AddressAddComponent {
    void inject(AddressAddActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The activity passes itself here, and the bound view is then available to
         * AddressAddModule's providers.
         */
        @BindsInstance
        AddressAddComponent.Builder view(AddressAddContract.View view);

        AddressAddComponent.Builder appComponent(AppComponent appComponent);

        AddressAddComponent build();
    }
}
