package cn.jiguang.vaas.content.data.entity.comment;

import java.io.Serializable;

/**
 * A short reply shown under a comment: who wrote it and what.
 */
public class CommentEntity implements Serializable {
    protected String nickname;
    protected String content;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
