/*
 * Binds comment entities into rows of a RecyclerView comment-detail list. Each row gets the
 * avatar, nickname, content, creation time, like icon and like count. The delete button is shown
 * only when the comment's user id matches the current user's hash. Every bind creates one
 * ActionClickListener for that entity and holder. It reads the row position when a click happens
 * and forwards like or delete to the CommentActionListener given through setActionListener. With
 * no listener set, clicks do nothing.
 */
package cn.jiguang.vaas.content.ui.comment.detail;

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
import cn.jiguang.vaas.content.data.entity.comment.VideoCommentEntity;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.image.ImageLoader2;

/**
 * Adapts VideoCommentEntity items for ItemBinder, creating every holder as a CommentViewHolder so
 * the cast in bind holds.
 */
public class CommentDetailAdapter extends ItemBinder<VideoCommentEntity, RecyclerView.ViewHolder> {

    /**
     * Receives like, reply, detail and delete requests; may stay null, in which case onClick
     * returns early.
     */
    private CommentActionListener actionListener;

    public CommentViewHolder inflateHolder(
            LayoutInflater inflater,
            ViewGroup parent,
            int viewType) {
        View view = inflater.inflate(R.layout.jg_item_comment_detail, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * The cast to CommentViewHolder relies on holders coming from createViewHolder, which always
     * returns that type.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position, VideoCommentEntity item) {
        bindEntity((CommentViewHolder) holder, position, item);
    }

    /**
     * Stores the entity on the holder and overwrites every view, so a recycled row keeps nothing
     * from its previous comment.
     */
    public void bindEntity(CommentViewHolder holder, int position, VideoCommentEntity entity) {
        holder.entity = entity;
        ImageLoader2.loadHeaderImage(holder.avatarView, entity.getAvatar());
        holder.contentView.setText(entity.getContent());
        holder.nameView.setText(entity.getNickname());
        holder.timeView.setText(entity.getCreate_time());

        // A fresh listener per bind ties clicks to the entity now shown, not to one a recycled
        // holder showed before.
        ActionClickListener listener = new ActionClickListener(entity, holder);
        holder.likeIcon.setImageResource(entity.isLike() ? R.drawable.jg_ic_liked : R.drawable.jg_ic_like);
        holder.likeLayout.setOnClickListener(listener);

        holder.likeCountView.setText(String.valueOf(entity.getLike_num()));

        holder.deleteButton.setOnClickListener(listener);
        // TextUtils.equals treats two nulls as equal, so a null user id with a null user hash also
        // shows the button.
        holder.deleteButton.setVisibility(TextUtils.equals(entity.getUser_id(), JGUser.getInstance().getUserHash())
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflateHolder(inflater, parent, viewType);
    }

    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Looks up its child views once, during field initialisation, after super has set itemView.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private VideoCommentEntity entity;

        private TextView nameView = itemView.findViewById(R.id.tv_name);
        private ImageView avatarView = itemView.findViewById(R.id.iv_header);

        private TextView contentView = itemView.findViewById(R.id.tv_comment);
        private TextView timeView = itemView.findViewById(R.id.tv_time);
        private LinearLayout likeLayout = itemView.findViewById(R.id.layout_like);
        private ImageView likeIcon = itemView.findViewById(R.id.iv_like);
        public TextView likeCountView = itemView.findViewById(R.id.tv_like);
        private View deleteButton = itemView.findViewById(R.id.btn_del);

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner class, so it reads the adapter's current actionListener at click time rather than the
     * one present at bind.
     */
    class ActionClickListener implements View.OnClickListener {
        private VideoCommentEntity entity;
        private CommentViewHolder holder;

        public ActionClickListener(VideoCommentEntity entity, CommentViewHolder holder) {
            this.entity = entity;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Checked before any branch, so a missing listener swallows every click type.
            if (actionListener == null) return;
            // Asked at click time so the position reflects inserts or removals since binding; it
            // can be RecyclerView.NO_POSITION (-1) if the row is no longer bound.
            int position = holder.getAdapterPosition();
            if (v.getId() == R.id.layout_like) {
                // An already-liked comment ignores further like taps; nothing is sent to the
                // listener.
                if (entity.isLike()) return;
                actionListener.onLike(entity, position);
            }
            if (v.getId() == R.id.btn_reply) {
                actionListener.onReply(entity, position);
            }
            if (v.getId() == R.id.tv_all_reply) {
                actionListener.onShowDetail(entity, position);
            }
            if (v.getId() == R.id.btn_del) {
                actionListener.onDelete(entity, position);
            }

        }
    }

}
