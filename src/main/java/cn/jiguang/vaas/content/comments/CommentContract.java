/*
 * Contract between the comment presenter and its view: the presenter is an Action, and View2
 * receives inserted ranges, removed rows, refreshed rows and empty or error states.
 */
package cn.jiguang.vaas.content.comments;

import cn.jiguang.vaas.content.action.Action;
import cn.jiguang.vaas.content.data.entity.comment.VideoCommentEntity;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

public interface CommentContract {
    interface Presenter extends Action {
    }

    interface View2 {

        void showInserted(int start, int count);

        void removeItem(int index,VideoCommentEntity entity);

        void showLoadState(LoadingView.Type type);

        void refreshItem(int changeIndex);

    }
}
