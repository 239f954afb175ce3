/*
 * Assembles OutLineZXingModel objects for injection. get() calls the constructor with the
 * repository manager from its provider, then sets the Gson and Application fields via
 * OutLineZXingModel_MembersInjector. All three providers are queried on each get(), and each call
 * returns a new model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutLineZXingModel_Factory implements Factory<OutLineZXingModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OutLineZXingModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public OutLineZXingModel get() {
        // The two fields are assigned after construction, so code in the constructor cannot rely
        // on them.
        OutLineZXingModel instance = newInstance(repositoryManagerProvider.get());
        OutLineZXingModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        OutLineZXingModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static OutLineZXingModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new OutLineZXingModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * Constructs a model without its Gson and Application fields; both remain null unless injected
     * later.
     */
    public static OutLineZXingModel newInstance(IRepositoryManager repositoryManager) {
        return new OutLineZXingModel(repositoryManager);
    }
}
