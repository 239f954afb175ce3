/*
 * Dagger wiring for OrderChangeListActivity: the builder collects the OrderChangeListContract.View
 * and AppComponent, and inject() fills the activity from OrderChangeListModule and that
 * dependency.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderChangeListModule;
import com.obraria.brickcoltd.mvp.contract.OrderChangeListContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderChangeListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderChangeList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderChangeListModule.class, dependencies = AppComponent.class)
public interface OrderChangeListComponent {
    void inject(OrderChangeListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OrderChangeListComponent.Builder view(OrderChangeListContract.View view);

        OrderChangeListComponent.Builder appComponent(AppComponent appComponent);

        OrderChangeListComponent build();
    }
}
