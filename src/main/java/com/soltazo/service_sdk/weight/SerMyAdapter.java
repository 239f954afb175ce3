/*
 * Binds SerStringItemBean rows into the given layout, which must contain tv_item and iv_item. Each
 * row shows the item's text, plus the icon at the same index when the icon list reaches that
 * position.
 */
package com.soltazo.service_sdk.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltazo.service_sdk.R;

import java.util.List;

/**
 * SerMyDialog's list rows: the item text and, when icons are given, the icon of the same position
 * (rows past the end of the icon list have none).
 */
public class SerMyAdapter extends ArrayAdapter<SerStringItemBean> {
    private final int resource;
    /**
     * May be null when built with the three-argument constructor; icon i belongs to item i.
     */
    private final List<Integer> imgResList;

    public SerMyAdapter(Context context, int resource, List<SerStringItemBean> list) {
        this(context, resource, list, null);
    }

    public SerMyAdapter(Context context, int resource, List<SerStringItemBean> list, List<Integer> imgResList) {
        super(context, resource, list);
        this.resource = resource;
        this.imgResList = imgResList;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is. Text, icon and visibility are all set again below, so
        // nothing from an earlier position stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item)).setText(getItem(position).getText());
        ImageView ivItem = convertView.findViewById(R.id.iv_item);
        // For example, with three items and two icons, position 2 fails 2 < 2 and its icon is
        // hidden.
        if (imgResList != null && position < imgResList.size()) {
            ivItem.setVisibility(View.VISIBLE);
            ivItem.setImageResource(imgResList.get(position));
        } else {
            // GONE lets the text take the icon's space. Setting it here also clears an icon that a
            // recycled row still carried.
            ivItem.setVisibility(View.GONE);
        }
        return convertView;
    }
}
