/*
 * Dagger wiring for OrderListActivity, built from an OrderListContract.View and AppComponent and
 * applied with inject().
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderListModule;
import com.obraria.brickcoltd.mvp.contract.OrderListContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderListModule.class, dependencies = AppComponent.class)
public interface OrderListComponent {
    void inject(OrderListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OrderListComponent.Builder view(OrderListContract.View view);

        OrderListComponent.Builder appComponent(AppComponent appComponent);

        OrderListComponent build();
    }
}
