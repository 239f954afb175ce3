/*
 * Bottom-sheet dialog that shows one video's comments. createContentView inflates the layout;
 * initView then finds the views, sets the click handlers and builds a CommentListView that handles
 * loading, paging and row actions. The comment type decides whether the add-comment bar is visible
 * and which level the rows are shown at. New comments written in AddCommentFragment are reported
 * to that list view. dismiss notifies an optional listener and a hide callback chosen by source
 * before closing.
 */
package cn.jiguang.vaas.content.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.callback.CommentListView;
import cn.jiguang.vaas.content.common.util.ToastUtils;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.dialog.BaseBottomDialog;
import cn.jiguang.vaas.content.ui.comment.add.AddCommentFragment;
import cn.jiguang.vaas.content.ui.configs.CommentConfig;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;
import cn.jiguang.vaas.content.ui.configs.LittleVideoConfig;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

public class CommentBottomSheet extends BaseBottomDialog {
    private View rootView;
    private View addCommentView;
    private RecyclerView recyclerView;
    private LoadingView loadingView;
    private FragmentManager fragmentManager;
    private String videoId;
    private View closeButton;
    private CommentListView listView;
    private Context context;
    private OnDismissListener dismissListener;
    private CommentConfig.CommentType commentType;
    /**
     * Picks the hide callback in dismiss: 0 uses the feed config, 10 uses the little-video config,
     * and any other value notifies neither.
     */
    private int source;

    public CommentBottomSheet(Context context, FragmentManager fragmentManager, String videoId, CommentConfig.CommentType type, int source) {
        super(context);
        this.fragmentManager = fragmentManager;
        this.videoId = videoId;
        commentType = type;
        this.source = source;
    }

    private void bindViews(View view) {
        loadingView = view.findViewById(R.id.loading_view);
        loadingView.setNestedScrollingEnabled(true);
        closeButton = view.findViewById(R.id.ic_close_comment);
        addCommentView = view.findViewById(R.id.layout_add_comment);
        // A type value above 1 shows the add-comment bar; a value of 1 or less hides it.
        if (commentType.getValue() > 1) {
            addCommentView.setVisibility(View.VISIBLE);
        } else {
            addCommentView.setVisibility(View.GONE);
        }
        recyclerView = view.findViewById(R.id.rv_video);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void bindListeners() {
        addCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two checks run in turn: the user must be logged in, then must pass isValid; each
                // failure shows its own toast and opens nothing.
                if (!JGUser.getInstance().isLogin()) {
                    ToastUtils.showToast(context, R.string.jg_like_comment_must_login);
                } else if(!JGUser.getInstance().isValid()) {
                    ToastUtils.showToast(context, R.string.jg_like_comment_phone);
                }else{
                    AddCommentFragment commentFragment = AddCommentFragment.newInstanceForVideo(videoId);
                    // listView is created in initPresenter, which runs after this listener is set
                    // but before any tap, so the fragment reports its result to the list view.
                    commentFragment.setDismissListener(listView);
                    commentFragment.show(fragmentManager, "AddCommentFragment");
                }

            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        rootView = layoutInflater.inflate(R.layout.jg_fragment_comment, null);
        return rootView;
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    protected void initView(View view) {
        // Captured first because the click handlers use it for toasts and initPresenter passes it
        // to the list view.
        context = getContext();
        bindViews(view);
        bindListeners();
        // Runs last because it needs the RecyclerView and LoadingView found in bindViews.
        initPresenter();

    }

    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
        // The hide callback is chosen by source and only called when that config has one set.
        if (source == 0) {
            if (FeedConfig.getInstance().getCommentCallback()!= null) {
                FeedConfig.getInstance().getCommentCallback().onCommentHide(videoId);
            }
        } else if (source == 10) {
            if (LittleVideoConfig.getInstance().getCommentCallback() != null) {
                LittleVideoConfig.getInstance().getCommentCallback().onCommentHide(videoId);
            }
        }
        // The parent dismiss runs after the listeners, so they are notified while the dialog is
        // still open.
        super.dismiss();
    }

    protected void initPresenter() {
        listView = new CommentListView.Builder().setContext(context)
                .setFragmentManager(fragmentManager)
                .setRecyclerView(recyclerView)
                .setLoadingView(loadingView)
                .build();
        // The page type is set before setVideoId because setVideoId builds the adapter that reads
        // it.
        listView.setPageType(commentType.getValue());
        listView.setVideoId(videoId);
        // Set after setVideoId because setupAdapter hides the loading view; showInserted or
        // showLoadState hide or replace this state later.
        loadingView.showState(LoadingView.Type.LOADING);
    }
}
