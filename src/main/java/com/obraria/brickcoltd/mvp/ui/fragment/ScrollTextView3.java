/*
 * Shows a list of JSON items in eight slots and, on a timer, slides two containers up to bring in
 * a new batch. setList copies the items, and startScroll fills the slots with the first entries.
 * Once the copy holds more than three entries, startScroll posts a runnable that every 3000 ms
 * refills all eight slots with consecutive indices and animates ll1 and ll2 by offsetY over 300
 * ms. The runnable uses isShow to alternate between two fill orders and two animation directions,
 * and keeps the next index between ticks in position. Each slot's container is tagged with its
 * item's id, and a tap passes that id to the registered listener; setList must run before
 * startScroll, since both read list.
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

/**
 * The inflated layout supplies eight slots, and each slot is a group of five views sharing a
 * suffix that itemShow fills together.
 */
public class ScrollTextView3 extends LinearLayout {

    /**
     * Assigned by every constructor; itemShow returns early when it is null.
     */
    private Context context;

    /**
     * 产品列表
     */
    private JSONArray list;

    /**
     * 是否正序轮播
     */
    private boolean isShow = false;

    /**
     * 轮播列表下标
     */
    private int position = 0;

    /**
     * 偏移量
     */
    private int offsetY = DensityUtil.dp2px(180.0F);

    /**
     * 是否已添加Runnable标记，是否已添加到队列
     */
    private boolean hasPostRunnable = false;

    /**
     * The slot suffixes are 1, 11, 111, 1111 and 2, 22, 222, 2222; views with the same suffix
     * across these four declarations form one slot, and these views show or hide the item's
     * sub_station_tag text.
     */
    private SunLineaLayoutView sllBanner1,sllBanner11,sllBanner111,sllBanner1111,sllBanner2,sllBanner22,sllBanner222,sllBanner2222;
    /**
     * ivTop views show the rank badge for list indices 0 to 2, and ivBanner views receive the
     * item's img_url.
     */
    private ImageView ivTop1,ivTop11,ivTop111,ivTop1111,ivTop2,ivTop22,ivTop222,ivTop2222,ivBanner1,ivBanner11,ivBanner111,ivBanner1111,ivBanner2,ivBanner22,ivBanner222,ivBanner2222;
    /**
     * Item names; itemShow sets their line limit to one or two depending on whether the tag view
     * is shown.
     */
    private TextView mBannerTV1,mBannerTV11,mBannerTV111,mBannerTV1111,mBannerTV2,mBannerTV22,mBannerTV222,mBannerTV2222;
    /**
     * Clickable containers whose tag holds the item id, read back by the listeners registered in
     * the constructor.
     */
    private LinearLayout llBanner1,llBanner11,llBanner111,llBanner1111,llBanner2,llBanner22,llBanner222,llBanner2222;

    /**
     * Translated on each tick together with ll2, so that one slides out while the other slides in.
     */
    private LinearLayout ll1;
    private LinearLayout ll2;

    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * view, and the runnable and its animators run there.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * Delegates to the two-argument constructor, which passes a zero style to the three-argument
     * one where the real setup happens.
     */
    public ScrollTextView3(Context context) {
        this(context, null);
        this.context = context;
    }

    public ScrollTextView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public ScrollTextView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Inflates with this as the root, so the layout's views become children of this view and
        // the lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_scroll_text_layout3, this);
        sllBanner1 = (SunLineaLayoutView) view.findViewById(R.id.sll_banner1);
        sllBanner11 = (SunLineaLayoutView) view.findViewById(R.id.sll_banner11);
        sllBanner111 = (SunLineaLayoutView) view.findViewById(R.id.sll_banner111);
        sllBanner1111 = (SunLineaLayoutView) view.findViewById(R.id.sll_banner1111);
        sllBanner2 = (SunLineaLayoutView) view.findViewById(R.id.sll_banner2);
        sllBanner22 = (SunLineaLayoutView) view.findViewById(R.id.sll_banner22);
        sllBanner222 = (SunLineaLayoutView) view.findViewById(R.id.sll_banner222);
        sllBanner2222 = (SunLineaLayoutView) view.findViewById(R.id.sll_banner2222);

        ivTop1 = (ImageView)view.findViewById(R.id.iv_top1);
        ivTop11 = (ImageView)view.findViewById(R.id.iv_top11);
        ivTop111 = (ImageView)view.findViewById(R.id.iv_top111);
        ivTop1111 = (ImageView)view.findViewById(R.id.iv_top1111);
        ivTop2 = (ImageView)view.findViewById(R.id.iv_top2);
        ivTop22 = (ImageView)view.findViewById(R.id.iv_top22);
        ivTop222 = (ImageView)view.findViewById(R.id.iv_top222);
        ivTop2222 = (ImageView)view.findViewById(R.id.iv_top2222);

        mBannerTV1 = (TextView)view.findViewById(R.id.tv_banner1);
        mBannerTV11 = (TextView)view.findViewById(R.id.tv_banner11);
        mBannerTV111 = (TextView)view.findViewById(R.id.tv_banner111);
        mBannerTV1111 = (TextView)view.findViewById(R.id.tv_banner1111);
        mBannerTV2 = (TextView)view.findViewById(R.id.tv_banner2);
        mBannerTV22 = (TextView)view.findViewById(R.id.tv_banner22);
        mBannerTV222 = (TextView)view.findViewById(R.id.tv_banner222);
        mBannerTV2222 = (TextView)view.findViewById(R.id.tv_banner2222);

        llBanner1 = (LinearLayout)view.findViewById(R.id.ll_banner1);
        llBanner11 = (LinearLayout)view.findViewById(R.id.ll_banner11);
        llBanner111 = (LinearLayout)view.findViewById(R.id.ll_banner111);
        llBanner1111 = (LinearLayout)view.findViewById(R.id.ll_banner1111);
        llBanner2 = (LinearLayout)view.findViewById(R.id.ll_banner2);
        llBanner22 = (LinearLayout)view.findViewById(R.id.ll_banner22);
        llBanner222 = (LinearLayout)view.findViewById(R.id.ll_banner222);
        llBanner2222 = (LinearLayout)view.findViewById(R.id.ll_banner2222);

        ivBanner1 = (ImageView)view.findViewById(R.id.iv_banner1);
        ivBanner11 = (ImageView)view.findViewById(R.id.iv_banner11);
        ivBanner111 = (ImageView)view.findViewById(R.id.iv_banner111);
        ivBanner1111 = (ImageView)view.findViewById(R.id.iv_banner1111);

        ivBanner2 = (ImageView)view.findViewById(R.id.iv_banner2);
        ivBanner22 = (ImageView)view.findViewById(R.id.iv_banner22);
        ivBanner222 = (ImageView)view.findViewById(R.id.iv_banner222);
        ivBanner2222 = (ImageView)view.findViewById(R.id.iv_banner2222);

        ll1 = (LinearLayout)view.findViewById(R.id.ll1);
        ll2 = (LinearLayout)view.findViewById(R.id.ll2);


        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {

                // Toggled before anything else, so the first tick after startScroll runs with
                // isShow true.
                isShow = !isShow;
                // Resets a stored index at or past the last index, for example when setList has
                // installed a shorter list; the last index holds the appended copy of item 0, so
                // the runnable never shows it.
                if (position >= list.length() - 1) {
                    position = 0;
                }
                //显示新的item
                if (isShow) {//取反是顺序
                    //先填充1和2布局
                    itemShow(mBannerTV1,ivBanner1,llBanner1,sllBanner1,ivTop1,position);
                    // After each slot the index advances and wraps to 0 when it reaches length -
                    // 1. Tracing 5 caller items (length 6) from position 0, slots 1, 11, 111,
                    // 1111, 2, 22, 222, 2222 get 0, 1, 2, 3, 4, 0, 1, 2.
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }
                    itemShow(mBannerTV11,ivBanner11,llBanner11,sllBanner11,ivTop11,position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }
                    itemShow(mBannerTV111,ivBanner111,llBanner111,sllBanner111,ivTop111,position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }
                    itemShow(mBannerTV1111,ivBanner1111,llBanner1111,sllBanner1111,ivTop1111,position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }
                    itemShow(mBannerTV2,ivBanner2,llBanner2,sllBanner2,ivTop2,position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }
                    itemShow(mBannerTV22,ivBanner22,llBanner22,sllBanner22,ivTop22,position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }
                    itemShow(mBannerTV222,ivBanner222,llBanner222,sllBanner222,ivTop222,position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }
                    // The last slot does not advance position, so the next tick starts with the
                    // index shown here; in the trace above position stays 2.
                    itemShow(mBannerTV2222,ivBanner2222,llBanner2222,sllBanner2222,ivTop2222,position);
                } else {//倒序
                    // Same walk with the second group filled first. Continuing the trace from 2:
                    // slots 2, 22, 222, 2222 get 2, 3, 4, 0, then slots 1, 11, 111, 1111 get 1, 2,
                    // 3, 4, and position ends at 4.
                    itemShow(mBannerTV2,ivBanner2,llBanner2,sllBanner2,ivTop2,position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }

                    itemShow(mBannerTV22,ivBanner22,llBanner22,sllBanner22,ivTop22,position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }

                    itemShow(mBannerTV222,ivBanner222,llBanner222,sllBanner222,ivTop222,position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }

                    itemShow(mBannerTV2222,ivBanner2222,llBanner2222,sllBanner2222,ivTop2222,position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }

                    itemShow(mBannerTV1,ivBanner1,llBanner1,sllBanner1,ivTop1,position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }

                    itemShow(mBannerTV11,ivBanner11,llBanner11,sllBanner11,ivTop11,position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }

                    itemShow(mBannerTV111,ivBanner111,llBanner111,sllBanner111,ivTop111,position);
                    position++;
                    if (position == list.length() - 1) {
                        position = 0;
                    }

                    itemShow(mBannerTV1111,ivBanner1111,llBanner1111,sllBanner1111,ivTop1111,position);
                }
                //平移动画显示新的item，同时移除之前的item
                startY1 = isShow ? 0 : offsetY;
                endY1 = isShow ? -offsetY : 0;
                // With isShow true, ll1 moves from 0 to -offsetY and ll2 from offsetY to 0;
                // otherwise ll1 moves from offsetY to 0 and ll2 from 0 to -offsetY. Both always
                // move up by offsetY, and the two containers take turns being in view.
                ObjectAnimator animator = ObjectAnimator.ofFloat(ll1, "translationY", startY1, endY1);
                animator.setDuration(300).start();

                startY2 = isShow ? offsetY : 0;
                endY2 = isShow ? 0 : -offsetY;
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(ll2, "translationY", startY2, endY2);
                animator2.setDuration(300).start();

                // Reposts itself, so the loop keeps running until stopScroll, or a startScroll
                // with three or fewer entries, removes it from the handler.
                handler.postDelayed(runnable, 3000);
            }

        };

        // Each of the eight listeners reads the id string that itemShow stored as its container's
        // tag and forwards it through onTv1Click. Before the first fill the tag is null, and with
        // no listener set the tap does nothing.
        llBanner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) llBanner1.getTag();
                if (onClickListener != null) {
                    onClickListener.onTv1Click(id);
                }
            }
        });

        llBanner11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) llBanner11.getTag();
                if (onClickListener != null) {
                    onClickListener.onTv1Click(id);
                }
            }
        });

        llBanner111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) llBanner111.getTag();
                if (onClickListener != null) {
                    onClickListener.onTv1Click(id);
                }
            }
        });

        llBanner1111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) llBanner1111.getTag();
                if (onClickListener != null) {
                    onClickListener.onTv1Click(id);
                }
            }
        });

        llBanner2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) llBanner2.getTag();
                if (onClickListener != null) {
                    onClickListener.onTv1Click(id);
                }
            }
        });

        llBanner22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) llBanner22.getTag();
                if (onClickListener != null) {
                    onClickListener.onTv1Click(id);
                }
            }
        });

        llBanner222.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) llBanner222.getTag();
                if (onClickListener != null) {
                    onClickListener.onTv1Click(id);
                }
            }
        });

        llBanner2222.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) llBanner2222.getTag();
                if (onClickListener != null) {
                    onClickListener.onTv1Click(id);
                }
            }
        });

    }

    /**
     * Returns the internal copy, which includes the appended copy of item 0 when the caller's list
     * had more than one item.
     */
    public JSONArray getList() {
        return list;
    }

    //每个动画和显示时间的标记
    private int startY1, startY2;
    /**
     * Scratch values written by each tick just before it builds the two animators.
     */
    private int endY1, endY2;

    /**
     * Keeps a copy of the caller's array, and when it holds more than one item appends another
     * reference to item 0 at the copy's end. The scroll code resets to 0 whenever position reaches length
     * - 1, so that appended copy is never shown. For example, 5 items become length 6, and
     * positions cycle 0..4.
     */
    public void setList(JSONArray list) {
        // Replaces any earlier list while position and isShow keep their values; the runnable's
        // first check resets a position that is too large for the new list.
        this.list = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            this.list.put(list.opt(i));
        }
        if (list.length() > 1) {
            this.list.put(list.optJSONObject(0));
        }
    }

    /**
     * 填充显示Item布局
     *
     * @param mBannerTV        TextView
     * @param ivBanner         ImageView
     * @param llBanner      Layout
     * @param iv               SunLineaLayoutView
     * @param ivTop         ImageView
     * @param position         与字符串下标对应的item position
     */
    private void itemShow(TextView mBannerTV,
                          ImageView ivBanner, LinearLayout llBanner,
                          SunLineaLayoutView iv, ImageView ivTop, int position) {

        if (context == null) return;
        // optString yields empty text when a key is absent, so a missing name shows as blank.
        mBannerTV.setText(list.optJSONObject(position).optString("name"));
        String url = list.optJSONObject(position).optString("img_url");
        GlideWithLineUtils.setImage(context, ivBanner, url);
        // Stored as a String because every click listener casts the tag back to String.
        llBanner.setTag(list.optJSONObject(position).optString("id"));
        // optString renders a JSON null as the text null, so both that and an empty value count as
        // no tag. In that case the tag view hides and the name may take two lines; otherwise the
        // tag shows and the name is cut to one line.
        if (list.optJSONObject(position).optString("sub_station_tag").equals("null") || TextUtils.isEmpty(list.optJSONObject(position).optString("sub_station_tag"))) {
            iv.setVisibility(View.GONE);
            mBannerTV.setMaxLines(2);
        } else {
            iv.setVisibility(View.VISIBLE);
            iv.setSunName(list.optJSONObject(position).optString("sub_station_tag"));
            mBannerTV.setMaxLines(1);
        }
        // The ellipsis marks text cut off by whichever line limit was just set.
        mBannerTV.setEllipsize(TextUtils.TruncateAt.END);
        //设置Top
        ivTop.setVisibility(View.GONE);
        // The badge is hidden first, then shown only for list indices 0, 1 and 2, each with its
        // own image. The badge therefore follows the first three entries of the list to whatever
        // slot they land in, and a slot refilled with a later index loses a badge it had.
        if (position == 0) {
            ivTop.setVisibility(View.VISIBLE);
            ivTop.setBackgroundResource(R.mipmap.ic_top_1);
        }
        if (position == 1) {
            ivTop.setVisibility(View.VISIBLE);
            ivTop.setBackgroundResource(R.mipmap.ic_top_2);
        }
        if (position == 2) {
            ivTop.setVisibility(View.VISIBLE);
            ivTop.setBackgroundResource(R.mipmap.ic_top_3);
        }
    }

    /**
     * Reads list, so setList must have run first. It fills every slot with item 0 and then refills
     * them by the copy's length: with four or more entries each group gets indices 0 to 3, and
     * shorter copies reuse index 0 as listed below. An empty list leaves the slots and any posted
     * runnable untouched. position is not reset, so a resumed timer continues from its stored
     * index.
     */
    public void startScroll() {
        if (list.length() > 0) {
            itemShow(mBannerTV1,ivBanner1,llBanner1,sllBanner1,ivTop1,0);
            itemShow(mBannerTV11,ivBanner11,llBanner11,sllBanner11,ivTop11,0);
            itemShow(mBannerTV111,ivBanner111,llBanner111,sllBanner111,ivTop111,0);
            itemShow(mBannerTV1111,ivBanner1111,llBanner1111,sllBanner1111,ivTop1111,0);

            itemShow(mBannerTV2,ivBanner2,llBanner2,sllBanner2,ivTop2,0);
            itemShow(mBannerTV22,ivBanner22,llBanner22,sllBanner22,ivTop22,0);
            itemShow(mBannerTV222,ivBanner222,llBanner222,sllBanner222,ivTop222,0);
            itemShow(mBannerTV2222,ivBanner2222,llBanner2222,sllBanner2222,ivTop2222,0);
            if(list.length()==1){
                itemShow(mBannerTV1,ivBanner1,llBanner1,sllBanner1,ivTop1,0);
                itemShow(mBannerTV11,ivBanner11,llBanner11,sllBanner11,ivTop11,0);
                itemShow(mBannerTV111,ivBanner111,llBanner111,sllBanner111,ivTop111,0);
                itemShow(mBannerTV1111,ivBanner1111,llBanner1111,sllBanner1111,ivTop1111,0);

                itemShow(mBannerTV2,ivBanner2,llBanner2,sllBanner2,ivTop2,0);
                itemShow(mBannerTV22,ivBanner22,llBanner22,sllBanner22,ivTop22,0);
                itemShow(mBannerTV222,ivBanner222,llBanner222,sllBanner222,ivTop222,0);
                itemShow(mBannerTV2222,ivBanner2222,llBanner2222,sllBanner2222,ivTop2222,0);

            }else if(list.length()==2){
                itemShow(mBannerTV1,ivBanner1,llBanner1,sllBanner1,ivTop1,0);
                itemShow(mBannerTV11,ivBanner11,llBanner11,sllBanner11,ivTop11,1);
                itemShow(mBannerTV111,ivBanner111,llBanner111,sllBanner111,ivTop111,0);
                itemShow(mBannerTV1111,ivBanner1111,llBanner1111,sllBanner1111,ivTop1111,0);

                itemShow(mBannerTV2,ivBanner2,llBanner2,sllBanner2,ivTop2,0);
                itemShow(mBannerTV22,ivBanner22,llBanner22,sllBanner22,ivTop22,1);
                itemShow(mBannerTV222,ivBanner222,llBanner222,sllBanner222,ivTop222,0);
                itemShow(mBannerTV2222,ivBanner2222,llBanner2222,sllBanner2222,ivTop2222,0);

            }else if(list.length()==3){
                itemShow(mBannerTV1,ivBanner1,llBanner1,sllBanner1,ivTop1,0);
                itemShow(mBannerTV11,ivBanner11,llBanner11,sllBanner11,ivTop11,1);
                itemShow(mBannerTV111,ivBanner111,llBanner111,sllBanner111,ivTop111,2);
                itemShow(mBannerTV1111,ivBanner1111,llBanner1111,sllBanner1111,ivTop1111,0);

                itemShow(mBannerTV2,ivBanner2,llBanner2,sllBanner2,ivTop2,0);
                itemShow(mBannerTV22,ivBanner22,llBanner22,sllBanner22,ivTop22,1);
                itemShow(mBannerTV222,ivBanner222,llBanner222,sllBanner222,ivTop222,2);
                itemShow(mBannerTV2222,ivBanner2222,llBanner2222,sllBanner2222,ivTop2222,0);

            }else{
                itemShow(mBannerTV1,ivBanner1,llBanner1,sllBanner1,ivTop1,0);
                itemShow(mBannerTV11,ivBanner11,llBanner11,sllBanner11,ivTop11,1);
                itemShow(mBannerTV111,ivBanner111,llBanner111,sllBanner111,ivTop111,2);
                itemShow(mBannerTV1111,ivBanner1111,llBanner1111,sllBanner1111,ivTop1111,3);

                itemShow(mBannerTV2,ivBanner2,llBanner2,sllBanner2,ivTop2,0);
                itemShow(mBannerTV22,ivBanner22,llBanner22,sllBanner22,ivTop22,1);
                itemShow(mBannerTV222,ivBanner222,llBanner222,sllBanner222,ivTop222,2);
                itemShow(mBannerTV2222,ivBanner2222,llBanner2222,sllBanner2222,ivTop2222,3);
            }
            // Three caller items give a copy of length 4, which is enough to scroll; two caller
            // items give length 3, and the view stays still.
            if (list.length() > 3) {
                // Without this flag, a second call would post another copy of the runnable, and
                // two refill loops would run on the same handler.
                if (!hasPostRunnable) {
                    hasPostRunnable = true;
                    handler.postDelayed(runnable, 3000);
                }
            } else {
                // A short list removes any queued runnable, and the flag is cleared to let a later
                // call with a longer list start it.
                handler.removeCallbacks(runnable);
                hasPostRunnable = false;
            }
        }
    }

    /**
     * 停止轮播
     */
    public void stopScroll() {
        // Clearing the flag lets a later startScroll post the runnable again.
        handler.removeCallbacks(runnable);
        hasPostRunnable = false;
    }

    /**
     * 自定义点击事件
     */
    private OnClickListener onClickListener;

    /**
     * OnClickListener here names the nested interface, so this overloads View.setOnClickListener
     * instead of overriding it, and only taps on the eight slot containers reach this listener.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the id of the tapped item, taken from its container's tag; every slot reports
     * through the same method.
     */
    public interface OnClickListener {

        void onTv1Click(String id);
    }

}
