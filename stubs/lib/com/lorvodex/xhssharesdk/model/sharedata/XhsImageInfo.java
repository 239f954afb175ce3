/* Stand-in for the Xiaohongshu (RED) note-share SDK (package-renamed to com.lorvodex.xhssharesdk,
 * not served by a registry): the image list of a note, as ShareUtils builds it. */
package com.lorvodex.xhssharesdk.model.sharedata;

import java.util.List;

public class XhsImageInfo {
    private final List<XhsImageResourceBean> images;

    public XhsImageInfo(List<XhsImageResourceBean> images) {
        this.images = images;
    }

    @Override
    public String toString() {
        return "images=" + images;
    }
}
