/*
 * Dagger component, under ActivityScope, that fills AccountDistoryActivity's injected fields. It
 * uses AccountDistoryModule plus the objects exposed by the MVPArms AppComponent, and takes the
 * screen's contract view as a bound instance.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.AccountDistoryModule;
import com.obraria.brickcoltd.mvp.contract.AccountDistoryContract;
import com.obraria.brickcoltd.mvp.ui.user.AccountDistoryActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the AccountDistory screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = AccountDistoryModule.class, dependencies = AppComponent.class)
public interface AccountDistoryComponent {
    void inject(AccountDistoryActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Both this call and appComponent are required; Dagger's generated build() rejects a
         * builder missing either one.
         */
        @BindsInstance
        AccountDistoryComponent.Builder view(AccountDistoryContract.View view);

        AccountDistoryComponent.Builder appComponent(AppComponent appComponent);

        AccountDistoryComponent build();
    }
}
