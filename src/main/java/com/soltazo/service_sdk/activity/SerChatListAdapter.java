/*
 * Binds a JSON array of chat users to list rows showing avatar, name, time of the last message, a
 * preview of that message, an unread badge and a pinned label. Taps and long presses report the
 * row's position to optional listeners, and the caller looks the row up in its own array by that
 * position.
 */
package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.utils.SerGlideWithLineUtils;
import com.soltazo.service_sdk.utils.SerTimeTool;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class SerChatListAdapter extends BaseAdapter {
    private JSONArray array = new JSONArray();
    private Context context;
    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;

    public SerChatListAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void click(int position);
    }

    public interface OnLongClickListener {
        void longClick(int position);
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int i) {
        // Returns null for an empty array; optJSONObject also yields null for an out-of-range
        // index or for an entry that is not an object.
        return array.length() == 0 ? null : array.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, which is the array's length.
        return array.length();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and given a ViewHolder only when no recycled view is supplied;
        // otherwise the holder stored in the tag is reused.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.ser_item_chat_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        SerGlideWithLineUtils.setImage(context, holder.ivHeader, getItem(position).optString("user_head_img"));
        holder.tvName.setText(getItem(position).optString("user_name"));
        holder.tvTime.setText(SerTimeTool.milliseconds2String(getItem(position).optLong("msg_end_time")));
        holder.tvMsg.setText(getItem(position).optString("msg_end_content"));
        // The preview above shows msg_end_content. Types 2, 3, 5 and 6 replace it with a localized
        // label, while any other type keeps the raw text. For example, type 2 shows the
        // ser_pic_type string, and type 4 shows the content unchanged.
        int msgType = getItem(position).optInt("msg_end_content_type");
        // Only the first row shows the divider line.
        if (position == 0) holder.viewLine.setVisibility(View.VISIBLE);
        else holder.viewLine.setVisibility(View.GONE);
        if (msgType == 1) {//文字
            holder.tvMsg.setText(getItem(position).optString("msg_end_content"));
        } else if (msgType == 2) {//图片
            holder.tvMsg.setText(context.getResources().getString(R.string.ser_pic_type));
        } else if (msgType == 3) {//视频
            holder.tvMsg.setText(context.getResources().getString(R.string.ser_video_type));
        } else if (msgType == 5) {//订单
            holder.tvMsg.setText(context.getResources().getString(R.string.ser_order_type));
        } else if (msgType == 6) {//商品链接
            holder.tvMsg.setText(context.getResources().getString(R.string.ser_goods_type));
        }

        int num = getItem(position).optInt("not_read_count");
        // optInt gives 0 when the field is missing. With zero unread, the badge is set INVISIBLE
        // so it keeps its space; any other value, including a negative one, is shown as a number.
        if (num == 0) holder.tvNum.setVisibility(View.INVISIBLE);
        else {
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText(String.valueOf(num));
        }
        int isTop = getItem(position).optInt("is_top");
        // Only is_top equal to 1 shows the pinned label; any other value removes it with GONE.
        if (isTop == 1) holder.tvTop.setVisibility(View.VISIBLE);
        else holder.tvTop.setVisibility(View.GONE);

        // Both listeners are replaced on every bind, so the captured position matches the row this
        // recycled view now shows.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.click(position);
            }
        });
        holder.llAll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) onLongClickListener.longClick(position);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so each lookup happens once per inflated row; tvNum is bound to
     * tv_un_read.
     */
    public static class ViewHolder {
        CircleImageView ivHeader;
        TextView tvName, tvTime, tvMsg, tvNum, tvTop;
        View viewLine;
        LinearLayout llAll;

        ViewHolder(View view) {
            ivHeader = ((CircleImageView) view.findViewById(R.id.iv_header));
            tvName = ((TextView) view.findViewById(R.id.tv_name));
            tvTime = ((TextView) view.findViewById(R.id.tv_time));
            tvMsg = ((TextView) view.findViewById(R.id.tv_msg));
            tvNum = ((TextView) view.findViewById(R.id.tv_un_read));
            viewLine = view.findViewById(R.id.view_line);
            llAll = ((LinearLayout) view.findViewById(R.id.ll_all));
            tvTop = ((TextView) view.findViewById(R.id.tv_top));
        }
    }
}
