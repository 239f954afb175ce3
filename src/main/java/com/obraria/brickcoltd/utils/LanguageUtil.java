package com.obraria.brickcoltd.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.base.baselibrary.rxkit.RxSPTool;
import com.obraria.brickcoltd.app.MyApplication;

import java.util.Locale;

/**
 * The language the user picked in ChangeLanguageActivity ("zh" or "en", stored by RxSPTool):
 * the language-type sent with list requests, and the locale the screens are shown in.
 */
public class LanguageUtil {

    /** The stored language code ("zh" or "en"), sent as the request's language-type. */
    public static String getLanguageType() {
        return RxSPTool.getLanguage(MyApplication.getContext());
    }

    /** Returns a context whose resources use the stored language. */
    public static Context wrap(Context context) {
        Locale locale = "en".equals(RxSPTool.getLanguage(context)) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
