/*
 * Turns a free-text address into a geocoding response and measures great-circle distances.
 * getLonAndLatByAddress fills the GD_URL_DEf template with the encoded address and KEY, keeps the
 * result in the static GD_URL and returns the raw response body from getResponse, not parsed
 * coordinates. Callers read the first geocode's "location" themselves. getDistance needs no
 * network and takes degrees.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import android.util.Log;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.app.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class AddressToLocationUtil {
    private static String KEY = "YOUR_AMAP_WEB_API_KEY";
    private static String GD_URL = MyApplication.getContext().getString(R.string.server_url) + "v3/geocode/geo?address=%s&key=%s";
    private static String SUCCESS_FLAG ="1";
    /**
     * The first %s takes the encoded address and the second takes the key; the base is the
     * server_url resource, read once when the class loads.
     */
    public static String GD_URL_DEf = MyApplication.getContext().getString(R.string.server_url) + "v3/geocode/geo?address=%s&key=%s";



    public static String getLonAndLatByAddress(String address) {
        Log.e("=============address>>",address);
        try {
            // Encoding keeps spaces and non-ASCII place names legal inside the query string.
            String addr = URLEncoder.encode(address, "UTF-8");
            GD_URL = String.format(GD_URL_DEf, addr, KEY);
            // 日志中不输出 key
            Log.e("=============GD_URL>>",String.format(GD_URL_DEf, addr, "***"));


        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        getResponse(GD_URL);
        return getResponse(GD_URL);
    }

    /**
     * Joins the body's lines without separators; on any failure it logs and returns what was read
     * so far, often an empty string.
     */
    private static String getResponse(String url) {
        StringBuffer response = new StringBuffer();
        BufferedReader reader = null;
        try {
            URL u = new URL(url);
            URLConnection urlConnection = u.openConnection();
            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return response.toString();
    }


    private static final double EARTH_RADIUS = 6371.393; // 地球半径

    /**
     * Haversine distance in kilometres, rounded to one decimal. Example: latitudes 0 and 1 on one
     * longitude give s = 0.017453 rad, times 6371.393 is 111.2017, and Math.round(1112.017) / 10.0
     * returns 111.2.
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // 纬度
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        // 经度
        double lng1 = Math.toRadians(longitude1);
        double lng2 = Math.toRadians(longitude2);

        // 纬度之差
        double a = lat1 - lat2;
        // 经度之差
        double b = lng1 - lng2;

        // 计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        // 弧长乘地球半径, 返回单位: 千米
        s = s * EARTH_RADIUS;
        s = Math.round(s * 10) / 10.0;
        return s;
    }

    /**
     * Needs network access; prints the distance from the geocoded address to longitude 120.0,
     * latitude 22.5.
     */
    public static void main(String[] args) throws UnsupportedEncodingException, JSONException {
        String lon = getLonAndLatByAddress("广州软件学院");
        System.out.println("广州软件学院的经纬度：" + lon);
        System.out.println("-------------------------");
        // lon holds the full JSON response, so the "lon,lat" text is read from its first geocode,
        // as OutLineApplyActivity reads it.
        String[] data = new JSONObject(lon).getJSONArray("geocodes").getJSONObject(0).getString("location").split(",");
        System.out.println(AddressToLocationUtil.getDistance(Double.parseDouble(data[0]), Double.parseDouble(data[1]), 120.0, 22.5));

    }
}
