/*
 * Supplies cart rows to an AdapterView, binding one GetCartGoodsBean.DataBean.DataListBean per
 * row: selection icon, delivery tag, image, name, property text, price and a NumSelectView
 * quantity picker. Rows are reused through a ViewHolder stored as the row view's tag, which setMax
 * also reads to reach a row on screen. The index field tracks the row whose quantity picker has
 * focus; touch or focus on a picker sets it, and only that row forwards quantity changes to the
 * OnTextChangeListener. Selection, row and delete clicks go to the caller's OnClickListener by
 * position, while a long press toggles an item's delete mode in place and redraws the list.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.GetCartGoodsBean;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.weight.NumSelectView;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MyCartAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so the caller, getList and this adapter share one list;
     * getCount reads its size directly, so it must not be null.
     */
    private List<GetCartGoodsBean.DataBean.DataListBean> list;
    private Context context;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetCartGoodsBean.DataBean.DataListBean getItem(int i) {
        // An empty list gives null instead of an IndexOutOfBoundsException; any other out-of-range
        // index still throws from list.get.
        if (list.size() == 0) {
            return null;
        }
        return list.get(i);
    }

    /**
     * Position of the row whose quantity picker has focus, or -1 for none; set by
     * setFocusedPosition and by touch or focus on a picker, and compared both in getView and in
     * the text-change callback.
     */
    private int index = -1;
    /**
     * Reset at the start of every getView call, so it holds only the holder of the row bound most
     * recently.
     */
    private ViewHolder holder;


    public List<GetCartGoodsBean.DataBean.DataListBean> getList() {
        return list;
    }

    public MyCartAdapter(Context context, List<GetCartGoodsBean.DataBean.DataListBean> list) {
        this.context = context;
        this.list = list;
        new ArrayList<>();
    }

    public void setFocusedPosition(int p) {
        index = p;
    }

    /**
     * The list the rows are bound into, where setMax finds the row of a position.
     */
    private ViewGroup parent;

    /**
     * Sets the quantity of the row at the position when that row is on screen; a row off screen,
     * or a list not yet drawn, has no view to set.
     */
    public void setMax(int position, int defNum) {
        // getChildAt counts visible children only, so the position is shifted by the first visible
        // one: with rows 10 to 17 on screen, position 12 maps to child 2, and a position outside
        // that window gives null. The cast requires parent to be an AdapterView.
        View row = parent == null ? null : parent.getChildAt(position - ((AdapterView<?>) parent).getFirstVisiblePosition());
        if (row != null) {
            ((ViewHolder) row.getTag()).llNum.setDefNum(defNum);
        }
    }

    public int getFocusedPosition() {
        return index;
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an item's id changes when rows before it are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         holder = null;
         // Remembered so setMax can later find rows among the children of this same list.
         this.parent = parent;

        // Quantity and max are set only when a row view is inflated: setDefNum fires the
        // NumSelectView text listener, and on a reused view that is still the listener of its
        // previous bind, which would send this item's count for that earlier row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_cart, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            //设置当前的购买数量
            holder.llNum.setDefNum(getItem(position).getGoods_count());
            holder.llNum.setMax(getItem(position).getGoods_num_max());
        } else {
            // A reused row keeps the quantity and max set when it was inflated; nothing below
            // resets them.
            holder = (ViewHolder) convertView.getTag();
        }
        // Every visibility branch below sets both the shown and the hidden state, because a reused
        // row may still show the previous item's tag or icon.
        if (TextUtils.isEmpty(getItem(position).getGoods_delivery_tag())){
            holder.llGoodsType.setVisibility(View.GONE);
        }else {
            holder.llGoodsType.setVisibility(View.VISIBLE);
            holder.tvGoodsType.setText(getItem(position).getGoods_delivery_tag());
        }

        // Any nonzero value shows the icon.
        if (getItem(position).getIs_ccl_mode()==0){
            holder.ivCcl.setVisibility(View.GONE);
        }else{
            holder.ivCcl.setVisibility(View.VISIBLE);
        }


        //是否被选中
        if (getItem(position).isSelect()) {
            //选中
            holder.ivSelect.setImageResource(R.mipmap.ic_cart_selected_new);
        } else {
            //未选中
            holder.ivSelect.setImageResource(R.mipmap.ic_cart_no_select_new);
        }
        //是否可删除
        if (getItem(position).isCanDelete()) {
            holder.llView.setVisibility(View.VISIBLE);
        } else {
            holder.llView.setVisibility(View.GONE);
        }

        // The literal text "null" counts as no tag and hides the view, just like an empty string.
        if (!TextUtils.isEmpty(getItem(position).getSub_station_tag())&&!getItem(position).getSub_station_tag().equals("null")){
            holder.sll.setVisibility(View.VISIBLE);
            holder.sll.setSunName(getItem(position).getSub_station_tag());
        }else{
            holder.sll.setVisibility(View.GONE);
        }

        //文字赋值
        holder.tvTitle.setText(getItem(position).getGoods_name());

        //加载图片
        String url = getItem(position).getThumb();
        // The image loads on every bind, so a recycled row shows its current item's picture.
        GlideWithLineUtils.setImageWithLine(context, holder.ivHeader, url, 0.5f, 2.0f, R.color.transparent);
        // Without a property list the style line repeats the goods name; an empty list leaves it
        // blank.
        if(getItem(position).getProperty()==null){
            holder.tvStyle.setText(getItem(position).getGoods_name());
        }else {
            //商品属性处理
            String ss = "";
            if (getItem(position).getProperty().size() > 0) {
                for (int i = 0; i < getItem(position).getProperty().size(); i++) {
                    // Values are joined with " - ", so Red and XL give "Red - XL"; an empty first
                    // value is dropped because the next value starts the string again.
                    if (TextUtils.isEmpty(ss)) {
                        ss = getItem(position).getProperty().get(i).getValue();
                    } else {
                        ss += " - " + getItem(position).getProperty().get(i).getValue();
                    }
                }
            }
            holder.tvStyle.setText(ss);
        }




        //价格处理
        holder.tvPrice.setText(context.getResources().getString(R.string.index_rmb) +
                new BigDecimal(Float.toString(getItem(position).getPrice())).setScale(2, RoundingMode.HALF_UP).toPlainString());

        //数量组件的一些监听值设置
        holder.llNum.setOnTouchListener(new NumSelectView.OnTouchListener() {
            @Override
            public void onTouch() {
                // Marks this row as focused, so the text-change callback below forwards its
                // changes.
                index = position;
            }
        });
        // Focus is applied in a posted runnable after the current pass, so the row matching index
        // takes focus and every other row bound here releases it.
        if (index == position) {
            final ViewHolder finalHolder = holder;
            holder.llNum.post(new Runnable() {
                @Override
                public void run() {
                    finalHolder.llNum.setFouce(true);
                }
            });
        } else {
            final ViewHolder finalHolder = holder;
            holder.llNum.post(new Runnable() {
                @Override
                public void run() {
                    finalHolder.llNum.setFouce(false);
                }
            });
        }

        /**
         * 选中监听
         */
        holder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any row in delete mode leaves it before the selection click is reported; the
                // list is not redrawn here.
                for (int i = 0; i < list.size(); i++) {
                    getItem(i).setCanDelete(false);
                }
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // Row body clicks go to onItemClick, separate from onClick for the select
                    // area.
                    onClickListener.onItemClick(position);
                }
            }
        });
        // The holder field is overwritten by later getView calls, so the callbacks capture this
        // row's holder in a local.
        final ViewHolder finalHolder1 = holder;
        holder.llNum.setOnFocusChangeListener(new NumSelectView.OnFocusChangeListener() {
            @Override
            public void onFouce(boolean b) {
                if (b) {
                    index = position;
                }
            }
        });
        //数量改变监听
        holder.llNum.setOnTextChangeListener(new NumSelectView.OnTextChangeListener() {
            @Override
            public void onChange(int num) {
                // A change fired on an unfocused row, for example by setDefNum through setMax,
                // reaches no listener.
                if (index == position) {
                    //只回调需要的那一个
                    if (onTextChangeListener != null) {
                        onTextChangeListener.textChange(finalHolder1.llNum, position, num);
                    }
                }

            }
        });
        //长按删除
        holder.llAll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press on a row already in delete mode leaves that mode; otherwise all
                // selections are cleared and this row enters delete mode.
                if (getItem(position).isCanDelete()) {
                    getItem(position).setCanDelete(false);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        getItem(i).setSelect(false);
                    }
                    getItem(position).setCanDelete(true);
                }
                // Rebinds every row, so delete areas and selection icons match the flags just
                // changed.
                notifyDataSetChanged();
                // Returning true consumes the long press, so the release does not fire a click.
                return true;
            }
        });

        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // The clicked view and position go to the listener; the adapter removes
                    // nothing from the list itself.
                    onClickListener.deleteClick(view, position);
                }
            }
        });

        return convertView;
    }

    /**
     * 数量操作相关监听事件
     */
    private OnTextChangeListener onTextChangeListener;
    /**
     * 点击操作相关事件
     */
    private OnClickListener onClickListener;
    /**
     * 长按事件监听
     */
    private OnLongClickListener onLongClickListener;

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * Holds the views of one cart row; ButterKnife fills the fields from the row view in the
     * constructor, and the holder travels as that view's tag.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_style)
        TextView tvStyle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_num)
        NumSelectView llNum;
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.ll_view)
        LinearLayout llView;
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;
        @BindView(R.id.sll)
        SunLineaLayoutView sll;
        @BindView(R.id.iv_ccl)
        ImageView ivCcl;
        @BindView(R.id.ll_goods_type)
        LinearLayout llGoodsType;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.ll_select)
        LinearLayout llSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 数量变化监听
     */
    public interface OnTextChangeListener {
        /*
            @param v
            操作的view
            @param position
            当前的选中Item的下标
            @param num
            改变以后的数量
         */
        void textChange(NumSelectView v, int position, int num);
    }

    /**
     * 点击操作事件
     */
    public interface OnClickListener {
        /*
            @param position
            当前的选中Item的下标
         */
        void onClick(int position);

        /*
            @param position
            当前的选中Item的下标
            @param num
            当前选中的数量
         */
        void numClick(int position, int num);

        /**
         * @param view
         * @param postion 删除操作
         */
        void deleteClick(View view, int postion);

        void onItemClick(int position);
    }

    /**
     * 长按事件
     */
    public interface OnLongClickListener {
        /*
            @param position
            当前的选中Item的下标
         */
        void onLongClick(int position);
    }
}
