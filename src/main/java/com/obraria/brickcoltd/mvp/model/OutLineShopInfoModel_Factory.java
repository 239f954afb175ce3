/*
 * Produces OutLineShopInfoModel objects. get() first constructs one from the repository manager
 * provider, then fills its Gson and Application fields through the static setters in
 * OutLineShopInfoModel_MembersInjector. The providers are read again on every get(), and a new
 * model is built each time.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutLineShopInfoModel_Factory implements Factory<OutLineShopInfoModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OutLineShopInfoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public OutLineShopInfoModel get() {
        // Construction comes first because the setters need an instance; until they run, mGson and
        // mApplication are null.
        OutLineShopInfoModel instance = newInstance(repositoryManagerProvider.get());
        OutLineShopInfoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        OutLineShopInfoModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static OutLineShopInfoModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new OutLineShopInfoModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * Skips field injection entirely, so the returned model holds only its repository manager.
     */
    public static OutLineShopInfoModel newInstance(IRepositoryManager repositoryManager) {
        return new OutLineShopInfoModel(repositoryManager);
    }
}
