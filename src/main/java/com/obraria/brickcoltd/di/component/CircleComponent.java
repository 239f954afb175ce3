/*
 * Dagger graph whose inject fills a CircleFragment's @Inject members, using CircleModule, the
 * CircleContract.View passed to the builder and what the AppComponent exposes.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CircleModule;
import com.obraria.brickcoltd.mvp.contract.CircleContract;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the Circle screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CircleModule.class, dependencies = AppComponent.class)
public interface CircleComponent {
    void inject(CircleFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Binds this object as CircleContract.View inside the graph; a null argument triggers
         * NullPointerException.
         */
        @BindsInstance
        CircleComponent.Builder view(CircleContract.View view);

        CircleComponent.Builder appComponent(AppComponent appComponent);

        CircleComponent build();
    }
}
