/*
 * Static helpers for Android UI work and reply parsing: reading a window's real display size,
 * hiding the soft keyboard, pulling the statusCode string from a JSON reply, building a title
 * prefixed with rounded tag labels, and turning a layout size into a measure spec. The methods
 * share no state and can be called in any order.
 */
package com.obraria.brickcoltd.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * 获取当前窗口尺寸
     *
     * @param window Activity的窗口
     * @return 返回当前窗口宽高
     */
    public static Integer[] getWidthAndHeight(Window window) {
        // A null window gives null rather than an array; otherwise index 0 holds the width and
        // index 1 the height.
        if (window == null) {
            return null;
        }

        // 获取当前窗口大小
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        Integer[] wh = new Integer[2];
        DisplayMetrics metric = new DisplayMetrics();
        // getRealMetrics reports the full display including system bars, so the values can exceed
        // the app's visible area.
        defaultDisplay.getRealMetrics(metric);
        wh[0] = metric.widthPixels;// 宽度（PX）
        wh[1] = metric.heightPixels;//高度（PX）
        return wh;
    }

    /**
     * 收起键盘
     */
    public static void hideSoftKeyBoard(Activity activity) {
        View localView = activity.getCurrentFocus();
        InputMethodManager manager = ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE));

        // With no focused view there is no window token to pass, so nothing is hidden.
        if (localView != null && manager != null) {
            manager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 依据请求状态判断结果
     *
     * @param data 服务端返回数据
     * @return status
     * @throws JSONException json转换异常
     */
    public static String parseCommonJson(String data) throws JSONException {
        // Throws JSONException when data is not a JSON object or has no statusCode; a numeric
        // value comes back as its text form.
        JSONObject commonJson = new JSONObject(data);
        return commonJson.getString("statusCode");
    }

    /**
     * @param tx 显示标题的控件
     * @param type 标签类型
     * @param str 标题内容
     */
    public static void setStringTitle(TextView tx, int type, String str) {
        // Type 1 gives the 签售活动 tag then the text, type 2 the 特典 tag then the text, and type 3
        // both tags then the text. Any other type leaves the builder null, which is what setText
        // receives.
        SpannableStringBuilder tabTitleSpan = new SpannableStringBuilder("签售活动");
        tabTitleSpan.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#293050"),
                        Color.parseColor("#FED38A"),
                        8,
                        "签售活动"),
                0, tabTitleSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder specialTitleSpan = new SpannableStringBuilder("特典");
        specialTitleSpan.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#33F8FF"),
                        Color.parseColor("#1D2129"),
                        8,
                        "特典"),
                0, specialTitleSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder contentSpan = new SpannableStringBuilder(str);
        contentSpan.setSpan(contentSpan, 0, contentSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = null;
        if (type == 1) {
            spannableStringBuilder = tabTitleSpan.append(contentSpan);
        } else if (type == 2) {
            spannableStringBuilder = specialTitleSpan.append(contentSpan);
        } else if (type == 3) {
            spannableStringBuilder = tabTitleSpan.append(specialTitleSpan).append(contentSpan);
        }
        tx.setText(spannableStringBuilder);
        // LinkMovementMethod lets clickable spans in the title respond to touches.
        tx.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static int makeDropDownMeasureSpec(int measureSpec) {

        int mode;
        // WRAP_CONTENT maps to UNSPECIFIED so a drop-down can size itself to its content, while
        // any other value is used as an exact pixel size.
        if (measureSpec == RelativeLayout.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

}
