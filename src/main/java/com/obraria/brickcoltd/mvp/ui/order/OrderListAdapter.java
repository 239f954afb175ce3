/*
 * Fills each row of an order list from a JSONArray of order objects, showing the order's header,
 * its goods, its totals and a set of action buttons chosen from the order's fields. getView reuses
 * a recycled row through the ViewHolder stored as its tag and resets the views whose visibility
 * depends on the order. It then sets them from the item, rebuilds the goods rows and attaches
 * click handlers. Each handler forwards the row position, and sometimes the tapped view or the
 * order number, to the one OnClickListener given through setOnClickListener; with none set, taps
 * do nothing.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.Context;
import android.text.TextUtils;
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
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Order objects shown by the list. The constructor replaces this empty default with the
     * caller's array, and every count and item read goes to that array.
     */
    private JSONArray array = new JSONArray();
    /**
     * Receiver of all row taps; it stays null until setOnClickListener is called.
     */
    private OnClickListener onClickListener;

    public OrderListAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        // One row per element of the array, whether or not that element is a JSON object.
        return array.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // Returns null for an empty array. Otherwise optJSONObject yields null for an index out of
        // range or an element that is not an object, so the result can still be null.
        if (array.length() == 0) return null;
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when elements are inserted or removed
        // before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given. The holder is kept as the view's
        // tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // optString gives an empty string when order_num is absent, so the label then shows only
        // the prefix.
        holder.tvOrderNum.setText(context.getResources().getString(R.string.order_num) + getItem(position).optString("order_num"));
        // optInt returns 0 when state is missing or not numeric, so such an order falls into case
        // 0 and shows the unpaid buttons.
        int state = getItem(position).optInt("state");
        // All action buttons are hidden first so the switch only has to turn on the ones a state
        // needs. tvSign and tvSigned are not reset here and rely on their own
        // branches.
        holder.llDo.setVisibility(View.GONE);
        holder.tvOrderSaleDetail.setVisibility(View.GONE);
        holder.tvPayJiYun.setVisibility(View.GONE);
        holder.tvCancel.setVisibility(View.GONE);
        holder.tvDelete.setVisibility(View.GONE);
        holder.tvOrderSale.setVisibility(View.GONE);
        holder.tvMakeSure.setVisibility(View.GONE);
        holder.tvPay.setVisibility(View.GONE);
        holder.tvEditAddress.setVisibility(View.GONE);
        holder.tvAgain.setVisibility(View.GONE);
        switch (state) {
            // Unpaid orders offer cancel, pay and buy-again.
            case 0: //未付款
                holder.llDo.setVisibility(View.VISIBLE);
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvAgain.setVisibility(View.VISIBLE);
                break;
            case 1: //已付款待发货
                holder.llDo.setVisibility(View.VISIBLE);
                holder.tvEditAddress.setVisibility(View.VISIBLE);
                break;
            case 2: //已发货
                holder.llDo.setVisibility(View.VISIBLE);
                // In state 2, exactly one of after-sale apply or after-sale detail is shown. In
                // other states tvOrderSaleDetail stays hidden by the reset above.
                if (getItem(position).optInt("is_sales_after") == 1) {
                    //判断是否已申请过售后
                    holder.tvOrderSaleDetail.setVisibility(View.VISIBLE);
                    holder.tvOrderSale.setVisibility(View.GONE);
                } else {
                    holder.tvOrderSale.setVisibility(View.VISIBLE);
                    holder.tvOrderSaleDetail.setVisibility(View.GONE);
                }
                // Edit-address also appears after shipping, but only when is_up_address_status is
                // 1 and send_phone_zone is exactly the string 86. The tvEditAddress click handler
                // repeats this test to choose which callback to call.
                if (getItem(position).optInt("is_up_address_status") == 1 && "86".equals(getItem(position).optString("send_phone_zone"))) {
                    //判断运单号是否能够更改收货地址
                    holder.tvEditAddress.setVisibility(View.VISIBLE);
                }
                holder.tvMakeSure.setVisibility(View.VISIBLE);
                break;
            // States 4, 5, 7 and 8 share one branch that offers only delete. Any other state value
            // leaves every action hidden, including the llDo container.
            case 4:
            case 7:
            case 8:
            case 5:
                holder.llDo.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        String state_text = getItem(position).optString("state_text");
        holder.tvState.setText(state_text);
        // The tip row is set on every branch because a recycled row may still show the tip of an
        // earlier order. It shows only for state 1 with is_sky_order equal to 1.
        if (state == 1) {
            if (getItem(position).optInt("is_sky_order") == 1) {
                holder.llTip.setVisibility(View.VISIBLE);
                holder.tvTip.setText(getItem(position).optString("is_sky_msg"));
            } else {
                holder.llTip.setVisibility(View.GONE);
            }
        } else {
            holder.llTip.setVisibility(View.GONE);
        }

        // goods_list is read as text and parsed again. When it is absent, the empty string fails
        // to parse, goods_array stays null and the loop adds no goods rows.
        String list = getItem(position).optString("goods_list");
        JSONArray goods_array = null;
        try {
            goods_array = new JSONArray(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Recycled rows still hold the goods views of the order they showed before, so those are
        // removed before the new ones are added.
        if (holder.llGoods.getChildCount() > 0) {
            holder.llGoods.removeAllViews();
        }
        for (int i = 0; goods_array != null && i < goods_array.length(); i++) {
            // Every goods row is newly inflated, so any view this loop leaves untouched keeps its
            // layout default.
            View view = View.inflate(context, R.layout.view_order_list_goods, null);

            LinearLayout ll_all = view.findViewById(R.id.ll_all);
            ImageView iv_header = view.findViewById(R.id.iv_header);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_style = view.findViewById(R.id.tv_style);
            TextView tv_price = view.findViewById(R.id.tv_price);
            TextView tv_count = view.findViewById(R.id.tv_count);
            SunLineaLayoutView sll = view.findViewById(R.id.sll);
            LinearLayout ll_end = view.findViewById(R.id.ll_end);
            ImageView ivCcl = view.findViewById(R.id.iv_ccl);

            // The iv_ccl mark follows the order-level is_ccl_order flag, so it is the same for
            // every goods row of one order.
            if (getItem(position).optInt("is_ccl_order") == 0) {
                ivCcl.setVisibility(View.GONE);
            }else {
                ivCcl.setVisibility(View.VISIBLE);
            }

            // A tag that is empty or the text null counts as no tag and hides the sub-station
            // view.
            if (TextUtils.isEmpty(goods_array.optJSONObject(i).optString("sub_station_tag"))
                    || goods_array.optJSONObject(i).optString("sub_station_tag").equals("null")
            ) {
                sll.setVisibility(View.GONE);
            } else {
                sll.setVisibility(View.VISIBLE);
                sll.setSunName(goods_array.optJSONObject(i).optString("sub_station_tag"));
            }

            // Goods with is_star_signing 0 get their name as plain text. Other goods go through
            // StringUtils.setTopTitle, and only these can show ll_end, which also needs is_end_buy
            // 1 on an unpaid (state 0) order.
            if (goods_array.optJSONObject(i).optInt("is_star_signing") == 0) {
                tv_name.setText(goods_array.optJSONObject(i).optString("goods_name"));
            } else {
                StringUtils.setTopTitle(tv_name, goods_array.optJSONObject(i).optString("goods_name"));
                if (goods_array.optJSONObject(i).optInt("is_end_buy") == 1 && state == 0) {
                    ll_end.setVisibility(View.VISIBLE);
                } else {
                    ll_end.setVisibility(View.GONE);
                }
            }
            String thumb = goods_array.optJSONObject(i).optString("thumb");
            GlideWithLineUtils.setImageWithLine(context, iv_header, thumb, 0.5f, 2, R.color.transparent);
            String goods_property = goods_array.optJSONObject(i).optString("property");
            JSONArray property_array = null;
            // A property text that is missing or not a JSON array leaves property_array null,
            // which hides the style line below.
            try {
                property_array = new JSONArray(goods_property);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Property values are joined with " - ": objects with values Red and L give Red - L,
            // shown after the circle_selected text. The test is on the text built so far, so an
            // empty first value is dropped with no separator: values "" then L give just L.
            if (property_array != null && property_array.length() > 0) {
                tv_style.setVisibility(View.VISIBLE);
                String property = "";
                for (int k = 0; k < property_array.length(); k++) {
                    if (TextUtils.isEmpty(property)) {
                        property = property_array.optJSONObject(k).optString("value");
                    } else {
                        property += " - " + property_array.optJSONObject(k).optString("value");
                    }
                }
                tv_style.setText(context.getResources().getString(R.string.circle_selected) + property);
            } else {
                // INVISIBLE rather than GONE keeps the style line's space in the row layout.
                tv_style.setVisibility(View.INVISIBLE);
            }

            tv_price.setText(goods_array.optJSONObject(i).optString("price"));
            tv_count.setText("x" + goods_array.optJSONObject(i).optString("count"));
            holder.llGoods.addView(view);
        }
        // goods_counts is inserted as text into the order_total_num format string.
        holder.tvNum.setText(String.format(context.getResources().getString(R.string.order_total_num), getItem(position).optString("goods_counts")));
        holder.tvPrice.setText(getItem(position).optString("total_price"));

        // showSign starts at 1 so an order without is_set_sign_adr_order hides both sign views.
        // optInt alone would give 0 and show the sign button, which is why the key is checked with
        // has first.
        int showSign = 1;//签收状态
        int payJiYun = 0;//是否显示支付运费
        if (getItem(position).has("is_set_sign_adr_order"))
            showSign = getItem(position).optInt("is_set_sign_adr_order");
        // Both fee texts get delivery_fee_jy; which container shows depends on delivery_fee_ispay.
        holder.tvJiYun1.setText(getItem(position).optString("delivery_fee_jy"));
        holder.tvJiYun2.setText(getItem(position).optString("delivery_fee_jy"));
        // For delivery_type 2 the fee appears in the paid or unpaid container and tvDrivePrice is
        // cleared. Other delivery types hide both containers and show delivery_fee through the
        // order_fee_contain format.
        if (getItem(position).optInt("delivery_type") == 2) {
            holder.tvDrivePrice.setText("");
            if (getItem(position).optInt("delivery_fee_ispay") == 0) {
                //未支付
                holder.llNoPayJiYun.setVisibility(View.VISIBLE);
                holder.llPayedJiYun.setVisibility(View.GONE);
                // The pay-fee button is offered only when the fee is unpaid and the order is in
                // state 1; this reads the same state value as the local state.
                if (getItem(position).optInt("state") == 1) {
                    payJiYun = 1;
                } else {
                    payJiYun = 0;
                }
            } else {
                holder.llNoPayJiYun.setVisibility(View.GONE);
                holder.llPayedJiYun.setVisibility(View.VISIBLE);
            }
        } else {
            holder.llNoPayJiYun.setVisibility(View.GONE);
            holder.llPayedJiYun.setVisibility(View.GONE);
            holder.tvDrivePrice.setText(String.format(context.getResources().getString(R.string.order_fee_contain), getItem(position).optString("delivery_fee")));
        }

        // When the pay-fee button shows, both sign views are hidden.
        if (payJiYun != 0) {
            holder.tvPayJiYun.setVisibility(View.VISIBLE);
            holder.tvSigned.setVisibility(View.GONE);
            holder.tvSign.setVisibility(View.GONE);
        } else {
            holder.tvPayJiYun.setVisibility(View.GONE);
            // showSign 0 shows the sign button and 2 the signed label; any other value, including
            // the default 1, hides both. Both views are set on every path because the reset at the
            // top of getView does not cover them.
            if (showSign == 0) {
                holder.tvSign.setVisibility(View.VISIBLE);
                holder.tvSigned.setVisibility(View.GONE);
            } else if (showSign == 2) {
                holder.tvSigned.setVisibility(View.VISIBLE);
                holder.tvSign.setVisibility(View.GONE);
            } else {
                holder.tvSigned.setVisibility(View.GONE);
                holder.tvSign.setVisibility(View.GONE);
            }
        }

        // optDouble returns NaN when difference_price is missing, and NaN > 0 is false. So the
        // price-difference row shows only for a positive number, and a missing order_difference
        // object also hides it.
        if (getItem(position).optJSONObject("order_difference") != null && getItem(position).optJSONObject("order_difference").optDouble("difference_price") > 0) {
            holder.llChaJia.setVisibility(View.VISIBLE);
            holder.tvChaJia.setText(getItem(position).optJSONObject("order_difference").optString("difference_remarks"));
        } else {
            holder.llChaJia.setVisibility(View.GONE);
        }
        // Listeners are set again on every call so each one captures this row's current position
        // and holder. Each forwards only when a listener is present.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.cancelClick(holder.tvCancel, position);
                }
            }
        });

        holder.tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onSignClick(holder.tvSign, position);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.deleteClick(holder.tvDelete, position);
                }
            }
        });
        holder.tvOrderSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.orderSaleClick(position);
                }
            }
        });
        holder.tvOrderSaleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.orderSaleDetailClick(position);
                }
            }
        });
        holder.tvMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.makeSureClick(holder.tvMakeSure, position);
                }
            }
        });
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.payClick(position);
                }
            }
        });
        holder.tvEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The choice is made at tap time from the item's fields. The after-shipping
                    // case, with the same is_up_address_status and send_phone_zone test plus state
                    // 2, goes to editDeliveAddressClick. Any other tap, such as the state 1
                    // button, goes to editAddressClick.
                    if (getItem(position).optInt("is_up_address_status") == 1
                            && "86".equals(getItem(position).optString("send_phone_zone"))
                            && getItem(position).optInt("state") == 2
                    ) {
                        onClickListener.editDeliveAddressClick(position);
                    } else {
                        onClickListener.editAddressClick(position);
                    }
                }
            }
        });
        holder.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The listener gets the order number text rather than the position.
                    onClickListener.copyClick(getItem(position).optString("order_num"));
                }
            }
        });
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.allClick(position);
                }
            }
        });
        holder.tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.againClick(position);
                }
            }
        });
        holder.tvPayJiYun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.payJiYunClick(holder.tvPayJiYun, position);
                }
            }
        });

        // The same view is returned whether it was inflated or recycled, now holding this
        // position's data.
        return convertView;
    }

    /**
     * Replaces any earlier listener. Rows already shown use the new one at once, since the
     * handlers read this field when tapped.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callbacks for row taps. Most get the row position, which indexes the adapter's array; some
     * also get the tapped view.
     */
    public interface OnClickListener {
        void allClick(int position);

        void copyClick(String orderNum);

        void cancelClick(View view, int position);

        void deleteClick(View view, int position);

        void orderSaleClick(int position);

        //订单售后
        void orderSaleDetailClick(int position);

        void makeSureClick(View view, int position);

        void payClick(int position);

        void payJiYunClick(View view, int position);

        void editAddressClick(int position);

        void editDeliveAddressClick(int position);

        void againClick(int position);

        void onSignClick(View view, int position);//签收
    }

    /**
     * Holds a row's views so getView finds them once per inflated row. Each annotated id must
     * exist in item_order_list with the declared widget type.
     */
    public static class ViewHolder {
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
        @BindView(R.id.tv_make_sure)
        TextView tvMakeSure;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_edit_address)
        TextView tvEditAddress;
        @BindView(R.id.ll_do)
        LinearLayout llDo;
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.tv_order_sale_detail)
        TextView tvOrderSaleDetail;
        @BindView(R.id.tv_again)
        TextView tvAgain;
        @BindView(R.id.tv_sign)
        TextView tvSign; //签收
        @BindView(R.id.tv_sign_ed)
        TextView tvSigned; //已签收
        @BindView(R.id.tv_pay_ji_yun)
        TextView tvPayJiYun;
        @BindView(R.id.ll_payed_jiyun)
        LinearLayout llPayedJiYun;
        @BindView(R.id.ll_no_pay_jiyun)
        LinearLayout llNoPayJiYun;
        @BindView(R.id.tv_ji_yun1)
        TextView tvJiYun1;
        @BindView(R.id.tv_ji_yun2)
        TextView tvJiYun2;
        @BindView(R.id.ll_chajia)
        LinearLayout llChaJia;
        @BindView(R.id.tv_chajia)
        TextView tvChaJia;

        ViewHolder(View view) {
            // Fills the annotated fields from view, throwing if a required id is missing or has
            // the wrong widget type.
            ButterKnife.bind(this, view);
        }
    }
}
