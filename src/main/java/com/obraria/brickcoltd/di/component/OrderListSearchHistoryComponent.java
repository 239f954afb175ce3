/*
 * Dagger component for OrderListSearchHistoryActivity: the builder binds its
 * OrderListSearchHistoryContract.View and takes AppComponent, and inject() fills the activity
 * using OrderListSearchHistoryModule.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderListSearchHistoryModule;
import com.obraria.brickcoltd.mvp.contract.OrderListSearchHistoryContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderListSearchHistoryActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderListSearchHistory screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderListSearchHistoryModule.class, dependencies = AppComponent.class)
public interface OrderListSearchHistoryComponent {
    void inject(OrderListSearchHistoryActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OrderListSearchHistoryComponent.Builder view(OrderListSearchHistoryContract.View view);

        OrderListSearchHistoryComponent.Builder appComponent(AppComponent appComponent);

        OrderListSearchHistoryComponent build();
    }
}
