/*
 * Activity-scoped Dagger graph for OrderWeDianDetailActivity; both builder inputs are required
 * before build, then inject fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderWeDianDetailModule;
import com.obraria.brickcoltd.mvp.contract.OrderWeDianDetailContract;
import com.obraria.brickcoltd.mvp.ui.weidian.OrderWeDianDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderWeDianDetail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderWeDianDetailModule.class, dependencies = AppComponent.class)
public interface OrderWeDianDetailComponent {
    void inject(OrderWeDianDetailActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds this view into the graph; null throws at once.
         */
        @BindsInstance
        OrderWeDianDetailComponent.Builder view(OrderWeDianDetailContract.View view);

        OrderWeDianDetailComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was skipped.
         */
        OrderWeDianDetailComponent build();
    }
}
