/*
 * Declares the Dagger graph that injects DrawListActivity from DrawListModule, the
 * DrawListContract.View and the AppComponent handed to the builder.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.DrawListModule;
import com.obraria.brickcoltd.mvp.contract.DrawListContract;
import com.obraria.brickcoltd.mvp.ui.draw.DrawListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the DrawList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = DrawListModule.class, dependencies = AppComponent.class)
public interface DrawListComponent {
    void inject(DrawListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        DrawListComponent.Builder view(DrawListContract.View view);

        DrawListComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if a setter was skipped.
         */
        DrawListComponent build();
    }
}
