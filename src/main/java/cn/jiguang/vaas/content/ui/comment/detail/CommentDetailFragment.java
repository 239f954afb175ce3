/*
 * Bottom-sheet dialog listing the replies under one comment, with paging, like and delete.
 * onActivityCreated builds CommentDetailPresenterImpl first, because initViews takes the adapter's
 * items from presenter.getComments(), and perform() creates the reply loader that initEntity then
 * uses. The presenter changes that list and then calls showComments, onItemChanged, onItemRemoved
 * or showLoadingState, which refresh the wrapped adapter or switch the LoadingView. Retry taps and
 * load-more requests all call initEntity again with the comment from the arguments, which requests
 * the next page.
 */
package cn.jiguang.vaas.content.ui.comment.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.callback.CommentActionListener;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.common.util.ToastUtils;
import cn.jiguang.vaas.content.data.entity.comment.VideoCommentEntity;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.uibase.ui.adapter.LoadMoreView;
import cn.jiguang.vaas.content.uibase.ui.adapter.LoadMoreWrapperAdapter;
import cn.jiguang.vaas.content.uibase.ui.adapter.MultiTypeAdapter;
import cn.jiguang.vaas.content.uibase.ui.widget.CommonDialog;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

public class CommentDetailFragment extends DialogFragment implements CommentActionListener, CommentDetailContract.CommentDetailView {

    private Context context;
    private LoadingView loadingView;
    private CommentDetailPresenterImpl presenter;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private View rootView;
    private LoadMoreWrapperAdapter loadMoreAdapter;
    private LoadMoreView loadMoreView;
    private View closeButton;
    /**
     * Comment whose replies are shown; it is read from the "data" argument and reused for every
     * page request.
     */
    private VideoCommentEntity commentEntity;

    /**
     * 构造评论详情弹窗
     * @param entity 评论实体类
     * @return CommentDetailFragment
     */
    public static CommentDetailFragment newInstance(VideoCommentEntity entity){

        CommentDetailFragment fragment = new CommentDetailFragment();

        Bundle bd = new Bundle();
        bd.putSerializable("data",entity);

        fragment.setArguments(bd);

        return fragment;
    }

    /**
     * view的初始化
     */
    private void initViews() {

        closeButton  = rootView.findViewById(R.id.ic_close_comment);

        recyclerView = rootView.findViewById(R.id.rv_video);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        loadingView = rootView.findViewById(R.id.loading_view);
        // In the empty state only the comment-empty image is shown. The view starts hidden and is
        // shown at the end of initViews while the first page loads.
        loadingView.setEmpty("");
        loadingView.setEmptyDrawable(R.drawable.jg_ui_comment_empty);
        loadingView.hide();

        // CommentDetailAdapter is the only item binder registered; this fragment receives its
        // like, delete, reply and detail clicks.
        adapter = new MultiTypeAdapter();
        CommentDetailAdapter commentDetailAdapter = new CommentDetailAdapter();
        commentDetailAdapter.setActionListener(this);
        adapter.registerItemBinder(commentDetailAdapter);

        loadMoreView = new LoadMoreView(context);
        // The wrapper adds the LoadMoreView footer and asks the listener below for more data.
        // Notifications go to the wrapper because it is the adapter set on the RecyclerView.
        loadMoreAdapter = new LoadMoreWrapperAdapter(adapter,loadMoreView);
        loadMoreAdapter.setThreshold(2);

        // The items come from the presenter's list, so the presenter must exist before initViews
        // runs.
        adapter.setItems(presenter.getComments());
        recyclerView.setAdapter(loadMoreAdapter);

        loadingView = rootView.findViewById(R.id.loading_view);
        loadingView.show();
    }

    /**
     * 添加事件绑定
     */
    private void bindListeners() {

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A full-screen retry after a no-network or empty state shows the loading view again and
        // requests a page for the same comment.
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadingView.show();
                presenter.initEntity(commentEntity);
            }
        });

        // Load-more requests reuse initEntity, which sets the loader's comment ids again and asks
        // it for the next page; the loader's reply cursor is not touched by that, so paging
        // continues.
        loadMoreAdapter.setLoadMoreListener(new LoadMoreWrapperAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.initEntity(commentEntity);
            }

            @Override
            public boolean isLoading() {
                return presenter.hasMore();
            }

            @Override
            public boolean hasError() {
                // An empty or missing list counts as an error for the footer.
                return presenter.getComments() == null || presenter.getComments().size() <= 0;
            }

            @Override
            public void onStateChanged(int state) {
                // Footer mapping: state 3 hides it, 1 shows LOADING, 2 shows NODATA, and any other
                // value leaves it unchanged.
                switch (state){
                    case 3:
                        loadMoreView.hide();
                        break;
                    case 1:
                        loadMoreView.setState(LoadMoreView.Type.LOADING);
                        break;
                    case 2:
                        loadMoreView.setState(LoadMoreView.Type.NODATA);
                        break;
                    default:
                        break;
                }
            }
        });

        // The footer retry switches the footer back to LOADING and requests the next page for the
        // same comment.
        loadMoreView.setClickLisener(new LoadMoreView.RetryListener() {
            @Override
            public void onRetry() {
                loadMoreView.setState(LoadMoreView.Type.LOADING);
                presenter.initEntity(commentEntity);
            }
        });
    }

    /**
     * 显示删除评论弹窗
     * @param entity VideoCommentEntity
     * @param position 在指定位置
     */
    private void showDeleteDialog(final VideoCommentEntity entity, final int position) {

        // Confirmation before deleting. The position is captured now and passed to the presenter
        // unchanged, where it is used as the list index to remove.
        new CommonDialog(context)
                .setTitleText(context.getString(R.string.jg_del_comment))
                .setMessageText(null)
                .setPositiveText(context.getString(R.string.jg_ok))
                .setNegativeText(context.getString(R.string.jg_cancel))
                .setButtonListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        // The dialog closes before the request is made; the outcome is shown by
                        // toasts from the presenter.
                        dialog.cancel();
                        presenter.deleteComment(entity, position);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    }
                }).show();
    }

    // region 评论点击事件
    /**
     * 显示评论
     */
    @Override
    public void showComments() {
        // Hides the loading view, reveals the list and redraws every row after a page was appended
        // or the last item was removed.
        loadingView.hide();
        recyclerView.setVisibility(View.VISIBLE);
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChanged(int position) {
        loadMoreAdapter.notifyItemChanged(position);
    }

    @Override
    public void onItemRemoved(int position, VideoCommentEntity entity) {
        loadMoreAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onReply(VideoCommentEntity entity, int position) {

    }

    @Override
    public void onLike(VideoCommentEntity entity, int position) {
        // Likes need a logged-in user; otherwise only a toast is shown.
        if(!JGUser.getInstance().isLogin()){
            ToastUtils.showToast(context, R.string.jg_like_comment_must_login);
            return ;
        }

        presenter.likeComment(entity, position);
    }

    @Override
    public void onShowDetail(VideoCommentEntity entity, int position) {

    }

    @Override
    public void onDelete(VideoCommentEntity entity, int position) {
        showDeleteDialog(entity, position);
    }
    // endregion

    /**
     * 刷新加载的状态
     * @param type 加载的类型
     */
    @Override
    public void showLoadingState(LoadingView.Type type) {
        // With rows already on screen, only the footer turns to NODATA. With no rows, the
        // full-screen view shows the given state, e.g. NONET before the first page or EMPTY after
        // the last row is deleted.
        loadingView.hide();

        if(!presenter.getComments().isEmpty()){
            // 条目不为空 显示无更多
            loadMoreView.setState(LoadMoreView.Type.NODATA);
        } else {
            loadingView.showState(type);
        }
    }

    /**
     * activity创建完成
     * @param savedInstanceState Bundle
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 赋值presenter
        presenter = new CommentDetailPresenterImpl(context,this);
        // 视图初始化
        initViews();
        // 事件绑定
        bindListeners();
        // 执行presenter中定义的事件
        presenter.perform();

        // Arguments are read after perform(), which only creates the loader and attaches the page
        // callback; the first request is made by initEntity below.
        Bundle bundle = getArguments();

        if(bundle != null){
            commentEntity = (VideoCommentEntity)bundle.getSerializable("data");
        }

        presenter.initEntity(commentEntity);
    }

    /**
     * fragment关联Activity
     * @param context Context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 创建对话框
     * @param savedInstanceState Bundle
     * @return Dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is a fixed-height sheet at bottom centre, 420 dp tall and as wide as the
        // smaller of the two screen sides ScreenUtil reports, e.g. 1080 and 2340 give 1080 in
        // either orientation. Touching outside closes it.
        Dialog dialog = new Dialog(context,R.style.BottomSheet);
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wlp = win.getAttributes();
        wlp.height = ScreenUtil.dpToPx(420);
        wlp.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        wlp.width = Math.min(ScreenUtil.getShortSide(), ScreenUtil.getLongSide());

        win.setAttributes(wlp);

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 创建布局View
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are ignored and the window size
        // from onCreateDialog applies.
        rootView = inflater.inflate(R.layout.jg_fragment_comment_detail,null);
        return rootView;
    }
}
