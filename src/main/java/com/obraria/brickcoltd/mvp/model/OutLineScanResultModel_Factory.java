/*
 * Creates OutLineScanResultModel instances for injection. get() calls the constructor with the
 * repository manager from its provider, then sets mGson and mApplication through
 * OutLineScanResultModel_MembersInjector. The providers stay fixed for the factory's lifetime, but
 * each get() builds a new model and asks every provider for a value again.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutLineScanResultModel_Factory implements Factory<OutLineScanResultModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OutLineScanResultModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public OutLineScanResultModel get() {
        // The order matters for readers of the fields: both fields are null until the two setter
        // calls below have run.
        OutLineScanResultModel instance = newInstance(repositoryManagerProvider.get());
        OutLineScanResultModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        OutLineScanResultModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static OutLineScanResultModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new OutLineScanResultModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * Gives a model with only the base-class repository manager set; Gson and Application stay
     * null until something injects them.
     */
    public static OutLineScanResultModel newInstance(IRepositoryManager repositoryManager) {
        return new OutLineScanResultModel(repositoryManager);
    }
}
