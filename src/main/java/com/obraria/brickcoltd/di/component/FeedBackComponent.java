/*
 * Supplies FeedBackActivity's dependencies through Dagger from FeedBackModule, the bound
 * FeedBackContract.View and the AppComponent given to the builder.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.FeedBackModule;
import com.obraria.brickcoltd.mvp.contract.FeedBackContract;
import com.obraria.brickcoltd.mvp.ui.user.FeedBackActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the FeedBack screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = FeedBackModule.class, dependencies = AppComponent.class)
public interface FeedBackComponent {
    void inject(FeedBackActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * A null view throws NullPointerException.
         */
        @BindsInstance
        FeedBackComponent.Builder view(FeedBackContract.View view);

        FeedBackComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException unless both view and appComponent were set first; the
         * result then injects the activity.
         */
        FeedBackComponent build();
    }
}
