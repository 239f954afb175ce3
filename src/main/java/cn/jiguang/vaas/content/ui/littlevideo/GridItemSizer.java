/*
 * Sets a grid cell's view to half the layout manager's width, with a height of 1.46 times that
 * width, whatever the position or model.
 */
package cn.jiguang.vaas.content.ui.littlevideo;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.data.entity.MediaInfo;

public class GridItemSizer implements ItemSizer {
    RecyclerView.LayoutManager layoutManager;

    public GridItemSizer(RecyclerView.LayoutManager layoutManager){
        this.layoutManager = layoutManager;
    }

    @Override
    public void adjustSize(View view,int position,MediaInfo model){
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = layoutManager.getWidth() / 2;
        // For example, a 1080 px wide list gives a width of 540 and a height of (int) 788.4 = 788.
        lp.height = (int) (lp.width * 1.46);
        view.setLayoutParams(lp);
    }

}
