/*
 * Presenter behind CommentDetailFragment that owns the reply list the adapter shows. perform()
 * creates a CommentReplyLoader and registers a page callback. Each initEntity call then points the
 * loader at the comment and loads the next page, and each page is tagged with the video id,
 * appended and announced through showComments. likeComment and deleteComment send requests through
 * DataRequestFacade and, on an ok reply, update the entity or the list before notifying the view
 * at the given position. perform() must run before initEntity or hasMore, since both use the
 * loader it creates.
 */
package cn.jiguang.vaas.content.ui.comment.detail;

import android.content.Context;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.common.net.ResponseCallback;
import cn.jiguang.vaas.content.common.util.AppContext;
import cn.jiguang.vaas.content.common.util.ToastUtils;
import cn.jiguang.vaas.content.data.entity.BaseEntityOld;
import cn.jiguang.vaas.content.data.entity.comment.VideoCommentEntity;
import cn.jiguang.vaas.content.paging.PageInfo;
import cn.jiguang.vaas.content.paging.PageLoader;
import cn.jiguang.vaas.content.paging.PageStatus;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailPresenterImpl implements CommentDetailContract.CommentDetailPresenter {

    /**
     * Created lazily by getComments().
     */
    private List comments;
    private CommentReplyLoader replyLoader;
    private CommentDetailContract.CommentDetailView view;
    private String videoId;
    private final Context     context;
    private static final String EMPTY_TEXT = "";

    /**
     * 针对评论详情的presenter
     */
    CommentDetailPresenterImpl(Context context, CommentDetailContract.CommentDetailView view){
        this.view = view;
        this.context = context;
    }

    /**
     * 执行presenter中定义的动作
     */
    @Override
    public void perform() {

        // Created only once, so repeated perform() calls keep the same loader and its paging
        // position.
        if(replyLoader == null){
            replyLoader = new CommentReplyLoader();
        }

        loadComments();
    }

    /**
     * 展示comment item
     */
    public void loadComments() {

        // Replaces any earlier callback on the loader; results that arrive while no view is set
        // are ignored.
        replyLoader.setCallback(new PageLoader.PageCallback<VideoCommentEntity>() {
            @Override
            public void onResult(PageInfo<VideoCommentEntity> pageInfo, PageStatus status) {
                if(view == null){
                    return;
                }

                // Only while the list is empty does a missing or empty result become a full-screen
                // state: a null pageInfo or item list means NONET, and an empty item list means
                // EMPTY. This call also creates the list that addAll uses below.
                if(getComments().isEmpty()){
                    if(pageInfo == null || pageInfo.getAllItems() == null){
                        // 无网络
                        view.showLoadingState(LoadingView.Type.NONET);
                        return;
                    }

                    if(pageInfo.getAllItems().isEmpty()){
                        // 数据为空啊
                        view.showLoadingState(LoadingView.Type.EMPTY);
                        return;
                    }
                }

                // Only the newest page is appended, so earlier pages are not added twice.
                List<VideoCommentEntity> entities = pageInfo.getPageItems();

                // Each reply gets the video id because likeComment and deleteComment read
                // comment.getVideoId() for their requests.
                for(VideoCommentEntity entity : entities){
                    entity.setVideoId(videoId);
                }

                comments.addAll(entities);
                view.showComments();
            }
        });
    }

    public boolean hasMore(){
        return replyLoader.getPageInfo().hasMore();
    }

    /**
     * 设置评论并加载回复
     */
    public void initEntity(VideoCommentEntity entity) {

        // Kept for tagging replies; setComment sets the loader's ids before loadNext fetches a
        // page.
        videoId = entity.getVideoId();
        replyLoader.setComment(entity);
        replyLoader.loadNext();
    }

    /**
     * 喜欢此评论
     * @param comment VideoCommentEntity
     * @param position  评论位置
     */
    public void likeComment(final VideoCommentEntity comment, final int position) {

        DataRequestFacade.getInstance();
        // Sends a vote for the comment; the position is kept so the same row can be redrawn
        // afterwards.
        DataRequestFacade.voteComment(comment.getVideoId(), comment.getComment_id(), new ResponseCallback<BaseEntityOld>() {
            @Override
            public void onSuccess(BaseEntityOld data) {
                handleSuccess(data);
            }

            @Override
            public void onErrorWithInfo(int responseCode, String message, String stack, String imsI, String command) {
            }

            @Override
            public void onError(int responseCode, String message, String logInfo) {
                ToastUtils.showToast(AppContext.getApplication(), R.string.jg_like_comment_fail);
            }

            public void handleSuccess(BaseEntityOld entity){

                if(entity != null){
                    // On an ok reply the entity is changed in place: it is marked liked and its
                    // count goes up by one, e.g. 7 becomes 8, and then only that row is refreshed.
                    // A reply that is not ok shows the failure text followed by the retcode.
                    if(entity.isOk()){
                        ToastUtils.showToast(AppContext.getApplication(),R.string.jg_like_comment_success);
                        // 设置为已经赞过!!
                        comment.setIs_like(1);
                        comment.setLike_num(comment.getLike_num()+1);
                        view.onItemChanged(position);
                    }else{
                        ToastUtils.showToast(AppContext.getApplication(),context.getString(R.string.jg_like_comment_fail) + entity.getRetcode());
                    }
                }
            }
        });
    }

    /**
     * 删除评论
     * @param comment VideoCommentEntity
     * @param position 评论位置
     */
    public void deleteComment(final VideoCommentEntity comment, final int position) {

        DataRequestFacade.getInstance();
        // Calls unvoteComment with the comment's video and comment ids; an ok reply removes the
        // entry from the list.
        DataRequestFacade.unvoteComment(comment.getVideoId(), comment.getComment_id(), new ResponseCallback<BaseEntityOld>() {
            @Override
            public void onSuccess(BaseEntityOld data) {
                handleSuccess(data);
            }

            @Override
            public void onErrorWithInfo(int responseCode, String message, String stack, String imsI, String command) {
            }

            @Override
            public void onError(int responseCode, String message, String logInfo) {
                ToastUtils.showToast(AppContext.getApplication(), R.string.jg_comment_del_fail);
            }
            public void handleSuccess(BaseEntityOld entity){

                if(entity != null){
                    if(entity.isOk()){
                        ToastUtils.showToast(AppContext.getApplication(),R.string.jg_comment_del_success);
                        // The item is removed from the list before the adapter is notified, so the
                        // list and the adapter agree on the item count. remove(int) removes by
                        // index.
                        getComments().remove(position);

                        // When the last reply is gone, the whole list is redrawn and the empty
                        // state is shown in place of a single removal.
                        if(getComments().isEmpty()){
                            // 删除之后
                            view.showComments();
                            view.showLoadingState(LoadingView.Type.EMPTY);
                        } else {
                            view.onItemRemoved(position, comment);
                        }
                    }else{
                        ToastUtils.showToast(AppContext.getApplication(),context.getString(R.string.jg_comment_fail) + entity.getRetcode());
                    }
                }
            }
        });
    }

    public List getComments(){
        // Callers get an empty list instead of null before the first page arrives.
        if(comments == null){
            comments = new ArrayList();
        }

        return comments;
    }
}
