package cn.jiguang.vaas.content.jgad.download;

/**
 * Download states of the app an ad offers, in order; value gives that order.
 */
public enum DownState {
    NONE(0),
    DOWNLOAD_ING(1),
    DOWNLOAD_SUCCESS(2),
    INSTALL(3),
    ACTIVE(4);

    public final int value;

    DownState(int value) {
        this.value = value;
    }
}
