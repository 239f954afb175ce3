/*
 * Dagger graph for CirclePublishStartActivity drawing on CirclePublishStartModule, the view given
 * to the builder and the objects exposed by the AppComponent.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CirclePublishStartModule;
import com.obraria.brickcoltd.mvp.contract.CirclePublishStartContract;
import com.obraria.brickcoltd.mvp.ui.circle.CirclePublishStartActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the CirclePublishStart screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CirclePublishStartModule.class, dependencies = AppComponent.class)
public interface CirclePublishStartComponent {
    void inject(CirclePublishStartActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CirclePublishStartComponent.Builder view(CirclePublishStartContract.View view);

        CirclePublishStartComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException when view or appComponent is missing.
         */
        CirclePublishStartComponent build();
    }
}
