/*
 * Builds OrderSaleApplyModel objects for a Dagger graph. get first constructs the model from the
 * repository manager provider, then writes Gson and Application through
 * OrderSaleApplyModel_MembersInjector's static setters. Construction must come first because the
 * setters need the new object. Between the two steps mGson and mApplication are still null, and
 * get returns only after both are set.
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
public final class OrderSaleApplyModel_Factory implements Factory<OrderSaleApplyModel> {
    // All three providers are asked once per get call. The factory keeps no built model, so two
    // get calls return two distinct instances.
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OrderSaleApplyModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public OrderSaleApplyModel get() {
        OrderSaleApplyModel instance = newInstance(repositoryManagerProvider.get());
        OrderSaleApplyModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        OrderSaleApplyModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static OrderSaleApplyModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new OrderSaleApplyModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    // Only runs the constructor, so a model made here has no Gson or Application until someone
    // injects them.
    public static OrderSaleApplyModel newInstance(IRepositoryManager repositoryManager) {
        return new OrderSaleApplyModel(repositoryManager);
    }
}
