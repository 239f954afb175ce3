/*
 * Wires OrderSaleReplyActivity through Dagger, binding its view and AppComponent on the builder
 * and injecting the activity from OrderSaleReplyModule.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderSaleReplyModule;
import com.obraria.brickcoltd.mvp.contract.OrderSaleReplyContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderSaleReplyActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderSaleReply screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderSaleReplyModule.class, dependencies = AppComponent.class)
public interface OrderSaleReplyComponent {
    void inject(OrderSaleReplyActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binding the view lets providers take OrderSaleReplyContract.View; a null argument throws
         * here.
         */
        @BindsInstance
        OrderSaleReplyComponent.Builder view(OrderSaleReplyContract.View view);

        OrderSaleReplyComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Each call returns a distinct component with separate scoped instances.
         */
        OrderSaleReplyComponent build();
    }
}
