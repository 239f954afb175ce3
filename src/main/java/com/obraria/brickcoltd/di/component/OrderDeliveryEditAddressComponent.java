/*
 * Activity-scoped Dagger component for OrderDeliveryEditAddressActivity, built from the screen's
 * view and AppComponent and used through inject() to populate the activity's @Inject fields.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderDeliveryEditAddressModule;
import com.obraria.brickcoltd.mvp.contract.OrderDeliveryEditAddressContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderDeliveryEditAddressActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderDeliveryEditAddress screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderDeliveryEditAddressModule.class, dependencies = AppComponent.class)
public interface OrderDeliveryEditAddressComponent {
    void inject(OrderDeliveryEditAddressActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Makes OrderDeliveryEditAddressContract.View injectable inside
         * OrderDeliveryEditAddressModule; the argument must be non-null.
         */
        @BindsInstance
        OrderDeliveryEditAddressComponent.Builder view(OrderDeliveryEditAddressContract.View view);

        /**
         * Types outside AppComponent's provision methods are not visible to this graph.
         */
        OrderDeliveryEditAddressComponent.Builder appComponent(AppComponent appComponent);

        OrderDeliveryEditAddressComponent build();
    }
}
