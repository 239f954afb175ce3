/*
 * Dagger wiring for OutLineZXingActivity; @ActivityScope bindings here exist once per built
 * component instance.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OutLineZXingModule;
import com.obraria.brickcoltd.mvp.contract.OutLineZXingContract;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineZXingActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OutLineZXing screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OutLineZXingModule.class, dependencies = AppComponent.class)
public interface OutLineZXingComponent {
    void inject(OutLineZXingActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OutLineZXingComponent.Builder view(OutLineZXingContract.View view);

        /**
         * Supplies the parent whose exposed bindings this graph may use.
         */
        OutLineZXingComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException unless view and appComponent were both set.
         */
        OutLineZXingComponent build();
    }
}
