/*
 * Shows a list of draw orders held in a JSONArray inside an AdapterView, one row per element.
 * getView reuses a row and its ViewHolder through the view tag. It fills in the order number, the
 * state, an optional tip line, and a nested list of prize rows parsed from the element's
 * prize_list string. Three click targets report the row position to the optional OnClickListener.
 * The constructor keeps the caller's array reference, so later changes to it show once the list is
 * redrawn.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的抽奖列表适配器
 */
public class MyDrawedListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty default with its argument, which therefore must not be
     * null, since getCount calls length() on it.
     */
    private JSONArray array = new JSONArray();

    public MyDrawedListAdapter( Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int i) {
        // An empty array gives null here. Otherwise optJSONObject returns null for an index out of
        // range or for an element that is not an object.
        if(array.length() == 0) {
            return null;
        }
        return array.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder viewHolder;
        // A fresh row is inflated and its holder is stored in the view tag. A recycled row gets
        // its holder back from the tag, so the id lookups run once per row view, not once per
        // bind.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_my_draw_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvOrderNum.setText(context.getResources().getString(R.string.order_num) + getItem(i).optString("order_num"));
        viewHolder.tvState.setText(getItem(i).optString("state_text"));


        // Here state is compared as the string "2", while below it is read as an int. Only "2"
        // shows the action bar and the confirm button; any other value hides llDo.
        if(getItem(i).optString("state").equals("2")) {
            viewHolder.llDo.setVisibility(View.VISIBLE);
            viewHolder.tvMakeSure.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llDo.setVisibility(View.GONE);
        }

        // optInt returns 0 when the key is absent or not numeric, so a missing field acts like
        // "not set".
        int is_sky_order = getItem(i).optInt("is_sky_order");
        // 有这个属性为1并且状态为1时，才有提示
        int state = getItem(i).optInt("state");
        // The tip shows only for is_sky_order 1 together with state 1. For example, is_sky_order=1
        // and state=2 hides it, as does is_sky_order=0 with any state.
        if(is_sky_order == 1) {
            if(state == 1) {
                viewHolder.llTip.setVisibility(View.VISIBLE);
                viewHolder.tvTip.setText(getItem(i).optString("is_sky_msg"));
            } else {
                viewHolder.llTip.setVisibility(View.GONE);
            }
        } else {
            viewHolder.llTip.setVisibility(View.GONE);
        }

        // prize_list arrives as a JSON string, not a nested array. A missing key gives "", which
        // fails to parse, so the local array stays null and no prize rows are added. This local
        // also shadows the adapter's array field for the rest of the method.
        String prize_list = getItem(i).optString("prize_list");
        JSONArray array = null;
        try {
            array = new JSONArray(prize_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A recycled row still holds the prize rows of the position it showed before, so they are
        // removed before the new ones are added.
        if(viewHolder.llGoods.getChildCount()>0) {
            viewHolder.llGoods.removeAllViews();
        }
        // The null check in the loop condition covers a prize_list that failed to parse.
        for (int j=0; array != null && j<array.length(); j++) {
            JSONObject jsonObject = array.optJSONObject(j);
            View v = View.inflate(context, R.layout.item_draw_buy_goods_item, null);
            LinearLayout llAll = v.findViewById(R.id.ll_all);
            ImageView ivHeader = v.findViewById(R.id.iv_header);
            TextView tvTitle = v.findViewById(R.id.tv_title);
            TextView tvPhase = v.findViewById(R.id.tv_phase);
            TextView tvNum = v.findViewById(R.id.tv_num);

            GlideWithLineUtils.setImageWithLine(context, ivHeader, jsonObject.optString("thumb"), 1, 4, R.color.transparent);
            tvTitle.setText(jsonObject.optString("ccl_name"));
            // The phase text is the section string, then ccl_id, then the stage string.
            tvPhase.setText(context.getResources().getString(R.string.section) + jsonObject.optString("ccl_id") + context.getResources().getString(R.string.stage));
            // A prize_count of 3 shows as "x3".
            tvNum.setText("x"+jsonObject.optString("prize_count"));
            viewHolder.llGoods.addView(v);
        }


        // The listeners are set again on every bind so that each one captures the current position
        // i, not the position the recycled row was first built for.
        viewHolder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null) {
                    onClickListener.itemClick(i);
                }
            }
        });

        viewHolder.tvMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null) {
                    // The button itself is passed along with the position so the callback can act
                    // on that view.
                    onClickListener.makeSure(viewHolder.tvMakeSure, i);
                }
            }
        });

        viewHolder.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null) {
                    onClickListener.copyClick(i);
                }
            }
        });

        return view;
    }

    /***
     * 定义复制、确认、条目点击
     */
    public interface OnClickListener{
        /**
         * Each callback receives the row's index in the adapter's array.
         */
        void copyClick(int i);
        void makeSure(View v, int i);
        void itemClick(int i);
    }


    /**
     * This is optional; while it is null, all three click targets do nothing.
     */
    private OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Holds the views of one row. They are bound by ButterKnife.bind in the constructor, which
     * must run before getView reads any field.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.iv_copy)
        ImageView ivCopy;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.ll_tip)
        LinearLayout llTip;
        @BindView(R.id.ll_goods)
        LinearLayout llGoods;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_drive_price)
        TextView tvDrivePrice;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_order_sale)
        TextView tvOrderSale;
        @BindView(R.id.tv_order_sale_detail)
        TextView tvOrderSaleDetail;
        @BindView(R.id.tv_edit_address)
        TextView tvEditAddress;
        @BindView(R.id.tv_make_sure)
        TextView tvMakeSure;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.ll_do)
        LinearLayout llDo;
        @BindView(R.id.ll_all)
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
