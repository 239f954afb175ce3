/* Stand-in for the OpenInstall SDK (com.fm.openinstall, a vendor jar, not fetched here): the
 * wake-up listener MainActivity builds and hands to OpenInstall.getWakeUp. With no attribution
 * server nothing calls onWakeUp; were it called, it would get an AppData with empty channel and
 * data. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
