package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderChangeModule;
import com.obraria.brickcoltd.mvp.contract.OrderChangeContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderChangeActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderChange screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderChangeModule.class, dependencies = AppComponent.class)
public interface OrderChangeComponent {
    void inject(OrderChangeActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OrderChangeComponent.Builder view(OrderChangeContract.View view);

        OrderChangeComponent.Builder appComponent(AppComponent appComponent);

        OrderChangeComponent build();
    }
}
