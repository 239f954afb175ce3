/*
 * Wires MyCouponActivity through Dagger: the builder binds a MyCouponContract.View, takes
 * AppComponent, and build() returns the graph whose inject() fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.MyCouponModule;
import com.obraria.brickcoltd.mvp.contract.MyCouponContract;
import com.obraria.brickcoltd.mvp.ui.user.MyCouponActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the MyCoupon screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = MyCouponModule.class, dependencies = AppComponent.class)
public interface MyCouponComponent {
    /**
     * Inject only after build() has been given both inputs.
     */
    void inject(MyCouponActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * A null argument throws NullPointerException at this call.
         */
        @BindsInstance
        MyCouponComponent.Builder view(MyCouponContract.View view);

        MyCouponComponent.Builder appComponent(AppComponent appComponent);

        MyCouponComponent build();
    }
}
