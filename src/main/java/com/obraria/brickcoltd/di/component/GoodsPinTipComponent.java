/*
 * Dagger graph for GoodsPinTipActivity, combining GoodsPinTipModule with the bound
 * GoodsPinTipContract.View and objects the AppComponent exposes.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.GoodsPinTipModule;
import com.obraria.brickcoltd.mvp.contract.GoodsPinTipContract;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsPinTipActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the GoodsPinTip screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = GoodsPinTipModule.class, dependencies = AppComponent.class)
public interface GoodsPinTipComponent {
    void inject(GoodsPinTipActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The graph hands out this exact object as GoodsPinTipContract.View; passing null throws
         * NullPointerException.
         */
        @BindsInstance
        GoodsPinTipComponent.Builder view(GoodsPinTipContract.View view);

        GoodsPinTipComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if a setter was skipped.
         */
        GoodsPinTipComponent build();
    }
}
