package com.obraria.brickcoltd.update;

import android.os.Environment;

/**
 * 下载路径配置类
 */

public class DownConstant {

    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath() + "/yetiMall.apk";

}
