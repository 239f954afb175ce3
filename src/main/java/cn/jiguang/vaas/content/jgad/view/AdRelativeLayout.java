package cn.jiguang.vaas.content.jgad.view;

/**
 * AdRelativeLayout
 */
public class AdRelativeLayout extends android.widget.RelativeLayout {
}
