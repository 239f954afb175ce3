/*
 * Dagger graph that injects CommonSearchActivity using CommonSearchModule, the
 * CommonSearchContract.View given to the builder and objects exposed by the AppComponent.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CommonSearchModule;
import com.obraria.brickcoltd.mvp.contract.CommonSearchContract;
import com.obraria.brickcoltd.mvp.ui.activity.CommonSearchActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the CommonSearch screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CommonSearchModule.class, dependencies = AppComponent.class)
public interface CommonSearchComponent {
    void inject(CommonSearchActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The exact object passed here is what the graph supplies as CommonSearchContract.View;
         * passing null throws NullPointerException.
         */
        @BindsInstance
        CommonSearchComponent.Builder view(CommonSearchContract.View view);

        CommonSearchComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Requires both setters.
         */
        CommonSearchComponent build();
    }
}
