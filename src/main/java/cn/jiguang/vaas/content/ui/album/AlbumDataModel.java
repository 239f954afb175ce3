package cn.jiguang.vaas.content.ui.album;

/**
 * The videos of one album, loaded page by page.
 */
public class AlbumDataModel {
}
