/*
 * Makes OrderSaleListModel objects for a Dagger graph. get constructs the model with the
 * repository manager. It then calls OrderSaleListModel_MembersInjector's static setters, first for
 * Gson and then for Application, before returning. Because the providers are read on every call
 * and nothing is cached, each get returns a new model.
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
public final class OrderSaleListModel_Factory implements Factory<OrderSaleListModel> {
    // Read each time get runs. newInstance receives its value as the sole constructor argument.
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OrderSaleListModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public OrderSaleListModel get() {
        OrderSaleListModel instance = newInstance(repositoryManagerProvider.get());
        OrderSaleListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        OrderSaleListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static OrderSaleListModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new OrderSaleListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    // Runs only the constructor. A model built this way lacks Gson and Application until they are
    // injected separately.
    public static OrderSaleListModel newInstance(IRepositoryManager repositoryManager) {
        return new OrderSaleListModel(repositoryManager);
    }
}
