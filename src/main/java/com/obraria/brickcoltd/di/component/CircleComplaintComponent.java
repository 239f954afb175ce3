/*
 * Gives CircleComplaintActivity its dependencies through Dagger, drawing on CircleComplaintModule,
 * the view bound by the builder and the objects the AppComponent exposes.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CircleComplaintModule;
import com.obraria.brickcoltd.mvp.contract.CircleComplaintContract;
import com.obraria.brickcoltd.mvp.ui.circle.CircleComplaintActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the CircleComplaint screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CircleComplaintModule.class, dependencies = AppComponent.class)
public interface CircleComplaintComponent {
    void inject(CircleComplaintActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CircleComplaintComponent.Builder view(CircleComplaintContract.View view);

        /**
         * Must be supplied before build(); without it the generated build() throws
         * IllegalStateException.
         */
        CircleComplaintComponent.Builder appComponent(AppComponent appComponent);

        CircleComplaintComponent build();
    }
}
