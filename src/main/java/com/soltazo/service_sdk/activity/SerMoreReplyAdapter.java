/*
 * Lists the strings of a JSONArray, one text row each, and reports a tap only by its position, so
 * the listener looks the reply up itself, for instance through getItem.
 */
package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltazo.service_sdk.R;

import org.json.JSONArray;

/**
 * The agent's quick replies (plain strings) in the reply pop-up; a tap hands back the position.
 */
public class SerMoreReplyAdapter extends BaseAdapter {

    private JSONArray array = new JSONArray();
    private Context context;
    private OnClickListener onClickListener;

    /**
     * A null array (no list in the reply) shows no rows.
     */
    public SerMoreReplyAdapter(Context context, JSONArray array) {
        this.context = context;
        if (array != null) {
            this.array = array;
        }
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public String getItem(int position) {
        // optString turns a non-string entry into its text and a missing one into "", so any array
        // entry can be shown.
        return array.optString(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row is inflated once and reused; its text and click handler are replaced on each
        // bind, so a recycled row reports its current position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ser_item_more_reply, null);
        }
        TextView tvContent = convertView.findViewById(R.id.tv_content);
        tvContent.setText(getItem(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
        return convertView;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    /**
     * The listener is read at tap time, so setting it late still works.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
