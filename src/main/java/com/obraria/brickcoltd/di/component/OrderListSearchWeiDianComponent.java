/*
 * Wires OrderListSearchWeiDianActivity through Dagger: its view and AppComponent go into the
 * builder, and build() produces the graph that inject() draws on.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.OrderListSearchWeiDianModule;
import com.obraria.brickcoltd.mvp.contract.OrderListSearchWeiDianContract;
import com.obraria.brickcoltd.mvp.ui.weidian.OrderListSearchWeiDianActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the OrderListSearchWeiDian screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = OrderListSearchWeiDianModule.class, dependencies = AppComponent.class)
public interface OrderListSearchWeiDianComponent {
    void inject(OrderListSearchWeiDianActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Lets OrderListSearchWeiDianModule providers receive OrderListSearchWeiDianContract.View;
         * a null argument throws NullPointerException.
         */
        @BindsInstance
        OrderListSearchWeiDianComponent.Builder view(OrderListSearchWeiDianContract.View view);

        /**
         * Only AppComponent's provision methods are reachable from this graph.
         */
        OrderListSearchWeiDianComponent.Builder appComponent(AppComponent appComponent);

        OrderListSearchWeiDianComponent build();
    }
}
