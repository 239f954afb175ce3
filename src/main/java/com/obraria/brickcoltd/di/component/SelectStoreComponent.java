/*
 * Component interface from which Dagger generates DaggerSelectStoreComponent; its builder collects
 * the view and AppComponent before inject runs.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.SelectStoreModule;
import com.obraria.brickcoltd.mvp.contract.SelectStoreContract;
import com.obraria.brickcoltd.mvp.ui.outLine.SelectStoreActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the SelectStore screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = SelectStoreModule.class, dependencies = AppComponent.class)
public interface SelectStoreComponent {
    void inject(SelectStoreActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Puts this exact instance in the graph so bindings needing the view receive it; null is
         * rejected.
         */
        @BindsInstance
        SelectStoreComponent.Builder view(SelectStoreContract.View view);

        SelectStoreComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Missing view or appComponent makes this throw IllegalStateException.
         */
        SelectStoreComponent build();
    }
}
