/*
 * Callbacks for liking, replying to, opening the detail of, or deleting a comment, each given the
 * comment and its list position.
 */
package cn.jiguang.vaas.content.callback;

import cn.jiguang.vaas.content.data.entity.comment.VideoCommentEntity;

public interface CommentActionListener {
    void onLike(VideoCommentEntity comment, int position);
    void onReply(VideoCommentEntity comment,int position);
    void onShowDetail(VideoCommentEntity comment,int position);
    void onDelete(VideoCommentEntity comment, int position);
}
