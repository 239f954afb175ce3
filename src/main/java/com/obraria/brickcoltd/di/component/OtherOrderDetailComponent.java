/*
 * Component interface from which Dagger generates DaggerOtherOrderDetailComponent; its builder
 * collects the view and AppComponent before inject runs.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OtherOrderDetailModule;
import com.obraria.brickcoltd.mvp.contract.OtherOrderDetailContract;
import com.obraria.brickcoltd.mvp.ui.other.OtherOrderDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OtherOrderDetail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OtherOrderDetailModule.class, dependencies = AppComponent.class)
public interface OtherOrderDetailComponent {
    void inject(OtherOrderDetailActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Puts this exact instance in the graph so bindings needing the view receive it; null is
         * rejected.
         */
        @BindsInstance
        OtherOrderDetailComponent.Builder view(OtherOrderDetailContract.View view);

        OtherOrderDetailComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Missing view or appComponent makes this throw IllegalStateException.
         */
        OtherOrderDetailComponent build();
    }
}
