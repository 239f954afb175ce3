package cn.jiguang.vaas.content.jgad.download;

/**
 * Download progress of an ad's app.
 */
public class DownEvent {
}
