/*
 * Component interface from which Dagger generates DaggerPointShopComponent; its builder collects
 * the view and AppComponent before inject runs.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.PointShopModule;
import com.obraria.brickcoltd.mvp.contract.PointShopContract;
import com.obraria.brickcoltd.mvp.ui.point.PointShopActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the PointShop screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = PointShopModule.class, dependencies = AppComponent.class)
public interface PointShopComponent {
    void inject(PointShopActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Puts this exact instance in the graph so bindings needing the view receive it; null is
         * rejected.
         */
        @BindsInstance
        PointShopComponent.Builder view(PointShopContract.View view);

        PointShopComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Missing view or appComponent makes this throw IllegalStateException.
         */
        PointShopComponent build();
    }
}
