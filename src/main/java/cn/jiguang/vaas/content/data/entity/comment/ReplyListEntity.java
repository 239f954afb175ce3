package cn.jiguang.vaas.content.data.entity.comment;

import cn.jiguang.vaas.content.data.entity.BaseEntityOld;

import java.util.List;

/**
 * The reply list of a comment: one page of replies in data.reply.
 */
public class ReplyListEntity extends BaseEntityOld {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<VideoCommentEntity> reply;

        public List<VideoCommentEntity> getReply() {
            return reply;
        }
    }
}
