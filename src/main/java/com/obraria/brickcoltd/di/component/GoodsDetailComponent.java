/*
 * Declares the Dagger graph that injects GoodsDetailActivity from GoodsDetailModule plus the
 * GoodsDetailContract.View and AppComponent given to the builder.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.GoodsDetailModule;
import com.obraria.brickcoltd.mvp.contract.GoodsDetailContract;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the GoodsDetail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = GoodsDetailModule.class, dependencies = AppComponent.class)
public interface GoodsDetailComponent {
    void inject(GoodsDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GoodsDetailComponent.Builder view(GoodsDetailContract.View view);

        GoodsDetailComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Verifies both setters ran, throwing IllegalStateException otherwise, and returns a new
         * component for injecting the activity.
         */
        GoodsDetailComponent build();
    }
}
