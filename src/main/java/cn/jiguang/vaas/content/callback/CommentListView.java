/*
 * Connects a RecyclerView and an optional LoadingView to a CommentPresenterImpl that loads one
 * video's comments. A caller builds it with Builder, may call setPageType, then calls setVideoId,
 * which creates the presenter, builds the adapter chain, starts the first load and wires the retry
 * and load-more listeners. The presenter owns the comment list and hands it to the
 * MultiTypeAdapter; changes come back through the View2 methods, which this class turns into
 * notifications on the LoadMoreWrapperAdapter. Row actions arrive through CommentActionListener,
 * and replies posted from AddCommentFragment come back through onCommentDismissed.
 */
package cn.jiguang.vaas.content.callback;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.comments.CommentAdapter;
import cn.jiguang.vaas.content.comments.CommentContract;
import cn.jiguang.vaas.content.comments.CommentPresenterImpl;
import cn.jiguang.vaas.content.common.util.ToastUtils;
import cn.jiguang.vaas.content.data.entity.comment.VideoCommentEntity;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.ui.comment.add.AddCommentFragment;
import cn.jiguang.vaas.content.ui.comment.detail.CommentDetailFragment;
import cn.jiguang.vaas.content.uibase.ui.adapter.LoadMoreView;
import cn.jiguang.vaas.content.uibase.ui.adapter.LoadMoreWrapperAdapter;
import cn.jiguang.vaas.content.uibase.ui.adapter.MultiTypeAdapter;
import cn.jiguang.vaas.content.uibase.ui.widget.CommonDialog;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

public class CommentListView implements CommentActionListener, CommentContract.View2, AddCommentFragment.AddCommentDismissListener {
    private Context context;
    private String videoId;
    private int source;
    private FragmentManager fragmentManager;
    private RecyclerView recyclerView;
    private LoadingView loadingView;
    private CommentPresenterImpl presenter;
    private MultiTypeAdapter adapter;
    private LoadMoreWrapperAdapter wrapperAdapter;
    private LoadMoreView loadMoreView;
    /**
     * Passed to CommentAdapter.setShowLevel in setupAdapter, so it only takes effect when set
     * before setVideoId; it stays 2 otherwise.
     */
    private int pageType = 2;
    /**
     * Reused while it is showing; the dismiss listener sets it back to null, so each later delete
     * builds a new dialog.
     */
    private CommonDialog deleteDialog;

    /**
     * Needs presenter to exist, because it hands presenter.getComments() to the adapter;
     * setVideoId creates the presenter first.
     */
    private void setupAdapter() {
        if (loadingView != null) {
            loadingView.setEmpty("");
            loadingView.setEmptyDrawable(R.drawable.jg_ui_comment_empty);
            loadingView.hide();
        }
        adapter = new MultiTypeAdapter();
        CommentAdapter commentAdapter = new CommentAdapter();
        commentAdapter.setListener(this);
        commentAdapter.setShowLevel(pageType);
        // The MultiTypeAdapter holds the rows and the LoadMoreWrapperAdapter adds the footer;
        // every notification in this class goes to the wrapper.
        adapter.registerItemBinder(commentAdapter);
        loadMoreView = new LoadMoreView(context);
        wrapperAdapter = new LoadMoreWrapperAdapter(adapter, loadMoreView);
        wrapperAdapter.setThreshold(3);
        adapter.setItems(presenter.getComments());
        recyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * Must run after setupAdapter, because it attaches listeners to wrapperAdapter and
     * loadMoreView.
     */
    private void bindListeners() {
        if (loadingView != null) {
            loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
                @Override
                public void onRetry() {
                    loadingView.showLoading();
                    // A retry calls bindVideo again, which asks the loader for its next page.
                    presenter.bindVideo(videoId);
                }
            });
        }
        wrapperAdapter.setLoadMoreListener(new LoadMoreWrapperAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.bindVideo(videoId);
            }

            @Override
            public void onStateChanged(int type) {
                // The wrapper's state codes map to footer states: 1 shows loading, 2 shows no
                // data, 3 hides the footer; any other code is ignored.
                switch (type) {
                    case 1:
                        loadMoreView.setState(LoadMoreView.Type.LOADING);
                        break;

                    case 2:
                        loadMoreView.setState(LoadMoreView.Type.NODATA);
                        break;

                    case 3:
                        loadMoreView.hide();
                        break;
                }

            }

            @Override
            public boolean isLoading() {
                // Gives the wrapper the loader's hasMore value.
                return presenter.hasMore();
            }

            @Override
            public boolean hasError() {
                // getComments never returns null, so this is true only when no comment is loaded:
                // an empty list gives true, a list of 3 gives false.
                return presenter.getComments() == null || presenter.getComments().size() > 0 ? false : true;
            }
        });

        // A tap on the footer shows loading again and requests the next page.
        loadMoreView.setClickLisener(new LoadMoreView.RetryListener() {
            @Override
            public void onRetry() {
                loadMoreView.setState(LoadMoreView.Type.LOADING);
                presenter.bindVideo(videoId);
            }
        });
    }

    @Override
    public void onLike(VideoCommentEntity comment, int position) {
        // Liking needs a logged-in user; otherwise only a toast is shown and no request is sent.
        if (!JGUser.getInstance().isLogin()) {
            ToastUtils.showToast(context, R.string.jg_like_comment_must_login);
            return;
        }
        presenter.likeComment(comment, position);

    }

    @Override
    public void onReply(VideoCommentEntity comment, int position) {
        if (!JGUser.getInstance().isLogin()) {
            ToastUtils.showToast(context, R.string.jg_comment_must_login);
            return;
        }
        // Without a FragmentManager the reply dialog can't be shown, so the tap is silently
        // ignored.
        if (fragmentManager == null) {
            return;
        }
        AddCommentFragment commentFragment = AddCommentFragment.newInstanceForEntity(comment);
        // Registering this object means a posted reply comes back to onCommentDismissed, which
        // updates the list.
        commentFragment.setDismissListener(this);
        commentFragment.show(fragmentManager, "AddCommentFragment");
    }

    @Override
    public void onShowDetail(VideoCommentEntity comment, int position) {
        if (fragmentManager == null) {
            return;
        }
        CommentDetailFragment commentDetailFragment = CommentDetailFragment.newInstance(comment);
        commentDetailFragment.show(fragmentManager, "CommentDetailFragment");
    }

    @Override
    public void onDelete(VideoCommentEntity comment, int position) {
        // Deletion always goes through a confirmation dialog; the request is only sent on the
        // positive button.
        showDeleteDialog(comment, position);
    }

    @Override
    public void showInserted(int start, int count) {
        if (loadingView != null) {
            loadingView.hide();
        }
        if (loadMoreView != null) {
            // The footer is set to NODATA after every insert.
            loadMoreView.setState(LoadMoreView.Type.NODATA);
        }
        recyclerView.setVisibility(View.VISIBLE);
        // A start of 0 means the first page, so the whole adapter is refreshed; later pages insert
        // a range, for example 10 existing plus 10 new gives notifyItemRangeInserted(10, 10).
        if (start == 0) {
            wrapperAdapter.notifyDataSetChanged();
        } else {
            wrapperAdapter.notifyItemRangeInserted(start, count);
        }
    }

    @Override
    public void removeItem(int position, VideoCommentEntity entity) {
        wrapperAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onCommentDismissed(int targetPosition, VideoCommentEntity targetEntity, VideoCommentEntity responseEntity) {
        // A null response means nothing was posted, so the list is left as is.
        if (responseEntity == null) {
            return;
        }
        // With no target (a comment on the video itself), or a target no longer in the list, the
        // new comment goes to the top and the list scrolls to it; otherwise it is added to the
        // target's replies.
        if (targetEntity == null || !presenter.getComments().contains(targetEntity)) {
            if (presenter.getComments() != null) {
                presenter.getComments().add(0, responseEntity);
                if (loadingView != null) {
                    loadingView.hide();
                }
                // The list may have been hidden by the empty state, so it is shown again before
                // the insert.
                recyclerView.setVisibility(View.VISIBLE);
                wrapperAdapter.notifyItemInserted(0);
                recyclerView.scrollToPosition(0);
            }
        } else {
            int index;
            index = presenter.getComments().indexOf(targetEntity);
            targetEntity.getReply().add(responseEntity);
            // The reply count is raised by hand to match the appended reply, then only that row is
            // refreshed.
            targetEntity.setReply_num(targetEntity.getReply_num() + 1);
            refreshItem(index);
        }
    }

    @Override
    public void refreshItem(int index) {
        wrapperAdapter.notifyItemChanged(index);
    }

    /**
     * With comments already loaded the list stays visible and only the footer changes; with none
     * the loading view shows the given state and the list is hidden.
     */
    @Override
    public void showLoadState(LoadingView.Type state) {
        if (loadingView != null) {
            loadingView.hide();
        }
        if (!presenter.getComments().isEmpty()) {
            loadMoreView.setState(LoadMoreView.Type.NODATA);
        } else {
            if (loadingView != null) {
                loadingView.showState(state);
            }
            loadMoreView.setState(LoadMoreView.Type.NODATA);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
        // The presenter reads context here, so setContext must have been called; Builder.build
        // does that. The steps must keep this order: perform creates the loader that bindVideo
        // uses, and bindListeners needs the adapters from setupAdapter.
        presenter = new CommentPresenterImpl(context, this);
        setupAdapter();
        presenter.perform();
        presenter.bindVideo(this.videoId);
        bindListeners();
    }

    private void showDeleteDialog(VideoCommentEntity comment, int position) {
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog(context);
        }
        // A second delete tap while the dialog is open is ignored.
        if (deleteDialog.isShowing()) {
            return;
        }
        deleteDialog.setTitleText(context.getString(R.string.jg_del_comment)).setMessageText(null).setPositiveText(context.getString(R.string.jg_ok)).setNegativeText(context.getString(R.string.jg_cancel)).setButtonListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onPositiveClick(DialogInterface dialog) {
                // The dialog closes first, then the delete request for the captured comment and
                // position is sent.
                dialog.cancel();
                presenter.deleteComment(comment, position);
            }

            @Override
            public void onNegativeClick(DialogInterface dialog) {
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        }).show();
        // The listener clears the field so the next delete builds a fresh dialog for the new
        // comment and position.
        deleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                deleteDialog = null;
            }
        });
    }

    /**
     * Instances come only from Builder.
     */
    private CommentListView() {
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Collects the views and context; build copies them in but loads nothing, so setVideoId must
     * still be called on the result.
     */
    public static class Builder {
        private Context context;
        private FragmentManager fragmentManager;
        private RecyclerView recyclerView;
        private LoadingView loadingView;
        private int source;

        public Builder setContext(Context c) {
            context = c;
            return this;
        }

        public Builder setFragmentManager(FragmentManager f) {
            fragmentManager = f;
            return this;
        }

        public Builder setRecyclerView(RecyclerView r) {
            recyclerView = r;
            return this;
        }

        public Builder setLoadingView(LoadingView l) {
            loadingView = l;
            return this;
        }

        public CommentListView build() {
            CommentListView listView = new CommentListView();
            listView.setContext(context);
            listView.setFragmentManager(fragmentManager);
            listView.setRecyclerView(recyclerView);
            listView.setLoadingView(loadingView);
            listView.setSource(source);
            return listView;
        }
    }
}
