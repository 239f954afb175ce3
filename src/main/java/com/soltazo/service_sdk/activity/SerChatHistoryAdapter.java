/*
 * Turns a JSON array of message search results into list rows, each with the sender's avatar and
 * name, the message text with every occurrence of the search keyword in red, and a formatted time.
 * Sender details come from the row itself when user_type is 1; otherwise they come from the
 * customer profile held in SendInfoBean. Tapping a row passes that row's JSON object to the
 * listener registered through setOnClickListener.
 */
package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.text.Html;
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
import com.soltazo.service_sdk.utils.SerTimeTool;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class SerChatHistoryAdapter extends BaseAdapter {
    private JSONArray array = new JSONArray();
    private Context context;
    private String key;
    private OnClickListener onClickListener;

    public SerChatHistoryAdapter(Context context, JSONArray array, String key) {
        this.context = context;
        this.array = array;
        this.key = key;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void itemClick(JSONObject data);
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int i) {
        // Returns null for an empty array, and optJSONObject also yields null for an index that is
        // out of range or for an entry that is not an object.
        return array.length() == 0 ? null : array.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and given a ViewHolder only when no recycled view is supplied;
        // otherwise the holder stored in the view's tag is reused.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.ser_item_chat_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        String headImp, name;
        // When user_type is 1, the row's own user_head_img and user_name are shown; any other
        // value shows the customer's image and name from SendInfoBean.
        if (getItem(position).optInt("user_type") == 1) {
            headImp = getItem(position).optString("user_head_img");
            name = getItem(position).optString("user_name");
        } else {
            headImp = SendInfoBean.getCustomer_head_img();
            name = SendInfoBean.getCustomer_name();
        }
        SerGlideWithLineUtils.setImage(context, holder.ivHeader, headImp);
        holder.tvTitle.setText(name);
        String content = "";
        String msg = getItem(position).optString("msg_content");
        // A message equal to the keyword is coloured red as a whole, with no splitting.
        if (msg.equals(key)) {
            content = "<font color='red'>" + msg + "</font>";
        } else {
            // Pattern.quote makes the keyword match literally even when it contains regex
            // characters. The limit of -1 keeps trailing empty parts, so a keyword at the very end
            // still gets its red mark. Example: msg "abkeycdkey" with key "key" gives
            // ["ab","cd",""], which renders ab, red key, cd, red key, then an empty grey part.
            String[] str = msg.split(Pattern.quote(key), -1);
            for (int i = 0; i < str.length; i++) {
                // the keyword sits between the parts, not after the last one
                String mark = i < str.length - 1 ? "<font color='red'>" + key + "</font>" : "";
                if (TextUtils.isEmpty(content)) {
                    content = "<font color='#1D2129'>" + str[i] + "</font>" + mark;
                } else {
                    content = content + "<font color='#1D2129'>" + str[i] + "</font>" + mark;
                }
            }
        }
        // Html.fromHtml turns the font tags into styled text, so matches show red and the rest
        // shows #1D2129.
        holder.tvContent.setText(Html.fromHtml(content));
        holder.tvTime.setText(SerTimeTool.milliseconds2String(getItem(position).optLong("created_at")));
        // The listener is replaced on every bind, so the captured position always belongs to the
        // row this recycled view currently shows.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.itemClick(getItem(position));
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs only once per inflated row.
     */
    public static class ViewHolder {
        LinearLayout llAll;
        ImageView ivHeader;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        ViewHolder(View view) {
            llAll = ((LinearLayout) view.findViewById(R.id.ll_all));
            ivHeader = ((ImageView) view.findViewById(R.id.iv_header));
            tvTitle = ((TextView) view.findViewById(R.id.tv_title));
            tvContent = ((TextView) view.findViewById(R.id.tv_content));
            tvTime = ((TextView) view.findViewById(R.id.tv_time));
        }
    }
}
