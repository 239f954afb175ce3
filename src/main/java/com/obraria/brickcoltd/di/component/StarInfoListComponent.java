/*
 * Activity-scoped Dagger graph for StarInfoListActivity; both builder inputs are required before
 * build, then inject fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.StarInfoListModule;
import com.obraria.brickcoltd.mvp.contract.StarInfoListContract;
import com.obraria.brickcoltd.mvp.ui.star.StarInfoListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the StarInfoList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = StarInfoListModule.class, dependencies = AppComponent.class)
public interface StarInfoListComponent {
    void inject(StarInfoListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds this view into the graph; null throws at once.
         */
        @BindsInstance
        StarInfoListComponent.Builder view(StarInfoListContract.View view);

        StarInfoListComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was skipped.
         */
        StarInfoListComponent build();
    }
}
