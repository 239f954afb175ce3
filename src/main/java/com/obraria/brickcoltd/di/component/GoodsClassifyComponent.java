/*
 * Wires GoodsClassifyActivity through Dagger, drawing on GoodsClassifyModule, the view passed to
 * the builder and what the AppComponent dependency exposes.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.GoodsClassifyModule;
import com.obraria.brickcoltd.mvp.contract.GoodsClassifyContract;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsClassifyActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the GoodsClassify screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = GoodsClassifyModule.class, dependencies = AppComponent.class)
public interface GoodsClassifyComponent {
    void inject(GoodsClassifyActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Null is rejected.
         */
        @BindsInstance
        GoodsClassifyComponent.Builder view(GoodsClassifyContract.View view);

        /**
         * Only the AppComponent's provision methods are reachable from this graph; leaving this
         * unset makes build() throw IllegalStateException.
         */
        GoodsClassifyComponent.Builder appComponent(AppComponent appComponent);

        GoodsClassifyComponent build();
    }
}
