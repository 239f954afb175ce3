/*
 * Renders a goods ad in two stages inside one inflated layout: a small text strip with title and
 * icon shows first, and a goods card, filled by one of three binders picked from the ad bottom
 * style, replaces it later. render fills both, then either shows the card at once or posts a
 * main-thread timer that calls slideIn after the configured seconds. slideIn and slideOut move the
 * two containers across each other by the strip width plus 30 pixels. Each card's close button
 * calls slideOut before reporting the close to the listener. The containers and the timer handle
 * are fields that render overwrites, so they describe only the latest bound entity.
 */
package cn.jiguang.vaas.content.adapter2;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.coroutine.JobHandle;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

/**
 * 电商商品（滑动的按钮）
 */
public class GoodsAdAdapter extends BaseAdAdapter {

    /**
     * Small text strip shown first; its width sets the slide distance in slideIn and slideOut.
     */
    private ViewGroup textContainer;
    /**
     * Card returned by whichever binder render picked; null until the first render with materials,
     * which makes slideIn and slideOut return early.
     */
    private ViewGroup goodsContainer;
    /**
     * Handle of the pending slide-in post; render cancels it before posting a new one, and slideIn
     * cancels and clears it.
     */
    private JobHandle delayTimer;
    private int slideState = 0;//0不动,1滑出 2滑回

    public GoodsAdAdapter(AdEventListener engine) {
        super(engine);
    }

    /**
     * Default binder, used for any style other than 11, 12 or 13, including 8 and an empty style:
     * fills the ad_image_container views from the first material, with a 5 dp rounded image, the
     * subtitle as tag and the title as text.
     */
    private ViewGroup bindImageStyle(View itemView, final JGAdEntity entity) {
        ViewGroup container = itemView.findViewById(R.id.ad_image_container);
        ImageLoader2.loadRoundedCornerImage((ImageView) container.findViewById(R.id.ad_image), entity.getMaterials().get(0).getImgUrl(), ScreenUtil.dpToPx(5));
        //标签
        TextView tag = container.findViewById(R.id.text_image_ad_title);
        tag.setText(entity.getMaterials().get(0).getSubTitle());
        //取消
        ImageView cancel = container.findViewById(R.id.image_cancel);
        // Closing slides the card back out before the listener hears code 202 with true, so the
        // strip returns even when no listener is set.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOut();

                if (listener != null) {
                    listener.onClose(202, true, entity);
                }
            }
        });
        //文案
        TextView des = container.findViewById(R.id.text_image_ad_des);
        des.setText(entity.getMaterials().get(0).getTitle());
        return container;
    }

    /**
     * Style 11 binder: the same fields as the default card but in the views suffixed 11, plus an
     * extra image taken from goods_btn_gif.
     */
    private ViewGroup bindGoodsGifStyle(View itemView, final JGAdEntity entity) {
        ViewGroup container = itemView.findViewById(R.id.ad_image_container11);
        ImageLoader2.loadRoundedCornerImage((ImageView) container.findViewById(R.id.ad_image11), entity.getMaterials().get(0).getImgUrl(), ScreenUtil.dpToPx(5));
        //标签
        TextView tag = container.findViewById(R.id.text_image_ad_title11);
        tag.setText(entity.getMaterials().get(0).getSubTitle());
        //取消
        ImageView cancel = container.findViewById(R.id.image_cancel11);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOut();

                if (listener != null) {
                    listener.onClose(202, true, entity);
                }
            }
        });
        //文案
        TextView des = container.findViewById(R.id.text_image_ad_des11);
        des.setText(entity.getMaterials().get(0).getTitle());

        ImageView gifView = container.findViewById(R.id.ad_good_gif);
        // The extra image is loaded only for a non-empty URL; otherwise the view keeps what the
        // layout gives it.
        if (!TextUtils.isEmpty(entity.getExtraData().getConf().getGoods_btn_gif())) {
            ImageLoader2.loadImage(gifView, entity.getExtraData().getConf().getGoods_btn_gif());
        }
        return container;
    }


    /**
     * Binder for styles 12 and 13, using the views suffixed 12; both get the button text, but only
     * style 12 swaps the title for the price layout.
     */
    private ViewGroup bindPriceStyle(View itemView, final JGAdEntity entity) {
        ViewGroup container = itemView.findViewById(R.id.ad_image_container12);
        ImageLoader2.loadRoundedCornerImage((ImageView) container.findViewById(R.id.ad_image12), entity.getMaterials().get(0).getImgUrl(), ScreenUtil.dpToPx(5));
        //标签
        TextView tag = container.findViewById(R.id.text_image_ad_title12);
        tag.setText(entity.getMaterials().get(0).getSubTitle());
        //取消
        ImageView cancel = container.findViewById(R.id.image_cancel12);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOut();

                if (listener != null) {
                    listener.onClose(202, true, entity);
                }
            }
        });
        //文案
        TextView des = container.findViewById(R.id.text_image_ad_des12);
        des.setText(entity.getMaterials().get(0).getTitle());
        ViewGroup priceView = container.findViewById(R.id.ad_style_price);//价格布局
        // Style 13 also reaches this binder but takes the else branch, showing the title and
        // hiding the price layout.
        if (entity.getAdBottom() != null && "12".equals(entity.getAdBottom().getStyle())) {
            des.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
            TextView price = container.findViewById(R.id.ad_good_price);
            // Price and sales text are written only when non-empty, so a missing value leaves the
            // layout's own text.
            if (!TextUtils.isEmpty(entity.getExtraData().getConf().getGoods_price())) {
                price.setText(entity.getExtraData().getConf().getGoods_price());
            }
            TextView num = container.findViewById(R.id.ad_good_num);
            if (!TextUtils.isEmpty(entity.getExtraData().getConf().getGoods_sales())) {
                num.setText(entity.getExtraData().getConf().getGoods_sales());
            }
        } else {
            des.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
        }

        TextView text = container.findViewById(R.id.ad_good_go_look);
        text.setText(entity.getExtraData().getConf().getButton_text());

        return container;
    }


    @Override
    public void render(ViewGroup itemView, JGAdEntity entity) {
        // A null entity or no materials returns before touching the view, leaving any earlier
        // content and timer in place.
        if (entity == null) {
            return;
        }
        if (entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            return;
        }
        // Clearing first keeps a re-render on the same container from stacking a second inflated
        // layout.
        itemView.removeAllViewsInLayout();
        View.inflate(itemView.getContext(), R.layout.jg_ad_goods, itemView);

        textContainer = itemView.findViewById(R.id.ad_text_container);
        String style;
        // A missing bottom bar or style becomes an empty string, so the equals checks below never
        // run on null.
        if (entity.getAdBottom() != null && entity.getAdBottom().getStyle() != null) {
            style = entity.getAdBottom().getStyle();
        } else {
            style = "";
        }
        if (style.equals("11")) {
            goodsContainer = bindGoodsGifStyle(itemView, entity);
        } else if (style.equals("12") || style.equals("13")) {
            goodsContainer = bindPriceStyle(itemView, entity);

        } else {
            goodsContainer = bindImageStyle(itemView, entity);

        }
        // Starting state: strip visible, card hidden until the timer or the immediate branch shows
        // it.
        textContainer.setVisibility(View.VISIBLE);
        goodsContainer.setVisibility(View.GONE);

        TextView text = itemView.findViewById(R.id.little_text_ad);
        text.setText(entity.getMaterials().get(0).getTitle());
        ImageView icon = itemView.findViewById(R.id.ad_text_icon);
        // With no thumbnail URL the bundled ad icon is used.
        if (TextUtils.isEmpty(entity.getExtraData().getConf().getThumbnail())) {
            icon.setImageResource(R.drawable.jg_ic_ad_icon);
        } else {
            ImageLoader2.loadImage(icon, entity.getExtraData().getConf().getThumbnail());
        }


        int delaySeconds = entity.getExtraData().getConf().getGoods_duration();

        // Zero seconds or bottom style 8 skips the animation: the card is shown, the strip made
        // invisible, and slideState set to 2.
        if (delaySeconds == 0 || (entity.getAdBottom() != null && "8".equals(entity.getAdBottom().getStyle()))) {

            // 立即展示
            slideState = 2;
            textContainer.setVisibility(View.INVISIBLE);
            textContainer.setTranslationX(0);
            goodsContainer.setVisibility(View.VISIBLE);
            textContainer.setTranslationX(0);
        } else {
            // Cancels any timer from an earlier render so an old delay cannot slide this newly
            // bound card in.
            if (delayTimer != null) {
                delayTimer.cancel();
            }

            // The delay is configured in seconds; for example 3 becomes 3000 milliseconds before
            // slideIn runs on the main dispatcher.
            delayTimer = WorkerPool.instance.postOnceDelayed(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    slideIn();
                }
            }, delaySeconds * 1000);
        }


    }

    /**
     * Slides the strip left off its place while the card moves in from the left. With a strip 200
     * pixels wide, offset is 230: at the end the strip sits at -230 and the card at -230 + 230 =
     * 0.
     */
    void slideIn() {
        if (goodsContainer == null || textContainer == null) {
            return;
        }
        textContainer.setVisibility(View.VISIBLE);
        goodsContainer.setVisibility(View.VISIBLE);
        // The animation runs only when the inherited entity field has materials; otherwise both
        // containers are just made visible.
        if (entity != null && entity.getMaterials() != null && !entity.getMaterials().isEmpty()) {
            goodsContainer.setVisibility(View.VISIBLE);

            final int offset = textContainer.getWidth() + 30;

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, offset);


            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float x = (float) animation.getAnimatedValue();

                    textContainer.setTranslationX(-x);
                    goodsContainer.setTranslationX(-offset + x);
                }
            });
            slideState = 1;
            valueAnimator.setDuration(500);
            valueAnimator.start();
        }


        // Cleared after use, so a later render sees no stale handle and a direct call leaves no
        // post pending.
        if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer = null;
        }
    }

    /**
     * Reverse of slideIn: over 500 ms the card travels from 0 to -offset while the strip returns
     * from -offset to 0, and slideState becomes 2.
     */
    void slideOut() {
        if (goodsContainer == null || textContainer == null) {
            return;
        }
        textContainer.setVisibility(View.VISIBLE);
        goodsContainer.setVisibility(View.VISIBLE);
        // Without materials on the inherited entity both containers stay visible and no animation
        // starts.
        if (entity == null || entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            return;
        }
        goodsContainer.setVisibility(View.VISIBLE);
        final int offset = textContainer.getWidth() + 30;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, offset);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();

                goodsContainer.setTranslationX(-x);
                textContainer.setTranslationX(-offset + x);
            }
        });
        slideState = 2;
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }
}
