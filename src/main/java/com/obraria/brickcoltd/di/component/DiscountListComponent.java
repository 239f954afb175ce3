/*
 * Supplies DiscountListActivity's dependencies via Dagger from DiscountListModule, the bound
 * DiscountListContract.View and the AppComponent passed to the builder.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.DiscountListModule;
import com.obraria.brickcoltd.mvp.contract.DiscountListContract;
import com.obraria.brickcoltd.mvp.ui.discount.DiscountListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the DiscountList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = DiscountListModule.class, dependencies = AppComponent.class)
public interface DiscountListComponent {
    void inject(DiscountListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        DiscountListComponent.Builder view(DiscountListContract.View view);

        DiscountListComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException if a setter was skipped.
         */
        DiscountListComponent build();
    }
}
