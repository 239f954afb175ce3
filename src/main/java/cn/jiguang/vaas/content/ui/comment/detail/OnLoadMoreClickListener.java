package cn.jiguang.vaas.content.ui.comment.detail;

/**
 * Click on the load-more footer.
 */
public interface OnLoadMoreClickListener {
}
