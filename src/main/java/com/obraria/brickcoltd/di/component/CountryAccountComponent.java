/*
 * Describes Dagger injection for CountryAccountActivity, built from CountryAccountModule, the view
 * handed to the builder and what the AppComponent dependency exposes.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CountryAccountModule;
import com.obraria.brickcoltd.mvp.contract.CountryAccountContract;
import com.obraria.brickcoltd.mvp.ui.user.CountryAccountActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the CountryAccount screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CountryAccountModule.class, dependencies = AppComponent.class)
public interface CountryAccountComponent {
    void inject(CountryAccountActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CountryAccountComponent.Builder view(CountryAccountContract.View view);

        CountryAccountComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException unless view and appComponent were both set; the returned
         * graph is then used to inject the activity.
         */
        CountryAccountComponent build();
    }
}
