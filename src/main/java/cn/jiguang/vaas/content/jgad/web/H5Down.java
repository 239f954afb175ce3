/*
 * Bean that Gson fills from the JSON a page passes to JsBridge.onDownloadAdTrigger. The JSON keys
 * match the field names (subtitle, clktype, down), not the getter names. String fields start empty
 * and clktype starts at 0, so keys missing from the JSON leave those defaults.
 */
package cn.jiguang.vaas.content.jgad.web;

import cn.jiguang.vaas.content.jgad.entity.ExtraData;

import java.io.Serializable;

/**
 * h5 广告创意参数，js 触发下载时传回这些参数
 */
public class H5Down implements Serializable {
    String url = "";
    int clktype = 0;
    String title = "";
    String subtitle = "";
    String icon = "";
    /**
     * Stays null when the JSON has no down object; the caller then keeps the entity's own default
     * download.
     */
    ExtraData.Download down;

    public int getClktype() {
        return clktype;
    }

    public ExtraData.Download getDown() {
        return down;
    }

    public String getIcon() {
        return icon;
    }

    public String getSubTitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setClktype(int clktype) {
        this.clktype = clktype;
    }

    public void setDown(ExtraData.Download down) {
        this.down = down;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubTitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
