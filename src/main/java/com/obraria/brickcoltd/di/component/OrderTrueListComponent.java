/*
 * Dagger component for OrderTrueListActivity: set the OrderTrueListContract.View and AppComponent
 * on the builder, call build(), then inject() the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderTrueListModule;
import com.obraria.brickcoltd.mvp.contract.OrderTrueListContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderTrueListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderTrueList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderTrueListModule.class, dependencies = AppComponent.class)
public interface OrderTrueListComponent {
    void inject(OrderTrueListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * OrderTrueListModule can request the view once it is bound here; null is rejected
         * immediately.
         */
        @BindsInstance
        OrderTrueListComponent.Builder view(OrderTrueListContract.View view);

        /**
         * Only types AppComponent exposes by provision methods are visible here.
         */
        OrderTrueListComponent.Builder appComponent(AppComponent appComponent);

        OrderTrueListComponent build();
    }
}
