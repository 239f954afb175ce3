package cn.jiguang.vaas.content.data.entity.user;

/**
 * The signed-in user of the content API: the token and user hash the server gave, and the host's
 * user id and phone kept beside them.
 */
public class UserEntity {
    private String user_hash;
    private String yltoken;
    private String mhash;
    private long expire_time;
    private String userId;
    private String phone;

    public String getUser_hash() {
        return user_hash;
    }

    public String getYltoken() {
        return yltoken;
    }

    public String getMhash() {
        return mhash;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Valid while the token has not expired; an expiry of 0 means none was given.
     */
    public boolean isValid() {
        return expire_time == 0 || expire_time * 1000 > System.currentTimeMillis();
    }
}
