/*
 * Builds OrderSaleReplyModel objects. get constructs a model through newInstance with the
 * repository manager, then assigns Gson and then Application through
 * OrderSaleReplyModel_MembersInjector's static setters. The model is returned only after both
 * fields are filled. Each call draws fresh values from all three providers, so this factory itself
 * never returns the same object twice.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OrderSaleReplyModel_Factory implements Factory<OrderSaleReplyModel> {
    // Read on every get call and passed as the only constructor argument.
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OrderSaleReplyModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public OrderSaleReplyModel get() {
        OrderSaleReplyModel instance = newInstance(repositoryManagerProvider.get());
        OrderSaleReplyModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        OrderSaleReplyModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static OrderSaleReplyModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new OrderSaleReplyModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    // Only runs the constructor, so the resulting model has null Gson and Application until it is
    // injected.
    public static OrderSaleReplyModel newInstance(IRepositoryManager repositoryManager) {
        return new OrderSaleReplyModel(repositoryManager);
    }
}
