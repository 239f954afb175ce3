/*
 * Backs the category menu grid with an ArrayList of JSONObjects that the caller also holds, so
 * changes to those objects appear after notifyDataSetChanged. Each cell shows a name and an image,
 * switching to img_url_on and a highlight text color when the entry's isSelect flag is true. Taps
 * on a cell's row layout are reported through OnClickListener with the position.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class BuyGvAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<JSONObject> array;
    private OnClickListener onClickListener;
    public interface OnClickListener {
        void itemClick(int pos);
    }
    public BuyGvAdapter(Context context, ArrayList<JSONObject> array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
         return array.size();
    }

    @Override
    public JSONObject getItem(int position) {
        // Returns null only for an empty list, and getCount is 0 then, so the grid does not
        // request views.
        if (array.size() == 0) {
            return null;
        } else {
            return array.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell brings its ViewHolder in the view tag, so every field is set again
        // below, including the text color and image.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_buy_menu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(getItem(pos).optString("name"));
        String img_url = getItem(pos).optString("img_url");
        // optBoolean gives false when isSelect is missing, so entries without the flag render as
        // unselected.
        if(getItem(pos).optBoolean("isSelect")){
            img_url = getItem(pos).optString("img_url_on");
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_14CEE2));
        }else {
            img_url = getItem(pos).optString("img_url");
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black));
        }
        GlideWithLineUtils.setImage(context, holder.imageView,
                img_url,
                GlideWithLineUtils.setDefault(R.color.transparent));
        // A new listener is set on each bind, so a recycled cell reports its current pos rather
        // than the one it was created for. Taps are dropped while no listener is set.
        holder.llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.itemClick(pos);
                }
            }
        });
        return convertView;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class ViewHolder {
        TextView tvName;
        LinearLayout llName;
        ImageView imageView;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            llName = view.findViewById(R.id.ll_name);
            imageView = view.findViewById(R.id.img);
        }
    }
}
