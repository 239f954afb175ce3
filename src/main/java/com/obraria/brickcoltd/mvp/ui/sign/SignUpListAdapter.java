/*
 * Lists event sign-ups from a JSONArray, one row per element, with the position as the id. getView
 * reuses a recycled row's holder from its tag, writes the goods name, event type name and event
 * time, and loads the goods image. It also sets a listener that hands the row's position to the
 * OnClickListener stored by setOnClickListener, which is read at tap time.
 */
package com.obraria.brickcoltd.mvp.ui.sign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's event sign-ups: the goods the sign-up came with, the kind of event and when it
 * takes place; a tap reports the position.
 */
public class SignUpListAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int position);
    }

    public SignUpListAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sign_up_list, null);
            holder = new ViewHolder(convertView);
            // Keeping the holder in the tag is what lets the else branch reuse the already-found
            // child views.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject item = getItem(position);
        holder.tvName.setText(item.optString("goods_name"));
        // The state text is the activity_type_name string itself; no lookup or mapping is done
        // here.
        holder.tvState.setText(item.optString("activity_type_name"));
        holder.tvTime.setText(item.optString("activity_time"));
        // The image URL comes from goods_img, not img_url as in the point grids, and the call
        // passes its own line and corner arguments.
        GlideWithLineUtils.setImageWithLine(context, holder.ivHeader, item.optString("goods_img"), 0, 3, R.color.transparent);
        // This is re-bound on each getView, so a recycled row reports its new position when
        // tapped.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
        return convertView;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class ViewHolder {
        LinearLayout llAll;
        ImageView ivHeader;
        TextView tvName;
        TextView tvState;
        TextView tvTime;

        ViewHolder(View view) {
            llAll = view.findViewById(R.id.ll_all);
            ivHeader = view.findViewById(R.id.iv_header);
            tvName = view.findViewById(R.id.tv_name);
            tvState = view.findViewById(R.id.tv_state);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
