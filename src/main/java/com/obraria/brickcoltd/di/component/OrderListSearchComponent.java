/*
 * Activity-scoped Dagger component for OrderListSearchActivity that merges OrderListSearchModule,
 * the view handed to the builder and AppComponent's exposed types into one graph for inject().
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderListSearchModule;
import com.obraria.brickcoltd.mvp.contract.OrderListSearchContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderListSearchActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderListSearch screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderListSearchModule.class, dependencies = AppComponent.class)
public interface OrderListSearchComponent {
    void inject(OrderListSearchActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Dagger throws NullPointerException at this call if the view is null.
         */
        @BindsInstance
        OrderListSearchComponent.Builder view(OrderListSearchContract.View view);

        /**
         * Required before build(), which otherwise throws IllegalStateException.
         */
        OrderListSearchComponent.Builder appComponent(AppComponent appComponent);

        OrderListSearchComponent build();
    }
}
