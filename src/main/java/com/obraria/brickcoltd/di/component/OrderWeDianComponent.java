/*
 * Wires OrderWeDianActivity via Dagger from its OrderWeDianContract.View, OrderWeDianModule and
 * AppComponent; inject() writes the resolved values into the activity's @Inject fields.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderWeDianModule;
import com.obraria.brickcoltd.mvp.contract.OrderWeDianContract;
import com.obraria.brickcoltd.mvp.ui.weidian.OrderWeDianActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderWeDian screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderWeDianModule.class, dependencies = AppComponent.class)
public interface OrderWeDianComponent {
    void inject(OrderWeDianActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OrderWeDianComponent.Builder view(OrderWeDianContract.View view);

        OrderWeDianComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException if view or appComponent was never set; each call makes
         * a new component.
         */
        OrderWeDianComponent build();
    }
}
