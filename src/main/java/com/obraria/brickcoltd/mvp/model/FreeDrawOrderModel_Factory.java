/*
 * Builds FreeDrawOrderModel objects for dependency injection. get() constructs the model through
 * newInstance with the repository manager, then sets its Gson and Application fields via the
 * static setters of FreeDrawOrderModel_MembersInjector. Each provider is asked once per get(), so
 * every call produces a separate instance with all three dependencies in place.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreeDrawOrderModel_Factory implements Factory<FreeDrawOrderModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public FreeDrawOrderModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public FreeDrawOrderModel get() {
        // The constructor has to run before the setters, since they assign into this instance.
        // Until then, both injected fields are null.
        FreeDrawOrderModel instance = newInstance(repositoryManagerProvider.get());
        FreeDrawOrderModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        FreeDrawOrderModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    /**
     * This stores the providers without calling them. The first values are fetched on the first
     * get().
     */
    public static FreeDrawOrderModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new FreeDrawOrderModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * Only the repository manager is set here. The injected fields remain null unless the setters
     * are applied afterwards.
     */
    public static FreeDrawOrderModel newInstance(IRepositoryManager repositoryManager) {
        return new FreeDrawOrderModel(repositoryManager);
    }
}
