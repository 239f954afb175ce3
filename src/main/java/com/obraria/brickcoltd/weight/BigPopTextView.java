/*
 * Shows text in which each "@name " mention is colored and tappable. setPopText scans the string
 * with a regex and builds one AtBean per match (matched text, start, end, index). It then wraps
 * each range in a ClickableSpan that draws in a fixed color without an underline, and installs
 * LinkMovementMethod so taps reach the spans. A tap passes the mention's index to the listener
 * given to setOnClickListener. That listener is read at tap time, so it may be set before or after
 * setPopText.
 */
package com.obraria.brickcoltd.weight;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.obraria.brickcoltd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>描述：
 * 1. @人的字体变色
 * </p>
 */
public class BigPopTextView extends AppCompatTextView {
    private Context context;
    private TextView tvBig;

    public BigPopTextView(Context context) {
        super(context);
        this.context = context;
    }

    public BigPopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigPopTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier text and spans; without LinkMovementMethod the ClickableSpans would
     * draw but never receive taps.
     */
    public void setPopText(String text) {
        setText(getClickSpannableString(text, getAtBeanList(text)));
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 1. 找出text里的@数据的位置
     */
    private List<AtBean> getAtBeanList(String text) {
        List<AtBean> atBeanList = new ArrayList<>();
        // The pattern needs a trailing space, so in "hi @Tom ok" it finds "@Tom " from 3 to 8,
        // while a mention at the very end of the text with no space after it is not matched.
        Pattern pt = Pattern.compile("@[^ \t\n\r\f" + "@" + "]{1,30}" + " ");   //@ 后最多30个字符，至少1个
        Matcher mc = pt.matcher(text);
        while (mc.find()) {
            // The index is the list size before adding, so mentions are numbered 0, 1, 2… in order
            // of appearance.
            AtBean atBean = new AtBean(
                    mc.group(),
                    mc.start(),
                    mc.end(),
                    atBeanList.size()
            );
            atBeanList.add(atBean);
            Log.i("Find AT String", atBean.toString());
        }
        return atBeanList;
    }

    private SpannableString getClickSpannableString(String text, List<AtBean> atBeanList) {
        SpannableString spannableString = new SpannableString(text);
        for (final AtBean atBean : atBeanList) {
            // Each span gets its own listener closed over that AtBean; the range includes the
            // trailing space, and the exclusive flags leave text inserted at either edge unstyled.
            spannableString.setSpan(new Clickable(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no listener set, a tap on a mention does nothing.
                            if (onClickListener != null) {
                                onClickListener.onClick(atBean.getPos());
                            }
                        }
                    }
                    ), atBean.getStartPos(), atBean.getEndPos(),
                    spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private class Clickable extends ClickableSpan implements View.OnClickListener {
        private Context context;
        private final View.OnClickListener mListener;

        private Clickable(Context context, View.OnClickListener l) {
            this.context = context;
            this.mListener = l;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling first, then the color and the removed
            // underline override it.
            super.updateDrawState(ds);
            ds.setColor(BigPopTextView.this.getResources().getColor(R.color.color_27EAD8));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }

    private OnClickListener onClickListener;

    /**
     * position is the zero-based index of the tapped mention among all matches in the last
     * setPopText call.
     */
    public interface OnClickListener {
        void onClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


}
