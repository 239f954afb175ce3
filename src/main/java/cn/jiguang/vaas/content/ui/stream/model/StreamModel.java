/*
 * A stream is configured by setOption, fed locally by addItems, and delivers items through the
 * listener passed to load.
 */
package cn.jiguang.vaas.content.ui.stream.model;

import cn.jiguang.vaas.content.ui.stream.ResultListener;
import cn.jiguang.vaas.content.ui.stream.StreamOption;

import java.util.List;

/**
 * 信息流model
 */
public interface StreamModel<T> {

    void setOption(StreamOption option);

    /**
     * 加载信息流
     */
    void load(ResultListener<T> listener);

    void addItems(List<T> items);

}
