/*
 * Activity-scoped Dagger graph for PayResultDrawActivity; both builder inputs are required before
 * build, then inject fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.PayResultDrawModule;
import com.obraria.brickcoltd.mvp.contract.PayResultDrawContract;
import com.obraria.brickcoltd.mvp.ui.activity.PayResultDrawActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the PayResultDraw screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = PayResultDrawModule.class, dependencies = AppComponent.class)
public interface PayResultDrawComponent {
    void inject(PayResultDrawActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds this view into the graph; null throws at once.
         */
        @BindsInstance
        PayResultDrawComponent.Builder view(PayResultDrawContract.View view);

        PayResultDrawComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was skipped.
         */
        PayResultDrawComponent build();
    }
}
