package cn.jiguang.vaas.content.data.entity.comment;

import cn.jiguang.vaas.content.data.entity.BaseEntityOld;

/**
 * The reply of posting a comment: the comment as stored.
 */
public class AddCommentEntity extends BaseEntityOld {
    private VideoCommentEntity data;

    public VideoCommentEntity getData() {
        return data;
    }
}
