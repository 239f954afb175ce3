package cn.jiguang.vaas.content.jgad.download.db;

/**
 * Columns of the download table.
 */
public enum DownloadDBTable {
}
