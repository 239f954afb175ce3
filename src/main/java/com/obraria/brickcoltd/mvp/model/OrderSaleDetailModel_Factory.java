/*
 * Produces OrderSaleDetailModel objects. get passes the repository manager to the constructor
 * through newInstance. It then sets Gson and Application, in that order, with
 * OrderSaleDetailModel_MembersInjector's static methods. The object is returned only after both
 * assignments, so a caller of get never receives a model with these fields unset, unless a
 * provider itself returned null.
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
public final class OrderSaleDetailModel_Factory implements Factory<OrderSaleDetailModel> {
    // Read on every get call. No model is cached here, so each call builds a new one.
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OrderSaleDetailModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public OrderSaleDetailModel get() {
        OrderSaleDetailModel instance = newInstance(repositoryManagerProvider.get());
        OrderSaleDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        OrderSaleDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static OrderSaleDetailModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new OrderSaleDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    // Static, so code can build a model without going through get. Field injection is then left to
    // the caller.
    public static OrderSaleDetailModel newInstance(IRepositoryManager repositoryManager) {
        return new OrderSaleDetailModel(repositoryManager);
    }
}
