/*
 * Centred update prompt whose title, description text and download button style come from the
 * shared AppUpdateConfig, read once in the constructor. Clicks on the download button and the
 * close icon go to the UpdateDialog.OnClickListener set through setOnClickListener; if none is
 * set, they do nothing. The back key is swallowed. The window size is set at construction and
 * again after each show.
 */
package com.obraria.brickcoltd.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.baselibrary.utils.DensityUtil;
import com.obraria.brickcoltd.R;

public class UpdateDialog extends Dialog {
    // 下载地址
    private String downloadPath;
    private String updateMsg = "";
    private TextView description;

    private ImageView cancel;
    private TextView update;
    // 强制升级开关默认false
    private boolean forcedUpgrade, isMust;
    // 监听按钮的变量
    private OnButtonClickListener buttonClickListener;
    private OnClickListener onClickListener;
    private int dialogImage;            //dialog顶部的图片
    private int dialogButtonColor;      //dialog下载按钮的颜色
    private int dialogButtonTextColor;  //dialog下载按钮文字的颜色

    private AppUpdateConfig config=null;

    private Context context;
    /**
     * 初始化
     *
     * @param context 上下文
     */
    public UpdateDialog(Context context) {

        super(context, R.style.UpdateDialog);
        init(context);
    }

    /**
     * dialog初始化方法
     *
     * @param context
     */
    private void init(Context context) {
        this.context = context;
        // Throws unless AppUpdateConfig.getInstance(Context) was called before this dialog is
        // built.
        config= AppUpdateConfig.getInstance();
        downloadPath =config.getAppDownloadUrl();
        forcedUpgrade=config.isForcedUpgrade();
        buttonClickListener = config.getOnButtonClickListener();
        dialogImage = config.getDialogImage();
        dialogButtonTextColor = config.getDialogButtonTextColor();
        dialogButtonColor = config.getDialogButtonColor();
        updateMsg=config.getAppExplain();
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_update, null);
        setContentView(dialogView);
        setWindowSize(context);
        initView(dialogView);
    }

    private void initView(View dialogView) {
        description = dialogView.findViewById(R.id.tv_mine);
        cancel =  dialogView.findViewById(R.id.iv_close);
        update = dialogView.findViewById(R.id.tv_sure);

        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        // Example: the version name "2.1" gives the title "V2.1更新通知".
        tv_title.setText("V"+config.getApkVersionName()+"更新通知");

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (onClickListener!=null){
                   onClickListener.updateClick();
               }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null){
                    onClickListener.cancelClick();
                }
            }
        });

        // 设置下载按钮的文字颜色
        if (dialogButtonTextColor != -1) {
            update.setTextColor(dialogButtonTextColor);
        }

        // 设置下载按钮的背景
        if (dialogButtonColor != -1) {
            // 确定按钮背景
            StateListDrawable upDrawable = new StateListDrawable();
            GradientDrawable pressedShape = new GradientDrawable();
            pressedShape.setColor(dialogButtonColor);
            pressedShape.setCornerRadius(DensityUtil.dip2px(context, 3));
            upDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedShape);
            // The same rounded shape is used both pressed and unpressed, so pressing does not
            // change the button's look. The corners are 3dp converted to pixels.
            upDrawable.addState(new int[]{}, pressedShape);
            update.setBackgroundDrawable(upDrawable);

        }
        // 屏蔽返回键，无法关闭对话框
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consuming both the down and up back-key events stops the default dismiss from
                // running, while other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });


        UpdateDialog.this.description.setMaxLines(50);
        // The line count is known only after layout, so the gravity choice waits for the first
        // pre-draw, and the listener removes itself so it runs once. Returning true lets that
        // frame draw.
        UpdateDialog.this. description.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                description.getViewTreeObserver().removeOnPreDrawListener(this);
                // A single line is centred both ways, while more lines stay left-aligned and are
                // only centred vertically.
                if (description.getLineCount() == 1) {
                    description.setGravity(Gravity.CENTER);
                } else {
                    description.setGravity(Gravity.CENTER_VERTICAL);
                }
                return true;
            }
        });
        // Text taller than 180dp stops growing the view and scrolls inside it, through the
        // movement method set next.
        description.setMaxHeight(DensityUtil.dip2px(context,180f));
        // moveMethod才能滑动
        description.setMovementMethod(ScrollingMovementMethod.getInstance());
        description.setText(config.getAppExplain());

    }

    public void setIsMust(boolean flag) {
        isMust = flag;
    }

    /**
     * The width is the value from ScreenUtil.getWith times 1.0, which is that full value. The
     * height fills the parent and the window is centred.
     */
    private void setWindowSize(Context context) {
        Window window = getWindow();
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) (ScreenUtil.getWith(context) * 1.0);
        wl.height =  WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @Override
    public void show() {
        // The size is applied again once the window is shown, on top of the call made in init.
        super.show();
        setWindowSize(context);
    }

    /**
     * Callback for the dialog's two buttons. The caller decides what update and close do,
     * including dismissing the dialog.
     */
    public interface OnClickListener {
        void updateClick();
        void cancelClick();
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }
}
