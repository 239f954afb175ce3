/*
 * Dagger component that feeds OrderDeliverySunActivity: the builder takes its view and
 * AppComponent, and build() yields the object whose inject() sets the activity's fields.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderDeliverySunModule;
import com.obraria.brickcoltd.mvp.contract.OrderDeliverySunContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderDeliverySunActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderDeliverySun screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderDeliverySunModule.class, dependencies = AppComponent.class)
public interface OrderDeliverySunComponent {
    void inject(OrderDeliverySunActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OrderDeliverySunComponent.Builder view(OrderDeliverySunContract.View view);

        OrderDeliverySunComponent.Builder appComponent(AppComponent appComponent);

        OrderDeliverySunComponent build();
    }
}
