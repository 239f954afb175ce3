/*
 * Converts between Unix timestamps, formatted date strings and short display labels such as
 * durations, relative ages and days offset from today. Most methods take timestamps in seconds and
 * multiply by 1000 before building a Date. formatDate and convertTimeToFormat take milliseconds,
 * and getdaytime returns them. Label methods format a stamp as yyyy-MM-dd HH:mm:ss and compare
 * fixed character ranges of it with getNowTime or getTodayDate. Formatters are created per call
 * and nothing is stored between calls; all formatting uses the device's default time zone and
 * locale.
 */
package com.soltazo.service_sdk.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SerDateUtils {

    /**
     * s转时间
     */
    public static String secToTime(int time) {
        // Up to 3599 seconds gives mm:ss, so 125 gives 02:05. From 3600 on, hours are added, so
        // 3725 splits into 1 h, 2 min and 5 s and gives 01:02:05. Zero or negative input gives
        // 00:00.
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) {
            return "00:00";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = time - (hour * 3600) - (minute * 60);
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
                Log.e("secToTime","timeStr="+timeStr);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero; other values, including negatives such as -5, are returned
     * as they are.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * 是否为今天的预约
     */
    public static String yuyue_time(String yStamp) {
        // Compares only the MM-dd part, and any other day is labelled tomorrow, even a past or
        // later date. An empty stamp or the placeholder "*****" is returned as TimeToData gives it.
        if (TextUtils.isEmpty(yStamp) || yStamp.equals("*****"))
            return TimeToData(yStamp);
        // Characters 5 to 10 of the formatted stamp are MM-dd and 11 to 16 are HH:mm, so the label
        // is a day word followed by hour and minute.
        if (TimeToData(yStamp).substring(5, 10).equals(getNowTime().substring(5, 10))) {
            return "今天" + TimeToData(yStamp).substring(11, 16);
        } else {
            return "明天" + TimeToData(yStamp).substring(11, 16);
        }
    }

    /**
     * Formats a seconds stamp and shortens it by how close it is to now. The same day gives HH:mm,
     * the same year gives MM-dd HH:mm, and any other year gives yyyy-MM-dd HH:mm. An empty stamp
     * gives an empty string.
     */
    public static String yuji_time(String yStamp) {
        if (!TextUtils.isEmpty(yStamp)) {
            yStamp = TimeToData(yStamp);
            if (yStamp.equals("*****"))
                return yStamp;
            if (yStamp.substring(0, 4).equals(getNowTime().substring(0, 4))) {
                if (yStamp.substring(0, 10).equals(getNowTime().substring(0, 10))) {
                    return yStamp.substring(11, 16);
                } else {
                    return yStamp.substring(5, 16);
                }
            } else {
                return yStamp.substring(0, 16);
            }
        }
        return "";
    }

    /**
     * 时间戳转 年-月-日
     */
    public static String TimeToDatas(String yStamp) {
        // The stamp is in seconds and is scaled to milliseconds; text that is not a number makes
        // parseLong throw NumberFormatException.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        return sdr.format(new Date(Long.parseLong(yStamp) * 1000L));
    }

    /**
     * 时间戳转 年-月-日 时间
     */
    public static String TimeToData(String yStamp) {
        String times = "";
        // Empty input returns an empty string and the placeholder "*****" passes through
        // unchanged; any other value must parse as seconds since the epoch.
        if (!TextUtils.isEmpty(yStamp)) {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            yStamp = yStamp.equals("") ? "0" : yStamp;
            times = yStamp.equals("*****") ? yStamp : sdr.format(new Date(Long.parseLong(yStamp) * 1000L));
        }

        return times;
    }

    /**
     * 是否为今天
     *
     * @param yStamp 时间
     */
    public static String IsTodayYear(String yStamp) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Empty input gives "", and the placeholder "*****" is returned as it is.
        if (TextUtils.isEmpty(yStamp)) {
            return "";
        } else {
            if (yStamp.equals("*****"))
                return yStamp;
            yStamp = sdr.format(new Date(Long.parseLong(yStamp) * 1000L));
        }
        String time = getTodayDate();
        String time1 = yStamp;// 时间戳转换的时间格式(将要验证的日期)
        String year = "";
        // Only the year is compared. A stamp in the current year drops it, giving MM-dd HH:mm,
        // while other years keep it, giving yyyy-MM-dd HH:mm.
        if (time1.substring(0, 4).equals(time.substring(0, 4))) {
            year = time1.substring(5, 16);
        } else {
            year = time1.substring(0, 16);
        }
        System.out.println(year);
        return year;
    }

    /**
     * 时间格式转时间戳 "2017-01-01 12:00:00"
     */
    public static long TimeToLong(String sTime) {
        // Parses in the device's default time zone and returns whole seconds; empty input gives 0.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (TextUtils.isEmpty(sTime)) return 0;
        Date date = null;
        try {
            date = df.parse(sTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Long lTime = date.getTime() / 1000;
        Log.e("lTime", "=" + lTime);
        return lTime;
    }

    /**
     * 时间格式转时间戳 年月日
     */
    public static long TimeToLongs(String sTime) {
        // Works like TimeToLong but for a date alone, so the result is that day's midnight in
        // seconds.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        if (TextUtils.isEmpty(sTime)) return 0;
        Date date = null;
        try {
            date = df.parse(sTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Long lTime = date.getTime() / 1000;
        Log.e("lTime", "=" + lTime);
        return lTime;
    }

    /**
     * 得到距离时间戳 多少天
     */
    public static String getDateDistance(String formatStr) {
        if (formatStr != null && !formatStr.equals("")) {
            // Both values are in seconds and integer division truncates toward zero. So 200000
            // seconds ahead gives 2天, and a past stamp gives zero or a negative count.
            Long formatActivityLong = Long.parseLong(formatStr);
            Long timeNowLong = System.currentTimeMillis() / 1000;
            Long chazhi = (formatActivityLong - timeNowLong) / 60 / 60 / 24;

            return chazhi + "天";

        } else {
            return "";
        }
    }

    /**
     * Unlike TimeToLong, this returns milliseconds and does not check for an empty string.
     */
    public static long getdaytime(String time){
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" );
        Date date=null;
        try {
            date=sdf.parse(time );
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 获取当前时间戳
     */
    public static long getUnixStamp(){
        long time = System.currentTimeMillis()/1000;
        Log.e("time",""+time);
        return time;
    }

    /**
     * 获得当前时间
     */
    public static String getNowTime() {
        String now = "";
        long time = System.currentTimeMillis();
        final Date date = new Date(time);
        // This yyyy-MM-dd HH:mm:ss layout is what yuyue_time and yuji_time slice by fixed
        // positions.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        now = format.format(date);
        return now;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getYestoryDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar handles month and year rollover, so on the first of a month this yields the
        // last day of the previous one.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String yesterday = format.format(calendar.getTime());
        return yesterday;
    }

    /**
     * 得到当前日期
     */
    public static String getTodayDate() {
        SimpleDateFormat formatter =new SimpleDateFormat("yyyy-MM-dd");
        Date curDate =new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }


    /**
     * 获取当前日期是本月的第几周
     */
    public static int getCurrentMonthLastDay()
    {
        // Returns today's week of the month under the default calendar's week rules, not a day of
        // the month.
        Calendar a = Calendar.getInstance();
        int currentDate = a.get(Calendar.WEEK_OF_MONTH);
        Log.e("==========>",""+currentDate);
        return  currentDate;

    }
    /**
     * 获取上个月的今天
     */
    public static String getLastMonthDay()
    {
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Calendar clamps the day when the previous month is shorter, so a 31st becomes that
        // month's last day.
        cal.add(Calendar.MONTH, -1);
        String data = myFmt.format(cal.getTime());
        Log.e("=============>>",data);
        return  data;

    }

    /**
     * 获得明日时间
     */
    public static String getTomorrowDate() {
        String tomorrow = "";
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        tomorrow = format.format(calendar.getTime());
        return tomorrow;
    }

    public static String timeStampToStr(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Takes seconds, unlike formatDate, which takes milliseconds.
        return formatter.format(time * 1000L);
    }

    public static String formatDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(time);
    }

    public static String getTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        // The returned text is MM-dd HH:mm for a stamp given in seconds.
        String timeStr = formatter.format(time * 1000L);
        String timeStr2 = "";
        if(timeStr != null){

            String str[] = timeStr.split("\\s");

            if(str != null) {
                if (str.length > 1) {
                    timeStr2 = str[1];
                }
            }
        }
        return timeStr;
    }

    /**
     * 时间戳 转 前端判断时间格式公用
     */
    public static String convertTimeToFormat(long date) {
        long curTime = System.currentTimeMillis();
        // date is in milliseconds, as formatDate takes it; the difference is taken in seconds.
        long time = (curTime - date) / 1000;

        // Ranges are in seconds, so 7200 seconds gives 2小时前. Anything from 24 to 47 hours is 昨天
        // whatever the calendar day, and two days or more shows the date.
        if (time < 60 && time >= 0) {
            return "刚刚";
        } else if (time >= 60 && time < 3600) {
            return time / 60 + "分钟前";
        } else if (time >= 3600 && time < 3600 * 24) {
            return time / 3600 + "小时前";
        } else if (time >= 3600 * 24) {
            long days = time / 3600 / 24;
            if (days == 1) {
                return "昨天";
            } else {
                return formatDate(date);
            }
        }
        // Reached only when date lies in the future, so a negative difference is also shown as 刚刚.
        return "刚刚";
    }


    /**
     * 时间戳 转换为 n分钟前
     */
    public static String timeStampToFormat(long stamp){
        // Takes seconds and returns the whole minutes elapsed as a bare number with no unit; a
        // future stamp gives a negative value.
        return "" + (((System.currentTimeMillis() / 1000) - stamp)/60) ;
    }

    /**
     * 相对今天偏移 day 天的日期, 0 为当天
     *
     * @return yyyy-MM-dd
     */
    public static String getDayStr(int day) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        // Calendar.add rolls over month and year boundaries, and a negative day moves into the
        // past.
        calendar.add(Calendar.DATE, day);
        return df.format(calendar.getTime());
    }

}
