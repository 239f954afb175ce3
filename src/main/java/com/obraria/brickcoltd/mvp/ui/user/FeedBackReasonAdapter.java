/*
 * Lists feedback types from a typed bean list with single selection kept in selectPos, where -1
 * means none. getView inflates a row only when none is recycled and sets the checked or unchecked
 * icon from selectPos. It sets a tap that moves the selection to that row and redraws every row.
 * Callers read the choice with getSelectPos or preset it with setSelectPos.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.GetProblemFeedbackTypeListBean;

import java.util.List;

/**
 * Feedback types in FeedBackActivity's type popup, one of them selectable: tapping a row selects
 * it; getSelectPos gives the selected position, or -1.
 */
public class FeedBackReasonAdapter extends BaseAdapter {

    private Context context;
    private List<GetProblemFeedbackTypeListBean.DataBean.ListBean> list;
    /**
     * -1 matches no position, so no row starts as selected.
     */
    private int selectPos = -1;

    public FeedBackReasonAdapter(Context context, List<GetProblemFeedbackTypeListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectPos(int selectPos) {
        // The list is not redrawn here, so the caller has to call notifyDataSetChanged for the
        // icons to update.
        this.selectPos = selectPos;
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetProblemFeedbackTypeListBean.DataBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_feed_back_reason, null);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        ImageView ivSelect = convertView.findViewById(R.id.iv_select);
        tvName.setText(getItem(position).getTitle());
        // The icon is set on every bind, so a recycled row never keeps a stale checked mark.
        ivSelect.setImageResource(position == selectPos ? R.mipmap.ic_cart_selected : R.mipmap.ic_cart_no_select);
        convertView.findViewById(R.id.ll_all).setOnClickListener(v -> {
            // Tapping the row that is already selected keeps it selected; there is no toggle. The
            // redraw clears the icon on the row that was selected before.
            selectPos = position;
            notifyDataSetChanged();
        });
        return convertView;
    }
}
