package cn.jiguang.vaas.content.data.entity.comment;

/**
 * Common and signed parameters of the comment API.
 */
public class CommentRequestParams {
}
