package cn.jiguang.vaas.content.common.ui;

import androidx.fragment.app.Fragment;

/**
 * Base support fragment that knows whether the user sees it: resumed, not hidden, meant to be
 * visible, and its parent fragment shown. onShow is called each time that changes, and passes the
 * change on to child fragments.
 */
public class BaseV4Fragment2 extends Fragment {
    protected boolean isResume;
    protected boolean isVisible = true;
    protected boolean isParentVisible = true;
    private boolean shown;

    /**
     * Whether this fragment is meant to be visible, leaving out the resumed state and the parent.
     */
    protected boolean isCurrentVisible() {
        return isVisible && getUserVisibleHint();
    }

    public boolean isShow() {
        return shown;
    }

    private void updateShow() {
        boolean show = isResume && isParentVisible && isCurrentVisible();
        if (show != shown) {
            shown = show;
            onShow(show);
        }
    }

    protected void onShow(boolean show) {
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseV4Fragment2) {
                    ((BaseV4Fragment2) child).setParentVisible(show);
                }
            }
        }
    }

    void setParentVisible(boolean visible) {
        isParentVisible = visible;
        updateShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment parent = getParentFragment();
        isParentVisible = !(parent instanceof BaseV4Fragment2) || ((BaseV4Fragment2) parent).isShow();
        isResume = true;
        updateShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        updateShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        updateShow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShow();
    }
}
