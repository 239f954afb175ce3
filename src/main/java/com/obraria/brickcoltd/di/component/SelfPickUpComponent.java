/*
 * Activity-scoped Dagger graph for SelfPickUpActivity; both builder inputs are required before
 * build, then inject fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.SelfPickUpModule;
import com.obraria.brickcoltd.mvp.contract.SelfPickUpContract;
import com.obraria.brickcoltd.mvp.ui.pickUp.SelfPickUpActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the SelfPickUp screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = SelfPickUpModule.class, dependencies = AppComponent.class)
public interface SelfPickUpComponent {
    void inject(SelfPickUpActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds this view into the graph; null throws at once.
         */
        @BindsInstance
        SelfPickUpComponent.Builder view(SelfPickUpContract.View view);

        SelfPickUpComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was skipped.
         */
        SelfPickUpComponent build();
    }
}
