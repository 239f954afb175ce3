/*
 * Turns a list of categories into single-choice list view rows. The selected row shows a visible
 * marker, a white background and the highlight text colour, and every other row gets a grey
 * background and a different text colour. The selection is kept in each entry's select flag.
 * Tapping a row clears every flag, sets the tapped one, passes the position to the listener and
 * then calls notifyDataSetChanged, so all visible rows redraw.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.GetCateListBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassifyLeftAdapter extends BaseAdapter {
    private Context context;
    private List<GetCateListBean.DataBean> list = new ArrayList<>();
    private OnClickListener onClickListener;

    public GoodsClassifyLeftAdapter(Context context, List<GetCateListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetCateListBean.DataBean getItem(int position) {
        // An empty list gives null here; getCount is then 0, so a list view asks for no rows.
        if (list.size() == 0) {
            return null;
        } else {
            return list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goods_classify_left, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTeam.setText(getItem(position).getName());
        if (getItem(position).isSelect()) {
            holder.viewTeam.setVisibility(View.VISIBLE);
            holder.rlAll.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvTeam.setTextColor(context.getResources().getColor(R.color.color_04));
        } else {
            holder.viewTeam.setVisibility(View.GONE);
            holder.rlAll.setBackgroundColor(context.getResources().getColor(R.color.color_f6));
            holder.tvTeam.setTextColor(context.getResources().getColor(R.color.color_3d));
        }

        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection flags change only when a listener is set, so without one a tap
                // leaves the selection as it is. The listener runs before notifyDataSetChanged, so
                // it already sees the new flags while the old rows are still drawn.
                if (onClickListener != null) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    // For example, tapping position 2 of 4 leaves only entry 2 flagged.
                    list.get(position).setSelect(true);
                    onClickListener.onClick(position);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.view_team)
        View viewTeam;
        @BindView(R.id.tv_team)
        TextView tvTeam;
        @BindView(R.id.rl_all)
        RelativeLayout rlAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int num);
    }
}
