/*
 * Dagger wiring for OtherOrderReplyActivity; @ActivityScope bindings here exist once per built
 * component instance.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OtherOrderReplyModule;
import com.obraria.brickcoltd.mvp.contract.OtherOrderReplyContract;
import com.obraria.brickcoltd.mvp.ui.other.OtherOrderReplyActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OtherOrderReply screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OtherOrderReplyModule.class, dependencies = AppComponent.class)
public interface OtherOrderReplyComponent {
    void inject(OtherOrderReplyActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OtherOrderReplyComponent.Builder view(OtherOrderReplyContract.View view);

        /**
         * Supplies the parent whose exposed bindings this graph may use.
         */
        OtherOrderReplyComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException unless view and appComponent were both set.
         */
        OtherOrderReplyComponent build();
    }
}
