/*
 * Response entity that carries two lists, media albums and content providers, plus nested
 * serializable types for a provider entry and an album entry. The outer lists have no initial
 * value, so they stay null until a setter or deserialization fills them.
 */
package cn.jiguang.vaas.content.data.entity;

import cn.jiguang.vaas.content.common.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class HybridList extends BaseEntity {
    /**
     * Null until setAlbumList or deserialization assigns it. The getter hands back this same list
     * object, so changes made through it are seen here.
     */
    List<MediaAlbumInfo> albumList;
    List<Cp> cpList;
    public List<MediaAlbumInfo> getAlbumList() {
        return this.albumList;
    }

    public List<Cp> getCpList() {
        return this.cpList;
    }

    public void setAlbumList(List<MediaAlbumInfo> list) {
        this.albumList = list;
    }

    public void setCpList(List<Cp> list) {
        this.cpList = list;
    }

    /**
     * Provider entry. Every string field starts as an empty string and type starts at 1, so a
     * field that is never set reads as these defaults rather than null. The setters still accept
     * null.
     */
    public static class Cp implements Serializable{
        /**
         * 提供商id
         */
        private String id = "";
        /**
         * 提供商名称
         */
        private String name = "";
        /**
         * 头像地址
         */
        private String avatar = "";

        private String subTitle = "";

        private int type = 1;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getType() {
            return type;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Album entry with public fields read through getters. It has no setters, so values come from
     * direct field assignment or deserialization. order_num defaults to 0 and the string fields to
     * null; cover and cpName have no getter.
     */
    public static class AlbumInfo implements Serializable{
        public String album_id;
        public String cover;
        public String cpName;
        public String display;
        public String icon;
        public String name;
        public String order_desc;
        public int order_num;
        public String video_num;

        public String getAlbum_id() {
            return this.album_id;
        }

        public String getDisplay() {
            return this.display;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getName() {
            return this.name;
        }

        public String getOrder_desc() {
            return this.order_desc;
        }

        public int getOrder_num() {
            return this.order_num;
        }

        public String getVideo_num() {
            return this.video_num;
        }
    }
}
