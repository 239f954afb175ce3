/*
 * Dagger wiring for OutLineMapActivity; @ActivityScope bindings here exist once per built
 * component instance.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OutLineMapModule;
import com.obraria.brickcoltd.mvp.contract.OutLineMapContract;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineMapActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OutLineMap screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OutLineMapModule.class, dependencies = AppComponent.class)
public interface OutLineMapComponent {
    void inject(OutLineMapActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OutLineMapComponent.Builder view(OutLineMapContract.View view);

        /**
         * Supplies the parent whose exposed bindings this graph may use.
         */
        OutLineMapComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException unless view and appComponent were both set.
         */
        OutLineMapComponent build();
    }
}
