/*
 * Builds an OutLineScanModel in two steps. First the constructor receives the repository manager,
 * then the Gson and Application fields are filled through the static setters of
 * OutLineScanModel_MembersInjector. The three providers are stored at construction and queried
 * again on each get() call, and newInstance uses new, so every call returns a separate model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutLineScanModel_Factory implements Factory<OutLineScanModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OutLineScanModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public OutLineScanModel get() {
        // The fields are assigned only after the constructor returns, so the constructor itself
        // would still see mGson and mApplication as null.
        OutLineScanModel instance = newInstance(repositoryManagerProvider.get());
        OutLineScanModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        OutLineScanModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static OutLineScanModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new OutLineScanModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * Constructs the model without field injection; a caller using it directly must set the two
     * fields itself.
     */
    public static OutLineScanModel newInstance(IRepositoryManager repositoryManager) {
        return new OutLineScanModel(repositoryManager);
    }
}
