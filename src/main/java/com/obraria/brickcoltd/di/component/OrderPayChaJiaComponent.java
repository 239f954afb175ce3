/*
 * Dagger wiring for OrderPayChaJiaActivity: bind the OrderPayChaJiaContract.View and AppComponent
 * on the builder, build, then inject() the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderPayChaJiaModule;
import com.obraria.brickcoltd.mvp.contract.OrderPayChaJiaContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderPayChaJiaActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderPayChaJia screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderPayChaJiaModule.class, dependencies = AppComponent.class)
public interface OrderPayChaJiaComponent {
    void inject(OrderPayChaJiaActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OrderPayChaJiaComponent.Builder view(OrderPayChaJiaContract.View view);

        /**
         * Without this, build() throws IllegalStateException because AppComponent is a declared
         * dependency.
         */
        OrderPayChaJiaComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Returns a fresh component with its own scoped instances on every call.
         */
        OrderPayChaJiaComponent build();
    }
}
