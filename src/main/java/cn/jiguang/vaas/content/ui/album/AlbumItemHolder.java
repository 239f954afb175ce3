/*
 * Renders one row of the album popup list: a rounded cover, the title prefixed with the album
 * order description, the duration and the like count. A row is highlighted when its video id
 * matches the current media of the shared data model. The owner must call setAlbumData for
 * highlighting to happen, and applyStyle only works after initView has found the views. Style 1
 * shrinks the cover to 120x68 dp; any other value keeps the size from the layout.
 */
package cn.jiguang.vaas.content.ui.album;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.image.ImageLoader2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class AlbumItemHolder extends BaseViewHolder<MediaInfo> {
    private ImageView coverImage;
    private TextView titleView;
    private TextView durationView;
    private TextView likeCountView;
    private RelativeLayout rootLayout;
    /**
     * Shared album model that is read on every bind and never changed by the holder; while it is
     * null, every row stays unhighlighted.
     */
    private AlbumDataModel albumData;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
    }

    public AlbumItemHolder(Context context, ViewGroup parent, int itemRes) {
        super(context, parent, itemRes);
    }

    /**
     * Matches by video id rather than by reference, so a copied MediaInfo for the current video
     * still highlights.
     */
    private boolean isSelected(MediaInfo mediaInfo) {
        return albumData != null
                && albumData.currentMedia != null
                && TextUtils.equals(albumData.currentMedia.getVideo_id(), mediaInfo.getVideo_id());
    }

    @Override
    protected void initView() {
        rootLayout = itemView.findViewById(R.id.item_root);
        coverImage = itemView.findViewById(R.id.img_album_item);
        titleView = itemView.findViewById(R.id.item_album_title);
        durationView = itemView.findViewById(R.id.item_album_time);
        likeCountView = itemView.findViewById(R.id.item_album_likenum);
    }

    public void applyStyle(int style) {
        // Returns when called before initView has assigned the views.
        if (coverImage == null) {
            return;
        }
        if (style == 1) {
            // Mutates the existing params object; because this runs while the holder is created,
            // the new size applies at its first layout.
            ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
            layoutParams.width = ScreenUtil.dpToPx(120);
            layoutParams.height = ScreenUtil.dpToPx(68);
        }
    }

    @Override
    public void bind(MediaInfo mediaInfo, List<MediaInfo> payloads) {
        if (mediaInfo == null) {
            return;
        }
        ImageLoader2.loadRoundedCornerImage(coverImage, mediaInfo.getImage(), ScreenUtil.dpToPx(3));
        // The order description is joined to the title with no separator, and the prefix is empty
        // for videos without album info.
        String cnNum = "";
        if (mediaInfo.getAlbumInfo() != null) {
            cnNum = mediaInfo.getAlbumInfo().getOrder_desc();
        }
        titleView.setText(cnNum + mediaInfo.getTitle());
        durationView.setText(FormatUtils.formatDuration(mediaInfo.getDuration()));
        likeCountView.setText(FormatUtils.formatCount(mediaInfo.getLike_num()));
        // Both branches set a color because holders are recycled, and a row that was highlighted
        // before must be cleared when it is rebound to another video.
        if (isSelected(mediaInfo)) {
            // #33ffffff is white at an alpha of 0x33 (about 20%), while the else branch uses a
            // fully transparent color.
            rootLayout.setBackgroundColor(Color.parseColor("#33ffffff"));
        } else {
            rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    public void setAlbumData(AlbumDataModel albumData) {
        this.albumData = albumData;
    }
}
