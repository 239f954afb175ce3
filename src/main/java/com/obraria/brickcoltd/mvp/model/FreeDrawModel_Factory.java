/*
 * Produces FreeDrawModel objects for dependency injection. get() constructs the model through
 * newInstance with the repository manager, then sets mGson and mApplication using the static
 * setters of FreeDrawModel_MembersInjector. Each provider is read once per get(), so every call
 * returns a new model whose fields are all populated.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreeDrawModel_Factory implements Factory<FreeDrawModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public FreeDrawModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public FreeDrawModel get() {
        // Construction comes before field assignment because the setters need an existing
        // instance. Reversing the order is not possible.
        FreeDrawModel instance = newInstance(repositoryManagerProvider.get());
        FreeDrawModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        FreeDrawModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static FreeDrawModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new FreeDrawModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * The result has only the repository manager set. Both injected fields stay null until the
     * injector setters are called.
     */
    public static FreeDrawModel newInstance(IRepositoryManager repositoryManager) {
        return new FreeDrawModel(repositoryManager);
    }
}
