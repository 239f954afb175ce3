/*
 * Dagger component for OrderSaleApplyActivity that, once built, resolves the activity's @Inject
 * fields from OrderSaleApplyModule, the bound view and AppComponent.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderSaleApplyModule;
import com.obraria.brickcoltd.mvp.contract.OrderSaleApplyContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderSaleApplyActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderSaleApply screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderSaleApplyModule.class, dependencies = AppComponent.class)
public interface OrderSaleApplyComponent {
    void inject(OrderSaleApplyActivity activity);

    /**
     * The view and appComponent may be set in any order, but both before build().
     */
    @Component.Builder
    interface Builder {
        /**
         * The view becomes a binding OrderSaleApplyModule can request; null is refused at this
         * call.
         */
        @BindsInstance
        OrderSaleApplyComponent.Builder view(OrderSaleApplyContract.View view);

        OrderSaleApplyComponent.Builder appComponent(AppComponent appComponent);

        OrderSaleApplyComponent build();
    }
}
