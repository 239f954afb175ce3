/*
 * Getter-only description of a video: URL, cover ID, title, producer, style, tags, video ID, a
 * cache flag and three custom strings.
 */
package cn.jiguang.vaas.content.player.ylplayer;

public interface VideoInfo {
    String getUrl();
    int getCoverID();
    String getTitle();
    String getProducer();
    float getStyle();
    String getTags();
    String getVideoID();
    boolean cacheEnable();
    String getCustomize1();
    String getCustomize2();
    String getCustomize3();
}
