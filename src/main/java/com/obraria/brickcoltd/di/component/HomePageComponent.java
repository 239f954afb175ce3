/*
 * Dagger graph for HomePageFragment under FragmentScope, so any HomePageModule binding with that
 * scope is made once per component instance; the view and the AppComponent come through the
 * builder.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.obraria.brickcoltd.di.module.HomePageModule;
import com.obraria.brickcoltd.mvp.contract.HomePageContract;
import com.obraria.brickcoltd.mvp.ui.fragment.HomePageFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the HomePage screen's presenter from its view and the app component.
 */
@FragmentScope
@Component(modules = HomePageModule.class, dependencies = AppComponent.class)
public interface HomePageComponent {
    void inject(HomePageFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        HomePageComponent.Builder view(HomePageContract.View view);

        HomePageComponent.Builder appComponent(AppComponent appComponent);

        HomePageComponent build();
    }
}
