/*
 * Wires OrderDetailActivity through Dagger by binding its OrderDetailContract.View, adding
 * AppComponent as a dependency, and injecting the result with inject().
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderDetailModule;
import com.obraria.brickcoltd.mvp.contract.OrderDetailContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderDetail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderDetailModule.class, dependencies = AppComponent.class)
public interface OrderDetailComponent {
    void inject(OrderDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OrderDetailComponent.Builder view(OrderDetailContract.View view);

        /**
         * Leaving this unset makes build() throw IllegalStateException.
         */
        OrderDetailComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Each call creates a separate component with its own scoped instances.
         */
        OrderDetailComponent build();
    }
}
