/*
 * An AppCompatImageView that adds only its own type, with the constructors used from code and from
 * XML inflation.
 */
package cn.jiguang.vaas.content.jgad.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of an image ad.
 */
public class AdImageView extends AppCompatImageView {

    public AdImageView(Context context) {
        super(context);
    }

    public AdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
