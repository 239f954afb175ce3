/*
 * Sets up Dagger injection for DrawDetailActivity using DrawDetailModule, the view bound through
 * the builder and objects the AppComponent exposes.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.DrawDetailModule;
import com.obraria.brickcoltd.mvp.contract.DrawDetailContract;
import com.obraria.brickcoltd.mvp.ui.draw.DrawDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the DrawDetail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = DrawDetailModule.class, dependencies = AppComponent.class)
public interface DrawDetailComponent {
    void inject(DrawDetailActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Becomes the graph's DrawDetailContract.View exactly as passed; null is rejected with
         * NullPointerException.
         */
        @BindsInstance
        DrawDetailComponent.Builder view(DrawDetailContract.View view);

        DrawDetailComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Needs both setters called first.
         */
        DrawDetailComponent build();
    }
}
