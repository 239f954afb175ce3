/*
 * Renders ad styles 8, 9 and 10 into a container from an entity's first material, choosing the
 * branch by the inherited style value. The container is always cleared first, so a style outside
 * 8–10 leaves it empty. Each branch inflates a layout straight into the container and fills its
 * views. Style 10 also replaces the layout params of the container's parent so it sits at the
 * bottom.
 */
package cn.jiguang.vaas.content.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

public class  TemplateStyleRenderer extends BaseAdAdapter{

    public TemplateStyleRenderer(AdEventListener eventDispatcher) {
        super(eventDispatcher);
    }


    /**
     * 渲染8、9、10号样式.
     */
    @Override
    public void render(final ViewGroup container, JGAdEntity entity) {
        if (container == null || entity == null
                || entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            return;
        }
        // Clearing first means each style starts from an empty container, and repeated renders do
        // not stack layouts on top of each other.
        container.removeAllViewsInLayout();

        JGAdEntity.Material material = entity.getMaterials().get(0);
        if (8 == this.style) {
            renderImageAd(container, material);
        } else if (9 == this.style) {
            renderTextAd(container, material);
        }else if (10 == this.style) {
            renderTextAdInParent(container, material);
        }


    }

    /**
     * 加载 8号图片样式.
     */
    private void renderImageAd(final ViewGroup container, JGAdEntity.Material material){
        Context context = container.getContext();
        // With the container passed as root, inflate attaches the layout and returns the
        // container, so the lookups below search the whole container.
        View view = View.inflate(context, R.layout.jg_layout_ad_image,container);
        ImageView imageview = view.findViewById(R.id.ad_image);
        TextView tvDes = view.findViewById(R.id.text_image_ad_des);
        TextView tvTitle = view.findViewById(R.id.text_image_ad_title);
        ImageView imageClose = view.findViewById(R.id.image_cancel);
        ImageLoader2.loadRoundedCornerImage(imageview,material.getImgUrl(), ScreenUtil.dpToPx(5));
        tvDes.setText(material.getTitle());
        // The subtitle is followed by two spaces and the ad label; for example, a subtitle "X"
        // shows as "X  广告".
        tvTitle.setText(material.getSubTitle() + "  广告");
        // Closing empties the whole container, not just the inflated layout, so any other children
        // in it go too.
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeAllViews();
            }
        });
    }

    /**
     * 加载 9号文字样式.
     */
    private void renderTextAd(final ViewGroup container,JGAdEntity.Material material){
        Context context = container.getContext();
        View view = View.inflate(context, R.layout.jg_vertical_box_style_text,container);
        TextView textView = view.findViewById(R.id.little_text_ad);
        textView.setText(material.getTitle());
    }

    /**
     * 加载 10号文字样式.
     */
    private void renderTextAdInParent(final ViewGroup container,JGAdEntity.Material material){
        Context context = container.getContext();
        // Uses the same layout and text as style 9; only the parent handling below differs.
        View view = View.inflate(context, R.layout.jg_vertical_box_style_text,container);
        TextView textView = view.findViewById(R.id.little_text_ad);
        textView.setText(material.getTitle());

        //父ViewGroup为RelativeLayout布局时，设置其布局规则 RelativeLayout.ALIGN_PARENT_BOTTOM
        ViewParent viewParent = container.getParent();
        if (viewParent instanceof ViewGroup){
            ViewGroup group = (ViewGroup)viewParent;
            ViewGroup.LayoutParams ll = group.getLayoutParams();
            // The parent's params are replaced rather than edited. Its earlier size, rules and
            // margins are dropped, and it becomes full width, content height and pinned to the
            // bottom.
            if (ll instanceof RelativeLayout.LayoutParams){
                RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                rparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                group.setLayoutParams(rparams);
            }
        }
    }



}
