/*
 * Shows one title per question object of a JSONArray and reports a tap through a single listener
 * with that question's id and title, read from the object when the row is bound.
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
 * The common questions under a goods card (type 9); a tap hands back the question's id and title,
 * which the chat sends as an FAQ pick.
 */
public class SerChatQuestionAdapter extends BaseAdapter {

    private JSONArray array = new JSONArray();
    private Context context;
    private OnClickListener onClickListener;

    /**
     * A null array (no common_question in the card) shows no rows.
     */
    public SerChatQuestionAdapter(Context context, JSONArray array) {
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
    public JSONObject getItem(int position) {
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the first bind inflates; a recycled row is reused with its title and click handler
        // replaced, so it never reports an earlier question.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ser_item_chat_question, null);
        }
        // optString gives "" for a missing id or title, so a question without them shows a blank
        // row and reports empty strings.
        final String id = getItem(position).optString("id");
        final String title = getItem(position).optString("title");
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(id, title);
                }
            }
        });
        return convertView;
    }

    public interface OnClickListener {
        void onclick(String faq_id, String customer_task_id);
    }

    /**
     * The listener is read at tap time, so it can be set after the list is shown.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
