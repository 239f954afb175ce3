/*
 * Keeps one video's comment list and drives CommentLoader plus the vote and delete requests,
 * reporting results to a View2. perform must run before bindVideo: it creates the loader and
 * installs the page callback, and bindVideo then sets the video id and asks for the next page.
 * Each page's items are tagged with the video id, appended to the list and reported as an inserted
 * range. Like and delete results update the entity or the list and refresh or remove the matching
 * row.
 */
package cn.jiguang.vaas.content.comments;

import android.content.Context;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.net.ResponseCallback;
import cn.jiguang.vaas.content.common.util.AppContext;
import cn.jiguang.vaas.content.common.util.ToastUtils;
import cn.jiguang.vaas.content.data.entity.BaseEntityOld;
import cn.jiguang.vaas.content.data.entity.comment.VideoCommentEntity;
import cn.jiguang.vaas.content.paging.PageInfo;
import cn.jiguang.vaas.content.paging.PageLoader;
import cn.jiguang.vaas.content.paging.PageStatus;
import cn.jiguang.vaas.content.ui.comment.add.CommentAddEvent;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenterImpl implements CommentContract.Presenter {
    private static final String EMPTY = "";
    private final Context context;
    private CommentLoader loader;
    private CommentContract.View2 view;
    /**
     * Created on first use by getComments, so callers never receive null.
     */
    private List<VideoCommentEntity> comments;

    public CommentPresenterImpl(Context context, CommentContract.View2 view) {
        super();
        this.view = view;
        this.context = context;
    }

    public void loadComments() {
        loader.setCallback(new PageLoader.PageCallback<VideoCommentEntity>() {
            @Override
            public void onResult(PageInfo<VideoCommentEntity> sketch, PageStatus status) {
                if (view == null) {
                    return;
                }
                // Missing or empty pages only change the screen state while the list is still
                // empty; later, an empty page falls through and reports a zero-length insert, such
                // as showInserted(10, 0).
                if (getComments().isEmpty()) {
                    if (sketch == null || sketch.getAllItems() == null) {
                        view.showLoadState(LoadingView.Type.NONET);
                        return;
                    } else if (sketch.getAllItems().isEmpty()) {
                        view.showLoadState(LoadingView.Type.EMPTY);
                        return;
                    }
                }
                List<VideoCommentEntity> list = sketch.getPageItems();
                for (VideoCommentEntity entity : list) {
                    // Each loaded comment carries the video id, because likeComment and
                    // deleteComment send comment.getVideoId().
                    entity.setVideoId(videoId);
                }
                // The insert starts at the old size: 10 existing plus a page of 10 gives
                // showInserted(10, 10).
                int index = getComments().size();
                getComments().addAll(list);
                view.showInserted(index, list.size());
            }
        });
    }

    public void likeComment(final VideoCommentEntity comment, final int position) {
        DataRequestFacade.getInstance().voteComment(comment.getVideoId(), comment.getComment_id(), new ResponseCallback<BaseEntityOld>() {
            public void onLikeResult(BaseEntityOld base) {
                // A null response is ignored with no toast.
                if (base != null) {
                    if (base.isOk()) {
                        ToastUtils.showToast(AppContext.getApplication(), R.string.jg_like_comment_success);
                        // The comment is updated locally, marked liked with its count raised by
                        // one, and only its row is refreshed.
                        comment.setIs_like(1);
                        comment.setLike_num(comment.getLike_num() + 1);
                        view.refreshItem(position);
                    } else {
                        // The server's retcode is appended to the failure message.
                        ToastUtils.showToast(AppContext.getApplication(), context.getString(R.string.jg_like_comment_fail) + base.getRetcode());
                    }
                }
            }

            @Override
            public void onSuccess(BaseEntityOld data) {
                onLikeResult(data);
            }

            @Override
            public void onError(int errorType, String errorMessage, String alertMessage) {
                ToastUtils.showToast(AppContext.getApplication(), R.string.jg_like_comment_fail);
            }

            @Override
            public void onErrorWithInfo(int errorType, String errorMessage,
                                        String alertMessage, String param1, String param2) {

            }
        });
    }

    public void deleteComment(final VideoCommentEntity comment, final int position) {
        DataRequestFacade.getInstance().unvoteComment(comment.getVideoId(), comment.getComment_id(), new ResponseCallback<BaseEntityOld>() {
            public void onDeleteResult(BaseEntityOld base) {
                if (base != null) {
                    if (base.isOk()) {
                        // The position is checked against the current list and the comment id
                        // compared, so a list that changed since the dialog opened doesn't remove
                        // the wrong row; a mismatch removes nothing.
                        if (getComments().size() > position) {
                            VideoCommentEntity entity = getComments().get(position);
                            if (entity != null && entity.getComment_id().equals(comment.getComment_id())) {
                                ToastUtils.showToast(AppContext.getApplication(), R.string.jg_comment_del_success);
                                getComments().remove(position);
                                // Removing the last comment also switches the view to the EMPTY
                                // state.
                                if (getComments().isEmpty()) {
                                    view.removeItem(position, comment);
                                    view.showLoadState(LoadingView.Type.EMPTY);
                                } else {
                                    view.removeItem(position, comment);
                                }
                                // A CommentAddEvent with success false and this video id is posted
                                // on EventBus2 after each removal.
                                CommentAddEvent event = new CommentAddEvent();
                                event.setSuccess(false);
                                event.setVideoId(videoId);
                                EventBus2.getInstance().post(event);
                            }
                        }
                    } else {
                        ToastUtils.showToast(AppContext.getApplication(), context.getString(R.string.jg_comment_del_fail) + base.getRetcode());
                    }
                }
            }

            @Override
            public void onSuccess(BaseEntityOld data) {
                onDeleteResult(data);
            }
            @Override
            public void onError(int errorType, String errorMessage, String alertMessage) {
                ToastUtils.showToast(AppContext.getApplication(), R.string.jg_comment_del_fail);
            }

            @Override
            public void onErrorWithInfo(int errorType, String errorMessage,
                                        String alertMessage, String param1, String param2) {

            }
        });
    }

    /**
     * Set by bindVideo and read by the page callback and the delete event.
     */
    private String videoId;

    public void bindVideo(String videoId) {
        this.videoId = videoId;
        // Needs perform to have run, since loader is only created there.
        loader.setVideoId(videoId);
        loader.loadNext();
    }

    @Override
    public void perform() {
        // A second perform reuses the existing loader but installs a new page callback.
        if (loader == null) {
            loader = new CommentLoader();
        }
        loadComments();
    }

    public boolean hasMore() {
        // Depends on the loader created in perform.
        return loader.getPageInfo().hasMore();
    }

    public List<VideoCommentEntity> getComments() {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        return comments;
    }
}
