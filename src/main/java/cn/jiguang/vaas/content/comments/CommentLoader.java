/*
 * Fetches a video's comments in pages of ten from DataRequestFacade, using the id of the last
 * comment received as the cursor for the next request. load sends each request; on success the
 * cursor moves forward and the items go to PageLoader.setData with a hasMore flag, then a status
 * is sent. On failure the page info is rolled back and a null page with no more data is reported.
 */
package cn.jiguang.vaas.content.comments;

import android.text.TextUtils;

import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.common.net.ResponseCallback;
import cn.jiguang.vaas.content.data.entity.comment.CommentListEntity;
import cn.jiguang.vaas.content.data.entity.comment.VideoCommentEntity;
import cn.jiguang.vaas.content.paging.PageInfo;
import cn.jiguang.vaas.content.paging.PageLoader;
import cn.jiguang.vaas.content.paging.PageStatus;

import java.util.ArrayList;
import java.util.List;

public class CommentLoader extends PageLoader<VideoCommentEntity> {
    private static final int COUNT_PER_PAGE = 10;
    private String videoId;
    /**
     * Cursor sent with each request; each page moves it to that page's last comment id.
     */
    private String lastCommentId = "";

    public CommentLoader() {
        super();
        pageInfo = new PageInfo<>(COUNT_PER_PAGE);
    }

    private void onCommentsLoaded(CommentListEntity entity) {
        PageStatus status = new PageStatus();
        entity.getData().getComment_num();
        List<VideoCommentEntity> commentEntities = entity.getData().getComments();
        // A missing comment array is treated as an empty page.
        if (commentEntities == null) {
            commentEntities = new ArrayList<>();
        }
        // An empty page resets the cursor to its initial value.
        lastCommentId = commentEntities.size() == 0 ? "" : commentEntities.get(commentEntities.size() - 1).getComment_id();
        // Only a full page suggests more data: 10 comments gives true, 7 gives false.
        boolean hasMore = commentEntities.size() >= COUNT_PER_PAGE;
        setData(commentEntities, hasMore);
        notifyStatus(status);
    }

    private void checkInitialized() {
        // Reports a null page, then marks the loader as having no more data.
        setData(null, true);
        notifyNoMore();
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    protected void load() {

        // Without a video id no request is made and no callback fires.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        DataRequestFacade.getInstance().fetchComments(videoId, lastCommentId, pageInfo.getRequestCount(), new ResponseCallback<CommentListEntity>() {

            public void onCommentsLoaded(CommentListEntity entity) {
                CommentLoader.this.onCommentsLoaded(entity);
            }

            @Override
            public void onSuccess(CommentListEntity data) {
                onCommentsLoaded(data);
            }

            @Override
            public void onError(int errorType, String errorMessage, String alertMessage) {
                // The failed page is undone before the failure is reported.
                pageInfo.rollback();
                checkInitialized();
            }

            @Override
            public void onErrorWithInfo(int errorType, String errorMessage,
                                        String alertMessage, String param1, String param2) {

            }
        });
    }
}
