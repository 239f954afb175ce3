/*
 * Activity-scoped Dagger graph for OutLineShopInfoActivity; both builder inputs are required
 * before build, then inject fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OutLineShopInfoModule;
import com.obraria.brickcoltd.mvp.contract.OutLineShopInfoContract;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineShopInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OutLineShopInfo screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OutLineShopInfoModule.class, dependencies = AppComponent.class)
public interface OutLineShopInfoComponent {
    void inject(OutLineShopInfoActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds this view into the graph; null throws at once.
         */
        @BindsInstance
        OutLineShopInfoComponent.Builder view(OutLineShopInfoContract.View view);

        OutLineShopInfoComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was skipped.
         */
        OutLineShopInfoComponent build();
    }
}
