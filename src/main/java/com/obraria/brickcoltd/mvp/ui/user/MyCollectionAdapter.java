/*
 * Turns each entry of the list it is given into an item_my_collection row showing picture, name
 * and price, reusing rows the ListView recycles. It keeps the caller's list object, not a copy, so
 * the caller's changes show once notifyDataSetChanged is called.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.GetlikeListBean;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import java.util.List;

/**
 * Rows of MyCollectionActivity: picture, name and price of each favourite goods.
 */
public class MyCollectionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Same list object as MyCollectionActivity's. Null counts as zero rows.
     */
    private List<GetlikeListBean.DataBean.DataListBean> list;

    public MyCollectionAdapter(Context context, List<GetlikeListBean.DataBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GetlikeListBean.DataBean.DataListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same id names a different goods once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered. A reused row still shows its old goods,
        // so every field below is set again for each position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_collection, null);
        }
        GetlikeListBean.DataBean.DataListBean item = getItem(position);
        // GlideWithLineUtils loads img_url into the picture view. The price follows a ¥ sign in
        // its string form, e.g. 12.5 shows as ¥12.5.
        GlideWithLineUtils.setImage(context, (ImageView) convertView.findViewById(R.id.iv_img), item.getImg_url());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + item.getPrice());
        return convertView;
    }
}
