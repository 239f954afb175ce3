/*
 * Renders a chat transcript held in a JSONArray as rows of a ListView, one message object per row.
 * getView reads the row's send_type and news_type and shows one of several bubble layouts: a
 * centred notice line, or text, image, video, order, goods and question-list cards. It places each
 * bubble left or right depending on the static SendInfoBean state. Row widgets are found once per
 * inflated view and kept in a ViewHolder, so every bind must reset what an earlier row may have
 * left visible. Taps and long presses are passed to two optional listeners that the host sets, and
 * each handler reads the row at event time through getItem(position).
 */
package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.common.SendInfoBean;
import com.soltazo.service_sdk.utils.SerGlideWithLineUtils;
import com.soltazo.service_sdk.utils.SerSunLineaLayoutView;
import com.soltazo.service_sdk.utils.SerTimeTool;
import com.soltazo.service_sdk.weight.SerListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListView calls getCount, getItem and getView on this adapter. A new message list only reaches
 * the screen through setData, which swaps the whole array and asks the list to rebind.
 */
public class SerChatAdapter extends BaseAdapter {

    /**
     * The empty array here is replaced by the constructor argument, so it never reaches a caller
     * that uses the constructor.
     */
    private JSONArray array = new JSONArray();
    /**
     * Used to inflate rows, read string resources and hand to the image-loading helpers.
     */
    private Context   context;

    /**
     * Stores the array by reference, so later edits to that JSONArray show up on the next rebind.
     * The array must not be null, because getCount calls length() on it directly.
     */
    public SerChatAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        // The row count is always the current array length. After setData this is the new array's
        // length.
        return this.array.length();
    }

    /**
     * Replaces the backing array and triggers a rebind of every visible row. The previous array is
     * simply dropped, so callers append to or rebuild their own array and pass it in again.
     */
    public void setData(JSONArray array) {
        this.array = array;
        notifyDataSetChanged();
    }

    @Override
    public JSONObject getItem(int position) {
        // Returns null when the array is empty. Otherwise optJSONObject yields the element at
        // position, or null when that element is not a JSON object or the index is out of range.
        // getView dereferences the result without a check, so every position it receives must hold
        // an object.
        if (this.array.length() == 0) {
            return null;
        } else {
            return this.array.optJSONObject(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across setData calls. A message that
        // moves to a new index gets a new id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder caches every child view of the row layout, so findViewById runs only once per
        // inflated row rather than on each bind.
        ViewHolder holder;
        // ListView passes back a previously used row as convertView when it has one. Only when it
        // is null is a new row inflated and its holder attached as the tag. Recycled rows reuse
        // that tag.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.ser_item_chat, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // send_time is read as epoch milliseconds and formatted before the type branch. Type 7
        // then hides this line, so the text is set but not shown for those rows.
        holder.tvTime.setText(SerTimeTool.milliseconds2String(getItem(position).optLong("send_time")));
        // Type 7 rows use only the centred tvMsg line: both bubble columns and the time are
        // hidden. The content containers inside the columns are not reset here, because their
        // parents are gone.
        if(getItem(position).optString("news_type").equals("7")){
            holder.tvMsg.setVisibility(View.VISIBLE);
            holder.llLeft.setVisibility(View.GONE);

            holder.llRight.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);

            // The notice text fills the ser_back_msg format with the user's name when send_type is
            // "1" and with the customer's name for any other value.
            if(getItem(position).optString("send_type").equals("1")){
                holder.tvMsg.setText(String.format(context.getResources().getString(R.string.ser_back_msg),SendInfoBean.getUser_name()));
            }else{
                holder.tvMsg.setText(String.format(context.getResources().getString(R.string.ser_back_msg),SendInfoBean.getCustomer_name()));
            }


        }else {
            // Every non-7 row hides the notice line and shows the time again. This undoes a
            // recycled type 7 row.
            holder.tvMsg.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.VISIBLE);
            // isIsUser selects the viewpoint. When it is true, send_type "1" messages sit on the
            // right with the user's head, and all others sit on the left with the customer's head
            // and name. When it is false the sides swap: send_type "1" goes left with the user's
            // data, and everything else goes right with the customer's head.
            if (SendInfoBean.isIsUser()) {
                if (getItem(position).optString("send_type").equals("1")) {
                    holder.llLeft.setVisibility(View.GONE);
                    holder.llRight.setVisibility(View.VISIBLE);
                    // With no head image URL set, a bundled default picture is shown. Otherwise
                    // the URL is loaded through the line-drawing helper with the same fixed
                    // arguments used for every head image here.
                    if (TextUtils.isEmpty(SendInfoBean.getUser_head_img())) {
                        holder.ivRightHeaderImg.setImageResource(R.mipmap.ser_ic_user_header_def);
                    } else {
                        SerGlideWithLineUtils.setImageWithLine(context, holder.ivRightHeaderImg, SendInfoBean.getUser_head_img(), 0, 10, R.color.ser_transparent);
                    }
                    // All six right-side containers are hidden first, because a recycled row may
                    // still show the card of an earlier message. The switch below then shows
                    // exactly one of them. A news_type with no matching case leaves them all
                    // hidden, so only the head and time remain.
                    holder.llRightText.setVisibility(View.GONE);
                    holder.llRightImg.setVisibility(View.GONE);
                    holder.llRightVideo.setVisibility(View.GONE);
                    holder.ll_right_order.setVisibility(View.GONE);
                    holder.ll_right_goods.setVisibility(View.GONE);
                    holder.ll_right_goods_info.setVisibility(View.GONE);
                    //消息类型 1 文本   2 图片   3 视频   5 订单  6 商品
                    switch (getItem(position).optString("news_type")) {
                        // On this side, types "1", "10" and "15" all render as plain text from
                        // news_info. The left-side switches further down match only "1" and "15".
                        // For example, a "10" message on the left gets no text bubble.
                        case "1":
                        case "10":
                        case "15":
                            holder.llRightText.setVisibility(View.VISIBLE);
                            holder.tvRightText.setText(getItem(position).optString("news_info"));
                            break;
                        // For images, news_info holds the picture URL itself, which is loaded
                        // straight into the bubble.
                        case "2":
                            holder.llRightImg.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivRightImg, getItem(position).optString("news_info"));
                            break;
                        case "3":
                            holder.llRightVideo.setVisibility(View.VISIBLE);
                            // For videos, news_info is the video URL. The appended query asks the
                            // storage server for a snapshot frame, so the bubble shows a still
                            // image. The tap handler below passes the bare URL without this
                            // suffix.
                            SerGlideWithLineUtils.setImage(context, holder.ivRightVideo, getItem(position).optString("news_info") + "?x-oss-process=video/snapshot,t_1000,m_fast");
                            break;
                        case "5":
                            holder.ll_right_order.setVisibility(View.VISIBLE);
                            // news_info_add holds a JSON object encoded as a string. If it cannot
                            // be parsed, the stack trace is printed and the card is hidden.
                            try {
                                JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                                // The order card reads goods_img, order_num, goods_title,
                                // goods_price, goods_counts, total_price and delivery_fee from the
                                // parsed object. optString fills any missing key with a default
                                // instead of throwing, so only a malformed or absent news_info_add
                                // string reaches the catch.
                                String goodsImg = info.optString("goods_img");
                                SerGlideWithLineUtils.setImage(context, holder.iv_right_order_header, goodsImg);
                                holder.tv_right_order_num.setText(info.optString("order_num"));// 订单号
                                holder.tv_right_order_title.setText(info.optString("goods_title"));
                                // The yuan sign is prepended in code, so goods_price is expected
                                // as a bare number string. For example, "12.50" is shown as
                                // "¥12.50".
                                holder.tv_right_order_price.setText("¥" + info.optString("goods_price"));
                                holder.tv_right_order_count.setText(info.optString("goods_counts"));
                                // ser_price_one is filled with two values in order: total_price
                                // first, then delivery_fee.
                                holder.tv_right_order_fee.setText(String.format(context.getResources().getString(R.string.ser_price_one), info.optString("total_price"), info.optString("delivery_fee")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                holder.ll_right_order.setVisibility(View.GONE);
                            }
                            break;
                        case "6":
                            // The goods card takes thumb, name, price, sale, sale_is_hide and
                            // sub_station_tag from the same news_info_add string. Parse failure
                            // hides the card, just as it does for orders.
                            holder.ll_right_goods.setVisibility(View.VISIBLE);
                            try {
                                JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                                String goodsImg = info.optString("thumb");
                                SerGlideWithLineUtils.setImage(context, holder.iv_goods_right_header, goodsImg);
                                holder.tv_right_goods_title.setText(info.optString("name"));
                                holder.tv_right_goods_price.setText("¥" + info.optString("price"));
                                // optInt returns 0 when sale_is_hide is missing or not numeric.
                                // For example, {"price":"9"} with no sale_is_hide shows the sales
                                // text, while {"sale_is_hide":1} shows the hidden-sales string
                                // instead.
                                if (info.optInt("sale_is_hide") == 0) {
                                    holder.tv_right_goods_count.setText(String.format(context.getResources().getString(R.string.ser_saled_price), info.optString("sale")));
                                } else {
                                    holder.tv_right_goods_count.setText(context.getResources().getString(R.string.ser_sale_hide));
                                }
                                String subStationTag = info.optString("sub_station_tag");
                                // Android's org.json optString turns a JSON null value into the
                                // text "null". Comparing against that literal keeps a null tag
                                // from being shown as the word "null". A blank tag hides the tag
                                // view as well.
                                if (TextUtils.isEmpty(subStationTag) || subStationTag.equals("null")) {
                                    holder.sll_right.setVisibility(View.GONE);
                                } else {
                                    holder.sll_right.setVisibility(View.VISIBLE);
                                    holder.sll_right.setSunName(subStationTag);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                holder.ll_right_goods.setVisibility(View.GONE);
                            }
                            break;
                    }
                } else {
                    // This branch covers the other party on the user's viewpoint: the left column
                    // with the customer's head image and the customer's name above the bubble.
                    holder.llLeft.setVisibility(View.VISIBLE);
                    holder.llRight.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(SendInfoBean.getCustomer_head_img())) {
                        holder.ivLeftHeader.setImageResource(R.mipmap.ser_ic_service_header_def);
                    } else {
                        SerGlideWithLineUtils.setImageWithLine(context, holder.ivLeftHeader, SendInfoBean.getCustomer_head_img(), 0, 10, R.color.ser_transparent);
                    }
                    // Only the left column has a name label. The right side shows just a head
                    // image.
                    holder.tvLeftName.setText(SendInfoBean.getCustomer_name());
                    // The same reset as on the right: all six left containers are hidden before
                    // one is chosen. This includes the question-list card used by type 9.
                    holder.llLeftText.setVisibility(View.GONE);
                    holder.llLeftImg.setVisibility(View.GONE);
                    holder.llLeftVideo.setVisibility(View.GONE);
                    holder.ll_left_goods.setVisibility(View.GONE);
                    holder.ll_left_order.setVisibility(View.GONE);
                    holder.ll_left_goods_info.setVisibility(View.GONE);
                    //消息类型 1 文本   2 图片   3 视频   5 订单  6 商品 9：常见问题集合
                    switch (getItem(position).optString("news_type")) {
                        case "1":
                        case "15":
                            holder.llLeftText.setVisibility(View.VISIBLE);
                            holder.tvLeftText.setText(getItem(position).optString("news_info"));
                            break;
                        case "2":
                            holder.llLeftImg.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivLeftImg, getItem(position).optString("news_info"));
                            break;
                        case "3":
                            holder.llLeftVideo.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivLeftVideo, getItem(position).optString("news_info") + "?x-oss-process=video/snapshot,t_1000,m_fast");
                            break;
                        case "5":
                            holder.ll_left_order.setVisibility(View.VISIBLE);
                            try {
                                JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                                String goodsImg = info.optString("goods_img");
                                SerGlideWithLineUtils.setImage(context, holder.iv_left_order_header, goodsImg);
                                holder.tv_left_order_num.setText(info.optString("order_num"));// 订单号
                                holder.tv_left_order_title.setText(info.optString("goods_title"));
                                holder.tv_left_order_price.setText("¥" + info.optString("goods_price"));
                                holder.tv_left_order_count.setText(info.optString("goods_counts"));
                                holder.tv_left_order_fee.setText(String.format(context.getResources().getString(R.string.ser_price_one), info.optString("total_price"), info.optString("delivery_fee")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                holder.ll_left_order.setVisibility(View.GONE);
                            }
                            break;
                        case "6":
                            holder.ll_left_goods.setVisibility(View.VISIBLE);
                            try {
                                JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                                String goodsImg = info.optString("thumb");
                                SerGlideWithLineUtils.setImage(context, holder.iv_goods_left_header, goodsImg);
                                holder.tv_left_goods_title.setText(info.optString("name"));
                                holder.tv_left_goods_price.setText("¥" + info.optString("price"));
                                if (info.optInt("sale_is_hide") == 0) {
                                    holder.tv_left_goods_count.setText(String.format(context.getResources().getString(R.string.ser_saled_price), info.optString("sale")));
                                } else {
                                    holder.tv_left_goods_count.setText(context.getResources().getString(R.string.ser_sale_hide));
                                }
                                String subStationTag = info.optString("sub_station_tag");
                                if (TextUtils.isEmpty(subStationTag) || subStationTag.equals("null")) {
                                    holder.sll_left.setVisibility(View.GONE);
                                } else {
                                    holder.sll_left.setVisibility(View.VISIBLE);
                                    holder.sll_left.setSunName(subStationTag);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                holder.ll_left_goods.setVisibility(View.GONE);
                            }
                            break;
                        // Type 9 exists only in this branch. It shows a goods summary taken from
                        // goods_info together with a nested list built from common_question. In
                        // the other viewpoint's switches a type 9 row matches no case and stays
                        // blank.
                        case "9":
                            holder.ll_left_goods_info.setVisibility(View.VISIBLE);
                            holder.ll_left_goods_info.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This tap handler re-parses news_info_add at click time and
                                    // reports goods_info.id. When goods_info is absent the tap
                                    // does nothing.
                                    if (onClickListener != null) {
                                        try {
                                            JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                                            JSONObject goodInfo = info.optJSONObject("goods_info");
                                            if (goodInfo != null)
                                                onClickListener.goodsClick(goodInfo.optString("id"));
                                        } catch (JSONException e) {
                                            // Unlike the display path, a parse failure inside this
                                            // tap handler is rethrown as an unchecked exception,
                                            // not printed and ignored.
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }
                            });
                            try {
                                // Here a missing goods_info is replaced by an empty object, so the
                                // card still shows, with default values from optString and optInt.
                                // Only a malformed news_info_add string hides it.
                                JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                                // optJSONObject returns null when goods_info is missing or not an
                                // object. In that case an empty object is read instead.
                                JSONObject goodInfo = info.optJSONObject("goods_info");
                                if (goodInfo == null) {
                                    goodInfo = new JSONObject();
                                }
                                // optJSONArray returns null when common_question is absent or not
                                // an array. That null is passed unchanged to the question adapter.
                                JSONArray question = info.optJSONArray("common_question");
                                String goodsImg = goodInfo.optString("thumb");
                                // The goods fields and the sale and tag rules mirror the type 6
                                // card. They read from goodInfo rather than from the top-level
                                // object.
                                SerGlideWithLineUtils.setImage(context, holder.iv_goods_left_header_info, goodsImg);
                                holder.tv_left_goods_title_info.setText(goodInfo.optString("name"));
                                holder.tv_left_goods_price_info.setText("¥" + goodInfo.optString("price"));
                                if (goodInfo.optInt("sale_is_hide") == 0) {
                                    holder.tv_left_goods_count_info.setText(String.format(context.getResources().getString(R.string.ser_saled_price), goodInfo.optString("sale")));
                                } else {
                                    holder.tv_left_goods_count_info.setText(context.getResources().getString(R.string.ser_sale_hide));
                                }
                                String subStationTag = goodInfo.optString("sub_station_tag");
                                if (TextUtils.isEmpty(subStationTag) || subStationTag.equals("null")) {
                                    holder.sll_left_info.setVisibility(View.GONE);
                                } else {
                                    holder.sll_left_info.setVisibility(View.VISIBLE);
                                    holder.sll_left_info.setSunName(subStationTag);
                                }
                                //将问题列表适配器赋值到listview中
                                SerChatQuestionAdapter adapter = new SerChatQuestionAdapter(context, question);
                                // A fresh question adapter is created on every bind of a type 9
                                // row. A recycled row therefore never keeps an older row's
                                // questions. The explicit notify and invalidate force the nested
                                // list to redraw right away.
                                holder.lv_left_info.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                holder.lv_left_info.invalidate();
                                // Question taps are forwarded to this adapter's listener as
                                // questionClick. The listener field is read at tap time, so
                                // setting it after binding still works.
                                adapter.setOnClickListener(new SerChatQuestionAdapter.OnClickListener() {
                                    @Override
                                    public void onclick(String faq_id, String customer_task_id) {
                                        if (onClickListener != null) {
                                            onClickListener.questionClick(faq_id, customer_task_id);
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                holder.ll_left_goods_info.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            } else {
                // This is the viewpoint where isIsUser is false. Here send_type "1" messages
                // appear on the left, labelled with the user's name and head image.
                if (getItem(position).optString("send_type").equals("1")) {
                    holder.llLeft.setVisibility(View.VISIBLE);
                    holder.llRight.setVisibility(View.GONE);
                    // This side has no default-image fallback: the user head URL is always passed
                    // to the loader, whether or not it is empty.
                    SerGlideWithLineUtils.setImageWithLine(context, holder.ivLeftHeader, SendInfoBean.getUser_head_img(), 0, 10, R.color.ser_transparent);
                    holder.tvLeftName.setText(SendInfoBean.getUser_name());
                    holder.llLeftText.setVisibility(View.GONE);
                    holder.llLeftImg.setVisibility(View.GONE);
                    holder.llLeftVideo.setVisibility(View.GONE);
                    holder.ll_left_goods.setVisibility(View.GONE);
                    holder.ll_left_order.setVisibility(View.GONE);
                    // The same reset as above, including the question-list card, because this
                    // switch never shows it.
                    holder.ll_left_goods_info.setVisibility(View.GONE);
                    //消息类型 1 文本   2 图片   3 视频   5 订单  6 商品
                    switch (getItem(position).optString("news_type")) {
                        case "1":
                        case "15":
                            holder.llLeftText.setVisibility(View.VISIBLE);
                            holder.tvLeftText.setText(getItem(position).optString("news_info"));
                            break;
                        case "2":
                            holder.llLeftImg.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivLeftImg, getItem(position).optString("news_info"));
                            break;
                        case "3":
                            holder.llLeftVideo.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivLeftVideo, getItem(position).optString("news_info") + "?x-oss-process=video/snapshot,t_1000,m_fast");
                            break;
                        case "5":
                            holder.ll_left_order.setVisibility(View.VISIBLE);
                            try {
                                JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                                String goodsImg = info.optString("goods_img");
                                SerGlideWithLineUtils.setImage(context, holder.iv_left_order_header, goodsImg);
                                holder.tv_left_order_num.setText(info.optString("order_num"));// 订单号
                                holder.tv_left_order_title.setText(info.optString("goods_title"));
                                holder.tv_left_order_price.setText("¥" + info.optString("goods_price"));
                                holder.tv_left_order_count.setText(info.optString("goods_counts"));
                                holder.tv_left_order_fee.setText(String.format(context.getResources().getString(R.string.ser_price_one), info.optString("total_price"), info.optString("delivery_fee")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                holder.ll_left_order.setVisibility(View.GONE);
                            }
                            break;
                        case "6":
                            holder.ll_left_goods.setVisibility(View.VISIBLE);
                            try {
                                JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                                String goodsImg = info.optString("thumb");
                                SerGlideWithLineUtils.setImage(context, holder.iv_goods_left_header, goodsImg);
                                holder.tv_left_goods_title.setText(info.optString("name"));
                                holder.tv_left_goods_price.setText("¥" + info.optString("price"));
                                if (info.optInt("sale_is_hide") == 0) {
                                    holder.tv_left_goods_count.setText(String.format(context.getResources().getString(R.string.ser_saled_price), info.optString("sale")));
                                } else {
                                    holder.tv_left_goods_count.setText(context.getResources().getString(R.string.ser_sale_hide));
                                }
                                String subStationTag = info.optString("sub_station_tag");
                                if (TextUtils.isEmpty(subStationTag) || subStationTag.equals("null")) {
                                    holder.sll_left.setVisibility(View.GONE);
                                } else {
                                    holder.sll_left.setVisibility(View.VISIBLE);
                                    holder.sll_left.setSunName(subStationTag);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                holder.ll_left_goods.setVisibility(View.GONE);
                            }
                            break;
                    }
                } else {
                    // Messages not sent with send_type "1" go to the right column in this
                    // viewpoint, showing the customer's head image and no name label.
                    holder.llLeft.setVisibility(View.GONE);
                    holder.llRight.setVisibility(View.VISIBLE);
                    SerGlideWithLineUtils.setImageWithLine(context, holder.ivRightHeaderImg, SendInfoBean.getCustomer_head_img(), 0, 10, R.color.ser_transparent);
                    holder.llRightText.setVisibility(View.GONE);
                    holder.llRightImg.setVisibility(View.GONE);
                    holder.llRightVideo.setVisibility(View.GONE);
                    holder.ll_right_order.setVisibility(View.GONE);
                    holder.ll_right_goods.setVisibility(View.GONE);
                    holder.ll_right_goods_info.setVisibility(View.GONE);
                    //消息类型 1 文本   2 图片   3 视频   5 订单  6 商品
                    switch (getItem(position).optString("news_type")) {
                        case "1":
                        case "15":
                            holder.llRightText.setVisibility(View.VISIBLE);
                            holder.tvRightText.setText(getItem(position).optString("news_info"));
                            break;
                        case "2":
                            holder.llRightImg.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivRightImg, getItem(position).optString("news_info"));
                            break;
                        case "3":
                            holder.llRightVideo.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivRightVideo, getItem(position).optString("news_info") + "?x-oss-process=video/snapshot,t_1000,m_fast");
                            break;
                        case "5":
                            holder.ll_right_order.setVisibility(View.VISIBLE);
                            try {
                                JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                                String goodsImg = info.optString("goods_img");
                                SerGlideWithLineUtils.setImage(context, holder.iv_right_order_header, goodsImg);
                                holder.tv_right_order_num.setText(info.optString("order_num"));// 订单号
                                holder.tv_right_order_title.setText(info.optString("goods_title"));
                                holder.tv_right_order_price.setText("¥" + info.optString("goods_price"));
                                holder.tv_right_order_count.setText(info.optString("goods_counts"));
                                holder.tv_right_order_fee.setText(String.format(context.getResources().getString(R.string.ser_price_one), info.optString("total_price"), info.optString("delivery_fee")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                holder.ll_right_order.setVisibility(View.GONE);
                            }
                            break;
                        case "6":
                            holder.ll_right_goods.setVisibility(View.VISIBLE);
                            try {
                                JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                                String goodsImg = info.optString("thumb");
                                SerGlideWithLineUtils.setImage(context, holder.iv_goods_right_header, goodsImg);
                                holder.tv_right_goods_title.setText(info.optString("name"));
                                holder.tv_right_goods_price.setText("¥" + info.optString("price"));
                                if (info.optInt("sale_is_hide") == 0) {
                                    holder.tv_right_goods_count.setText(String.format(context.getResources().getString(R.string.ser_saled_price), info.optString("sale")));
                                } else {
                                    holder.tv_right_goods_count.setText(context.getResources().getString(R.string.ser_sale_hide));
                                }
                                String subStationTag = info.optString("sub_station_tag");
                                if (TextUtils.isEmpty(subStationTag) || subStationTag.equals("null")) {
                                    holder.sll_right.setVisibility(View.GONE);
                                } else {
                                    holder.sll_right.setVisibility(View.VISIBLE);
                                    holder.sll_right.setSunName(subStationTag);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                holder.ll_right_goods.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        }

        // Every listener is attached again on each bind, because the captured position must match
        // the row currently shown in this recycled view. Handlers are set on hidden containers
        // too, but a hidden view cannot be tapped.
        holder.llLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Both image bubbles report the raw news_info URL. Left and right taps are not
                    // told apart.
                    onClickListener.picClick(getItem(position).optString("news_info"));
                }
            }
        });
        holder.llRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.picClick(getItem(position).optString("news_info"));
                }
            }
        });
        holder.llLeftVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Video taps report news_info without the snapshot query, so the listener
                    // receives the playable video URL.
                    onClickListener.videoClick(getItem(position).optString("news_info"));
                }
            }
        });
        holder.llRightVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.videoClick(getItem(position).optString("news_info"));
                }
            }
        });
        // Goods taps parse news_info_add again and report its top-level id. A missing id reaches
        // the listener as the default optString value.
        holder.ll_right_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    try {
                        // Goods and order clicks parse news_info_add again at click time. A parse
                        // failure is printed and the tap is ignored.
                        JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                        String id = info.optString("id");
                        onClickListener.goodsClick(id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        holder.ll_left_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    try {
                        JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                        String id = info.optString("id");
                        onClickListener.goodsClick(id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Order cards report the same top-level id of news_info_add, but through orderClick, so
        // the host can tell an order tap from a goods tap.
        holder.ll_left_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    try {
                        JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                        String id = info.optString("id");
                        onClickListener.orderClick(id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        holder.ll_right_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    try {
                        JSONObject info = new JSONObject(getItem(position).optString("news_info_add"));
                        String id = info.optString("id");
                        onClickListener.orderClick(id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Long presses report news_info_id, the message type as an int and which column was
        // pressed. optInt turns "15" into 15 and turns a non-numeric type into 0.
        holder.llLeftText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    String id = getItem(position).optString("news_info_id");
                    // Only text bubbles pass copyable text, taken from the displayed TextView and
                    // trimmed. For example, "  hi  " is sent as "hi".
                    onLongClickListener.longClickClick(v, id, holder.tvLeftText.getText().toString().trim(), getItem(position).optInt("news_type"), true);
                }
                // Returning false leaves the long press unconsumed, so a click listener on the
                // same container, such as the image and video taps, can still fire once the press
                // ends.
                return false;
            }
        });
        holder.llLeftImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    String id = getItem(position).optString("news_info_id");
                    // Image, video, order and goods bubbles send an empty copy string, since they
                    // have no displayed text to copy.
                    onLongClickListener.longClickClick(v, id, "", getItem(position).optInt("news_type"), true);
                }
                return false;
            }
        });
        holder.llLeftVideo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    String id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(v, id, "", getItem(position).optInt("news_type"), true);
                }
                return false;
            }
        });
        holder.ll_left_order.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    String id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(v, id, "", getItem(position).optInt("news_type"), true);
                }
                return false;
            }
        });
        holder.ll_left_goods.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    String id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(v, id, "", getItem(position).optInt("news_type"), true);
                }
                return false;
            }
        });

        // The right-column handlers repeat the left ones, but pass false for isLeft.
        holder.llRightText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    String id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(v, id, holder.tvRightText.getText().toString().trim(), getItem(position).optInt("news_type"), false);
                }
                return false;
            }
        });
        holder.llRightImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    String id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(v, id, "", getItem(position).optInt("news_type"), false);
                }
                return false;
            }
        });
        holder.llRightVideo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    String id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(v, id, "", getItem(position).optInt("news_type"), false);
                }
                return false;
            }
        });
        holder.ll_right_goods.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    String id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(v, id, "", getItem(position).optInt("news_type"), false);
                }
                return false;
            }
        });
        holder.ll_right_order.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    String id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(v, id, "", getItem(position).optInt("news_type"), false);
                }
                return false;
            }
        });
        // The same row view is returned whether it was just inflated or recycled. It now shows
        // exactly this position's message.
        return convertView;
    }

    /**
     * Holds direct references to every child of the row layout, looked up once per inflated row
     * and reused across binds through the view tag.
     */
    public static class ViewHolder {
        TextView tvTime;
        TextView tvMsg;

        LinearLayout llLeft;
        ImageView ivLeftHeader;
        TextView tvLeftName;
        LinearLayout llLeftText;
        TextView tvLeftText;
        LinearLayout llLeftImg;
        ImageView ivLeftImg;
        LinearLayout llLeftVideo;
        ImageView ivLeftVideo;
        LinearLayout ll_left_order;
        TextView tv_left_order_num;
        ImageView iv_left_order_header;
        TextView tv_left_order_title;
        TextView tv_left_order_price;
        TextView tv_left_order_count;
        TextView tv_left_order_fee;
        LinearLayout ll_left_goods;
        ImageView iv_goods_left_header;
        SerSunLineaLayoutView sll_left;
        TextView tv_left_goods_title;
        TextView tv_left_goods_price;
        TextView tv_left_goods_count;

        LinearLayout llRight;
        ImageView ivRightHeaderImg;
        LinearLayout llRightText;
        TextView tvRightText;
        LinearLayout llRightImg;
        ImageView ivRightImg;
        LinearLayout llRightVideo;
        ImageView ivRightVideo;
        LinearLayout ll_right_order;
        TextView tv_right_order_num;
        ImageView iv_right_order_header;
        TextView tv_right_order_title;
        TextView tv_right_order_price;
        TextView tv_right_order_count;
        TextView tv_right_order_fee;
        LinearLayout ll_right_goods;
        ImageView iv_goods_right_header;
        SerSunLineaLayoutView sll_right;
        TextView tv_right_goods_title;
        TextView tv_right_goods_price;
        TextView tv_right_goods_count;

        // 常见问题集合
        LinearLayout ll_left_goods_info;
        ImageView iv_goods_left_header_info;
        SerSunLineaLayoutView sll_left_info;
        TextView tv_left_goods_title_info;
        TextView tv_left_goods_price_info;
        TextView tv_left_goods_count_info;
        SerListView lv_left_info;
        LinearLayout ll_right_goods_info;
        ImageView iv_goods_right_header_info;
        SerSunLineaLayoutView sll_right_info;
        TextView tv_right_goods_title_info;
        TextView tv_right_goods_price_info;
        TextView tv_right_goods_count_info;
        SerListView lv_right_info;

        /**
         * Casts each view to the type the binding code expects. Each id must exist in the row
         * layout with a matching view class, or the bind code will fail when it uses the missing
         * widget.
         */
        ViewHolder(View root) {
            tvTime = (TextView) root.findViewById(R.id.tv_time);
            tvMsg = (TextView) root.findViewById(R.id.tv_msg);
            llLeft = (LinearLayout) root.findViewById(R.id.ll_left);
            ivLeftHeader = (ImageView) root.findViewById(R.id.iv_left_header);
            tvLeftName = (TextView) root.findViewById(R.id.tv_left_name);
            llLeftText = (LinearLayout) root.findViewById(R.id.ll_left_text);
            tvLeftText = (TextView) root.findViewById(R.id.tv_left_text);
            llLeftImg = (LinearLayout) root.findViewById(R.id.ll_left_img);
            ivLeftImg = (ImageView) root.findViewById(R.id.iv_left_img);
            llLeftVideo = (LinearLayout) root.findViewById(R.id.ll_left_video);
            ivLeftVideo = (ImageView) root.findViewById(R.id.iv_left_video);
            ll_left_order = (LinearLayout) root.findViewById(R.id.ll_left_order);
            tv_left_order_num = (TextView) root.findViewById(R.id.tv_left_order_num);
            iv_left_order_header = (ImageView) root.findViewById(R.id.iv_left_order_header);
            tv_left_order_title = (TextView) root.findViewById(R.id.tv_left_order_title);
            tv_left_order_price = (TextView) root.findViewById(R.id.tv_left_order_price);
            tv_left_order_count = (TextView) root.findViewById(R.id.tv_left_order_count);
            tv_left_order_fee = (TextView) root.findViewById(R.id.tv_left_order_fee);
            ll_left_goods = (LinearLayout) root.findViewById(R.id.ll_left_goods);
            iv_goods_left_header = (ImageView) root.findViewById(R.id.iv_goods_left_header);
            sll_left = (SerSunLineaLayoutView) root.findViewById(R.id.sll_left);
            tv_left_goods_title = (TextView) root.findViewById(R.id.tv_left_goods_title);
            tv_left_goods_price = (TextView) root.findViewById(R.id.tv_left_goods_price);
            tv_left_goods_count = (TextView) root.findViewById(R.id.tv_left_goods_count);

            llRight = (LinearLayout) root.findViewById(R.id.ll_right);
            ivRightHeaderImg = (ImageView) root.findViewById(R.id.iv_right_header_img);
            llRightText = (LinearLayout) root.findViewById(R.id.ll_right_text);
            tvRightText = (TextView) root.findViewById(R.id.tv_right_text);
            llRightImg = (LinearLayout) root.findViewById(R.id.ll_right_img);
            ivRightImg = (ImageView) root.findViewById(R.id.iv_right_img);
            llRightVideo = (LinearLayout) root.findViewById(R.id.ll_right_video);
            ivRightVideo = (ImageView) root.findViewById(R.id.iv_right_video);
            ll_right_order = (LinearLayout) root.findViewById(R.id.ll_right_order);
            tv_right_order_num = (TextView) root.findViewById(R.id.tv_right_order_num);
            iv_right_order_header = (ImageView) root.findViewById(R.id.iv_right_order_header);
            tv_right_order_title = (TextView) root.findViewById(R.id.tv_right_order_title);
            tv_right_order_price = (TextView) root.findViewById(R.id.tv_right_order_price);
            tv_right_order_count = (TextView) root.findViewById(R.id.tv_right_order_count);
            tv_right_order_fee = (TextView) root.findViewById(R.id.tv_right_order_fee);
            ll_right_goods = (LinearLayout) root.findViewById(R.id.ll_right_goods);
            iv_goods_right_header = (ImageView) root.findViewById(R.id.iv_goods_right_header);
            sll_right = (SerSunLineaLayoutView) root.findViewById(R.id.sll_right);
            tv_right_goods_title = (TextView) root.findViewById(R.id.tv_right_goods_title);
            tv_right_goods_price = (TextView) root.findViewById(R.id.tv_right_goods_price);
            tv_right_goods_count = (TextView) root.findViewById(R.id.tv_right_goods_count);

            // 常见问题集合
            ll_left_goods_info = (LinearLayout) root.findViewById(R.id.ll_left_goods_info);
            // The type 9 question-list card's widgets follow, looked up the same way as the goods
            // card's widgets.
            iv_goods_left_header_info = (ImageView) root.findViewById(R.id.iv_goods_left_header_info);
            sll_left_info = (SerSunLineaLayoutView) root.findViewById(R.id.sll_left_info);
            tv_left_goods_title_info = (TextView) root.findViewById(R.id.tv_left_goods_title_info);
            tv_left_goods_price_info = (TextView) root.findViewById(R.id.tv_left_goods_price_info);
            tv_left_goods_count_info = (TextView) root.findViewById(R.id.tv_left_goods_count_info);
            lv_left_info = (SerListView) root.findViewById(R.id.lv_left_info);
            ll_right_goods_info = (LinearLayout) root.findViewById(R.id.ll_right_goods_info);
            iv_goods_right_header_info = (ImageView) root.findViewById(R.id.iv_goods_right_header_info);
            sll_right_info = (SerSunLineaLayoutView) root.findViewById(R.id.sll_right_info);
            tv_right_goods_title_info = (TextView) root.findViewById(R.id.tv_right_goods_title_info);
            tv_right_goods_price_info = (TextView) root.findViewById(R.id.tv_right_goods_price_info);
            tv_right_goods_count_info = (TextView) root.findViewById(R.id.tv_right_goods_count_info);
            lv_right_info = (SerListView) root.findViewById(R.id.lv_right_info);
        }
    }

    /**
     * The listener stays null until setOnClickListener is called. Every tap handler checks for
     * null first, so taps before then are ignored.
     */
    private OnClickListener onClickListener;

    /**
     * The listener is read when a tap happens, not when a row is bound, so it can be set or
     * replaced at any time without a rebind.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives tap events from message rows, each reduced to the one value the host needs: an
     * image or video URL, a goods or order id, or a question's faq and task ids.
     */
    public interface OnClickListener {
        void picClick(String url);

        void videoClick(String url);

        void goodsClick(String goods_id);

        void orderClick(String order_id);

        void questionClick(String faq_id, String customer_task_id);
    }

    /**
     * The listener stays null until it is set. Long presses before then only return false.
     */
    private OnLongClickListener onLongClickListener;

    /**
     * Like the tap listener, this one is read when the event happens, so setting it needs no
     * rebind.
     */
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public interface OnLongClickListener {
        /**
         * msg_id is the row's news_info_id, and copy_msg is the trimmed bubble text for text
         * messages or empty otherwise. msg_type is news_type read as an int. isLeft is true when
         * the pressed bubble is in the left column.
         */
        void longClickClick(View view, String msg_id, String copy_msg, int msg_type, boolean isLeft);
    }

}
