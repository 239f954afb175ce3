/*
 * Wires DrawRecordActivity through Dagger: the builder takes a DrawRecordContract.View and an
 * AppComponent, and DrawRecordModule's bindings may draw on both.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.DrawRecordModule;
import com.obraria.brickcoltd.mvp.contract.DrawRecordContract;
import com.obraria.brickcoltd.mvp.ui.draw.DrawRecordActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the DrawRecord screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = DrawRecordModule.class, dependencies = AppComponent.class)
public interface DrawRecordComponent {
    void inject(DrawRecordActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        DrawRecordComponent.Builder view(DrawRecordContract.View view);

        /**
         * Required; build() throws IllegalStateException without it, and only its provision
         * methods reach this graph.
         */
        DrawRecordComponent.Builder appComponent(AppComponent appComponent);

        DrawRecordComponent build();
    }
}
