/*
 * Contract for a view that can be bound to an item and its list, and can expose its root view.
 */
package cn.jiguang.vaas.content.ui.stream;

import android.view.View;

import java.util.List;

public interface StreamItemView<T> {
    void bind(T data, List<T> lisDt);

    View getView();
}
