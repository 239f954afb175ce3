/*
 * Gives staggered-grid covers half the layout manager's width and picks a square or a 1.46-ratio
 * portrait height by position, so the two columns have uneven heights.
 */
package cn.jiguang.vaas.content.ui.littlevideo;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.data.entity.MediaInfo;

public class StaggeredItemSizer implements ItemSizer {

    RecyclerView.LayoutManager layoutManager;

    public StaggeredItemSizer(RecyclerView.LayoutManager layoutManager){
        this.layoutManager = layoutManager;
    }

    @Override
    public void adjustSize(View view,int position,MediaInfo model){
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = layoutManager.getWidth() / 2;
        // square cover for position 1 and every third item after it
        if (position == 1 || (position > 3 && (position - 1) % 3 == 0)) {
            lp.height = lp.width;
        } else {
            lp.height = (int) (lp.width * 1.46);
        }
        view.setLayoutParams(lp);
    }
}
