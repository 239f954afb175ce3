/*
 * Dagger graph for DrawOrderDetailActivity, combining DrawOrderDetailModule with the view passed
 * to the builder and the objects the AppComponent dependency exposes.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.DrawOrderDetailModule;
import com.obraria.brickcoltd.mvp.contract.DrawOrderDetailContract;
import com.obraria.brickcoltd.mvp.ui.draw.DrawOrderDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the DrawOrderDetail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = DrawOrderDetailModule.class, dependencies = AppComponent.class)
public interface DrawOrderDetailComponent {
    void inject(DrawOrderDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        DrawOrderDetailComponent.Builder view(DrawOrderDetailContract.View view);

        DrawOrderDetailComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Checks that view and appComponent were both set, throwing IllegalStateException
         * otherwise; each call returns a new graph with its own scoped instances.
         */
        DrawOrderDetailComponent build();
    }
}
