/*
 * Binds each quick-reply object of a JSONArray to a row showing its content and routes the row's
 * edit and delete buttons to one listener. setData swaps the array and redraws, so after the array
 * changes the rows and their positions follow the new array.
 */
package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltazo.service_sdk.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The agent's quick replies ({id, content}) on the edit screen, each with an edit and a delete
 * action.
 */
public class SerEditReplyMsgAdapter extends BaseAdapter {

    private JSONArray array = new JSONArray();
    private Context context;
    private OnClickListener onClickListener;

    /**
     * The array is kept as given and read again on every bind.
     */
    public SerEditReplyMsgAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    /**
     * Replaces the rows and redraws the list.
     */
    public void setData(JSONArray array) {
        this.array = array;
        notifyDataSetChanged();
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

    /**
     * position is final so the delete handler can capture it; it is the row's position at bind
     * time, which the redraw from setData renews after the array changes.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ser_item_edit_reply, null);
        }
        // id and content are read from the item at bind time; a missing field becomes "" through
        // optString.
        final String id = getItem(position).optString("id");
        final String content = getItem(position).optString("content");
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(content);
        convertView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.editClick(id, content);
                }
            }
        });
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Delete passes the bound position along with the id, while edit passes the id
                    // with the text shown in the row.
                    onClickListener.deleteClick(position, id);
                }
            }
        });
        return convertView;
    }

    public interface OnClickListener {
        void editClick(String id, String content);

        void deleteClick(int pos, String id);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
