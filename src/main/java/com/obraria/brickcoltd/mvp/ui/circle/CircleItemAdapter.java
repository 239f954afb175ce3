package com.obraria.brickcoltd.mvp.ui.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter over a JSONArray of circle entries; each entry's "isSelect" and "unread_count"
 * flags drive the selection frame and unread badge, and a click rewrites them in place.
 */
public class CircleItemAdapter extends BaseAdapter {

    private Context context;
    private JSONArray array  = new JSONArray();
    private OnClickListener onClickListener;

    public CircleItemAdapter(Context context, JSONArray array) {
        this.context = context;
        // The passed array is kept and mutated by clicks, so the caller sees the same "isSelect"
        // and "unread_count" changes.
        this.array = array;

    }


    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int i) {
        // An empty array yields null, and optJSONObject also yields null for an index out of range
        // or a non-object entry; getView dereferences the result without a check.
        if (array.length() == 0) {
            return null;
        }
        return array.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Recycled rows reuse the holder stored in the tag, so every branch below must set
        // visibility both ways or a stale state shows through.
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_circle_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GlideWithLineUtils.setImage(context,holder.ivImg,getItem(position).optString("img_ico_url"));
        if (getItem(position).optBoolean("isSelect"))
        {
            holder.llAll.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.llAll.setVisibility(View.GONE);
        }
        if(getItem(position).optInt("unread_count")>0)
        {
            // Position 0 never shows the unread badge, even with a positive count, matching the
            // click handler that ignores position 0.
            if(position!=0)
            {
                holder.llUnRead.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.llUnRead.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.llUnRead.setVisibility(View.GONE);
        }
        holder.flAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is not selectable; tapping it neither notifies the listener nor
                // changes selection.
                if(position!=0)
                {
                    // The selection only moves when a listener is set; without one the tap does
                    // nothing at all.
                    if (onClickListener != null)
                    {
                        // The listener runs before the flags change, so it still sees the old
                        // "isSelect" and "unread_count" of the tapped entry.
                        onClickListener.onClick(position);
                        try {
                            // Exactly one entry ends up with isSelect true, and only the tapped
                            // entry has its unread count cleared to 0.
                            for(int i=0;i<array.length();i++)
                            {
                                if(position==i)
                                {
                                    array.optJSONObject(i).put("isSelect",true);
                                    array.optJSONObject(i).put("unread_count",0);
                                }
                                else
                                {
                                    array.optJSONObject(i).put("isSelect",false);
                                }
                            }
                        } catch (JSONException e) {
                            // put only throws for a null key or a non-finite number, neither
                            // possible with these constant keys and values.
                            throw new RuntimeException(e);
                        }
                        notifyDataSetChanged();
                    }
                }


            }
        });
        return view;
    }

    /**
     * The ButterKnife bind call fills these fields from the inflated row, so each id must exist in
     * the row layout.
     */
    public static class ViewHolder {



        @BindView(R.id.iv_img)
        CircleImageView ivImg;
        @BindView(R.id.fl_all)
        FrameLayout flAll;
        @BindView(R.id.ll_bg)
        LinearLayout llAll;
        @BindView(R.id.ll_un_read)
        LinearLayout llUnRead;

        ViewHolder(View view) {



            ButterKnife.bind(this, view);
        }
    }


    public interface OnClickListener{
        void onClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
