/*
 * A hidden child fragment that passes its owner's visibility changes and view destruction on to
 * the registered ad lifecycle listeners; bind adds it once per host fragment.
 */
package cn.jiguang.vaas.content.jgad.manager;

import cn.jiguang.vaas.content.common.ui.BaseV4Fragment2;
import cn.jiguang.vaas.content.common.util.Logger;

import java.util.ArrayList;

public class AdSupportManagerFragment extends BaseV4Fragment2{
    private ArrayList<AdLifecycleListener> listeners;

    /**
     * The list is created on the first call even for a null listener; nulls are not stored, and a
     * listener added twice is called twice.
     */
    public void addListener(AdLifecycleListener listener) {
        if (listeners == null) listeners = new ArrayList<>();
        if(listener == null) return;
        listeners.add(listener);
    }

    @Override
    protected boolean isCurrentVisible() {
        return getUserVisibleHint()
                && isAdded()
                && !isHidden();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //Fragment销毁时，自动销毁註冊的广告监听者
        if (listeners != null) {
            for (AdLifecycleListener listener : listeners) {
                if(listener == null) continue;
                listener.onDestroy();
            }
            // After clearing, a later view of the same fragment needs fresh listeners from a new
            // bind.
            listeners.clear();
        }
    }

    @Override
    protected void onShow(boolean hasShow) {
        Logger.logError("JG_AD_FRAGMENT", isResume + "  " + isVisible + "  " + isParentVisible);
        super.onShow(hasShow);

        // After the base class handles the change, onShow(true) resumes and onShow(false) pauses
        // every registered listener.
        if (listeners != null) {
            for (AdLifecycleListener listener : listeners) {
                if(listener == null) continue;
                if (hasShow) listener.onResume();
                else listener.onPause();
            }
        }
    }
}
