/*
 * Renders coupons from a list of GetUserCouponListBean rows into item_my_coupon views, one coupon
 * per row. The isExpire string fixed at construction decides usability for every row at once: only
 * "1" gives full opacity and a visible use button. A tap on that button passes the row position to
 * the listener from setOnClickListener. The listener is read at tap time, so it can be set before
 * or after rows are drawn.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.GetUserCouponListBean;

import java.util.List;

/**
 * Rows of MyCouponActivity: amount, threshold, name and validity of each coupon. On the usable tab
 * (isExpire "1") a row has a "use" button whose tap goes to the listener; on the other tab rows are
 * dimmed and have none.
 */
public class MyCouponAdapter extends BaseAdapter {

    private Context context;
    private List<GetUserCouponListBean.DataBean.DataListBean> list;
    /**
     * Compared only with "1". Any other value, null included, draws every row as not usable.
     */
    private String isExpire;
    /**
     * May stay null, in which case use taps do nothing.
     */
    private OnClickListener onClickListener;

    public MyCouponAdapter(Context context, List<GetUserCouponListBean.DataBean.DataListBean> list, String isExpire) {
        this.context = context;
        this.list = list;
        this.isExpire = isExpire;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GetUserCouponListBean.DataBean.DataListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered. Reused rows get every field reset below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_coupon, null);
        }
        GetUserCouponListBean.DataBean.DataListBean item = getItem(position);
        TextView tvAmount = convertView.findViewById(R.id.tv_amount);
        TextView tvCondition = convertView.findViewById(R.id.tv_condition);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        TextView tvTime = convertView.findViewById(R.id.tv_time);
        TextView tvUse = convertView.findViewById(R.id.tv_use);
        // The amount is shown after a ¥ sign exactly as the bean gives it.
        tvAmount.setText("¥" + item.getAmount());
        String min = item.getMin_price();
        // An empty or missing min_price, or one that parses to zero or less, counts as no
        // threshold: "0" or "0.00" show the no-threshold text, while "99" fills the threshold
        // string's placeholder with "99" as given. The short-circuit || means min is parsed only
        // when it is non-empty.
        if (TextUtils.isEmpty(min) || Double.parseDouble(min) <= 0) {
            tvCondition.setText(context.getString(R.string.account_coupon_no_threshold));
        } else {
            tvCondition.setText(String.format(context.getString(R.string.account_coupon_threshold), min));
        }
        tvName.setText(item.getName());
        // Validity is shown as start ~ end, using the server's date strings unchanged.
        tvTime.setText(item.getExpire_date_start() + " ~ " + item.getExpire_date_end());
        boolean usable = "1".equals(isExpire);
        // Rows not on the usable tab are drawn at half opacity and lose the use button.
        convertView.setAlpha(usable ? 1f : 0.5f);
        tvUse.setVisibility(usable ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind so the lambda captures this row's current position,
        // replacing the one left from the row's previous use.
        tvUse.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onclick(position);
            }
        });
        return convertView;
    }

    /**
     * Receives the tapped row's position in the adapter's list.
     */
    public interface OnClickListener {
        void onclick(int pos);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
