/*
 * Same row as the short-video album bar, built in code: a 16 dp icon then a title, centred
 * vertically. Unlike that bar it leaves the title at the default text colour and has no
 * getContentView.
 */
package cn.jiguang.vaas.content.ui.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.image.ImageLoader2;

/**
 * The album bar under a feed video: the album's icon and title.
 */
public class AlbumViewBottom extends LinearLayout {
    private final ImageView icon;
    private final TextView title;

    public AlbumViewBottom(Context context) {
        this(context, null);
    }

    public AlbumViewBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        title = new TextView(context);
        addView(icon, new LayoutParams(ScreenUtil.dpToPx(16), ScreenUtil.dpToPx(16)));
        addView(title);
    }

    public void setAlbumTitle(String text) {
        title.setText(text);
    }

    /**
     * Hands the URL straight to ImageLoader2, with no null or empty check here.
     */
    public void setAlbumIcon(String url) {
        ImageLoader2.loadImage(icon, url);
    }
}
