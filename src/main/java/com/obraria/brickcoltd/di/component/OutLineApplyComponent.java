/*
 * Activity-scoped Dagger graph for OutLineApplyActivity; both builder inputs are required before
 * build, then inject fills the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OutLineApplyModule;
import com.obraria.brickcoltd.mvp.contract.OutLineApplyContract;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineApplyActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OutLineApply screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OutLineApplyModule.class, dependencies = AppComponent.class)
public interface OutLineApplyComponent {
    void inject(OutLineApplyActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds this view into the graph; null throws at once.
         */
        @BindsInstance
        OutLineApplyComponent.Builder view(OutLineApplyContract.View view);

        OutLineApplyComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was skipped.
         */
        OutLineApplyComponent build();
    }
}
