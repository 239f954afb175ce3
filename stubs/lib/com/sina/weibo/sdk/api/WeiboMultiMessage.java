/* Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served by a registry): the message
 * ShareUtils fills (textObject, imageObject) and passes to IWBAPI.shareMessage. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
