/*
 * Activity-scoped Dagger graph for UserCenterActivity; both builder inputs are required before
 * build, then inject fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.UserCenterModule;
import com.obraria.brickcoltd.mvp.contract.UserCenterContract;
import com.obraria.brickcoltd.mvp.ui.user.UserCenterActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the UserCenter screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = UserCenterModule.class, dependencies = AppComponent.class)
public interface UserCenterComponent {
    void inject(UserCenterActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds this view into the graph; null throws at once.
         */
        @BindsInstance
        UserCenterComponent.Builder view(UserCenterContract.View view);

        UserCenterComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was skipped.
         */
        UserCenterComponent build();
    }
}
