/*
 * Component interface from which Dagger generates DaggerPayResultComponent; its builder collects
 * the view and AppComponent before inject runs.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.PayResultModule;
import com.obraria.brickcoltd.mvp.contract.PayResultContract;
import com.obraria.brickcoltd.mvp.ui.activity.PayResultActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the PayResult screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = PayResultModule.class, dependencies = AppComponent.class)
public interface PayResultComponent {
    void inject(PayResultActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Puts this exact instance in the graph so bindings needing the view receive it; null is
         * rejected.
         */
        @BindsInstance
        PayResultComponent.Builder view(PayResultContract.View view);

        PayResultComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Missing view or appComponent makes this throw IllegalStateException.
         */
        PayResultComponent build();
    }
}
