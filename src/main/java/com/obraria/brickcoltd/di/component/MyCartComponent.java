/*
 * Dagger wiring for MyCartActivity, built from a bound MyCartContract.View plus AppComponent and
 * then applied to the activity through inject().
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.MyCartModule;
import com.obraria.brickcoltd.mvp.contract.MyCartContract;
import com.obraria.brickcoltd.mvp.ui.goods.MyCartActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the MyCart screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = MyCartModule.class, dependencies = AppComponent.class)
public interface MyCartComponent {
    void inject(MyCartActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Any MyCartModule provider may take MyCartContract.View as a parameter; Dagger's builder
         * rejects null.
         */
        @BindsInstance
        MyCartComponent.Builder view(MyCartContract.View view);

        /**
         * Only types AppComponent exposes through provision methods reach this graph.
         */
        MyCartComponent.Builder appComponent(AppComponent appComponent);

        MyCartComponent build();
    }
}
