/*
 * Dagger component for OrderEditAddressListActivity: both builder inputs, the view and
 * AppComponent, must be set before build(), then inject() fills the activity from
 * OrderEditAddressListModule.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderEditAddressListModule;
import com.obraria.brickcoltd.mvp.contract.OrderEditAddressListContract;
import com.obraria.brickcoltd.mvp.ui.order.OrderEditAddressListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderEditAddressList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderEditAddressListModule.class, dependencies = AppComponent.class)
public interface OrderEditAddressListComponent {
    void inject(OrderEditAddressListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binding the view here is what lets module providers take
         * OrderEditAddressListContract.View as a parameter; null is rejected.
         */
        @BindsInstance
        OrderEditAddressListComponent.Builder view(OrderEditAddressListContract.View view);

        OrderEditAddressListComponent.Builder appComponent(AppComponent appComponent);

        OrderEditAddressListComponent build();
    }
}
