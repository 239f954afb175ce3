package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The SDK screens' locale: BaseActivity wraps its base context with the host's chosen language.
 */
public class SerLanguageUtil {

    /**
     * A context whose resources use the language ("en" English, anything else Simplified Chinese).
     */
    public static Context initAppLanguage(Context context, String language) {
        Locale locale = "en".equals(language) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
