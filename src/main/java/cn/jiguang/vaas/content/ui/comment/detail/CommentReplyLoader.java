/*
 * Pages through the replies of one comment, 10 at a time, using the id of the last reply received
 * as the cursor for the next request. setComment must supply a video id first, because load() does
 * nothing while it is null or empty. A page of 10 or more items means there is more data, e.g. 10
 * replies keep paging and 7 stop it. A failed request rolls back the page info, reports null data
 * with the more flag set, and notifies no-more.
 */
package cn.jiguang.vaas.content.ui.comment.detail;

import android.text.TextUtils;

import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.common.net.ResponseCallback;
import cn.jiguang.vaas.content.data.entity.comment.ReplyListEntity;
import cn.jiguang.vaas.content.data.entity.comment.VideoCommentEntity;
import cn.jiguang.vaas.content.paging.PageInfo;
import cn.jiguang.vaas.content.paging.PageLoader;
import cn.jiguang.vaas.content.paging.PageStatus;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyLoader extends PageLoader<VideoCommentEntity> {

    /**
     * Cursor sent with each request; it is reset when a page comes back empty.
     */
    private String lastReplyId = "";
    private String commentId;
    private String videoId;

    public CommentReplyLoader(){
        // The page size is 10, the same value as the full-page check in handleReplies.
        pageInfo = new PageInfo<>(10);
    }

    @Override
    protected void load(){

        if(TextUtils.isEmpty(videoId)){
            return;
        }

        DataRequestFacade.getInstance();
        DataRequestFacade.fetchReplies(videoId, lastReplyId, commentId, pageInfo.getRequestCount(), new ResponseCallback<ReplyListEntity>() {
            @Override
            public void onSuccess(ReplyListEntity data) {
                handleReplies(data);
            }

            @Override
            public void onErrorWithInfo(int responseCode, String message, String stack, String imsI, String command) {

            }

            @Override
            public void onError(int responseCode, String message, String logInfo) {
                pageInfo.rollback();
                checkInitialized();
            }

            /**
             * 处理回复的评论
             * @param entity ReplyListEntity
             */
            public void handleReplies(ReplyListEntity entity){
                PageStatus status = new PageStatus();

                List<VideoCommentEntity> commentEntities = entity.getData().getReply();

                // A null reply list is treated as an empty page.
                if(commentEntities == null){
                    commentEntities = new ArrayList<>();
                }

                //拿最后一个id当 lastID
                lastReplyId = commentEntities.size() == 0 ? "" : commentEntities.get(commentEntities.size() - 1).getComment_id();

                setData(commentEntities, commentEntities.size() >= 10);
                notifyStatus(status);
            }

            private void checkInitialized() {
                setData(null, true);
                notifyNoMore();
            }
        });
    }

    /**
     * 设置comment实体
     * @param entity VideoCommentEntity
     */
    public void setComment(VideoCommentEntity entity){
        videoId = entity.getVideoId();
        commentId = entity.getComment_id();
    }
}
