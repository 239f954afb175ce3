/*
 * Dagger component under FragmentScope that injects BuyFragment. Its builder binds the contract
 * view and takes the MVPArms AppComponent as a dependency, and BuyModule provides the remaining
 * bindings.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.obraria.brickcoltd.di.module.BuyModule;
import com.obraria.brickcoltd.mvp.contract.BuyContract;
import com.obraria.brickcoltd.mvp.ui.fragment.BuyFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the Buy screen's presenter from its view and the app component.
 */
@FragmentScope
@Component(modules = BuyModule.class, dependencies = AppComponent.class)
public interface BuyComponent {
    void inject(BuyFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The fragment binds itself here before build(), together with the app component.
         */
        @BindsInstance
        BuyComponent.Builder view(BuyContract.View view);

        BuyComponent.Builder appComponent(AppComponent appComponent);

        BuyComponent build();
    }
}
