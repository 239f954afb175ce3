/*
 * Activity-scoped Dagger graph for PointDetailActivity; both builder inputs are required before
 * build, then inject fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.PointDetailModule;
import com.obraria.brickcoltd.mvp.contract.PointDetailContract;
import com.obraria.brickcoltd.mvp.ui.circle.PointDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the PointDetail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = PointDetailModule.class, dependencies = AppComponent.class)
public interface PointDetailComponent {
    void inject(PointDetailActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds this view into the graph; null throws at once.
         */
        @BindsInstance
        PointDetailComponent.Builder view(PointDetailContract.View view);

        PointDetailComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was skipped.
         */
        PointDetailComponent build();
    }
}
