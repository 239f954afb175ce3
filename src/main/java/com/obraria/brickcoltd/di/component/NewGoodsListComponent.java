/*
 * Dagger wiring for NewGoodsListActivity: view and AppComponent are supplied to the builder,
 * build() validates both, and inject() populates the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.NewGoodsListModule;
import com.obraria.brickcoltd.mvp.contract.NewGoodsListContract;
import com.obraria.brickcoltd.mvp.ui.goods.NewGoodsListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the NewGoodsList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = NewGoodsListModule.class, dependencies = AppComponent.class)
public interface NewGoodsListComponent {
    void inject(NewGoodsListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Exposes the view to NewGoodsListModule as a binding; Dagger checks it against null here.
         */
        @BindsInstance
        NewGoodsListComponent.Builder view(NewGoodsListContract.View view);

        /**
         * Providers may draw only on what AppComponent declares.
         */
        NewGoodsListComponent.Builder appComponent(AppComponent appComponent);

        NewGoodsListComponent build();
    }
}
