package cn.jiguang.vaas.content.playmanager;

import android.view.ViewGroup;

import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.player.ylplayer.ui.PlayerComponent;

/**
 * Adds media-level operations keyed by MediaInfo on top of PlayerBuilder. The setters return this
 * type so calls can be chained. PlayerEngineImpl forwards most of these calls to the innermost
 * wrapped player.
 */
public interface AdStateCallback extends PlayerBuilder {

	/**
	 * 设置页面
	 *
	 * @param page 页面
	 * @return this
	 */
	AdStateCallback setPage(String page);

	/**
	 * 设置控制层
	 *
	 * @param controller 控制层
	 * @return this
	 */
	AdStateCallback setController(PlayerComponent controller);

	/**
	 * 设置是否循环播放
	 *
	 * @param looping 播放循环
	 * @return this
	 */
	AdStateCallback setLooping(boolean looping);

	/**
	 * 设置是否自动显示画面；画面总是隐藏到开始渲染才显示，故只返回自身
	 *
	 * @param autoShow 自动显示
	 * @return this
	 */
	AdStateCallback setAutoShow(boolean autoShow);

	/**
	 * 当前播放的是否是当前的视频资源
	 *
	 * @param mediaData 媒体资源
	 * @return boolean
	 */
	boolean isCurrentMedia(MediaInfo mediaData);

	/**
	 * 播放
	 *
	 * @param mediaData 媒体资源
	 * @param container 播放内容容器
	 * @param coverId   封面id
	 * @return 播放器引用
	 */
	AdStateCallback playMedia(MediaInfo mediaData, ViewGroup container, int coverId);

	/**
	 * 释放
	 *
	 * @param mediaData 媒体资源
	 * @return boolean
	 */
	boolean stopMedia(MediaInfo mediaData);

	/**
	 * 预加载
	 *
	 * @param mediaData 媒体资源
	 */
	void preload(MediaInfo mediaData);

	/**
	 * 暂停
	 *
	 * @param mediaData 媒体资源
	 * @return boolean
	 */
	boolean pauseMedia(MediaInfo mediaData);

	/**
	 * 继续
	 *
	 * @param mediaData 媒体资源
	 * @return boolean
	 */
	boolean resumeMedia(MediaInfo mediaData);


}
