/*
 * Activity-scoped Dagger graph for PrizeListActivity; both builder inputs are required before
 * build, then inject fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.PrizeListModule;
import com.obraria.brickcoltd.mvp.contract.PrizeListContract;
import com.obraria.brickcoltd.mvp.ui.freedraw.PrizeListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the PrizeList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = PrizeListModule.class, dependencies = AppComponent.class)
public interface PrizeListComponent {
    void inject(PrizeListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds this view into the graph; null throws at once.
         */
        @BindsInstance
        PrizeListComponent.Builder view(PrizeListContract.View view);

        PrizeListComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was skipped.
         */
        PrizeListComponent build();
    }
}
