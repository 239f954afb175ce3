/*
 * Declares the Dagger graph that fills ChristmasActivity's @Inject members from ChristmasModule,
 * the passed ChristmasContract.View and the objects the AppComponent exposes.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.ChristmasModule;
import com.obraria.brickcoltd.mvp.contract.ChristmasContract;
import com.obraria.brickcoltd.mvp.ui.christmas.ChristmasActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the Christmas screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = ChristmasModule.class, dependencies = AppComponent.class)
public interface ChristmasComponent {
    void inject(ChristmasActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ChristmasComponent.Builder view(ChristmasContract.View view);

        ChristmasComponent.Builder appComponent(AppComponent appComponent);

        ChristmasComponent build();
    }
}
