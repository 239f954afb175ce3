/* Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served by a registry): the text part of a
 * Weibo share; ShareUtils sets its text field. */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
