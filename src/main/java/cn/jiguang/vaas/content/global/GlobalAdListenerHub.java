package cn.jiguang.vaas.content.global;

import cn.jiguang.vaas.content.jgad.IJGAdListener;

/**
 * The app-wide ad listener, told about every ad event, and the provider of the data third-party
 * ad sources need; both are unset unless the host sets them.
 */
public class GlobalAdListenerHub {
    private static final GlobalAdListenerHub instance = new GlobalAdListenerHub();
    private IJGAdListener adListener;
    private ThirdDataProvider thirdDataProvider;

    /**
     * Supplies, per ad source (alli), the extra data and user id it is requested with.
     */
    public interface ThirdDataProvider {
        Object getExtraData(int alli);

        String getUserId(int alli);
    }

    public static GlobalAdListenerHub getInstance() {
        return instance;
    }

    public IJGAdListener getAdListener() {
        return adListener;
    }

    public ThirdDataProvider getThirdDataProvider() {
        return thirdDataProvider;
    }
}
