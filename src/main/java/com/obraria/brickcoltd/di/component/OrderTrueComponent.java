/*
 * Activity-scoped Dagger component feeding OrderTrueActivity from OrderTrueModule, the view bound
 * on the builder and the AppComponent dependency.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderTrueModule;
import com.obraria.brickcoltd.mvp.contract.OrderTrueContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderTrueActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderTrue screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderTrueModule.class, dependencies = AppComponent.class)
public interface OrderTrueComponent {
    void inject(OrderTrueActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OrderTrueComponent.Builder view(OrderTrueContract.View view);

        /**
         * If this is not called, build() throws IllegalStateException.
         */
        OrderTrueComponent.Builder appComponent(AppComponent appComponent);

        OrderTrueComponent build();
    }
}
