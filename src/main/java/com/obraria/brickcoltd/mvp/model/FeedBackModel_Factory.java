/*
 * Builds FeedBackModel objects for dependency injection. get() creates the model through
 * newInstance with the repository manager, then assigns Gson and Application using the static
 * setters of FeedBackModel_MembersInjector. Every provider is queried once per get(), and each
 * call yields a separate model instance. Any reuse within a scope has to come from whatever wraps
 * this factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackModel_Factory implements Factory<FeedBackModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public FeedBackModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
                                 Provider<Gson> mGsonProvider,
                                 Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public FeedBackModel get() {
        // The model must exist before its fields can be set. Until the next two lines run, the
        // instance has a repository manager but null mGson and mApplication.
        FeedBackModel instance = newInstance(repositoryManagerProvider.get());
        FeedBackModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        FeedBackModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    /**
     * This static entry point only stores the providers. No provider is asked for a value until
     * get() is called.
     */
    public static FeedBackModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
                                               Provider<Gson> mGsonProvider,
                                               Provider<Application> mApplicationProvider) {
        return new FeedBackModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * This builds a model with constructor injection only. Callers who need the Gson and
     * Application fields must apply the injector setters themselves.
     */
    public static FeedBackModel newInstance(IRepositoryManager repositoryManager) {
        return new FeedBackModel(repositoryManager);
    }
}
