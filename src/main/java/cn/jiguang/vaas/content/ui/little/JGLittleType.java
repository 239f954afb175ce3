/*
 * Source kinds for a little-video page; DefaultConfig picks LITTLE_VIDEO.
 */
package cn.jiguang.vaas.content.ui.little;

public enum JGLittleType {

    LITTLE_VIDEO,
    CP,
    KS,
    SEARCH,
    ALBUM,
    TOPIC,
    RELATE,
}
