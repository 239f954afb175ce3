/*
 * Layout helpers for RecyclerView: one installs a custom span-size lookup on a GridLayoutManager,
 * the other makes a staggered-grid item span all columns.
 */
package cn.jiguang.vaas.content.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewUtils {

  public static void setupGridSpanSizes(RecyclerView.Adapter adapter,
      RecyclerView recyclerView,
      final SpanSizeProvider provider) {
    // Invokes the adapter's attach callback directly before the layout manager is configured.
    adapter.onAttachedToRecyclerView(recyclerView);
    final RecyclerView.LayoutManager layoutMgr = recyclerView.getLayoutManager();
    if (layoutMgr instanceof GridLayoutManager) {
      final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutMgr;
      // The current lookup is captured before it is replaced, so the provider can delegate to it;
      // reading it inside getSpanSize would return the wrapper itself and recurse.
      final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
      gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          return provider.getSpanSize2(gridLayoutManager, spanSizeLookup, position);
        }
      });
      gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
    }
    if (layoutMgr instanceof LinearLayoutManager) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutMgr;
    }
  }

  public static void setFullSpan2(RecyclerView.ViewHolder holder) {
    ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
    // Only staggered-grid layout params are changed; null or other params leave the item as is.
    if (lp != null &&
        lp instanceof StaggeredGridLayoutManager.LayoutParams) {
      StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
      p.setFullSpan(true);
    }
  }

  /**
   * Receives the grid manager, the lookup that was in place before wrapping, and the adapter
   * position; returns the span count for that item.
   */
  public interface SpanSizeProvider {

    int getSpanSize2(GridLayoutManager gridLayoutManager,
        GridLayoutManager.SpanSizeLookup spanSizeLookup, int position);
  }
}
