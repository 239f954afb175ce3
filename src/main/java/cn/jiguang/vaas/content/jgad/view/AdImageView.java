package cn.jiguang.vaas.content.jgad.view;

/**
 * AdImageView
 */
public class AdImageView extends android.widget.ImageView {
}
