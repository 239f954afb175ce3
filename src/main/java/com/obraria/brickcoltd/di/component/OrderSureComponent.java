/*
 * Dagger wiring for OrderSureActivity: the builder takes an OrderSureContract.View and
 * AppComponent, build() checks both, and inject() fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderSureModule;
import com.obraria.brickcoltd.mvp.contract.OrderSureContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderSureActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderSure screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderSureModule.class, dependencies = AppComponent.class)
public interface OrderSureComponent {
    void inject(OrderSureActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OrderSureComponent.Builder view(OrderSureContract.View view);

        OrderSureComponent.Builder appComponent(AppComponent appComponent);

        OrderSureComponent build();
    }
}
