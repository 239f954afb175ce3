/*
 * Component interface from which Dagger generates DaggerStarInfoEditComponent; its builder
 * collects the view and AppComponent before inject runs.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.StarInfoEditModule;
import com.obraria.brickcoltd.mvp.contract.StarInfoEditContract;
import com.obraria.brickcoltd.mvp.ui.star.StarInfoEditActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the StarInfoEdit screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = StarInfoEditModule.class, dependencies = AppComponent.class)
public interface StarInfoEditComponent {
    void inject(StarInfoEditActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Puts this exact instance in the graph so bindings needing the view receive it; null is
         * rejected.
         */
        @BindsInstance
        StarInfoEditComponent.Builder view(StarInfoEditContract.View view);

        StarInfoEditComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Missing view or appComponent makes this throw IllegalStateException.
         */
        StarInfoEditComponent build();
    }
}
