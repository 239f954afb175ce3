package cn.jiguang.vaas.content.jgad.download;

/**
 * Downloads the app an ad offers.
 */
public class JGAdDownloadService extends android.app.Service {
}
