/*
 * Activity-scoped Dagger graph for SignUpListActivity; both builder inputs are required before
 * build, then inject fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.SignUpListModule;
import com.obraria.brickcoltd.mvp.contract.SignUpListContract;
import com.obraria.brickcoltd.mvp.ui.sign.SignUpListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the SignUpList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = SignUpListModule.class, dependencies = AppComponent.class)
public interface SignUpListComponent {
    void inject(SignUpListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds this view into the graph; null throws at once.
         */
        @BindsInstance
        SignUpListComponent.Builder view(SignUpListContract.View view);

        SignUpListComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was skipped.
         */
        SignUpListComponent build();
    }
}
