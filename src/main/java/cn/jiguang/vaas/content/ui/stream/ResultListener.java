/*
 * Callback that delivers one item together with the list it was taken from.
 */
package cn.jiguang.vaas.content.ui.stream;

import java.util.List;

public interface ResultListener<T> {
    void accept(T data, List<T> list);
}
