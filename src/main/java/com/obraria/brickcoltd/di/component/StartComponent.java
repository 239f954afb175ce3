/*
 * Component interface from which Dagger generates DaggerStartComponent; its builder collects the
 * view and AppComponent before inject runs.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.StartModule;
import com.obraria.brickcoltd.mvp.contract.StartContract;
import com.obraria.brickcoltd.mvp.ui.activity.StartActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the Start screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = StartModule.class, dependencies = AppComponent.class)
public interface StartComponent {
    void inject(StartActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Puts this exact instance in the graph so bindings needing the view receive it; null is
         * rejected.
         */
        @BindsInstance
        StartComponent.Builder view(StartContract.View view);

        StartComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Missing view or appComponent makes this throw IllegalStateException.
         */
        StartComponent build();
    }
}
