/*
 * Component interface from which Dagger generates DaggerOutLineOrderDetailComponent; its builder
 * collects the view and AppComponent before inject runs.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OutLineOrderDetailModule;
import com.obraria.brickcoltd.mvp.contract.OutLineOrderDetailContract;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineOrderDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OutLineOrderDetail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OutLineOrderDetailModule.class, dependencies = AppComponent.class)
public interface OutLineOrderDetailComponent {
    void inject(OutLineOrderDetailActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Puts this exact instance in the graph so bindings needing the view receive it; null is
         * rejected.
         */
        @BindsInstance
        OutLineOrderDetailComponent.Builder view(OutLineOrderDetailContract.View view);

        OutLineOrderDetailComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Missing view or appComponent makes this throw IllegalStateException.
         */
        OutLineOrderDetailComponent build();
    }
}
