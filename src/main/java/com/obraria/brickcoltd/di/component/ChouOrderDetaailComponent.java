/*
 * Dagger builds this graph for ChouOrderDetaailActivity from ChouOrderDetaailModule, the view
 * instance handed to the builder and whatever the supplied AppComponent exposes.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.ChouOrderDetaailModule;
import com.obraria.brickcoltd.mvp.contract.ChouOrderDetaailContract;
import com.obraria.brickcoltd.mvp.ui.chou.ChouOrderDetaailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the ChouOrderDetaail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = ChouOrderDetaailModule.class, dependencies = AppComponent.class)
public interface ChouOrderDetaailComponent {
    void inject(ChouOrderDetaailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ChouOrderDetaailComponent.Builder view(ChouOrderDetaailContract.View view);

        ChouOrderDetaailComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was not set, so both must be called
         * first; the result can then inject the activity.
         */
        ChouOrderDetaailComponent build();
    }
}
