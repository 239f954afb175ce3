/*
 * Singleton exposing a nickname, avatar URL and token that start as empty strings; the class has
 * no setters, so they stay empty unless changed inside this class.
 */
package cn.jiguang.vaas.content.common.util;

public class UserInfo2 {
    /**
     * Created eagerly, and the private constructor keeps it the only instance.
     */
    public static final UserInfo2 INSTANCE = new UserInfo2();
    private String nickname = "";
    private String avatarUrl = "";
    private String token = "";

    private UserInfo2() {
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * The device's advertising ids (OAID, VAID, AAID); "" as none is read here.
     */
    public static class ConfigValues {
        private static String oaid = "";
        private static String vaid = "";
        private static String aaid = "";

        public static String getOaid() {
            return oaid;
        }

        public static String getVaid() {
            return vaid;
        }

        public static String getAaid() {
            return aaid;
        }
    }
}
