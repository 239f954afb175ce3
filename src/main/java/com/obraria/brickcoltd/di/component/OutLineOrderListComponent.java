/*
 * Activity-scoped Dagger graph for OutLineOrderListActivity; both builder inputs are required
 * before build, then inject fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OutLineOrderListModule;
import com.obraria.brickcoltd.mvp.contract.OutLineOrderListContract;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineOrderListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OutLineOrderList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OutLineOrderListModule.class, dependencies = AppComponent.class)
public interface OutLineOrderListComponent {
    void inject(OutLineOrderListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds this view into the graph; null throws at once.
         */
        @BindsInstance
        OutLineOrderListComponent.Builder view(OutLineOrderListContract.View view);

        OutLineOrderListComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was skipped.
         */
        OutLineOrderListComponent build();
    }
}
