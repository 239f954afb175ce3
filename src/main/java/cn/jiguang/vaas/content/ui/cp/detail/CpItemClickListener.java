/*
 * Single-method callback that receives the view that was clicked.
 */
package cn.jiguang.vaas.content.ui.cp.detail;

import android.view.View;

public interface CpItemClickListener {
    /**
     * 点击事件
     */
    void onClick(View view);
}
