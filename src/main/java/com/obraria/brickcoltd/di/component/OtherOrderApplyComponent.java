/*
 * Dagger wiring for OtherOrderApplyActivity; @ActivityScope bindings here exist once per built
 * component instance.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OtherOrderApplyModule;
import com.obraria.brickcoltd.mvp.contract.OtherOrderApplyContract;
import com.obraria.brickcoltd.mvp.ui.other.OtherOrderApplyActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OtherOrderApply screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OtherOrderApplyModule.class, dependencies = AppComponent.class)
public interface OtherOrderApplyComponent {
    void inject(OtherOrderApplyActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OtherOrderApplyComponent.Builder view(OtherOrderApplyContract.View view);

        /**
         * Supplies the parent whose exposed bindings this graph may use.
         */
        OtherOrderApplyComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException unless view and appComponent were both set.
         */
        OtherOrderApplyComponent build();
    }
}
