/*
 * Activity-scoped Dagger component for OrderListWeiDianSearchHistoryActivity: the builder binds
 * its view and the AppComponent dependency, build() checks both, and inject() populates the
 * activity from OrderListWeiDianSearchHistoryModule.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderListWeiDianSearchHistoryModule;
import com.obraria.brickcoltd.mvp.contract.OrderListWeiDianSearchHistoryContract;
import com.obraria.brickcoltd.mvp.ui.weidian.OrderListWeiDianSearchHistoryActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderListWeiDianSearchHistory screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderListWeiDianSearchHistoryModule.class, dependencies = AppComponent.class)
public interface OrderListWeiDianSearchHistoryComponent {
    void inject(OrderListWeiDianSearchHistoryActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OrderListWeiDianSearchHistoryComponent.Builder view(OrderListWeiDianSearchHistoryContract.View view);

        OrderListWeiDianSearchHistoryComponent.Builder appComponent(AppComponent appComponent);

        OrderListWeiDianSearchHistoryComponent build();
    }
}
