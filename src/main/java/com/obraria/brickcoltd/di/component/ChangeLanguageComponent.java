/*
 * ActivityScope Dagger component for ChangeLanguageActivity. The builder binds the screen's
 * contract view as an instance and takes the MVPArms AppComponent as a dependency, and
 * ChangeLanguageModule supplies the remaining objects for injection.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.ChangeLanguageModule;
import com.obraria.brickcoltd.mvp.contract.ChangeLanguageContract;
import com.obraria.brickcoltd.mvp.ui.activity.ChangeLanguageActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the ChangeLanguage screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = ChangeLanguageModule.class, dependencies = AppComponent.class)
public interface ChangeLanguageComponent {
    void inject(ChangeLanguageActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Both builder values are required; Dagger's generated build() fails if either is unset.
         */
        @BindsInstance
        ChangeLanguageComponent.Builder view(ChangeLanguageContract.View view);

        ChangeLanguageComponent.Builder appComponent(AppComponent appComponent);

        ChangeLanguageComponent build();
    }
}
