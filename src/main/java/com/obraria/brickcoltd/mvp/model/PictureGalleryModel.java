/*
 * Activity-scoped gallery model with no data calls of its own; it passes the repository manager to
 * BaseModel and gets Gson and Application by field injection after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.PictureGalleryContract;

import javax.inject.Inject;

@ActivityScope
public class PictureGalleryModel extends BaseModel implements PictureGalleryContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public PictureGalleryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both references after the base teardown leaves them null for any later reader.
        this.mGson = null;
        this.mApplication = null;
    }
}
