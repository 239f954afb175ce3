/*
 * Supplies CirclePublishActivity's dependencies through Dagger, combining CirclePublishModule with
 * the CirclePublishContract.View and AppComponent passed to the builder.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CirclePublishModule;
import com.obraria.brickcoltd.mvp.contract.CirclePublishContract;
import com.obraria.brickcoltd.mvp.ui.circlenew.CirclePublishActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the CirclePublish screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CirclePublishModule.class, dependencies = AppComponent.class)
public interface CirclePublishComponent {
    void inject(CirclePublishActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Bound as given: the graph hands out this same object wherever CirclePublishContract.View
         * is needed; null is refused.
         */
        @BindsInstance
        CirclePublishComponent.Builder view(CirclePublishContract.View view);

        CirclePublishComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Needs both setters called first.
         */
        CirclePublishComponent build();
    }
}
