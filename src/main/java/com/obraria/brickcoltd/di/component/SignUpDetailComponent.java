/*
 * Component interface from which Dagger generates DaggerSignUpDetailComponent; its builder
 * collects the view and AppComponent before inject runs.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.SignUpDetailModule;
import com.obraria.brickcoltd.mvp.contract.SignUpDetailContract;
import com.obraria.brickcoltd.mvp.ui.sign.SignUpDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the SignUpDetail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = SignUpDetailModule.class, dependencies = AppComponent.class)
public interface SignUpDetailComponent {
    void inject(SignUpDetailActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Puts this exact instance in the graph so bindings needing the view receive it; null is
         * rejected.
         */
        @BindsInstance
        SignUpDetailComponent.Builder view(SignUpDetailContract.View view);

        SignUpDetailComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Missing view or appComponent makes this throw IllegalStateException.
         */
        SignUpDetailComponent build();
    }
}
