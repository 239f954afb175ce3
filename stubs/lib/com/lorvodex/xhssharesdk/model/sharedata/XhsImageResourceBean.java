/* Stand-in for the Xiaohongshu (RED) note-share SDK (package-renamed to com.lorvodex.xhssharesdk,
 * not served by a registry): one image of a note, from a web address (fromUrl) or a local file,
 * as ShareUtils builds them. */
package com.lorvodex.xhssharesdk.model.sharedata;

import java.io.File;

public class XhsImageResourceBean {
    private final String url;
    private final File file;

    public XhsImageResourceBean(File file) {
        this.url = null;
        this.file = file;
    }

    private XhsImageResourceBean(String url) {
        this.url = url;
        this.file = null;
    }

    public static XhsImageResourceBean fromUrl(String url) {
        return new XhsImageResourceBean(url);
    }

    @Override
    public String toString() {
        return url != null ? url : String.valueOf(file);
    }
}
