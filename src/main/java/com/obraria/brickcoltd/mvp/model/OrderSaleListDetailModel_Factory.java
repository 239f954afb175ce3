/*
 * Creates OrderSaleListDetailModel objects in two steps. newInstance runs the constructor with the
 * repository manager from its provider. Then OrderSaleListDetailModel_MembersInjector's static
 * setters assign Gson and Application. get hands out the model only after both fields are set, and
 * the providers are read again on every call.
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
public final class OrderSaleListDetailModel_Factory implements Factory<OrderSaleListDetailModel> {
    // Asked once per get call. The factory stores no model, so every get returns a separate
    // instance.
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OrderSaleListDetailModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public OrderSaleListDetailModel get() {
        OrderSaleListDetailModel instance = newInstance(repositoryManagerProvider.get());
        OrderSaleListDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        OrderSaleListDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static OrderSaleListDetailModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new OrderSaleListDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    // Builds through the constructor only. A caller using this directly must set mGson and
    // mApplication itself, for example through the members injector.
    public static OrderSaleListDetailModel newInstance(IRepositoryManager repositoryManager) {
        return new OrderSaleListDetailModel(repositoryManager);
    }
}
