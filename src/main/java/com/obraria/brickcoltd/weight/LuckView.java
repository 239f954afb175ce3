package com.obraria.brickcoltd.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottery board: the prizes (thumb and name) sit clockwise on a square ring around the start
 * button. startDraw runs the highlight round the ring a few times and stops it on the luck
 * position, then tells the add listener.
 */
public class LuckView extends ViewGroup {
    /** Tapped start button; not called while the highlight runs. */
    public interface OnStartClickListener {
        void startClick();
    }

    /** The highlight has stopped on the luck position. */
    public interface OnAddListener {
        void onEnd();
    }

    /** The highlight runs this many full rounds before it heads for the luck position. */
    private static final int ROUNDS = 3;
    private static final int STATE_TURNING = 1;

    private final List<View> cells = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView tvStart;
    /** Cells on one side of the ring (corners counted on both sides). */
    private int side = 3;
    private int luckState = 0;
    private int luckPosition = 0;
    /** The highlighted prize, -1 before the first draw. */
    private int current = -1;
    private int stepsLeft;
    private OnStartClickListener onStartClickListener;
    private OnAddListener onAddListener;

    public LuckView(Context context) {
        super(context);
    }

    public LuckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts one cell for each prize of the array (its thumb and name) on the ring and the start
     * button in the middle.
     */
    public void setView(Context context, JSONArray array) {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
        cells.clear();
        current = -1;
        luckState = 0;
        int count = array.length();
        // The ring holds 4 * (side - 1) cells: 8 on a 3x3 board, 12 on a 4x4 board.
        side = Math.max(3, (count + 3) / 4 + 1);
        for (int i = 0; i < count; i++) {
            JSONObject prize = array.optJSONObject(i);
            View cell = LayoutInflater.from(context).inflate(R.layout.view_luck_item, this, false);
            ImageView ivImg = cell.findViewById(R.id.iv_luck_img);
            TextView tvName = cell.findViewById(R.id.tv_luck_name);
            tvName.setText(prize.optString("name"));
            GlideWithLineUtils.setImage(context, ivImg, prize.optString("thumb"));
            cell.setBackgroundColor(getResources().getColor(R.color.white));
            cells.add(cell);
            addView(cell);
        }
        tvStart = (TextView) LayoutInflater.from(context).inflate(R.layout.view_luck_start, this, false);
        tvStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (luckState != STATE_TURNING && onStartClickListener != null) {
                    onStartClickListener.startClick();
                }
            }
        });
        addView(tvStart);
        requestLayout();
    }

    public void setOnClickListener(OnStartClickListener onStartClickListener) {
        this.onStartClickListener = onStartClickListener;
    }

    public void setAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    /** 0 lets the next draw start; a running draw sets its own state until it stops. */
    public void setLuckState(int luckState) {
        this.luckState = luckState;
    }

    /** The prize index (in the array given to setView) the next draw stops on. */
    public void setLuckPosition(int luckPosition) {
        this.luckPosition = luckPosition;
    }

    /**
     * Runs the highlight from where it stands, a few rounds and then on to the luck position,
     * slowing down over the last steps.
     */
    public void startDraw() {
        int count = cells.size();
        if (count == 0 || luckState == STATE_TURNING) {
            return;
        }
        luckState = STATE_TURNING;
        int from = current < 0 ? 0 : current;
        stepsLeft = ROUNDS * count + ((luckPosition - from) % count + count) % count;
        if (current < 0) {
            current = 0;
            highlight();
        }
        handler.postDelayed(step, 60);
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (stepsLeft <= 0) {
                luckState = 0;
                if (onAddListener != null) {
                    onAddListener.onEnd();
                }
                return;
            }
            current = (current + 1) % cells.size();
            stepsLeft--;
            highlight();
            // 60 ms a step, the last six steps each 60 ms slower.
            long delay = stepsLeft < 6 ? 60 + (6 - stepsLeft) * 60L : 60;
            handler.postDelayed(this, delay);
        }
    };

    private void highlight() {
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setBackgroundColor(getResources().getColor(i == current ? R.color.color_14CEE2 : R.color.white));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int cellSize = width / side;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (View cell : cells) {
            cell.measure(cellSpec, cellSpec);
        }
        if (tvStart != null) {
            int inner = MeasureSpec.makeMeasureSpec(cellSize * (side - 2), MeasureSpec.EXACTLY);
            tvStart.measure(inner, inner);
        }
        setMeasuredDimension(width, cellSize * side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellSize = (r - l) / side;
        for (int i = 0; i < cells.size(); i++) {
            int[] rowCol = ringCell(i);
            int left = rowCol[1] * cellSize;
            int top = rowCol[0] * cellSize;
            cells.get(i).layout(left, top, left + cellSize, top + cellSize);
        }
        if (tvStart != null) {
            tvStart.layout(cellSize, cellSize, cellSize * (side - 1), cellSize * (side - 1));
        }
    }

    /** Row and column of the ring's k-th cell, clockwise from the top left corner. */
    private int[] ringCell(int k) {
        int last = side - 1;
        if (k < last) {
            return new int[]{0, k};
        }
        k -= last;
        if (k < last) {
            return new int[]{k, last};
        }
        k -= last;
        if (k < last) {
            return new int[]{last, last - k};
        }
        k -= last;
        return new int[]{last - k, 0};
    }
}
