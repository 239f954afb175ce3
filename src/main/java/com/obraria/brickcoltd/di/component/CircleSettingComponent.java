/*
 * Declares the Dagger graph that injects CircleSettingActivity, combining CircleSettingModule with
 * the view bound through the builder and the AppComponent's exposed objects.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CircleSettingModule;
import com.obraria.brickcoltd.mvp.contract.CircleSettingContract;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleSettingActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the CircleSetting screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CircleSettingModule.class, dependencies = AppComponent.class)
public interface CircleSettingComponent {
    void inject(CircleSettingActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CircleSettingComponent.Builder view(CircleSettingContract.View view);

        CircleSettingComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Verifies that view and appComponent were supplied, throwing IllegalStateException
         * otherwise; each call yields a separate component with its own scoped instances.
         */
        CircleSettingComponent build();
    }
}
