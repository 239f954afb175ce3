package cn.jiguang.vaas.content.player.ylplayer.ui;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.playmanager.AdStateCallback;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.reprotlib.body.player.PlayData;

/**
 * 播放控件接口
 */
public interface PlayerComponent {

    /** 控件优先级 */
    int getPriority();

    /**
     * Returns the component so calls can be chained.
     */
    public PlayerComponent bindHost(AdStateCallback callback);

    /**
     * 添加子控件
     */
    public PlayerComponent  addChild(PlayerComponent view);


    /**
     * 设置百分比
     */
    void setFraction(float fraction);


    /**
     * 当控件收到事件时调用。
     */
    public void onEvent(int what);

    /**
     * The base class does nothing here and does not forward it to children.
     */
    public void onCreate();

    /**
     * 当播放数据发生变化时调用。
     */
    void onDataChanged(PlayData data);

    /**
     * 当播放状态发生变化时调用。
     * @param data    当前的 PlayData
     * @param oldState 上一个状态
     * @param newState 新状态
     */
    void onStateChanged(PlayData data, PlayerState oldState, PlayerState newState);

    /**
     * 创建并返回控件的 View。
     */
    public View inflateView(ViewGroup parent) ;


    /**
     * 获取缓存的控件 View（若尚未 inflate，则返回 null）。
     */
    View getView();

    /**
     * 当控件需要显示时调用。
     * 默认实现为 View.setVisibility(VISIBLE)。
     */
    void show();

    /**
     * 当控件需要隐藏时调用。
     * 默认实现为 View.setVisibility(GONE)。
     */
    void hide();

    /**
     * Forwarded to every child by BasePlayerComponent, in the order they were added.
     */
    public void onResume();


    public void onPause();

    public void onDestroy();

    /**
     * Not forwarded to children by BasePlayerComponent; each component releases its own resources.
     */
    public void onRelease();

    /**
     * 播放卡顿开始/结束时调用。
     */
    void onBufferStart();

    void onBufferEnd();

    /**
     * 播放器进入/退出全屏时调用。
     */
    void onEnterFullScreen();

    void onExitFullScreen();
}
