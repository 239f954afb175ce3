/*
 * Shows a payment-result screen that counts down and then opens the draw detail for the order id
 * passed in, or opens it at once when the order text is tapped. A Handler drives the countdown by
 * reposting message 1 every 1200 ms while lowering the shared time field. Both jumpIntoOrder and
 * onDestroy clear that handler, so no tick fires after leaving. The rest fills in the view
 * contract with snackbar messages, activity launches and finish.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerPayResultDrawComponent;
import com.obraria.brickcoltd.mvp.contract.PayResultDrawContract;
import com.obraria.brickcoltd.mvp.presenter.PayResultDrawPresenter;
import com.obraria.brickcoltd.mvp.ui.draw.DrawDetailActivity;

@SuppressWarnings("ALL")
public class PayResultDrawActivity extends MyBaseActivity<PayResultDrawPresenter> implements PayResultDrawContract.View {

    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    private String oid = "";
    /**
     * Seconds left on the countdown. Traced from 5, the label reads 5 at start and then 5, 4, 3,
     * 2, 1 on each tick. The tick that shows 1 opens the order, so the jump comes about 6 seconds
     * (5 ticks of 1.2 s) after initData.
     */
    private int time = 5;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the label is not bound, the tick does nothing and posts no further message, so
            // the countdown simply stops.
            if (tvLastTime != null) {
                if (msg.what == 1) {
                    tvLastTime.setText(String.format(getResources().getString(R.string.into_order_after), time));
                    if (time > 1) {
                        time = time - 1;
                        handler.sendEmptyMessageDelayed(1, 1200);
                    } else {
                        jumpIntoOrder();

                    }
                }
            }

        }
    };

    /**
     * Drops any pending tick and nulls the handler; the null check makes repeat calls, from
     * jumpIntoOrder and then onDestroy, harmless.
     */
    private void removeHandler() {
        if (handler != null) {
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
            handler = null;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPayResultDrawComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay_result_draw;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvLastTime.setText(String.format(getResources().getString(R.string.into_order_after), time));
        // getStringExtra gives null when the extra is absent, which replaces the empty default.
        oid = getIntent().getStringExtra("oid");
        handler.sendEmptyMessageDelayed(1, 1200);
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpIntoOrder();
            }


        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHandler();
    }

    private void jumpIntoOrder() {
        // Clearing the pending tick first means a tap cannot be followed by the timer opening the
        // detail screen a second time.
        removeHandler();
        DrawDetailActivity.getDef(this, oid);
        finish();
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
