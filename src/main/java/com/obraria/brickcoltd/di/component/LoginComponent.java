/*
 * Dagger wiring for LoginActivity: set the view and AppComponent on the builder, call build(),
 * then inject() the activity to fill its @Inject fields from LoginModule.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.LoginModule;
import com.obraria.brickcoltd.mvp.contract.LoginContract;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the Login screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    void inject(LoginActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binding the view lets LoginModule's providers depend on LoginContract.View; a null
         * argument fails at this call.
         */
        @BindsInstance
        LoginComponent.Builder view(LoginContract.View view);

        /**
         * Required, since build() throws IllegalStateException if this was never called.
         */
        LoginComponent.Builder appComponent(AppComponent appComponent);

        LoginComponent build();
    }
}
