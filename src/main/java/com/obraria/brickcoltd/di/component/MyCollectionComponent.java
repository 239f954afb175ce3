/*
 * Dagger component that supplies MyCollectionActivity: the view and AppComponent go into the
 * builder, MyCollectionModule adds its providers, and inject() writes the results into the
 * activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.MyCollectionModule;
import com.obraria.brickcoltd.mvp.contract.MyCollectionContract;
import com.obraria.brickcoltd.mvp.ui.user.MyCollectionActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the MyCollection screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = MyCollectionModule.class, dependencies = AppComponent.class)
public interface MyCollectionComponent {
    void inject(MyCollectionActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MyCollectionComponent.Builder view(MyCollectionContract.View view);

        /**
         * Omitting this call makes build() throw IllegalStateException, since AppComponent is a
         * declared dependency.
         */
        MyCollectionComponent.Builder appComponent(AppComponent appComponent);

        MyCollectionComponent build();
    }
}
