/*
 * Binds one video comment per row of the comment item layout: avatar, name, text, time, up to two
 * reply previews with a see-all link, a like count, and a delete button shown only on the current
 * user's own comments. The ItemBinder hooks route into inflateHolder and bindComment. In each row
 * the see-all link, like area, reply button and delete button share one CommentClickListener,
 * which forwards taps to the CommentActionListener given to setListener. showLevel decides whether
 * the like and reply controls appear.
 */
package cn.jiguang.vaas.content.comments;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.base.ItemBinder;
import cn.jiguang.vaas.content.callback.CommentActionListener;
import cn.jiguang.vaas.content.data.entity.comment.CommentEntity;
import cn.jiguang.vaas.content.data.entity.comment.VideoCommentEntity;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.image.ImageLoader2;

/**
 * 评论列表
 */
public class CommentAdapter extends ItemBinder<VideoCommentEntity, RecyclerView.ViewHolder> {

    /**
     * Receiver for row actions; while it is null every tap is ignored, because onClick checks it
     * first.
     */
    private CommentActionListener listener;

    /**
     * The field is read at tap time, so a listener set after rows are bound still gets their taps.
     */
    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    // 大于 1 时显示点赞和回复按钮
    private int showLevel = 2;

    /**
     * Read only inside bindComment, so rows already on screen keep their old like and reply
     * visibility until they are bound again.
     */
    public void setShowLevel(int showLevel) {
        this.showLevel = showLevel;
    }

    /**
     * viewType is passed along but picks no layout, so every row uses the same comment item.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflateHolder(inflater, parent, viewType);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position, VideoCommentEntity item) {
        bindComment((CommentViewHolder) holder, position, item);
    }

    /**
     * Shows a reply as nickname, a colon and the content. A null reply leaves the view untouched,
     * so a recycled row may still show an earlier comment's text.
     */
    private void setReplyText(Context context, TextView textView, CommentEntity commentEntity) {
        if (commentEntity == null) {
            return;
        }
        textView.setText(commentEntity.getNickname() + ": " + commentEntity.getContent());
    }

    /**
     * Fills the fixed views from the comment and picks the reply section from reply_num and the
     * preview list. It then applies showLevel and sets the like icon and count. Clicks and the
     * delete button are wired last.
     */
    public void bindComment(CommentViewHolder holder, int position, VideoCommentEntity comment) {
        holder.entity = comment;
        //具体数据的绑定
        ImageLoader2.loadHeaderImage(holder.avatarView, comment.getAvatar());

        holder.contentText.setText(comment.getContent());
        holder.nameText.setText(comment.getNickname());
        holder.timeText.setText(comment.getCreate_time());

        // No replies: previews hidden and the reply button keeps its plain label.
        if (comment.getReply_num() == 0) {
            holder.replyLayout.setVisibility(View.GONE);
            holder.replyButton.setText(R.string.jg_reply_ta);
        } else {
            if (comment.getReply() != null && comment.getReply().size() > 0) {
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.replyButton.setText(R.string.jg_reply_ta);
                int replySize = comment.getReply().size();
                // The switch counts previews carried in the list, not reply_num. With reply_num 5
                // and two previews, case 2 runs and no see-all link appears. With three or more
                // previews, only the first two show, and the link text is formatted with
                // reply_num.
                switch (replySize) {
                    case 1: {
                        setReplyText(holder.itemView.getContext(), holder.replyText1, comment.getReply().get(0));
                        setReplyVisibility(holder, View.VISIBLE, View.GONE, View.GONE);
                        break;
                    }
                    case 2: {
                        setReplyText(holder.itemView.getContext(), holder.replyText1, comment.getReply().get(0));
                        setReplyText(holder.itemView.getContext(), holder.replyText2, comment.getReply().get(1));
                        setReplyVisibility(holder, View.VISIBLE, View.VISIBLE, View.GONE);
                        break;
                    }

                    default: {
                        setReplyText(holder.itemView.getContext(), holder.replyText1, comment.getReply().get(0));
                        setReplyText(holder.itemView.getContext(), holder.replyText2, comment.getReply().get(1));
                        String replySting = String.format(holder.itemView.getContext().getString(R.string.jg_see_all_reply), comment.getReply_num());
                        holder.allReplyText.setText(replySting);
                        setReplyVisibility(holder, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                    }
                }
            } else {
                // Replies exist but none came with the comment, so the button shows the count
                // instead, e.g. reply_num 3 formatted into jg_n_reply.
                holder.replyLayout.setVisibility(View.GONE);
                String replyCount = String.format(holder.itemView.getContext().getString(R.string.jg_n_reply), comment.getReply_num());
                holder.replyButton.setText(replyCount);
            }

        }

        // Runs after the reply branch, so with showLevel 1 or less the reply button is hidden
        // whatever text it was given.
        if (showLevel > 1) {
            holder.likeLayout.setVisibility(View.VISIBLE);
            holder.replyButton.setVisibility(View.VISIBLE);
        } else {
            holder.likeLayout.setVisibility(View.GONE);
            holder.replyButton.setVisibility(View.GONE);
        }

        // A new listener per bind holds this comment and holder, so a recycled row never reports
        // the comment it showed before.
        CommentClickListener clickListener = new CommentClickListener(comment, holder);
        if (comment.isLike()) {
            holder.likeIcon.setImageResource(R.drawable.jg_ic_liked);
        } else {
            holder.likeIcon.setImageResource(R.drawable.jg_ic_like);
        }
        holder.allReplyText.setOnClickListener(clickListener);
        holder.likeLayout.setOnClickListener(clickListener);
        holder.likeCountText.setText(String.valueOf(comment.getLike_num()));
        holder.replyButton.setOnClickListener(clickListener);

        holder.deleteButton.setOnClickListener(clickListener);

        // TextUtils.equals counts two nulls as equal, so a comment with no user id also shows
        // delete when the user hash is null.
        if (TextUtils.equals(comment.getUser_id(), JGUser.getInstance().getUserHash())) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Arguments apply in order to the first preview, the second preview and the see-all link.
     */
    private void setReplyVisibility(CommentViewHolder holder, int value1, int value2, int value3) {
        holder.replyText1.setVisibility(value1);
        holder.replyText2.setVisibility(value2);
        holder.allReplyText.setVisibility(value3);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is still
     * passed so the layout params resolve.
     */
    public CommentViewHolder inflateHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.jg_item_comment, parent,
                false);
        return new CommentViewHolder(itemView);
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        private VideoCommentEntity entity;
        private TextView nameText;
        private ImageView avatarView;
        private TextView contentText;
        private TextView timeText;
        private TextView replyButton;
        private LinearLayout replyLayout;
        private TextView replyText1;
        private TextView replyText2;
        private TextView allReplyText;
        private LinearLayout likeLayout;
        private ImageView likeIcon;
        public TextView likeCountText;

        private View deleteButton;

        public CommentViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_header);
            contentText = (TextView) itemView.findViewById(R.id.tv_comment);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            replyButton = (TextView) itemView.findViewById(R.id.btn_reply);

            replyLayout = (LinearLayout) itemView.findViewById(R.id.layout_reply);
            replyText1 = (TextView) itemView.findViewById(R.id.tv_reply_1);
            replyText2 = (TextView) itemView.findViewById(R.id.tv_reply_2);
            allReplyText = (TextView) itemView.findViewById(R.id.tv_all_reply);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.layout_like);
            likeIcon = (ImageView) itemView.findViewById(R.id.iv_like);
            likeCountText = (TextView) itemView.findViewById(R.id.tv_like);
            deleteButton = itemView.findViewById(R.id.btn_del);
        }
    }


    /**
     * Non-static, so it reads the adapter's current listener at tap time; it dispatches on the id
     * of the tapped view.
     */
    class CommentClickListener implements View.OnClickListener {
        private VideoCommentEntity entity;
        private CommentViewHolder holder;

        public CommentClickListener(VideoCommentEntity entity, CommentViewHolder holder) {
            this.entity = entity;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            //点击事件的处理
            if (listener == null) {
                return;
            }
            // Taken at tap time rather than bind time, so inserts or removals since the bind are
            // counted; it is RecyclerView.NO_POSITION while the row is being removed.
            int index = holder.getAdapterPosition();
            if (v.getId() == R.id.layout_like) {
                // Tapping an already liked comment does nothing, so this path never unlikes.
                if (entity.isLike()) {
                    return;
                }
                listener.onLike(entity, index);
            }
            if (v.getId() == R.id.btn_reply) {
                listener.onReply(entity, index);
            }
            if (v.getId() == R.id.tv_all_reply) {
                listener.onShowDetail(entity, index);
            }
            if (v.getId() == R.id.btn_del) {
                listener.onDelete(entity, index);
            }
        }
    }

}
