/*
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif). The served library
 * decodes through its own native library, built for Android devices only, so it cannot run on
 * this build's Android host; this view shows the image's first frame as a plain ImageView does.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GifImageView extends AppCompatImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
