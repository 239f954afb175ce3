package com.obraria.brickcoltd.update;

/**
 * 下载路径配置类
 */

public class DownConstant {

    // The apk's name inside the app's own files folder (context.getFilesDir()), where no other app
    // can replace it before the install; that folder is a files-path root of the app's FileProvider.
    public static final String DOWNLOAD_PATH = "yetiMall.apk";

}
