/*
 * Component interface from which Dagger generates DaggerOtherOrderSaleListComponent; its builder
 * collects the view and AppComponent before inject runs.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OtherOrderSaleListModule;
import com.obraria.brickcoltd.mvp.contract.OtherOrderSaleListContract;
import com.obraria.brickcoltd.mvp.ui.other.OtherOrderSaleListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OtherOrderSaleList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OtherOrderSaleListModule.class, dependencies = AppComponent.class)
public interface OtherOrderSaleListComponent {
    void inject(OtherOrderSaleListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Puts this exact instance in the graph so bindings needing the view receive it; null is
         * rejected.
         */
        @BindsInstance
        OtherOrderSaleListComponent.Builder view(OtherOrderSaleListContract.View view);

        OtherOrderSaleListComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Missing view or appComponent makes this throw IllegalStateException.
         */
        OtherOrderSaleListComponent build();
    }
}
