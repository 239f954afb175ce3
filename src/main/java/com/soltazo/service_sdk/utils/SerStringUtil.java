/*
 * Static helpers for Android screens: they check input with regular expressions (phone numbers,
 * emails, passwords, digits), mask personal numbers and names for display, strip HTML or CJK
 * characters, format numbers, decode backslash escapes, read a query parameter from a URL, and
 * build measure specs for drop-downs. The methods share no state besides the CJK pattern string,
 * so they can be called in any order. Most of them dereference their String argument without a
 * null check, so only the methods that test TextUtils.isEmpty first accept null.
 */
package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class SerStringUtil {
    /**
     * 正则表达式：验证手机号
     */
    public static boolean isPhone(String PHONE) {
        Pattern p = Pattern.compile("^[1]\\d{10}$");
        Matcher m = p.matcher(PHONE);
        return m.matches();
    }
    /**
     * 判断是否为隐藏的手机号
     * @param phone 手机号
     * @return 是否为隐藏的手机号
     */
    public static boolean isHidePhone(String phone){
        // Matches a leading 1, two digits, a run of asterisks and then four digits, which is the
        // shape that phoneHidden produces.
        Pattern p = Pattern.compile("^[1]\\d{2}+[****]+\\d{4}$");//正则表达式
        Matcher m = p.matcher(phone);  //操作的字符串
        return m.matches();      //返回是否匹配的结果
    }
    /**
     * 判断是否邮箱
     */
    public static boolean isEmail(String EMAIL) {
        Pattern p = Pattern.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
        Matcher m = p.matcher(EMAIL);
        return m.matches();
    }

    /**
     * 判断字符串是否是6-20位
     *
     * @param pwd
     * @return
     */
    public static boolean isPwd(String pwd) {
        // Accepts lengths 6 through 20 inclusive; the content of the string is not checked.
        if (pwd.length() > 5 && pwd.length() < 21) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将电话号码中间四位数字隐藏
     *
     * @param phone
     * @return
     */
    public static String phoneHidden(String phone) {
        // Only strings that pass isPhone are masked, so "13812345678" becomes "138****5678", and
        // anything else comes back unchanged.
        if (isPhone(phone)) {
            phone = phone.substring(0, 3) + "****"
                    + phone.substring(7, phone.length());
        }
        return phone;
    }


    /**
     * 隐藏邮箱用户名部分，长度大于4时保留首尾各两位
     *
     * @param email
     * @return
     */
    public static String emailHidden(String email) {
        if (email.contains("@")) {
            String emailArray[] = email.split("@");
            if (emailArray[0].length() < 5) {
                emailArray[0] = "****";
            } else if (emailArray[0].length() > 4) {
                emailArray[0] = emailArray[0].substring(0, 2) + "****" + emailArray[0].substring(emailArray[0].length() - 2, emailArray[0].length());
            }
            email = "";
            // The parts are joined again, each prefixed with "@", and the first character is then
            // dropped to remove the leading "@".
            for (int i = 0; i < emailArray.length; i++) {
                email = email + "@" + emailArray[i];
            }
            email = email.substring(1, email.length());
        }
        return email;
    }


    public static String nameHidden(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.length() < 1) {
            return name;
        }
        // Keeps only the last character behind two asterisks, so a name of any length shows as
        // "**" plus its final character.
        String str = "**";
        name = str + name.substring(name.length() - 1);
        return name;
    }

    public static String IdCardHidden(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        // Strings shorter than 9 are returned as they are; longer ones keep four characters at
        // each end, so an 18-character ID shows 4 characters, 10 asterisks and 4 characters.
        if (idCard.length() < 9) {
            return idCard;
        }
        String startStr = idCard.substring(0, 4);
        String endStr = idCard.substring(idCard.length() - 4);
        String str = "";
        for (int i = 0; i < idCard.length() - 8; i++) {
            str += "*";
        }
        return startStr + str + endStr;
    }

    public static String qqHidden(String qqNo) {
        if (TextUtils.isEmpty(qqNo)) {
            return "";
        }
        // Strings shorter than 4 are returned unchanged; longer ones always collapse to two
        // characters, four asterisks and two characters, so "123456789" becomes "12****89".
        if (qqNo.length() < 4) {
            return qqNo;
        }
        String start = qqNo.substring(0, 2);
        String end = qqNo.substring(qqNo.length() - 2);
        return start + "****" + end;
    }

    public static String BankHidden(String bankNo) {
        if (TextUtils.isEmpty(bankNo)) {
            return "";
        }
        // bankNo needs at least four characters, because the last four are taken by substring.
        String endStr = bankNo.substring(bankNo.length() - 4);
        String str = "";
        for (int i = 0; i < bankNo.length() - 4; i++) {
            // Adds a space after the 4th, 8th and 12th asterisk, so a 16-digit number renders as
            // "**** **** **** " followed by its last four digits.
            if (i == 3 || i == 7 || i == 11) {
                str += "* ";
            } else {
                str += "*";
            }
        }
        return str + endStr;
    }

    public static String binaryChange(int n, int binary) {//n是要把十进制的num转化为几进制   binary是带转换的十进制数
        String s = "";
        // Repeated division yields the digits least significant first, and each is prepended; for
        // n=16 and binary=255 the steps give 15 then 15, producing "ff". Zero or negative input
        // returns "".
        while (binary > 0) {
            int k = binary % n;
            binary = binary / n;
            if (k > 9) {
                k = k - 10;
                s = (char) (k + 'a') + s;
            } else {
                s = k + s;
            }
        }
        return s;
    }

    public static String reverseString(String l) {
        if (TextUtils.isEmpty(l)) {
            return "";
        }
        StringBuffer za = new StringBuffer(l);
        StringBuffer zn = za.reverse();
        return zn.toString();
    }


    public static double doubleSaveTwo(double a) {
        // Rounds half up to two decimals through the long returned by Math.round, so 3.14159
        // becomes 314.159, then 314, then 3.14.
        return Math.round(a * 100) / 100.0;
    }

    public static String doubleChangeTwo(double a) {
        // Always prints exactly two decimals, so 2.5 gives "2.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return decimalFormat.format(a);
    }

    /**
     * 去掉中文字符
     *
     * @param text
     * @return
     */
    public static String replaceText(String text) {
        // Removes every character in the range given by REGEX_CHINESE and keeps everything else.
        Pattern CHINESE = Pattern.compile(REGEX_CHINESE);
        Matcher matcher = CHINESE.matcher(text);
        return matcher.replaceAll("");
    }


    private static String REGEX_CHINESE = "[\u4e00-\u9fa5]";// 中文正则

    public static boolean isNumeric(String str) {
        // Because the pattern uses "*", the empty string counts as numeric and returns true; signs
        // and decimal points fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public static String removeJsLabel(String content) {
        // Whitespace is stripped first and tags second, so "<p> a b </p>" becomes "<p>ab</p>" and
        // then "ab".
        content = content.replaceAll("\\s*|\t|\r|\n", "");
        content = content.replaceAll("<[^>]*>", "");
        return content;
    }

    public static Long stringToLong(String strTime, String formatType) {
        long currentTime = 0;
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);

        try {
            // Yields epoch milliseconds in the default time zone; when parsing fails the exception
            // is printed and 0 is returned.
            currentTime = formatter.parse(strTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentTime;
    }


    //0 弱，1 容易，2 中等，3 安全
    public static int getInputGrade(String input) {
        // Length is checked first, so 4 to 6 characters grade as 1 whatever they contain. From 7
        // characters on, a symbol, a letter and a digit together give 3, any two of these groups
        // give 2, and one group gives 1, so "abc12345" grades 2. Input with none of the three
        // groups grades 0.
        if (input.length() < 4) {   //弱
            return 0;
        }
        if (input.length() < 7) {   //容易
            return 1;
        }
        if (input.matches(".*[-_\\.\ufe49\u2026!@#\\$%\\\\\\^&\\*\\)\\(\\+\u00a5\u2013\u20ac\u00a1\u00bf`\u00b4\uff07\uff02\u00a3\u00a2\u0e3f\u2640\u2642=\\{\\}\\[\\]\\/\",'\u00b7<>~\\\u00b7`\\?:;|]+.*") && input.matches(".*[a-zA-Z]+.*") && input.matches(".*[0-9]+.*")) { //安全
            return 3;
        }
        if ((input.matches(".*[-_\\.\ufe49\u2026!@#\\$%\\\\\\^&\\*\\)\\(\\+\u00a5\u2013\u20ac\u00a1\u00bf`\u00b4\uff07\uff02\u00a3\u00a2\u0e3f\u2640\u2642=\\{\\}\\[\\]\\/\",'\u00b7<>~\\\u00b7`\\?:;|]+.*") && input.matches(".*[a-zA-Z]+.*"))
                || (input.matches(".*[a-zA-Z]+.*") && input.matches(".*[0-9]+.*"))
                || (input.matches(".*[-_\\.\ufe49\u2026!@#\\$%\\\\\\^&\\*\\)\\(\\+\u00a5\u2013\u20ac\u00a1\u00bf`\u00b4\uff07\uff02\u00a3\u00a2\u0e3f\u2640\u2642=\\{\\}\\[\\]\\/\",'\u00b7<>~\\\u00b7`\\?:;|]+.*") && input.matches(".*[0-9]+.*"))) {  //中等
            return 2;
        }
        if (input.matches(".*[-_\\.\ufe49\u2026!@#\\$%\\\\\\^&\\*\\)\\(\\+\u00a5\u2013\u20ac\u00a1\u00bf`\u00b4\uff07\uff02\u00a3\u00a2\u0e3f\u2640\u2642=\\{\\}\\[\\]\\/\",'\u00b7<>~\\\u00b7`\\?:;|]+.*") || (input.matches(".*[a-zA-Z]+.*") || input.matches(".*[0-9]+.*"))) {   //容易
            return 1;
        }
        return 0;
    }


    public static String delHTMLTag(String htmlStr) {
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式

        // Script and style blocks are removed together with their contents before the generic tag
        // pass, because removing tags first would leave their code behind as plain text.
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); //过滤html标签

        return htmlStr.trim(); //返回文本字符串
    }

    /**
     * 获取网页上链接参数的方法
     * 替代方法:String imgUrl = Uri.parse(url).getQueryParameter("imgUrl");
     *
     * @param url 链接
     * @param arg 参数的名称
     * @return 参数的值
     */
    public static String getIsNghValue(String url, String arg) {
        String aa = "";
        try {
            URI uri = new URI(url);
            List<NameValuePair> nList = URLEncodedUtils.parse(uri, "UTF-8");
            for (int i = 0, len = nList.size(); i < len; i++) {
                NameValuePair nnn = nList.get(i);
                if (arg.equals(nnn.getName())) {
                    aa = nnn.getValue();
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return aa;
    }

    /**
     * An instance method, unlike the rest, so it needs a SerStringUtil object. If an IOException
     * occurs, whatever was read before it is returned, which is "" when the asset cannot be
     * opened.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            // Lines are joined with no separator and the stream is closed afterwards; the platform
            // default charset is used.
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * unicode 转 String
     */
    public static String decodeUnicode(final String unicode) {
        final int len = unicode.length();

        final StringBuffer outBuffer = new StringBuffer(len);

        for (int x = 0; x < len; ) {
            char aChar = unicode.charAt(x++);

            if (aChar == '\\') {
                final char aChar2 = unicode.charAt(x++);
                if (aChar2 == 'u') {
                    int value = 0;

                    for (int i = 0; i < 4; i++) {
                        final char aChar3 = unicode.charAt(x++);

                        switch (aChar3) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar3 - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar3 - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar3 - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }

                    outBuffer.append((char) value);
                } else {
                    // The escapes t, r, n and f map to control characters, and any other escaped
                    // character is kept literally, so "\\" yields a single backslash.
                    if (aChar2 == 't') {
                        aChar = '\t';
                    } else if (aChar2 == 'r') {
                        aChar = '\r';
                    } else if (aChar2 == 'n') {
                        aChar = '\n';
                    } else if (aChar2 == 'f') {
                        aChar = '\f';
                    } else {
                        aChar = aChar2;
                    }

                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }

        }

        return outBuffer.toString();
    }

    public static List<String> testReverseSelf(List<String> originalList) throws Exception {
        String temp;
        if (originalList == null) {
            return originalList;
        }
        if (originalList.size() == 0) {
            return originalList;
        }
        int len = originalList.size();
        len = len - 1;
        // Two indices move toward each other and the list is modified in place; for size 5 it
        // swaps (0,4) and (1,3), then stops when both reach 2. Null and empty lists are returned
        // as they are.
        for (int center = 0; center < len; center++, len--) {
            temp = originalList.get(len);
            originalList.set(len, originalList.get(center));
            originalList.set(center, temp);
        }
        return originalList;
    }
    /**
     * 格式化为千分位分隔的字符串
     */
    public static String formatString2(int in) {
        // Groups digits in threes, so 1234567 becomes "1,234,567".
        return  new DecimalFormat("#,###").format(in);
    }

    public static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        // WRAP_CONTENT lets the drop-down size itself freely, and any other value is measured
        // exactly at the size that MeasureSpec.getSize reads from it.
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }
}
