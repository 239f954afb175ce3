/*
 * Wires CircleUserCenterActivity through Dagger: the builder takes a CircleUserCenterContract.View
 * and an AppComponent, and CircleUserCenterModule's bindings can use both when inject runs.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CircleUserCenterModule;
import com.obraria.brickcoltd.mvp.contract.CircleUserCenterContract;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleUserCenterActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the CircleUserCenter screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CircleUserCenterModule.class, dependencies = AppComponent.class)
public interface CircleUserCenterComponent {
    void inject(CircleUserCenterActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CircleUserCenterComponent.Builder view(CircleUserCenterContract.View view);

        CircleUserCenterComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if a setter was skipped.
         */
        CircleUserCenterComponent build();
    }
}
