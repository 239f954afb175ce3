/* Stand-in for the OpenInstall SDK (com.fm.openinstall, a vendor jar, not fetched here): the
 * wake-up listener MainActivity builds. The app never hands it to OpenInstall (no OpenInstall.init
 * or getWakeUp call exists in the code), so nothing calls onWakeUp; were it called without an
 * attribution server, it would get an AppData with empty channel and data. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
