/*
 * Sends HTTP requests and hands either the response text or an error message back through an
 * ObjectBackData callback, tagged with the caller's data_type. PostOk filters the parameter map
 * and turns each value into a string, adds format=json, and sends the request through the x.http()
 * client with a loading dialog shown until the request finishes. TaskData is a second route: it
 * writes key=value pairs to a URLConnection on an AsyncTask and delivers the body on the main
 * thread. Both success paths end in backData. The class also holds an MD5 signing helper and two
 * ways to set up TLS trust, one from a bundled certificate and one from the system defaults. A
 * lazily created singleton and a cached SSLContext are the only shared state.
 */
package com.obraria.brickcoltd.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.soltazo.service_sdk.call_back.ObjectBackData;
import com.soltazo.service_sdk.common.ServiceSdkKeys;
import com.soltazo.service_sdk.utils.MyLogUtil;
import com.soltazo.service_sdk.weight.LoadingDialog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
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

/**
 * 控制类--控制所有的请求
 */

public class WebUtil {
    /**
     * onError turns these codes into strings for Fail: 500 when the error text reports a server
     * 500 reply, and 405 for an unknown or unreachable host.
     */
    public static final int Error_Not500 = 500;
    public static final String error500 = "500";
    public static final int Error_NotNet = 405;
    public static final String errorNet = "-101";
    public static final int Error_NotMethod = 404;
    public static final String error404 = "404";


    /**
     * Set only when getSSLContext succeeds, so later calls return it without reading the
     * certificate asset again.
     */
    private static SSLContext s_sSLContext;
    private static WebUtil webUtil = null;
    static boolean isLoginOut = false;

    /**
     * Lazy singleton with double-checked locking: the second null check inside the lock stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static WebUtil getInstance() {

        if (webUtil == null)
            synchronized (WebUtil.class) {
                if (webUtil == null) {
                    webUtil = new WebUtil();

                }
            }
        return webUtil;
    }

    /**
     * data_type is passed back unchanged in Success or Fail so the caller can tell which request a
     * reply belongs to; pop is shown before the request and dismissed in onFinished.
     */
    public void PostOk(final LoadingDialog pop, final int data_type, final String method, Map<String, Object> map, final ObjectBackData
            objectBackData) {
        if (pop != null)
            pop.show();
        MyLogUtil.e("请求路径 = " + method);
        Map<String, Object> mapNew2 = new HashMap<>();
        // A null map is treated as empty, so the request still carries format=json.
        Map<String, Object> mapNew = (map == null ? new HashMap<String, Object>() : map);
        for (Map.Entry<String, Object> entry : mapNew.entrySet()) {
            String key = entry.getKey();
            // Each map value is taken in its string form before the request is sent.
            String value = entry.getValue() == null ? null : entry.getValue().toString();
            // Null values and values whose string form is empty are dropped; for example {"page":
            // 1, "name": ""} becomes {"page": "1"} before format is added.
            if (TextUtils.isEmpty(value))
                continue;
            mapNew2.put(key, value);
        }
        // Put after filtering, so it replaces any "format" entry the caller supplied.
        mapNew2.put("format", "json");
        //方式1 直接使用map
        RequestParams params = new RequestParams(method);
        //设置超时时间
        params.setConnectTimeout(60 * 1000);
        // Every value left here is a non-empty string, so toString() below cannot meet null.
        Set<Map.Entry<String, Object>> setValue = mapNew2.entrySet();
        for (Map.Entry<String, Object> entry : setValue) {
            String key = entry.getKey();
            Object value = entry.getValue();
            params.addBodyParameter(key, value.toString());
            MyLogUtil.e("请求参数 ： " + key + ":" + value.toString());
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Passes the raw response string through unchanged; when objectBackData is null,
                // backData skips the Success call.
                backData(method, result, objectBackData, data_type);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error is classified by matching substrings of ex.toString(). The checks run
                // in order and a later match overwrites an earlier one: text containing both
                // "UnknownHostException" and "Failed to connect to" ends with the
                // connection-failure message and code 405. A timeout alone keeps code -1.
                String info = ex.toString();
                MyLogUtil.e("method=" + method + "---isOnCallback=" + isOnCallback + "--onError--info=\n" + info);
                String errorCode = "-1";
                if (info.contains("SocketTimeoutException")) {
                    info = "服务器连接超时";
                }
                if (info.contains("UnknownHostException")) {
                    info = "网络断开";
                    errorCode = WebUtil.Error_NotNet + "";
                }
                if (info.contains("errorCode: 500")) {
                    info = "服务器数据返回错误";
                    errorCode = WebUtil.Error_Not500 + "";
                }
                if (info.contains("Unable to resolve host") || info.contains("Failed to connect to") ) {
                    info = "服务器连接失败";
                    errorCode = WebUtil.Error_NotNet + "";
                }
                if (!TextUtils.isEmpty(info))
                    Toast.makeText(ServiceSdkKeys.appContext, info, Toast.LENGTH_SHORT).show();
                if (objectBackData != null)
                    objectBackData.Fail(info, errorCode, data_type);
            }

            // Cancellation neither shows a toast nor calls objectBackData.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (pop != null)
                    pop.dismiss();
            }
        });
    }

    /**
     * Sends every certificate check to the platform's default X509TrustManager, which is looked up
     * again on each call.
     */
    private class MyTrustManager implements X509TrustManager {
        //使用系统默认的证书校验
        private X509TrustManager defaultTrustManager() throws CertificateException {
            try {
                // Initialising with a null KeyStore loads the system's default set of trusted
                // authorities.
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                throw new CertificateException(e);
            }
            // Reached when the factory offers no X509 manager; a CertificateException makes the
            // check methods reject the chain.
            throw new CertificateException("No X509TrustManager available");
        }

        //检查客户端证书
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws
                CertificateException {
            defaultTrustManager().checkClientTrusted(chain, authType);
        }

        //检查服务器端证书
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws
                CertificateException {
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
     * Shared success path of PostOk and TaskData: it logs the response and forwards it unchanged
     * together with data_type.
     */
    private void backData(String method, String result, ObjectBackData objectBackData, int data_type) {
        String data = result;
        Log.e("=========>>>>>", "data: " + data);
        if (objectBackData != null)
            objectBackData.Success(data, data_type);
    }

    /**
     * Used in TaskData's finally block: a failed close is only logged, so the other stream still
     * closes and the connection still disconnects.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys are sorted through a TreeMap, then the string secret + key1value1 + key2value2 + … +
     * secret is MD5-hashed and returned as uppercase hex. For example, {b:"2", a:"1"} with secret
     * S hashes "Sa1b2S". Each value must be a String or null, because of the cast; null and empty
     * values are skipped.
     */
    String getSignature(Map<String, Object> params, String appSecret) throws IOException {
        Set<Map.Entry<String, Object>> entrys = new TreeMap<String, Object>(params).entrySet();
        StringBuilder basestring = new StringBuilder();
        basestring.append(appSecret);
        for (Map.Entry<String, Object> param : entrys) {
            String value = (String) param.getValue();
            if (TextUtils.isEmpty(value))
                continue;
            basestring.append(param.getKey()).append(param.getValue());
        }
        basestring.append(appSecret);
        byte[] bytes;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            bytes = md.digest(basestring.toString().getBytes("UTF-8"));
        } catch (GeneralSecurityException gse) {
            throw new IOException(gse);
        }
        StringBuilder sign = new StringBuilder();
        for (byte aByte : bytes) {
            // & 0xFF maps the signed byte to 0..255 (byte -1 gives 255, written "ff"), and a
            // single hex digit such as "a" is padded to "0a", so the 16-byte digest always gives
            // 32 characters.
            String hex = Integer.toHexString(aByte & 0xFF);
            if (hex.length() == 1) {
                sign.append("0");
            }
            sign.append(hex);
        }
        return sign.toString().toUpperCase();
    }

    /**
     * Builds a TLS context that trusts only the certificate read from the asset file. Any failure
     * returns null and caches nothing, so the next call tries again.
     */
    private static SSLContext getSSLContext(Context context) {
        if (s_sSLContext != null) return s_sSLContext;
        // 证书工厂
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X.509");
            // 获取证书流
            InputStream caInput = context.getAssets().open("api" +
                    ".ipaotui.com.crt");
            Certificate cer;
            try {
                cer = cf.generateCertificate(caInput);
            } finally {
                // Closed in finally so the asset stream is released even when parsing the
                // certificate throws.
                caInput.close();
            }
            // 创建一个秘钥栈，存储我们信任的证书
            KeyStore keyStore = null;
            try {
                // When the "BC" provider is missing, setup fails and null is returned.
                keyStore = KeyStore.getInstance("PKCS12", "BC");
            } catch (NoSuchProviderException e) {
                e.printStackTrace();
                return null;
            }
            // 装载证书
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust2", cer);
            // 创建一个在默认算法中提供受信任的证书管理的证书工厂
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
            tmf.init(keyStore);
            // 创建一个使用证书的SSL套接字上下文
            s_sSLContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom uses
            // the default source.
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
     * Sends mapNew as a key=value body to HttpUrl on a background thread; onPostExecute then
     * reports the outcome on the main thread.
     */
    private void TaskData(final String method, final String HttpUrl, final int data_type, final Map<String,
            Object> mapNew, final ObjectBackData objectBackData) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                //创建StringBuffer对象用来操作字符串
                StringBuffer sb = new StringBuffer();
                // Every value must be non-null, because toString() is called on it directly.
                for (Map.Entry<String, Object> entry : mapNew.entrySet()) {
                    sb.append(entry.getKey()).append("=").append(entry.getValue().toString()).append("&");
                }
                // Removes the trailing "&": {a:1, b:2} gives "a=1&b=2&", which becomes "a=1&b=2".
                // An empty map makes this substring(0, -1) call throw.
                String str = sb.toString().substring(0, sb.toString().length() - 1);
                URL url = null;
                URLConnection urlConnection = null;
                BufferedWriter out = null;
                BufferedReader bd = null;
                try {
                    url = new URL(HttpUrl);
                    //通过openConnection 连接
                    urlConnection = url.openConnection();
                    // Enabling output makes an HTTP connection send the body as a POST.
                    urlConnection.setDoOutput(true);
                    //设置连接超时时间（单位毫秒）
                    urlConnection.setConnectTimeout(5000);

                    //设置输出流的字符编码
                    out = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), "utf-8"));
                    //向输出流里面写请求参数
                    out.write(str);
                    // The writer is flushed here and closed once the request ends.
                    out.flush();
                    //获取返回状态
                    if (((HttpURLConnection) urlConnection).getResponseCode() == HttpURLConnection.HTTP_OK) {
                        //将返回的输入流转换成字符串
                        bd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
                        StringBuffer sb2 = new StringBuffer();
                        String temp = null;
                        // readLine strips line breaks, so a multi-line body is joined with no
                        // separators.
                        while ((temp = bd.readLine()) != null) {
                            sb2.append(temp);
                        }
                        result = sb2.toString();

                    } else {
                        MyLogUtil.e("Result:" + ((HttpURLConnection) urlConnection).getResponseCode());
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(out);
                    closeQuietly(bd);
                    // The cast is checked because openConnection can return a connection that is
                    // not an HTTP one.
                    if (urlConnection instanceof HttpURLConnection)
                        ((HttpURLConnection) urlConnection).disconnect();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {

                // A null result covers a non-200 status, a malformed URL and any IO failure, and
                // all of them reach Fail with code "-1".
                if (result != null) {
                    backData(method, result, objectBackData, data_type);
                } else {
                    if (objectBackData != null)
                        objectBackData.Fail("数据为空", "-1", data_type);
                }
                super.onPostExecute(result);
            }
        }.execute();
    }

}
