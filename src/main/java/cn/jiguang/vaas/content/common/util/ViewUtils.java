/*
 * Helpers for views and fragments: finding the Activity behind a Context, enlarging a view's touch
 * area through its parent's TouchDelegate, fading alpha, a point-in-rect test, and a reusable
 * fragment transaction builder. FragmentSwitcher is one static instance. from() binds a
 * FragmentManager, setBottomAnimations() can prepare a transaction, and then replace2, show2, add2
 * or hide2 commits it and unbinds the manager. Each of these operations must therefore start again
 * with from().
 */
package cn.jiguang.vaas.content.common.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jiguang.vaas.content.R;

public class ViewUtils {
    /**
     * Unwraps ContextWrapper layers recursively, for example a ContextThemeWrapper around an
     * Activity; an application or service context ends at a base context that is neither, so the
     * result is null.
     */
    public static Activity getActivity(Context context) {
        if (context == null) return null;
        else if (context instanceof Activity) return (Activity) context;
        else if (context instanceof ContextWrapper)
            return getActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    public static final void expandTouchArea(@Nullable View child, int top, int bottom, int left, int right) {
        if (null == child) {
            return;
        }

        Rect bounds = new Rect();
        // getHitRect gives the child's bounds in its parent's coordinates, which is what the
        // parent's TouchDelegate expects; each margin goes through ScreenUtil.dpToPx before
        // widening its side.
        child.getHitRect(bounds);

        bounds.top -= ScreenUtil.dpToPx(top);
        bounds.left -= ScreenUtil.dpToPx(left);
        bounds.right += ScreenUtil.dpToPx(right);
        bounds.bottom += ScreenUtil.dpToPx(bottom);

        TouchDelegate delegate = new TouchDelegate(bounds, child);

        // A View holds only one TouchDelegate, so expanding a second child of the same parent
        // replaces the first child's delegate; a parent that is not a View gets nothing.
        if (View.class.isInstance(child.getParent())) {
            ((View) child.getParent()).setTouchDelegate(delegate);
        }
    }

    public static final void expandTouchArea(@Nullable View child, int amount) {
        expandTouchArea(child, amount, amount, amount, amount);
    }

    public static void animateAlpha(Object animView, float start, float end, long duration) {
        // ObjectAnimator resolves "Alpha" to a setAlpha(float) method on the target by reflection,
        // so animView must have such a setter.
        ObjectAnimator switchAnim = ObjectAnimator.ofFloat(animView, "Alpha", start, end);
        switchAnim.setDuration(duration);
        switchAnim.start();
    }

    public static boolean isPointInRect(float x, float y, Rect rect) {
        // All edges are inclusive, unlike Rect.contains, which excludes the right and bottom
        // edges.
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    public static class FragmentSwitcher {
        /**
         * The instance is shared, so interleaved use from two places overwrites each other's bound
         * manager and pending transaction.
         */
        private static FragmentSwitcher instance = new FragmentSwitcher();
        private FragmentManager fragmentManager;
        private FragmentTransaction transaction;

        public static FragmentSwitcher from(FragmentManager manager) {
            instance.fragmentManager = manager;
            instance.transaction = null;
            return instance;
        }

        /**
         * Uses the transaction prepared by setBottomAnimations when there is one and clears it, so
         * it is committed only once; otherwise it starts a new transaction from the bound manager.
         */
        private FragmentTransaction begin() {
            FragmentTransaction t = transaction != null ? transaction : fragmentManager.beginTransaction();
            transaction = null;
            return t;
        }

        public FragmentSwitcher setBottomAnimations() {
            // The animations go on a transaction that the next replace2, show2, add2 or hide2
            // call uses and commits.
            transaction = fragmentManager.beginTransaction().setCustomAnimations(R.anim.bottom_in, R.anim.bottom_out);
            return this;
        }

        /**
         * Commits a separate hide transaction for each fragment and, unlike the four commit
         * methods, keeps the manager bound; with no bound manager it does nothing.
         */
        public void hideAll() {
            if (fragmentManager != null) {
                for (Fragment fragment : fragmentManager.getFragments()) {
                    fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
                }
            }
        }

        public void replace2(int containerId, Fragment fragment) {
            // commitAllowingStateLoss lets the change go through even after the host has saved its
            // state, at the risk of losing it on restore; the manager is then unbound, so the next
            // call needs from() again.
            begin().replace(containerId, fragment).commitAllowingStateLoss();
            fragmentManager = null;
        }

        public void show2(Fragment fragment) {
            begin().show(fragment).commitAllowingStateLoss();
            fragmentManager = null;
        }

        public void add2(int containerId, Fragment fragment) {
            begin().add(containerId, fragment).commitAllowingStateLoss();
            fragmentManager = null;
        }

        public void hide2(Fragment fragment) {
            begin().hide(fragment).commitAllowingStateLoss();
            fragmentManager = null;
        }
    }
}
