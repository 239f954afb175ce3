package cn.jiguang.vaas.content.playmanager;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.player.ylplayer.JGPlayerView;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.player.ylplayer.VideoInfo;
import cn.jiguang.vaas.content.player.ylplayer.callback.OnPlayerCallBack;
import cn.jiguang.vaas.content.player.ylplayer.ui.PlayerComponent;

/**
 * Player control contract. setRadius2 and play return the builder, so calls can be chained. In
 * PlayerEngineImpl, reset2 raises a reference count and destroy lowers it. The player is released
 * only when the count reaches zero, so each reset2 needs a matching destroy. The plain getters for
 * anchor, container, controller, video id, page, callback, radius and looping answer from the
 * wrapper's own config rather than from the shared player.
 */
public interface PlayerBuilder {

	/**
	 * 设置容器
	 * @param container view
	 */
	void setContainer(ViewGroup container);

	/**
	 * 设置播放器布局
	 * @param anchorView anchorView
	 * @param coverId coverId
	 */
	void setAnchor(ViewGroup anchorView, int coverId);

	/**
	 * 设置圆角
	 * @param r r
	 *
	 * @return PlayerBuilder
	 */
	PlayerBuilder setRadius2(int r);

	/**
	 * 设置播放速度
	 *
	 * @param speed 播放速度
	 */
	void setSpeed(float speed);

	/**
	 * 设置播放回调
	 *
	 * @param callBack 回调
	 */
	void setPlayerCallBack(OnPlayerCallBack callBack);

	/**
	 * 播放
	 *
	 * @param info idAndCoverInfo
	 * @param view 播放界面布局
	 * @return player
	 */
	PlayerBuilder play(VideoInfo info, ViewGroup view);

	/**
	 * 重试
	 */
	boolean retry();

	/**
	 * 跳转
	 * @param pos 位置
	 */
	boolean seekTo(long pos);

	/**
	 * 设置播放器音量
	 * @param flag flag
	 */
	int setVolume(int flag);

	/**
	 * 宿主生命周期
	 */
	void onHostPause();

	/**
	 * 宿主生命周期
	 */
	void onHostResume();

	/**
	 * 暂停
	 */
	void pause();

	/**
	 * 暂停后，恢复播放
	 */
	void resume();

	/**
	 * 回收
	 */
	void recycle();

	/**
	 * 释放
	 */
	void destroy();

	/**
	 * 进入全屏
	 */
	boolean enterFullScreen();

	/**
	 * 退出全屏
	 */
	boolean exitFullScreen();

	/**
	 * 当前是否全屏
	 */
	boolean isFullScreen();

	/**
	 * 播放器锚点布局
	 *
	 * @return ViewGroup
	 */
	ViewGroup getAnchorView();

	/**
	 * 播放器截图
	 *
	 * @return bitmap
	 */
	Bitmap getBitmap();

	/**
	 * 获取播放界面
	 *
	 * @return ViewGroup
	 */
	ViewGroup getContainer();


	/**
	 * 获得多媒体播放控制器
	 *
	 * @return PlayerComponent
	 */
	PlayerComponent getController();


	/**
	 * 获取当前播放器实例引用
	 */
	JGPlayerView getCurrentPlayerView();

	/**
	 * 获取当前播放位置
	 */
	long getCurrentPosition();

	/**
	 * Video Id
	 *
	 * @return String
	 */
	String getCurrentVideoID();

	/**
	 * 获取当前音量
	 */
	int getCurrentVolume();

	/**
	 * 获取媒体时长
	 */
	long getDuration();

	/**
	 * 获取当前系统的最大音量
	 */
	int getMaxVolume();

	/**
	 * 获取页面
	 */
	String getPage();

	/**
	 * 播放回调
	 * @return OnPlayerCallBack
	 */
	OnPlayerCallBack getPlayerCallBack();

	/**
	 * 获得播放状态
	 * @return PlayerState 播放状态
	 */
	PlayerState getPlayerState();

	/**
	 * 获得圆角半径
	 */
	int getRadius();

	/**
	 * 获取播放速度
	 * @return float 播放倍速
	 */
	float getSpeed();

	/**
	 * 返回当前是否是循环播放
	 *
	 * @return boolean isLooping
	 */
	boolean isLooping();

	/**
	 * 增加引用计数
	 */
	void reset2();

	/**
	 * 准备：持有一次播放器（同 reset2），与 destroy 成对
	 */
	void prepare();
}
