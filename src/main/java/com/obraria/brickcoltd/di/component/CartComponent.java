/*
 * Dagger component, declared with ActivityScope, that injects CartFragment. It uses CartModule,
 * the MVPArms AppComponent dependency and the contract view, which is bound through the builder.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CartModule;
import com.obraria.brickcoltd.mvp.contract.CartContract;
import com.obraria.brickcoltd.mvp.ui.fragment.CartFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the Cart screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CartModule.class, dependencies = AppComponent.class)
public interface CartComponent {
    void inject(CartFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * view and appComponent must both be set, or Dagger rejects build().
         */
        @BindsInstance
        CartComponent.Builder view(CartContract.View view);

        CartComponent.Builder appComponent(AppComponent appComponent);

        CartComponent build();
    }
}
