/*
 * Wires OrderSaleDetailActivity via Dagger: the builder takes its OrderSaleDetailContract.View and
 * AppComponent, and the built component's inject() fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderSaleDetailModule;
import com.obraria.brickcoltd.mvp.contract.OrderSaleDetailContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderSaleDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderSaleDetail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderSaleDetailModule.class, dependencies = AppComponent.class)
public interface OrderSaleDetailComponent {
    void inject(OrderSaleDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OrderSaleDetailComponent.Builder view(OrderSaleDetailContract.View view);

        OrderSaleDetailComponent.Builder appComponent(AppComponent appComponent);

        OrderSaleDetailComponent build();
    }
}
