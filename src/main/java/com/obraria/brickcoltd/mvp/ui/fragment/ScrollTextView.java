/*
 * Rotates entries from a JSON list through four banner slots split across two containers, ll1 and
 * ll2, which slide vertically to swap places every three seconds. setList copies the data,
 * startScroll fills all four slots and, when the copy holds more than two entries, posts a
 * self-repeating runnable on a Handler. Each run flips isShow, fills the four slots in an order
 * chosen by isShow while advancing a shared position index, and animates both containers by
 * offsetY. stopScroll removes the pending run; taps on a slot report the item id stored in that
 * slot's tag.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baselibrary.utils.DensityUtil;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import org.json.JSONArray;

public class ScrollTextView extends LinearLayout {
    private Context context;
    /**
     * Flipped at the start of each run; true means ll2 slides in and ll1 slides out, false the
     * reverse.
     */
    private boolean isShow = false;

    private JSONArray list;
    /**
     * Shared cursor into list across runs; each run leaves it on the last index it showed, so the
     * next run starts by showing that index again.
     */
    private int position = 0;
    /**
     * Distance in pixels, converted from 75dp, that each container travels per swap.
     */
    private int offsetY = DensityUtil.dp2px(75);

    /**
     * Guards startScroll from posting the runnable a second time while one is already pending.
     */
    private boolean hasPostRunnable = false;
    private SunLineaLayoutView sllBanner1;
    private SunLineaLayoutView sllBanner11;
    private SunLineaLayoutView sllBanner2;
    private SunLineaLayoutView sllBanner22;
    private ImageView ivTop1;
    private ImageView ivTop11;
    private ImageView ivTop2;
    private ImageView ivTop22;
    private TextView mBannerTV1;
    private TextView mBannerTV11;
    private TextView mBannerTV2;
    private TextView mBannerTV22;
    private LinearLayout llBanner1;
    private LinearLayout llBanner11;
    private LinearLayout llBanner2;
    private LinearLayout llBanner22;
    private ImageView ivBanner1;
    private ImageView ivBanner11;
    private ImageView ivBanner2;
    private ImageView ivBanner22;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private int startY1;
    private int startY2;
    private int endY1;
    private int endY2;
    /**
     * Created with no looper argument, so it runs the runnable on the thread that constructed this
     * view.
     */
    private Handler handler;
    private Runnable runnable;

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onTv1Click(String id);
    }

    public ScrollTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_scroll_text_layout, this);
        sllBanner1 = view.findViewById(R.id.sll_banner1);
        sllBanner11 = view.findViewById(R.id.sll_banner11);
        sllBanner2 = view.findViewById(R.id.sll_banner2);
        sllBanner22 = view.findViewById(R.id.sll_banner22);

        ivTop1 = view.findViewById(R.id.iv_top1);
        ivTop11 = view.findViewById(R.id.iv_top11);
        ivTop2 = view.findViewById(R.id.iv_top2);
        ivTop22 = view.findViewById(R.id.iv_top22);

        mBannerTV1 = view.findViewById(R.id.tv_banner1);
        mBannerTV11 = view.findViewById(R.id.tv_banner11);
        mBannerTV2 = view.findViewById(R.id.tv_banner2);
        mBannerTV22 = view.findViewById(R.id.tv_banner22);
        llBanner1 = view.findViewById(R.id.ll_banner1);
        llBanner11 = view.findViewById(R.id.ll_banner11);
        llBanner2 = view.findViewById(R.id.ll_banner2);
        llBanner22 = view.findViewById(R.id.ll_banner22);
        ivBanner1 = view.findViewById(R.id.iv_banner1);
        ivBanner11 = view.findViewById(R.id.iv_banner11);
        ivBanner2 = view.findViewById(R.id.iv_banner2);
        ivBanner22 = view.findViewById(R.id.iv_banner22);
        ll1 = view.findViewById(R.id.ll1);
        ll2 = view.findViewById(R.id.ll2);
        handler = new Handler();
        // Example with a caller list A,B,C,D (copy A,B,C,D,A, length 5): the first run fills slots
        // 1, 11, 2, 22 with indexes 0..3 and leaves position at 3; the second fills 2 with 3,
        // wraps to 0 when position reaches 4, then fills 22, 1, 11 with 0, 1, 2.
        runnable = new Runnable() {
            @Override
            public void run() {
                isShow = !isShow;
                // Wraps once position reaches the last index, so the cursor returns to 0 instead
                // of landing on the final entry.
                if (position == list.length() - 1) {
                    position = 0;
                }
                // The fill order differs by pass, so the first two items of each run go to the
                // slots in one container and the next two to the slots in the other.
                if (isShow) {
                    itemShow(mBannerTV1, ivBanner1, llBanner1, sllBanner1, ivTop1, position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }
                    itemShow(mBannerTV11, ivBanner11, llBanner11, sllBanner11, ivTop11, position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }
                    itemShow(mBannerTV2, ivBanner2, llBanner2, sllBanner2, ivTop2, position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }
                    itemShow(mBannerTV22, ivBanner22, llBanner22, sllBanner22, ivTop22, position);
                } else {
                    itemShow(mBannerTV2, ivBanner2, llBanner2, sllBanner2, ivTop2, position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }
                    itemShow(mBannerTV22, ivBanner22, llBanner22, sllBanner22, ivTop22, position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }
                    itemShow(mBannerTV1, ivBanner1, llBanner1, sllBanner1, ivTop1, position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }
                    itemShow(mBannerTV11, ivBanner11, llBanner11, sllBanner11, ivTop11, position);
                }
                // ll1 goes 0 to -offsetY when isShow is true, or offsetY to 0 when false, over 300
                // ms.
                startY1 = isShow ? 0 : offsetY;
                endY1 = isShow ? -offsetY : 0;
                ObjectAnimator.ofFloat(ll1, "translationY", startY1, endY1).setDuration(300).start();

                // ll2 mirrors ll1: offsetY to 0 when isShow is true, 0 to -offsetY when false.
                startY2 = isShow ? offsetY : 0;
                endY2 = isShow ? 0 : -offsetY;
                ObjectAnimator.ofFloat(ll2, "translationY", startY2, endY2).setDuration(300).start();

                // Reposts itself, so rotation continues until stopScroll or startScroll removes
                // the callback.
                handler.postDelayed(runnable, 3000);
            }
        };

        // Each slot sends the item id that itemShow stored in its tag, as a String.
        llBanner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id2 = (String) llBanner1.getTag();
                if (onClickListener != null) {
                    onClickListener.onTv1Click(id2);
                }
            }
        });
        llBanner11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id2 = (String) llBanner11.getTag();
                if (onClickListener != null) {
                    onClickListener.onTv1Click(id2);
                }
            }
        });
        llBanner2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id2 = (String) llBanner2.getTag();
                if (onClickListener != null) {
                    onClickListener.onTv1Click(id2);
                }
            }
        });
        llBanner22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id2 = (String) llBanner22.getTag();
                if (onClickListener != null) {
                    onClickListener.onTv1Click(id2);
                }
            }
        });
    }

    /**
     * Returns the internal copy built by setList, including the repeated first item when there is
     * one.
     */
    public JSONArray getList() {
        return list;
    }

    /**
     * Keeps a copy of the caller's array, so the caller's array is not changed; with more than one
     * element the copy gets another reference to the first at its end.
     */
    public void setList(JSONArray list) {
        this.list = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            this.list.put(list.opt(i));
        }
        // Resets the shared cursor so a new list starts rotating from its first entry.
        position = 0;
        // Repeat the first item at the end so the rotation can wrap around
        if (list.length() > 1)
            this.list.put(list.optJSONObject(0));
    }

    /**
     * Fills one slot from the entry at position, reading its name, img_url, id and sub_station_tag
     * fields; skipped if context is null.
     */
    private void itemShow(TextView textView,
                          ImageView imageView,
                          LinearLayout linearLayout,
                          SunLineaLayoutView sunLineaLayoutView,
                          ImageView ivTop,
                          int position) {
        if (context == null) {
            return;
        }
        textView.setText(list.optJSONObject(position).optString("name"));
        String pic_url = list.optJSONObject(position).optString("img_url");
        GlideWithLineUtils.setImage(context, imageView, pic_url);
        // The id is kept on the clickable container so its click handler can report it without
        // holding the index.
        linearLayout.setTag(list.optJSONObject(position).optString("id"));

        // Without a tag the name may use two lines; with one, the tag view takes space and the
        // name is limited to one line, ending in an ellipsis.
        if (list.optJSONObject(position).optString("sub_station_tag").equals("null")
                || TextUtils.isEmpty(list.optJSONObject(position).optString("sub_station_tag"))) {
            sunLineaLayoutView.setVisibility(GONE);
            textView.setMaxLines(2);
        } else {
            sunLineaLayoutView.setVisibility(VISIBLE);
            sunLineaLayoutView.setSunName(list.optJSONObject(position).optString("sub_station_tag"));
            textView.setMaxLines(1);
        }
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // Hidden first so a recycled slot loses an earlier badge; indexes 0, 1 and 2 show the
        // ic_top_1, ic_top_2 and ic_top_3 images.
        ivTop.setVisibility(GONE);
        if (position == 0) {
            ivTop.setVisibility(VISIBLE);
            ivTop.setBackgroundResource(R.mipmap.ic_top_1);
        }
        if (position == 1) {
            ivTop.setVisibility(VISIBLE);
            ivTop.setBackgroundResource(R.mipmap.ic_top_2);
        }
        if (position == 2) {
            ivTop.setVisibility(VISIBLE);
            ivTop.setBackgroundResource(R.mipmap.ic_top_3);
        }
    }

    /**
     * setList must be called first, since this reads list.length(); an empty list leaves the slots
     * untouched and schedules nothing.
     */
    public void startScroll() {
        if (list.length() > 0) {
            itemShow(mBannerTV1, ivBanner1, llBanner1, sllBanner1, ivTop1, 0);
            itemShow(mBannerTV11, ivBanner11, llBanner11, sllBanner11, ivTop11, 0);
            itemShow(mBannerTV2, ivBanner2, llBanner2, sllBanner2, ivTop2, 0);
            itemShow(mBannerTV22, ivBanner22, llBanner22, sllBanner22, ivTop22, 0);
            // A length of 1 only arises from a one-item caller list, as setList adds no repeat
            // then; all four slots show that item.
            if (list.length() == 1) {
                itemShow(mBannerTV1, ivBanner1, llBanner1, sllBanner1, ivTop1, 0);
                itemShow(mBannerTV11, ivBanner11, llBanner11, sllBanner11, ivTop11, 0);
                itemShow(mBannerTV2, ivBanner2, llBanner2, sllBanner2, ivTop2, 0);
                itemShow(mBannerTV22, ivBanner22, llBanner22, sllBanner22, ivTop22, 0);
            } else if (list.length() >= 2) {
                itemShow(mBannerTV1, ivBanner1, llBanner1, sllBanner1, ivTop1, 0);
                itemShow(mBannerTV11, ivBanner11, llBanner11, sllBanner11, ivTop11, 1);
                itemShow(mBannerTV2, ivBanner2, llBanner2, sllBanner2, ivTop2, 0);
                itemShow(mBannerTV22, ivBanner22, llBanner22, sllBanner22, ivTop22, 1);
            }
            // Any caller list of two or more items gives a copy longer than two, which starts the
            // rotation.
            if (list.length() > 2) {
                if (!hasPostRunnable) {
                    hasPostRunnable = true;
                    handler.postDelayed(runnable, 3000);
                }
            } else {
                // Too few entries to rotate, so any pending run from an earlier list is cancelled.
                handler.removeCallbacks(runnable);
                hasPostRunnable = false;
            }
        }
    }

    /**
     * Clears the guard so a later startScroll can post the runnable again.
     */
    public void stopScroll() {
        handler.removeCallbacks(runnable);
        hasPostRunnable = false;
    }

    /**
     * Takes this view's own OnClickListener, which receives the item id, not the
     * View.OnClickListener of the superclass.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
