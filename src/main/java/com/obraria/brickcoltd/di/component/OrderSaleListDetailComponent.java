/*
 * Dagger component for OrderSaleListDetailActivity: its builder needs the
 * OrderSaleListDetailContract.View and AppComponent, after which build() creates the graph and
 * inject() applies OrderSaleListDetailModule's bindings.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderSaleListDetailModule;
import com.obraria.brickcoltd.mvp.contract.OrderSaleListDetailContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderSaleListDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderSaleListDetail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderSaleListDetailModule.class, dependencies = AppComponent.class)
public interface OrderSaleListDetailComponent {
    void inject(OrderSaleListDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OrderSaleListDetailComponent.Builder view(OrderSaleListDetailContract.View view);

        OrderSaleListDetailComponent.Builder appComponent(AppComponent appComponent);

        OrderSaleListDetailComponent build();
    }
}
