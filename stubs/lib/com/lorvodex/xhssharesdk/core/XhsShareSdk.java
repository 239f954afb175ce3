/* Stand-in for the Xiaohongshu (RED) note-share SDK (package-renamed to com.lorvodex.xhssharesdk,
 * not served by a registry): the share entry point ShareUtils calls. It behaves as on a phone
 * without the RED app: the note goes nowhere and, as the app registers no result listener,
 * nothing visible happens; a log line records the note and that it was not shared. No network,
 * nothing is started. */
package com.lorvodex.xhssharesdk.core;

import android.content.Context;
import android.util.Log;

import com.lorvodex.xhssharesdk.model.sharedata.XhsNote;

public final class XhsShareSdk {
    private XhsShareSdk() {
    }

    public static void shareNote(Context context, XhsNote note) {
        Log.i("XhsShareSdk", "shareNote(" + note + "): Xiaohongshu is not installed; note not shared");
    }
}
