/*
 * Static helpers that round doubles and build TextView titles that begin with rounded badge spans
 * (RoundBackGroundColorSpan) followed by the plain title. They also read and clear the clipboard
 * through MyApplication.getContext(), re-encode and unescape strings, filter text to letters, and
 * concatenate two JSON arrays. The methods share no state; each works only on its arguments and
 * the system clipboard.
 */
package com.obraria.brickcoltd.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.obraria.brickcoltd.app.MyApplication;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringUtils {

    /**
     * 将double型数字保留小数点后两位数
     *
     * @param value
     * @return
     */
    public static double doubleSaveTwo(double value) {
        // Math.round returns a long, so the cast to double before dividing keeps the fraction.
        // Example: 3.14159 becomes 314.159, rounds to 314 and returns 3.14.
        value = (double) Math.round(value * 100) / 100;
        return value;
    }

    /**
     * double类型只保留整数部分
     *
     * @param value
     * @return
     */
    public static double doubleSaveZero(double value) {
        // Rounds to the nearest whole number rather than dropping the fraction: 2.7 gives 3.0, 2.5
        // gives 3.0 and -2.5 gives -2.0.
        value = (double) Math.round(value);
        return value;
    }

    /**
     * Puts a badge span with radius 8 over the whole goodsType text and appends the title after
     * it; LinkMovementMethod lets any clickable spans in the text receive taps.
     */
    public static void setStringTitle(TextView tvTitle, String goodsType, String title) {
        SpannableStringBuilder ssb1;
        ssb1 = new SpannableStringBuilder(goodsType);
        ssb1.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#31C2CB"), Color.parseColor("#FFFFFF"), 8, goodsType), 0, ssb1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ssb2;
        ssb2 = new SpannableStringBuilder(title);
        ssb2.setSpan(ssb2, 0, ssb2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb1 = ssb1.append(ssb2);
        tvTitle.setText(ssb1);
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same layout as setStringTitle, with a fixed label in the badge and a different badge color.
     */
    public static void setTopTitle(TextView tvTitle, String title) {
        SpannableStringBuilder ssb1;
        ssb1 = new SpannableStringBuilder("签售活动");
        ssb1.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#22BFD0"), Color.parseColor("#FFFFFF"), 8, "签售活动"), 0, ssb1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ssb2;
        ssb2 = new SpannableStringBuilder(title);
        ssb2.setSpan(ssb2, 0, ssb2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb1 = ssb1.append(ssb2);
        tvTitle.setText(ssb1);
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds up to three parts in the order goodsType badge, discount badge, title; a badge counts
     * as absent when its text is empty or the literal "null". Example: an empty goodsType and a
     * discountTitle of "X" give the X badge followed by the title.
     */
    public static void setTopTitleMore(TextView tvTitle, String goodsType, String discountTitle, String title) {
        SpannableStringBuilder ssb1;
        ssb1 = new SpannableStringBuilder(goodsType);
        ssb1.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#14cee2"), Color.parseColor("#FFFFFF"), 8, goodsType), 0, ssb1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ssb3;
        ssb3 = new SpannableStringBuilder(discountTitle);
        ssb3.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#14cee2"), Color.parseColor("#FFFFFF"), 8, discountTitle), 0, ssb3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ssb2;
        ssb2 = new SpannableStringBuilder(title);
        ssb2.setSpan(ssb2, 0, ssb2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(discountTitle) && !"null".equals(discountTitle)) {
            // append changes ssb3 in place and returns it, so ssb2 now refers to the discount
            // badge followed by the title.
            ssb2 = ssb3.append(ssb2);
        }
        if (!TextUtils.isEmpty(goodsType) && !"null".equals(goodsType)) {
            ssb1 = ssb1.append(ssb2);
        } else {
            ssb1 = ssb2;
        }

        tvTitle.setText(ssb1);
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Maps a goods type code to a badge whose label comes from getGoodsType. Codes 2, 20 and 21
     * share one color, and 23 and 30 share another. Any code outside the eight listed returns
     * null.
     */
    private static RoundBackGroundColorSpan getGoodsTypeShape(int goodsType) {
        RoundBackGroundColorSpan colorSpan = null;
        switch (goodsType) {
            case 1:
                colorSpan = new RoundBackGroundColorSpan(Color.parseColor("#2196f3"), Color.parseColor("#FFFFFF"), 8, getGoodsType(goodsType));
                break;
            case 2:
                colorSpan = new RoundBackGroundColorSpan(Color.parseColor("#38b03f"), Color.parseColor("#FFFFFF"), 8, getGoodsType(goodsType));
                break;
            case 3:
                colorSpan = new RoundBackGroundColorSpan(Color.parseColor("#ff5b01"), Color.parseColor("#FFFFFF"), 8, getGoodsType(goodsType));
                break;
            case 20:
                colorSpan = new RoundBackGroundColorSpan(Color.parseColor("#38b03f"), Color.parseColor("#FFFFFF"), 8, getGoodsType(goodsType));
                break;
            case 21:
                colorSpan = new RoundBackGroundColorSpan(Color.parseColor("#38b03f"), Color.parseColor("#FFFFFF"), 8, getGoodsType(goodsType));
                break;
            case 22:
                colorSpan = new RoundBackGroundColorSpan(Color.parseColor("#ff7327"), Color.parseColor("#FFFFFF"), 8, getGoodsType(goodsType));
                break;
            case 23:
                colorSpan = new RoundBackGroundColorSpan(Color.parseColor("#0e56a6"), Color.parseColor("#FFFFFF"), 8, getGoodsType(goodsType));
                break;
            case 30:
                colorSpan = new RoundBackGroundColorSpan(Color.parseColor("#0e56a6"), Color.parseColor("#FFFFFF"), 8, getGoodsType(goodsType));
                break;
            default:
                break;
        }
        return colorSpan;
    }

    private static String getGoodsType(int goodsType) {
        String goodsTypeStr = "";
        switch (goodsType) {
            case 1:
                goodsTypeStr = "寄售";
                break;
            case 2:
                goodsTypeStr = "担保";
                break;
            case 3:
                goodsTypeStr = "帐号";
                break;
            case 20:
                goodsTypeStr = "手游充值";
                break;
            case 21:
                goodsTypeStr = "首充";
                break;
            case 22:
                goodsTypeStr = "续充";
                break;
            case 23:
                goodsTypeStr = "代充";
                break;
            case 30:
                goodsTypeStr = "手游结束";
                break;
            default:
                break;
        }
        return goodsTypeStr;
    }

    /**
     * 获取剪切板的内容
     *
     * @return
     */
    public static String paste() {
        // Returns the first clip item's text, or an empty string when the clipboard service, the
        // primary clip or its text is missing or empty.
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Only the first clip item is read; a non-text item yields a null text, which
            // gives an empty string.
            if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
                CharSequence addedText = clipboard.getPrimaryClip().getItemAt(0).getText();
                String addedTextString = addedText == null ? "" : String.valueOf(addedText);
                if (!TextUtils.isEmpty(addedTextString)) {
                    return addedTextString;
                }
            }
        }
        return "";
    }

    /**
     * 清除剪切板内容
     */
    public static void clear() {
        // Sets the current clip again, then replaces it with an empty plain-text clip, so the
        // final clipboard content is empty text; any exception is printed and swallowed.
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null) {
                    clipboard.setPrimaryClip(clip);
                }
                ClipData textCd = ClipData.newPlainText("", "");
                clipboard.setPrimaryClip(textCd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按UTF-8重新编码字符串
     *
     * @param code
     * @return
     */
    public static String toUtf8(String code) {
        String str = null;
        try {
            // Encodes to UTF-8 and decodes with the same charset. A null code throws, because only
            // UnsupportedEncodingException is caught, and null is returned only from that catch.
            str = new String(code.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * unicode转中文
     *
     * @param str
     * @return
     */
    public static String decode(String str) {
        // Replaces each backslash followed by u or U and four hex digits with that single char;
        // everything else is copied as is. Example: backslash, u, 0041 becomes A.
        if (str == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (str.charAt(i) == '\\') {
                // i < len - 5 guarantees that the four hex digits at i+2 to i+5 exist; an escape
                // too near the end is copied as plain characters.
                if (i < len - 5) {
                    if (str.charAt(i + 1) == 'u' || str.charAt(i + 1) == 'U') {
                        try {
                            sb.append((char) Integer.parseInt(
                                    str.substring(i + 2, i + 6), 16));
                            // Adding 5 here plus the loop's increment skips all six characters of
                            // the escape.
                            i = i + 5;
                        } catch (NumberFormatException e) {
                            // With bad hex digits only the backslash is appended here; the
                            // characters after it are copied one by one in later passes.
                            sb.append(str.charAt(i));
                        }
                        continue;
                    }
                }
            }
            sb.append(str.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 只保留字母、空白符和加号 正则表达式： "[^a-zA-Z\\s+]";
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Removes everything but ASCII letters, whitespace and '+', then trims. Example: " Ab 12+c
        // " becomes "Ab +c". A null str throws from matcher.
        String regEx = "[^a-zA-Z\\s+]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Joins a and b by writing each element's JSON text into one string, wrapping it in brackets
     * and parsing it again. Elements are read with optJSONObject, so a non-object element gives
     * null and its toString call throws. That, a null array or a parse failure is caught, and the
     * method returns null. Example: [{"x":1}] and [{"y":2}] give [{"x":1},{"y":2}]; two empty
     * arrays give an empty array.
     */
    public static JSONArray joinJSONArray(JSONArray a, JSONArray b) {
        StringBuffer sb = new StringBuffer();
        JSONArray conArray = new JSONArray();
        try {
            int lengthA = a.length();
            for (int i = 0; i < lengthA; i++) {
                JSONObject obj = a.optJSONObject(i);
                if (i == lengthA - 1) {
                    sb.append(obj.toString());
                } else {
                    sb.append(obj.toString()).append(",");
                }
            }
            int lengthB = b.length();
            if (lengthA > 0 && lengthB > 0) {
                // The comma goes in only when both arrays have entries.
                sb.append(",");
            }
            for (int i = 0; i < lengthB; i++) {
                JSONObject obj = b.optJSONObject(i);
                if (i == lengthB - 1) {
                    sb.append(obj.toString());
                } else {
                    sb.append(obj.toString()).append(",");
                }
            }
            sb.insert(0, "[").append("]");

            conArray = new JSONArray(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            conArray = null;
        }

        return conArray;
    }


}
