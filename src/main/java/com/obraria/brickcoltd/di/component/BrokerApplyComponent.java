/*
 * Dagger component under ActivityScope that injects BrokerApplyActivity. The graph combines
 * BrokerApplyModule, the objects exposed by the MVPArms AppComponent dependency, and the contract
 * view bound through the builder.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.BrokerApplyModule;
import com.obraria.brickcoltd.mvp.contract.BrokerApplyContract;
import com.obraria.brickcoltd.mvp.ui.broker.BrokerApplyActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the BrokerApply screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = BrokerApplyModule.class, dependencies = AppComponent.class)
public interface BrokerApplyComponent {
    void inject(BrokerApplyActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Both setters must be called before build(), or Dagger's generated builder rejects the
         * call.
         */
        @BindsInstance
        BrokerApplyComponent.Builder view(BrokerApplyContract.View view);

        BrokerApplyComponent.Builder appComponent(AppComponent appComponent);

        BrokerApplyComponent build();
    }
}
