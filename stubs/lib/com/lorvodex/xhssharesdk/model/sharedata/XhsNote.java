/* Stand-in for the Xiaohongshu (RED) note-share SDK (package-renamed to com.lorvodex.xhssharesdk,
 * not served by a registry): the note ShareUtils fills (title, content, images) and hands to
 * XhsShareSdk.shareNote; toString describes it for the SDK's log. */
package com.lorvodex.xhssharesdk.model.sharedata;

public class XhsNote {
    private String title;
    private String content;
    private XhsImageInfo imageInfo;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageInfo(XhsImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    /* What the share log line shows of the note. */
    @Override
    public String toString() {
        return "title=" + title + ", content=" + content + ", " + imageInfo;
    }
}
