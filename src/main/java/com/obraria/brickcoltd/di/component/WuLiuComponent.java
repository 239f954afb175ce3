/*
 * Dagger component for a WuLiu activity: the builder gathers the view and AppComponent, build()
 * creates the graph, and inject() fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.WuLiuModule;
import com.obraria.brickcoltd.mvp.contract.WuLiuContract;
import com.obraria.brickcoltd.mvp.ui.order.WuLiuActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the WuLiu screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = WuLiuModule.class, dependencies = AppComponent.class)
public interface WuLiuComponent {
    void inject(WuLiuActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Requests for WuLiuContract.View in this graph resolve to this instance.
         */
        @BindsInstance
        WuLiuComponent.Builder view(WuLiuContract.View view);

        WuLiuComponent.Builder appComponent(AppComponent appComponent);

        WuLiuComponent build();
    }
}
