package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.DrawCartModule;
import com.obraria.brickcoltd.mvp.contract.DrawCartContract;
import com.obraria.brickcoltd.mvp.ui.draw.DrawCartActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the DrawCart screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = DrawCartModule.class, dependencies = AppComponent.class)
public interface DrawCartComponent {
    void inject(DrawCartActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        DrawCartComponent.Builder view(DrawCartContract.View view);

        DrawCartComponent.Builder appComponent(AppComponent appComponent);

        DrawCartComponent build();
    }
}
