/*
 * Base for bottom-anchored dialogs whose content sits inside a draggable layout. onCreate sets up
 * a transparent, hardware-accelerated window at the bottom of the screen and inflates the shared
 * bottom layout. It then asks the subclass for content through createContentView and passes the
 * whole container to initView. show opens the drag layout just after showing, dismiss closes it
 * first, and a drag-close callback dismisses the dialog. When isNotchScreen holds, the window is
 * shifted up by the status bar height and touch coordinates are shifted down by the same amount.
 */
package cn.jiguang.vaas.content.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.ui.dialog.bottomsheet.DraggableLayout;
import cn.jiguang.vaas.content.common.util.RomUtils;
import cn.jiguang.vaas.content.common.util.ScreenUtil;

public abstract class BaseBottomDialog extends Dialog implements DraggableLayout.OnCloseListener {

    DraggableLayout dragLayout;

    /**
     * Main-thread handler used only to post the delayed open in show.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public BaseBottomDialog(Context context) {
        super(context, R.style._XPopup_TransparentDialog);
    }

    /**
     * @return dialog height in dp
     */
    protected int getDialogHeight() {
        // Subclasses override this to change the height; onCreate converts it to pixels and uses
        // it as the final window height.
        return 464;
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onSlide(int currentViewStatus, float percent, boolean dissmissContent) {
    }

    public void setWindowFlag(int bits, boolean on) {
        // Sets or clears only the given bits in the window flags. For example, bits 0x400 with
        // on=false clears that single bit and leaves the others as they were.
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        if (on) winParams.flags |= bits;
        else winParams.flags &= ~bits;
        getWindow().setAttributes(winParams);
    }

    protected abstract void initView(View content);

    public boolean isNotchScreen() {
        // A model name containing an x in either case is left out of the adjustment, even when the
        // ROM and SDK level match.
        boolean is91 = Build.MODEL.contains("X") || Build.MODEL.contains("x");
        // True only on a custom ROM running API 26 or 27 whose model is not left out above.
        return RomUtils.isCustomRom() && (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) && !is91;
    }

    @Override
    public void onClose() {
        // Called by the drag layout when it is dragged closed. It goes through dismiss, so the
        // layout close step runs as well.
        dismiss();
    }

    @Override
    public void onDragEnd() {

    }

    @Override
    public void dismiss() {
        // dragLayout is null until onCreate has run, so dismissing a dialog that was never created
        // skips the close.
        if (dragLayout != null) {
            dragLayout.close();
        }
        super.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isNotchScreen()) {
            // Undoes the upward window shift from onCreate so touches land where content is drawn.
            // For example, a y of 100 with a 60 px status bar becomes 160.
            ev.setLocation(ev.getX(), ev.getY() + ScreenUtil.getStatusBarHeight());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window nothing below can be set up, so setup stops here and no content view is
        // set.
        if (this.getWindow() == null) return;
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (isNotchScreen()) {
            getWindow().getDecorView().setTranslationY(-ScreenUtil.getStatusBarHeight());
        }
        // The full-screen height is the larger of screen height and long side. The attributes set
        // just below then override it with the dialog height, so the final window is
        // getDialogHeight dp tall.
        int fullScreenHeight = Math.max(ScreenUtil.getScreenHeight(getContext()), ScreenUtil.getLongSide());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, fullScreenHeight);
        WindowManager.LayoutParams winPar = getWindow().getAttributes();
        winPar.height = ScreenUtil.dpToPx(getDialogHeight());
        winPar.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // The width is capped at the shorter screen side, so in landscape the dialog is no wider
        // than the portrait width.
        winPar.width = Math.min(ScreenUtil.getShortSide(), ScreenUtil.getLongSide());
        getWindow().setAttributes(winPar);
        @SuppressLint("InflateParams") ViewGroup container = ((ViewGroup) View.inflate(getContext(), R.layout.dialog_bottom, null));
        dragLayout = container.findViewById(R.id.container);
        dragLayout.setOnCloseListener(this);
        View content = createContentView(LayoutInflater.from(getContext()), container);
        // A null content view leaves the drag layout empty; setContentView and initView still run.
        if (content != null)
            dragLayout.addView(content);
        setContentView(container);
        // initView receives the whole inflated container, not just the subclass content, so
        // subclasses look up views by id within it.
        initView(container);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void show() {
        // delay open
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dragLayout != null) dragLayout.open();
            }
        }, 10);
        super.show();
    }
}
