/* Stand-in for EasyFloat (com.lzf.easyfloat, not served by a registry): a floating view inside
 * one activity, as MainActivity builds its chat bubble. with(activity)...show() inflates the
 * layout, hands it to OnInvokeView.invoke, and adds it as the top child of the activity's content
 * FrameLayout (android.R.id.content), at setLocation's x/y (kept inside the content area) or else
 * placed by setGravity. With setDragEnable(true) it follows a drag that goes past the touch slop;
 * taps still reach its own views. EasyFloat.show/hide(activity, tag) toggle the float with that
 * tag. Floats are per activity and are removed, with a dismiss() callback, when the activity is
 * destroyed. Main thread only. */
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EasyFloat {
    private static final String TAG = "EasyFloat";
    private static final String DEFAULT_TAG = "default";

    /** Floats by activity, then by tag. */
    private static final Map<Activity, Map<String, FloatFrame>> FLOATS = new HashMap<>();
    private static final Set<Application> WATCHED = new HashSet<>();

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void show(Activity activity, String tag) {
        FloatFrame frame = find(activity, tag);
        if (frame == null) {
            Log.w(TAG, "show: no float with tag " + tagOrDefault(tag));
            return;
        }
        frame.setWanted(true);
    }

    public static void hide(Activity activity, String tag) {
        FloatFrame frame = find(activity, tag);
        if (frame == null) {
            Log.w(TAG, "hide: no float with tag " + tagOrDefault(tag));
            return;
        }
        frame.setWanted(false);
    }

    private static String tagOrDefault(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    private static FloatFrame find(Activity activity, String tag) {
        Map<String, FloatFrame> byTag = FLOATS.get(activity);
        return byTag == null ? null : byTag.get(tagOrDefault(tag));
    }

    private static void watch(Application application) {
        if (application == null || !WATCHED.add(application)) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Map<String, FloatFrame> byTag = FLOATS.remove(activity);
                if (byTag == null) {
                    return;
                }
                List<FloatFrame> frames = new ArrayList<>(byTag.values());
                for (FloatFrame frame : frames) {
                    frame.dismiss();
                }
            }
        });
    }

    public static class Builder {
        private final Activity activity;
        private int layoutId;
        private OnInvokeView invokeView;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private String tag;
        private boolean dragEnable = true;
        private boolean hasEditText;
        private boolean locationSet;
        private int locationX;
        private int locationY;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private OnFloatCallbacks callbacks;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** Without edit texts the float's views never take focus from the activity. */
        public Builder hasEditText(boolean hasEditText) {
            this.hasEditText = hasEditText;
            return this;
        }

        /** Start position in pixels; it takes precedence over setGravity. */
        public Builder setLocation(int x, int y) {
            this.locationSet = true;
            this.locationX = x;
            this.locationY = y;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            String key = tagOrDefault(tag);
            if (activity == null || activity.isFinishing()) {
                fail("activity is null or finishing");
                return;
            }
            if (layoutId == 0) {
                fail("no layout set");
                return;
            }
            if (find(activity, key) != null) {
                fail("a float with tag " + key + " already exists");
                return;
            }
            View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (!(content instanceof FrameLayout)) {
                fail("the activity has no content FrameLayout");
                return;
            }
            FrameLayout parent = (FrameLayout) content;
            FloatFrame frame = new FloatFrame(activity, key, callbacks);
            View view = LayoutInflater.from(activity).inflate(layoutId, frame, false);
            frame.addView(view);
            frame.view = view;
            frame.dragEnable = dragEnable;
            frame.setDescendantFocusability(hasEditText
                    ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            frame.place(locationSet, locationX, locationY, gravity, offsetX, offsetY);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            parent.addView(frame, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.LEFT));
            Map<String, FloatFrame> byTag = FLOATS.get(activity);
            if (byTag == null) {
                byTag = new LinkedHashMap<>();
                FLOATS.put(activity, byTag);
            }
            byTag.put(key, frame);
            watch(activity.getApplication());
            Log.d(TAG, "float " + key + " created (" + showPattern + ", " + sidePattern + ")");
            if (callbacks != null) {
                callbacks.createdResult(true, null, view);
            }
        }

        private void fail(String reason) {
            Log.w(TAG, "float not created: " + reason);
            if (callbacks != null) {
                callbacks.createdResult(false, reason, null);
            }
        }
    }

    /** The float's own container: positions it by translation and turns drags into moves. */
    private static final class FloatFrame extends FrameLayout {
        private final String key;
        private final OnFloatCallbacks callbacks;
        private final int touchSlop;
        View view;
        boolean dragEnable;

        private boolean wanted = true;
        private boolean positioned;
        private int gravity;
        private int offsetX;
        private int offsetY;

        private float downRawX;
        private float downRawY;
        private float downTx;
        private float downTy;
        private boolean dragging;

        FloatFrame(Context context, String key, OnFloatCallbacks callbacks) {
            super(context);
            this.key = key;
            this.callbacks = callbacks;
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    onLaidOut();
                }
            });
        }

        void place(boolean locationSet, int x, int y, int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            if (locationSet) {
                // Known without measuring; clamped into the parent once laid out.
                setTranslationX(x);
                setTranslationY(y);
                positioned = true;
            } else {
                // Kept invisible (but laid out) until the gravity placement is known.
                setVisibility(INVISIBLE);
            }
        }

        private void onLaidOut() {
            View parent = (View) getParent();
            if (parent == null) {
                return;
            }
            if (!positioned) {
                Rect container = new Rect(0, 0, parent.getWidth(), parent.getHeight());
                Rect out = new Rect();
                int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
                Gravity.apply(absolute, getWidth(), getHeight(), container, offsetX, offsetY, out);
                positioned = true;
                moveTo(out.left, out.top);
                setVisibility(wanted ? VISIBLE : GONE);
            } else {
                moveTo(getTranslationX(), getTranslationY());
            }
        }

        private void moveTo(float x, float y) {
            View parent = (View) getParent();
            if (parent != null && parent.getWidth() > 0 && getWidth() > 0) {
                float maxX = Math.max(0, parent.getWidth() - getWidth());
                float maxY = Math.max(0, parent.getHeight() - getHeight());
                x = Math.max(0, Math.min(x, maxX));
                y = Math.max(0, Math.min(y, maxY));
            }
            setTranslationX(x);
            setTranslationY(y);
        }

        void setWanted(boolean show) {
            if (wanted == show) {
                return;
            }
            wanted = show;
            if (show) {
                setVisibility(positioned ? VISIBLE : INVISIBLE);
                if (callbacks != null) {
                    callbacks.show(view);
                }
            } else {
                setVisibility(GONE);
                if (callbacks != null) {
                    callbacks.hide(view);
                }
            }
        }

        void dismiss() {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            if (callbacks != null) {
                callbacks.dismiss();
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (callbacks != null) {
                callbacks.touchEvent(view, event);
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (!dragEnable) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startDrag(event);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && pastSlop(event)) {
                        dragging = true;
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!dragEnable) {
                return super.onTouchEvent(event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startDrag(event);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && pastSlop(event)) {
                        dragging = true;
                    }
                    if (dragging) {
                        moveTo(downTx + event.getRawX() - downRawX, downTy + event.getRawY() - downRawY);
                        if (callbacks != null) {
                            callbacks.drag(view, event);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        if (callbacks != null) {
                            callbacks.dragEnd(view);
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }

        private void startDrag(MotionEvent event) {
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            downTx = getTranslationX();
            downTy = getTranslationY();
            dragging = false;
        }

        private boolean pastSlop(MotionEvent event) {
            float dx = event.getRawX() - downRawX;
            float dy = event.getRawY() - downRawY;
            return dx * dx + dy * dy > (float) touchSlop * touchSlop;
        }

        @Override
        public String toString() {
            return "EasyFloat[" + key + "]";
        }
    }
}
