/*
 * Activity-scoped Dagger component for MyCircleActivity: build() needs both the
 * MyCircleContract.View and AppComponent, after which inject() sets the activity's @Inject fields.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.MyCircleModule;
import com.obraria.brickcoltd.mvp.contract.MyCircleContract;
import com.obraria.brickcoltd.mvp.ui.circlenew.MyCircleActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the MyCircle screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = MyCircleModule.class, dependencies = AppComponent.class)
public interface MyCircleComponent {
    void inject(MyCircleActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MyCircleComponent.Builder view(MyCircleContract.View view);

        MyCircleComponent.Builder appComponent(AppComponent appComponent);

        MyCircleComponent build();
    }
}
