package cn.jiguang.vaas.content.ui.comment.detail;

import cn.jiguang.vaas.content.data.entity.comment.VideoCommentEntity;
import cn.jiguang.vaas.content.action.Action;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

public interface CommentDetailContract {

    interface CommentDetailPresenter extends Action {
    }

    interface CommentDetailView{
        /**
         * 显示评论
         */
        void showComments();

        /**
         * 条目改变
         * @param position 条目改变
         */
        void onItemChanged(int position);

        /**
         * 条目删除
         * @param position 删除位置
         * @param entity  评论实体类
         */
        void onItemRemoved(int position, VideoCommentEntity entity);

        /**
         *  显示无网，或者空条目
         * @param state 状态
         */
        void showLoadingState(LoadingView.Type state);
    }
}
