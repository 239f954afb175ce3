/*
 * Describes a content provider: its identity, name, avatar, description, type, fan and video
 * counts, and whether it is followed. The strings start empty and type starts at 1, so an object
 * that is never filled in reads as empty rather than null.
 */
package cn.jiguang.vaas.content.data.entity;

import java.io.Serializable;

public class Provider implements Serializable {

    /**
     * 提供商id
     */
    private String id="";

    /**
     * 提供商名字
     */
    private String name="";

    /**
     * 提供商头像
     */
    private String avatar="";

    /**
     * 提供商的个人描述
     */
    private String aword = "";

    /**
     * 提供商的类型
     */
    private int type = 1;

    /**
     * 商户粉丝数量
     */
    private int fans;

    /**
     * 提供商视频数量
     */
    private int videos;

    /**
     * 是否关注了提供商
     */
    private boolean isFollowd;

    public String getAvatar() {
        return avatar;
    }

    public String getAword() {
        return aword;
    }

    public int getFans() {
        return fans;
    }

    public String getId() {
        // A null id is replaced by an empty string and stored, so this getter never returns null,
        // even after setId(null). The other string getters have no such guard.
        if(id==null){
            id = "";
        }
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getVideos() {
        return videos;
    }

    public boolean isFollowd() {
        return isFollowd;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFollowd(boolean followd) {
        isFollowd = followd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideos(int videos) {
        this.videos = videos;
    }
}
