/*
 * Activity-scoped Dagger component for OrderSaleListActivity, combining OrderSaleListModule with
 * the bound view and AppComponent so inject() can fill the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderSaleListModule;
import com.obraria.brickcoltd.mvp.contract.OrderSaleListContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderSaleListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderSaleList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderSaleListModule.class, dependencies = AppComponent.class)
public interface OrderSaleListComponent {
    void inject(OrderSaleListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * A null view makes this call throw NullPointerException.
         */
        @BindsInstance
        OrderSaleListComponent.Builder view(OrderSaleListContract.View view);

        /**
         * Mandatory, since build() fails with IllegalStateException if it is skipped.
         */
        OrderSaleListComponent.Builder appComponent(AppComponent appComponent);

        OrderSaleListComponent build();
    }
}
