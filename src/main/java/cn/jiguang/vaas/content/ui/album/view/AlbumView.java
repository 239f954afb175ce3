/*
 * Builds its two children in code, with no layout file: a fixed 16 dp icon followed by a white
 * title, in a horizontal row centred vertically. Text and icon are set afterwards through
 * setAlbumTitle and loadIcon, and getContentView hands back the view itself.
 */
package cn.jiguang.vaas.content.ui.album.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.image.ImageLoader2;

/**
 * The album bar on a short video: the album's icon and title. The whole bar is the clickable
 * content.
 */
public class AlbumView extends LinearLayout {
    private final ImageView icon;
    private final TextView title;

    public AlbumView(Context context) {
        this(context, null);
    }

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        // The icon size is converted from dp to pixels so it stays 16 dp on every screen density;
        // the title gets the row's default wrap-content sizing.
        addView(icon, new LayoutParams(ScreenUtil.dpToPx(16), ScreenUtil.dpToPx(16)));
        addView(title);
    }

    public void setAlbumTitle(String text) {
        title.setText(text);
    }

    public void loadIcon(String url) {
        ImageLoader2.loadImage(icon, url);
    }

    public View getContentView() {
        return this;
    }
}
