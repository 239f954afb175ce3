/*
 * Creates FreeDrawOrderDetailModel objects for dependency injection. get() calls newInstance with
 * the repository manager, then fills mGson and mApplication through the static setters of
 * FreeDrawOrderDetailModel_MembersInjector. The three providers are kept from construction, and
 * each is asked for a value once per get(). Every call therefore returns a fresh, fully injected
 * model, and any reuse within a scope has to come from whatever wraps this factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreeDrawOrderDetailModel_Factory implements Factory<FreeDrawOrderDetailModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public FreeDrawOrderDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
                                            Provider<Gson> mGsonProvider,
                                            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public FreeDrawOrderDetailModel get() {
        // The model is built before its fields are set, because the setters write into an existing
        // object. Between this line and the next two, mGson and mApplication are null.
        FreeDrawOrderDetailModel instance = newInstance(repositoryManagerProvider.get());
        FreeDrawOrderDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        FreeDrawOrderDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    /**
     * This only records the providers. Values are requested lazily, each time get() runs.
     */
    public static FreeDrawOrderDetailModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
                                                          Provider<Gson> mGsonProvider,
                                                          Provider<Application> mApplicationProvider) {
        return new FreeDrawOrderDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * This applies constructor injection alone. Callers who bypass get() must run the injector
     * setters themselves if they need the two fields.
     */
    public static FreeDrawOrderDetailModel newInstance(IRepositoryManager repositoryManager) {
        return new FreeDrawOrderDetailModel(repositoryManager);
    }
}
