/*
 * Renders notices from GetNoticeListBean rows into item_notice_list views through bindRow, the
 * helper NoticeListAdapter calls as well, so both notice adapters fill rows the same way. Each
 * bind puts a click handler on the row's ll_all container that reports the row position to the
 * listener from setOnClickListener.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListBean;

import java.util.List;

/**
 * Rows of the typed notice list (NoticeMessageActivity): title, text and time, with a dot while
 * the notice is unread; a tapped row's position goes to the listener. Its OnClickListener is also
 * the one NoticeListAdapter takes.
 */
public class NoticeCenterAdapter extends BaseAdapter {

    private Context context;
    private List<GetNoticeListBean.DataBean.DataListBean> list;
    /**
     * May stay null, in which case row taps do nothing.
     */
    private OnClickListener onClickListener;

    public NoticeCenterAdapter(Context context, List<GetNoticeListBean.DataBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetNoticeListBean.DataBean.DataListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; bindRow then overwrites every field.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_notice_list, null);
        }
        GetNoticeListBean.DataBean.DataListBean item = getItem(position);
        // Only is_read equal to 1 counts as read; 0 or any other value shows the unread dot.
        bindRow(convertView, item.getTitle(), item.getContent(), item.getAdd_time(), item.getIs_read() == 1);
        // The tap is caught on ll_all instead of through the ListView's item click. It is set on
        // every bind so the captured position matches the notice now in the row.
        convertView.findViewById(R.id.ll_all).setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(position);
            }
        });
        return convertView;
    }

    /** Fills one notice row; shared with NoticeListAdapter. */
    static void bindRow(View row, String title, String content, String time, boolean isRead) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(title);
        ((TextView) row.findViewById(R.id.tv_content)).setText(content);
        ((TextView) row.findViewById(R.id.tv_time)).setText(time);
        // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift when
        // a notice turns read.
        row.findViewById(R.id.view_dot).setVisibility(isRead ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Click contract shared by both notice adapters; position is the row index in the adapter's
     * data.
     */
    public interface OnClickListener {
        void onClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
