/*
 * Renders notices held as a JSONArray, one JSONObject per row. It uses the same item_notice_list
 * layout and bindRow helper as NoticeCenterAdapter, and reports taps on a row's ll_all through
 * NoticeCenterAdapter's listener type. It keeps the caller's array, so entries added to it show
 * after notifyDataSetChanged.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obraria.brickcoltd.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows of the notice lists that keep the reply as JSON (NoticeCenterActivity, NoticeListActivity):
 * the same row as NoticeCenterAdapter, read from title, content, add_time and is_read.
 */
public class NoticeListAdapter extends BaseAdapter {

    private Context context;
    private JSONArray array;
    private NoticeCenterAdapter.OnClickListener onClickListener;

    public NoticeListAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows.
        return array == null ? 0 : array.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // optJSONObject gives null when the entry is absent or is not an object.
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_notice_list, null);
        }
        JSONObject item = getItem(position);
        // optString and optInt turn missing keys into an empty string and 0, so a notice without
        // is_read shows the unread dot.
        NoticeCenterAdapter.bindRow(convertView, item.optString("title"), item.optString("content"),
                item.optString("add_time"), item.optInt("is_read") == 1);
        // Set on each bind so the captured position matches the row now shown. A null listener
        // ignores the tap.
        convertView.findViewById(R.id.ll_all).setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(position);
            }
        });
        return convertView;
    }

    public void setOnClickListener(NoticeCenterAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
