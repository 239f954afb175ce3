package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.PictureGalleryContract;
import com.obraria.brickcoltd.mvp.model.PictureGalleryModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the PictureGallery screen's model to its contract.
 */
@Module
public abstract class PictureGalleryModule {
    @Binds
    abstract PictureGalleryContract.Model bindPictureGalleryModel(PictureGalleryModel model);
}
