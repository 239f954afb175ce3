/*
 * Activity-scoped Dagger graph for OtherOrderListActivity; both builder inputs are required before
 * build, then inject fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OtherOrderListModule;
import com.obraria.brickcoltd.mvp.contract.OtherOrderListContract;
import com.obraria.brickcoltd.mvp.ui.other.OtherOrderListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OtherOrderList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OtherOrderListModule.class, dependencies = AppComponent.class)
public interface OtherOrderListComponent {
    void inject(OtherOrderListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds this view into the graph; null throws at once.
         */
        @BindsInstance
        OtherOrderListComponent.Builder view(OtherOrderListContract.View view);

        OtherOrderListComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was skipped.
         */
        OtherOrderListComponent build();
    }
}
