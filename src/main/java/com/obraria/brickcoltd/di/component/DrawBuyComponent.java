/*
 * Dagger graph for DrawBuyActivity: DrawBuyModule's bindings combine with the DrawBuyContract.View
 * given to the builder and the AppComponent's exposed objects.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.DrawBuyModule;
import com.obraria.brickcoltd.mvp.contract.DrawBuyContract;
import com.obraria.brickcoltd.mvp.ui.draw.DrawBuyActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the DrawBuy screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = DrawBuyModule.class, dependencies = AppComponent.class)
public interface DrawBuyComponent {
    void inject(DrawBuyActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        DrawBuyComponent.Builder view(DrawBuyContract.View view);

        /**
         * Only its provision methods are visible here.
         */
        DrawBuyComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException when view or appComponent was not supplied.
         */
        DrawBuyComponent build();
    }
}
