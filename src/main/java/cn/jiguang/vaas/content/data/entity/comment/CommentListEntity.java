package cn.jiguang.vaas.content.data.entity.comment;

import cn.jiguang.vaas.content.data.entity.BaseEntityOld;

import java.util.List;

/**
 * The comment list reply of a video: the comment count and one page of comments.
 */
public class CommentListEntity extends BaseEntityOld {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int comment_num;
        private List<VideoCommentEntity> comments;

        public int getComment_num() {
            return comment_num;
        }

        public List<VideoCommentEntity> getComments() {
            return comments;
        }
    }
}
