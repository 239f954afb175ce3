/*
 * Sends share content to WeChat, QQ, Weibo and Xiaohongshu through their SDKs; each static method
 * builds the SDK's message object and hands it over. The WeChat and Weibo methods that take an
 * image URL decode the thumbnail with Base64Utils.getBitMBitmap on an AsyncTask worker thread,
 * then send from onPostExecute on the main thread. The variants taking a Bitmap still go through
 * an AsyncTask with an empty background step, so their sending also happens after the method
 * returns. QQ and Xiaohongshu shares are sent directly within the call.
 */
package com.obraria.brickcoltd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.Base64Utils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvodex.xhssharesdk.core.XhsShareSdk;
import com.lorvodex.xhssharesdk.model.sharedata.XhsImageInfo;
import com.lorvodex.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.lorvodex.xhssharesdk.model.sharedata.XhsNote;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.app.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each share keeps its own thumbnail, so two shares running at once send their own images.
 */
public class ShareUtils {
    String content;
    String url;
    String title;
    IWBAPI iwbapi;
    Context context;
    String appId;
    String imgUrl;
    boolean shareToSession;

    /**
     * Shows a toast and sends nothing when WeChat is not installed. Otherwise it builds a webpage
     * message with url, title and content, then attaches the thumbnail and sends once the
     * background decode finishes. shareToSession true selects WXSceneSession and false selects
     * WXSceneTimeline.
     */
    public static void weChatShare(Context context, String appId, String url, String title, String content, final String imgUrl, final boolean shareToSession) {
        // 通过WXAPIFactory工厂获取IWXApI的示例
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);
        // 检测用户是否安装了微信
        if (!wxapi.isWXAppInstalled()) {
            // 用户没有安装微信提示一下
            RxToast.showToast("您还没有安装微信");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();// 初始化WXWebpageObject，填写url
        webpageObject.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpageObject);// 构造一个WXMediaMessage对象，用于传入WXWebpageObject
        msg.title = title;// 填写标题
        msg.description = content;// 填写内容
        new AsyncTask<String, Void, String>() {
            private Bitmap taskThumb;

            protected String doInBackground(String... params) {
                // The returned string is ignored; the bitmap reaches onPostExecute through
                // taskThumb.
                taskThumb = Base64Utils.getBitMBitmap(imgUrl);
                return "";
            }

            protected void onPostExecute(String result) {// 图片从网络获取，可能因为网络或图片的问题导致获取到的图片为null
                msg.setThumbImage(taskThumb);// 通过WXMediaMessage.setThumbImage来填充缩略图
                SendMessageToWX.Req req = new SendMessageToWX.Req();// 构造一个请求对象
                req.transaction = "webpage";
                req.message = msg;// WXWebpageObject对象传入的WXMediaMessage
                if (shareToSession) { // 1时朋友圈 0时会话
                    req.scene = SendMessageToWX.Req.WXSceneSession;// 微信好友
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;// 微信朋友圈
                }
                wxapi.sendReq(req);// 调用api接口发送数据到微信
            }
        }.execute();
    }

    /**
     * Same flow as weChatShare but with a bitmap the caller already has; the background step does
     * nothing, and the request is still built and sent in onPostExecute on the main thread, after
     * this method has returned.
     */
    public static void weChatShareBit(Context context, String appId, String url, String title, String content, final Bitmap Bit, final boolean shareToSession) {
        // 通过WXAPIFactory工厂获取IWXApI的示例
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);
        // 检测用户是否安装了微信
        if (!wxapi.isWXAppInstalled()) {
            // 用户没有安装微信提示一下
            RxToast.showToast("您还没有安装微信");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();// 初始化WXWebpageObject，填写url
        webpageObject.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpageObject);// 构造一个WXMediaMessage对象，用于传入WXWebpageObject
        msg.title = title;// 填写标题
        msg.description = content;// 填写内容
        new AsyncTask<String, Void, String>() {
            protected String doInBackground(String... params) {
                return "";
            }

            protected void onPostExecute(String result) {
                msg.setThumbImage(Bit);// 通过WXMediaMessage.setThumbImage来填充缩略图
                SendMessageToWX.Req req = new SendMessageToWX.Req();// 构造一个请求对象
                req.transaction = "webpage";
                req.message = msg;// WXWebpageObject对象传入的WXMediaMessage
                if (shareToSession) { // 1时朋友圈 0时会话
                    req.scene = SendMessageToWX.Req.WXSceneSession;// 微信好友
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;// 微信朋友圈
                }
                wxapi.sendReq(req);// 调用api接口发送数据到微信
            }
        }.execute();
    }

    /**
     * Shares through the instance held in MyApplication.tencent, so that field must be set before
     * this call, and context must be an Activity because of the cast. The request type is 1, with
     * title, summary, target URL and an app name.
     */
    public static void qqShare(Context context, String title, String description, String url, String imageUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);// 标题
        params.putString("summary", description);// 摘要
        params.putString("targetUrl", url);// 内容地址
        // With no image URL, the local logo's resource id is put as a string under the key built
        // by String.valueOf(5) rather than under imageUrl.
        if (TextUtils.isEmpty(imageUrl)) {
            params.putString(String.valueOf(5), String.valueOf(R.mipmap.ic_yeti_logo));// 本地图标资源id
        } else {
            params.putString("imageUrl", imageUrl);// 网络图片地址
        }
        params.putString("appName", "YETIMALL");// App名称
        MyApplication.tencent.shareToQQ((Activity) context, params, new BaseUIListener(context));
    }

    /**
     * 微博分享
     *
     * @param context
     * @param iwbapi
     */
    public static void weboShare(Context context, IWBAPI iwbapi, String title, String imgUrl) {
        // The text is set at once. The image is decoded in the background and attached in
        // onPostExecute, where the message is passed to the Weibo API with the context cast to an
        // Activity.
        final WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = title;
        message.textObject = textObject;
        final ImageObject imageObject = new ImageObject();
        new AsyncTask<String, Void, String>() {
            private Bitmap taskThumb;

            protected String doInBackground(String... params) {
                taskThumb = Base64Utils.getBitMBitmap(imgUrl);
                return "";
            }

            protected void onPostExecute(String result) {
                imageObject.setImageData(taskThumb);
                message.imageObject = imageObject;
                iwbapi.shareMessage((Activity) context, message, true);
            }
        }.execute();
    }

    /**
     * Same as weboShare but attaches the given bitmap; the empty background step only defers the
     * share to onPostExecute on the main thread.
     */
    public static void weboShareBit(Context context, IWBAPI iwbapi, String title, final Bitmap Bit) {
        final WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = title;
        message.textObject = textObject;
        final ImageObject imageObject = new ImageObject();
        new AsyncTask<String, Void, String>() {
            protected String doInBackground(String... params) {
                return "";
            }

            protected void onPostExecute(String result) {
                imageObject.setImageData(Bit);
                message.imageObject = imageObject;
                iwbapi.shareMessage((Activity) context, message, true);
            }
        }.execute();
    }

    /**
     * 小红书分享网络图片
     *
     * @param context
     * @param imgUrlList
     * @param title
     * @param content
     */
    public static void xhsShare(Context context, List<String> imgUrlList, String title, String content) {
        // Wraps each image URL with XhsImageResourceBean.fromUrl in list order; an empty list
        // gives a note with no images, and a null list throws from size().
        XhsNote xhsNote = new XhsNote();
        List<XhsImageResourceBean> list = new ArrayList<>();
        if (imgUrlList.size() > 0) {
            for (int i = 0; i < imgUrlList.size(); i++) {
                list.add(XhsImageResourceBean.fromUrl(imgUrlList.get(i)));
            }
        }
        xhsNote.setTitle(title);
        xhsNote.setContent(content);
        xhsNote.setImageInfo(new XhsImageInfo(list));
        // No install check is made here, unlike the WeChat path; the note goes straight to
        // XhsShareSdk.shareNote.
        XhsShareSdk.shareNote(context, xhsNote);
    }

    public static void xhsShareFile(Context context, List<File> imgList, String title, String content) {
        // Same as xhsShare but wraps local files with the XhsImageResourceBean constructor instead
        // of URLs.
        XhsNote xhsNote = new XhsNote();
        List<XhsImageResourceBean> list = new ArrayList<>();
        if (imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                list.add(new XhsImageResourceBean(imgList.get(i)));

            }
        }
        xhsNote.setTitle(title);
        xhsNote.setContent(content);
        xhsNote.setImageInfo(new XhsImageInfo(list));
        XhsShareSdk.shareNote(context, xhsNote);
    }
}
