/*
 * Builds an AlertDialog from an inflated layout that holds a title, a scrollable, selectable
 * message and two buttons, and passes button taps to a listener. The setters hide any part whose
 * text is empty and can be chained before the dialog is shown; the layout is inflated in the
 * constructor but set as content only in onCreate.
 */
package cn.jiguang.vaas.content.uibase.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.jiguang.vaas.content.R;

/**
 * 自定义弹窗
 */
public class CommonDialog extends AlertDialog implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;
    private View divider;
    private Context context;
    private OnButtonClickListener listener;
    private View contentView;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; it is attached only when onCreate sets it as the dialog's
        // content.
        contentView = inflater.inflate(R.layout.jg_ub_common_dialog, null);
        titleView = contentView.findViewById(R.id.tv_title);
        messageView = contentView.findViewById(R.id.tv_message);
        positiveButton = contentView.findViewById(R.id.btn_ok);
        positiveButton.setOnClickListener(this);
        negativeButton = contentView.findViewById(R.id.btn_cancel);
        negativeButton.setOnClickListener(this);
        // Scrolling movement lets a long message scroll inside its view, and selectable text lets
        // it be copied.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        messageView.setTextIsSelectable(true);
        divider = contentView.findViewById(R.id.btn_divider);
    }


    public CommonDialog setButtonListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonDialog setTitleText(String text) {
        // Empty or null text hides the title instead of showing a blank line.
        if (TextUtils.isEmpty(text)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        }
        return this;
    }

    public CommonDialog setMessageText(String text) {
        if (TextUtils.isEmpty(text)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(text);
            messageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonDialog setPositiveText(String text) {
        if (TextUtils.isEmpty(text)) {
            positiveButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(text);
            divider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonDialog setNegativeText(String text) {
        // Both buttons share one divider, so whichever of setPositiveText and setNegativeText runs
        // last decides its visibility; for example, positive text followed by empty negative text
        // hides the divider.
        if (TextUtils.isEmpty(text)) {
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
            divider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // This handler never dismisses the dialog itself; it only passes the dialog to the
        // listener, so without one, taps do nothing.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.btn_ok) {
            listener.onPositiveClick(this);
        } else if (v.getId() == R.id.btn_cancel) {
            listener.onNegativeClick(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the decor background leaves only the inflated layout's own background visible.
        getWindow().getDecorView().setBackgroundResource(0);
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    public interface OnButtonClickListener {
        void onPositiveClick(DialogInterface dialog);

        void onNegativeClick(DialogInterface dialog);
    }
}
