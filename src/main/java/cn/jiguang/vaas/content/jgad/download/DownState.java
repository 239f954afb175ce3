package cn.jiguang.vaas.content.jgad.download;

/**
 * Download states of an ad's app.
 */
public enum DownState {
}
