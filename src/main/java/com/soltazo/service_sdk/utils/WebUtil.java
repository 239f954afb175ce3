/*
 * Wraps HTTP calls for the SDK: PostOk and PostOkWithFormat send map parameters through xUtils,
 * optionally showing a LoadingDialog for the life of the request, and both report back through an
 * ObjectBackData callback. Success bodies go through backData to Success, while errors are turned
 * into short Chinese messages, shown as a Toast and passed to Fail with a numeric code. TaskData
 * runs a plain URLConnection post inside an AsyncTask and feeds the same backData/Fail path.
 * getSignature builds an uppercase MD5 signature over sorted parameters, and getSSLContext caches
 * a TLS context that trusts one certificate bundled in the app assets.
 */
package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.soltazo.service_sdk.call_back.ObjectBackData;
import com.soltazo.service_sdk.common.ServiceSdkKeys;
import com.soltazo.service_sdk.weight.LoadingDialog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WebUtil {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static WebUtil webUtil;
    public static final String error404 = "404";
    public static final String error500 = "500";
    public static final int Error_NotNet = 405;
    public static final int Error_Not500 = 500;
    public static final int Error_NotMethod = 404;
    public static final String errorNet = "-101";

    static boolean isLoginOut;

    /**
     * The second null check inside the lock stops two threads that both saw null at the first
     * check from each creating an instance.
     */
    public static WebUtil getInstance() {
        if (webUtil == null) {
            synchronized (WebUtil.class) {
                if (webUtil == null)
                    webUtil = new WebUtil();
            }
        }
        return webUtil;
    }


    /**
     * Sends the request as a GET through xUtils even though the method is named Post. The
     * parameters are added as body parameters, and "format" is forced to "json" after the caller's
     * entries, overriding any caller value. Values go as strings, and empty values are dropped.
     * The dialog, if given, is shown now and dismissed in onFinished, which runs after success,
     * error or cancel.
     */
    public void PostOk(final LoadingDialog pop, final int data_type, final String method, Map<String, Object> map, final ObjectBackData objectBackData) {
        // The dialog is shown before the request starts, and only onFinished dismisses it.
        if (pop != null)
            pop.show();
        MyLogUtil.e("请求路径 = " + method);
        // A null map is treated as empty, so the request still carries the format entry.
        if (map == null)
            map = new HashMap<>();
        Map<String, String> mapNew = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            // Each value is taken in its string form before any request is made.
            String val = entry.getValue() == null ? null : entry.getValue().toString();
            // TextUtils.isEmpty drops both null and "" values, so {"page":1,"name":""} sends only
            // page=1 plus format.
            if (!TextUtils.isEmpty(val))
                mapNew.put(key, val);
        }
        mapNew.put("format", "json");

        RequestParams params = new RequestParams(method);
        // 60 * 1000 gives a 60 second connect timeout in milliseconds.
        params.setConnectTimeout(60 * 1000);
        for (Map.Entry<String, String> entry : mapNew.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            params.addBodyParameter(key, val.toString());
            MyLogUtil.e("请求参数 ： " + key + ":" + val.toString());
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // backData skips a null callback, as onError does.
                backData(method, s, objectBackData, data_type);
            }

            @Override
            public void onError(Throwable info, boolean b) {
                // The checks below test errorInfo, which is overwritten on the first match, so in
                // effect the first matching check decides. For "java.net.UnknownHostException:
                // Unable to resolve host ...", the UnknownHostException check sets code 405 and
                // "网络断开", and the later "Unable to resolve host" check then sees the replaced text
                // and does not match.
                String errorInfo = info.toString();
                MyLogUtil.e("method=" + method + "---isOnCallback=" + b + "--onError--info=\n" + errorInfo);
                int code = -1;
                if (errorInfo.contains("SocketTimeoutException")) {
                    // A timeout changes only the message, so code stays -1.
                    errorInfo = "服务器连接超时";
                }
                if (errorInfo.contains("UnknownHostException")) {
                    code = Error_NotNet;
                    errorInfo = "网络断开";
                }
                if (errorInfo.contains("errorCode: 500")) {
                    code = Error_Not500;
                    errorInfo = "服务器数据返回错误";
                }
                if (errorInfo.contains("Unable to resolve host") || errorInfo.contains("Failed to connect to")) {
                    code = Error_NotNet;
                    errorInfo = "服务器连接失败";
                }
                if (!TextUtils.isEmpty(errorInfo))
                    Toast.makeText(ServiceSdkKeys.appContext, errorInfo, Toast.LENGTH_SHORT).show();
                if (objectBackData != null) {
                    // The code goes out as a string such as "-1", "405" or "500".
                    objectBackData.Fail(errorInfo, code + "", data_type);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                if (pop != null)
                    pop.dismiss();
            }
        });
    }

    /**
     * Same flow as PostOk, but it sends a POST, and the format entry comes from the caller. A null
     * format becomes "", and because it is added after the empty-value filter, it is still sent.
     */
    public void PostOkWithFormat(final LoadingDialog pop, final int data_type, final String method, Map<String, Object> map, String format, final ObjectBackData objectBackData) {
        if (pop != null)
            pop.show();
        MyLogUtil.e("请求路径 = " + method);
        if (map == null)
            map = new HashMap<>();
        Map<String, String> mapNew = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue() == null ? null : entry.getValue().toString();
            if (!TextUtils.isEmpty(val))
                mapNew.put(key, val);
        }
        mapNew.put("format", format == null ? "" : format);

        RequestParams params = new RequestParams(method);
        params.setConnectTimeout(60 * 1000);
        for (Map.Entry<String, String> entry : mapNew.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            params.addBodyParameter(key, val.toString());
            MyLogUtil.e("请求参数 ： " + key + ":" + val.toString());
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                backData(method, s, objectBackData, data_type);
            }

            @Override
            public void onError(Throwable info, boolean b) {
                String errorInfo = info.toString();
                MyLogUtil.e("method=" + method + "---isOnCallback=" + b + "--onError--info=\n" + errorInfo);
                int code = -1;
                if (errorInfo.contains("SocketTimeoutException")) {
                    errorInfo = "服务器连接超时";
                }
                if (errorInfo.contains("UnknownHostException")) {
                    code = Error_NotNet;
                    errorInfo = "网络断开";
                }
                if (errorInfo.contains("errorCode: 500")) {
                    code = Error_Not500;
                    errorInfo = "服务器数据返回错误";
                }
                if (errorInfo.contains("Unable to resolve host") || errorInfo.contains("Failed to connect to")) {
                    code = Error_NotNet;
                    errorInfo = "服务器连接失败";
                }
                if (!TextUtils.isEmpty(errorInfo))
                    Toast.makeText(ServiceSdkKeys.appContext, errorInfo, Toast.LENGTH_SHORT).show();
                if (objectBackData != null)
                    objectBackData.Fail(errorInfo, code + "", data_type);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                if (pop != null)
                    pop.dismiss();
            }
        });
    }

    /**
     * Logs the full response body, then passes it unchanged to Success with the caller's
     * data_type.
     */
    private void backData(String method, String data, ObjectBackData objectBackData, int data_type) {
        Log.e("=========>>>>>", "data: " + data);
        if (objectBackData != null)
            objectBackData.Success(data, data_type);
    }

    /**
     * Signs parameters by sorting keys in ascending String order, joining key and value for each
     * non-empty value, and wrapping the result with mAuthSign on both ends. For
     * {"b":"2","a":"1","c":""} with mAuthSign S, the base string is "Sa1b2S". It returns the MD5
     * of the UTF-8 bytes as 32 uppercase hex characters. Every value must be a String or null,
     * because of the cast below.
     */
    String getSignature(Map<String, Object> mapNew, final String mAuthSign) throws IOException {
        // 先将参数以其参数名的字典序升序进行排序
        Map<String, Object> sortedParams = new TreeMap<>(mapNew);
        Set<Map.Entry<String, Object>> entrys = sortedParams.entrySet();

        // 遍历排序后的字典，将所有非空参数按"keyvalue"格式拼接在一起，首尾加上mAuthSign
        StringBuilder basestring = new StringBuilder();
        basestring.append(mAuthSign);
        for (Map.Entry<String, Object> param : entrys) {
            String key = param.getKey();
            String val = (String) param.getValue();
            if (!TextUtils.isEmpty(val)) {
                basestring.append(key).append(val);
            }
        }
        basestring.append(mAuthSign);

        // 使用MD5对待签名串求签
        byte[] bytes;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            bytes = md5.digest(basestring.toString().getBytes("UTF-8"));
        } catch (GeneralSecurityException ex) {
            // Wrapping the security exception lets callers handle a single checked IOException,
            // which is also what getBytes throws for an unknown charset.
            throw new IOException(ex);
        }

        // 将MD5输出的二进制结果转换为大写的十六进制
        StringBuilder sign = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking with 0xFF turns the signed byte into 0 to 255, so a byte of -1 gives "ff"
            // instead of a negative value, and a value of 10 gives "a", padded below to "0a".
            String hex = Integer.toHexString(aByte & 0xFF);
            if (hex.length() == 1) {
                sign.append("0");
            }
            sign.append(hex);
        }
        return sign.toString().toUpperCase();
    }

    /**
     * Holds the first SSLContext that was built successfully. A failed build returns null without
     * caching, so the next call tries again.
     */
    private static SSLContext s_sSLContext;

    private static SSLContext getSSLContext(Context context) {
        if (s_sSLContext != null) {
            return s_sSLContext;
        }
        Certificate ca;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // The certificate is read from the app assets, and the stream is closed in finally
            // even when parsing throws.
            InputStream caInput = context.getAssets().open("api.ipaotui.com.crt");
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }
            KeyStore keyStore = null;
            try {
                // Asks for a PKCS12 store from the "BC" provider. If that provider is absent, the
                // method returns null.
                keyStore = KeyStore.getInstance("PKCS12", "BC");
            } catch (NoSuchProviderException e) {
                e.printStackTrace();
                return null;
            }
            // Create a KeyStore containing our trusted CAs
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust2", ca);
            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            // Create an SSLContext that uses our TrustManager
            s_sSLContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the platform pick its default.
            s_sSLContext.init(null, tmf.getTrustManagers(), null);
            return s_sSLContext;
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Delegates every trust decision to the platform's default X509TrustManager, which is looked
     * up fresh on each call.
     */
    private class MyTrustManager implements X509TrustManager {

        // 使用系统默认的信任库校验证书
        private X509TrustManager defaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // The cast to KeyStore selects the init overload, and a null store loads the
                // system default trust store.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager)
                        return (X509TrustManager) manager;
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            // Reached only when the factory returns no X509TrustManager.
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            defaultTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            defaultTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns the system default issuers, or an empty array when none are available.
            try {
                return defaultTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }

    }

    /**
     * Posts mapNew as a key=value body joined with & to HttpUrl off the main thread, then reports
     * on the main thread through backData or Fail.
     */
    private void TaskData(final String method, final String HttpUrl, final int data_type, Map<String, Object> mapNew, final ObjectBackData objectBackData) {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                StringBuffer buffer = new StringBuffer();
                for (Map.Entry<String, Object> entry : mapNew.entrySet()) {
                    // Keys and values are joined as given. A null value throws here because of
                    // toString.
                    buffer.append(entry.getKey()).append("=").append(entry.getValue().toString()).append("&");
                }
                // Strips the trailing &, so {"a":"1","b":"2"} becomes "a=1&b=2". This expects at
                // least one entry, because with an empty map the end index is -1 and substring
                // throws.
                String requestBody = buffer.toString().substring(0, buffer.toString().length() - 1);
                URLConnection conn = null;
                try {
                    URL url = new URL(HttpUrl);
                    conn = url.openConnection();
                    // Enabling output makes the connection send the body, which HttpURLConnection
                    // sends as a POST.
                    conn.setDoOutput(true);
                    // 5 second connect timeout. No read timeout is set here.
                    conn.setConnectTimeout(5000);
                    BufferedWriter out = new BufferedWriter(
                            new OutputStreamWriter(conn.getOutputStream(), "utf-8"));
                    out.write(requestBody);
                    out.flush();
                    out.close();
                    // Only status 200 is read. Any other status is logged and falls through to
                    // return null, which onPostExecute reports as a failure.
                    if (((HttpURLConnection) conn).getResponseCode() == 200) {
                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(conn.getInputStream(), "utf-8"));
                        String line;
                        StringBuffer sb = new StringBuffer();
                        // readLine strips line breaks, so a multi-line response comes back as one
                        // joined string.
                        while ((line = in.readLine()) != null) {
                            sb.append(line);
                        }
                        in.close();
                        return sb.toString();
                    } else {
                        MyLogUtil.e("Result:" + ((HttpURLConnection) conn).getResponseCode());
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The connection is disconnected whether the request succeeded, failed or
                    // threw.
                    if (conn instanceof HttpURLConnection)
                        ((HttpURLConnection) conn).disconnect();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                // A null result covers non-200 responses and caught exceptions alike, and both
                // become Fail with "数据为空" and code "-1".
                if (s != null) {
                    backData(method, s, objectBackData, data_type);
                } else {
                    if (objectBackData != null)
                        objectBackData.Fail("数据为空", "-1", data_type);
                }
                super.onPostExecute(s);
            }
        };
        // execute runs doInBackground on a worker thread, and onPostExecute then runs on the main
        // thread.
        asyncTask.execute();
    }

}
