package cn.jiguang.vaas.content.jgad.download.db;

/**
 * Columns of the download table; value is the column name.
 */
public enum DownloadDBTable {
    TABLE_ID("id"),
    TABLE_URL("url"),
    TABLE_APP_NAME("app_name"),
    TABLE_PACKAGE("package"),
    TABLE_STATE("state"),
    TABLE_PATH("path"),
    TABLE_DOWN_HASH("down_hash"),
    TABLE_DOWN_DATA("down_data");

    public final String value;

    DownloadDBTable(String value) {
        this.value = value;
    }
}
