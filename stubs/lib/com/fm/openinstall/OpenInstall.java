/* Stand-in for the OpenInstall SDK (com.fm.openinstall, a vendor jar, not fetched here): the entry
 * MainActivity hands its wake-up listener to. The real SDK asks its attribution server what link
 * opened the app; there is no such server here, so a wake-up is never reported. */
package com.fm.openinstall;

import android.content.Intent;

import com.fm.openinstall.listener.AppWakeUpAdapter;

public class OpenInstall {
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        return false;
    }
}
