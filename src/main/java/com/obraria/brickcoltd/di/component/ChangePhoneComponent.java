/*
 * Dagger component under ActivityScope that injects ChangePhoneActivity. It draws its graph from
 * ChangePhoneModule, from the MVPArms AppComponent dependency, and from the contract view bound
 * when the component is built.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.ChangePhoneModule;
import com.obraria.brickcoltd.mvp.contract.ChangePhoneContract;
import com.obraria.brickcoltd.mvp.ui.user.ChangePhoneActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the ChangePhone screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = ChangePhoneModule.class, dependencies = AppComponent.class)
public interface ChangePhoneComponent {
    void inject(ChangePhoneActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view bound here is kept for this component's lifetime and shared by its providers.
         */
        @BindsInstance
        ChangePhoneComponent.Builder view(ChangePhoneContract.View view);

        ChangePhoneComponent.Builder appComponent(AppComponent appComponent);

        ChangePhoneComponent build();
    }
}
